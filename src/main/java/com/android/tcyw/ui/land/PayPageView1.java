/*
 * Builds a payment card whose content comes from the hosting Activity's launch Intent: the amount,
 * an order id, game fields and extra parameters are all read through getters that query the Intent
 * on each call. The constructor lays out the amount line, a close icon, a divider, a prompt and
 * two payment images, each scaled by CzUtils.getScreenDPI(ctx)/320. onClick dispatches on view id:
 * the close icon finishes the Activity, while each payment image passes the Intent values to
 * PayManager together with the card's own pixel size. The Context given to the constructor has to
 * be an Activity, because every getter casts it.
 */
package com.android.tcyw.ui.land;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class PayPageView1 extends LinearLayout implements View.OnClickListener {

	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private TextView  showpay;
	private ImageView quitpay;
	private LinearLayout layout1,layout2;
	private TextView text;
	private ImageView wxpayView,alipayView;

	private Context mctx;
	public static final int QUIT_PAY = 61;
	public static final int WECHAT_PAY = 62;
	public static final int ZFB_PAY = 63;

	public PayPageView1(Context c) {
		super(c);
		this.mctx = c;
		mainlayout = new LinearLayout(mctx);
		this.setGravity(Gravity.CENTER);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10, 0, Color.WHITE));
		// Card of 800x477 design units, centred by this view's CENTER gravity. The same size is
		// handed to PayManager on payment.
		this.addView(mainlayout, 800 * CzUtils.getScreenDPI(mctx) / 320, 477 * CzUtils.getScreenDPI(mctx) / 320);

		rlayout1 = new RelativeLayout(mctx);
		mainlayout.addView(rlayout1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		showpay = new TextView(mctx);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320, 41 * CzUtils.getScreenDPI(mctx) / 320, 0,
				27 * CzUtils.getScreenDPI(mctx) / 320);
		// The amount is read once here, so later Intent changes do not update the text. A missing
		// "money" extra shows 0.0, and 6 becomes "金额:6.0元".
		showpay.setText("金额:" + this.getOrderMoney()+"元");
		showpay.setTextSize(15);
		showpay.setTypeface(Typeface.DEFAULT_BOLD); // 加黑
		showpay.setTextColor(0xffffa200);
		rlayout1.addView(showpay, rlp1);

		quitpay = new ImageView(mctx);
		quitpay.setId(QUIT_PAY);
		quitpay.setImageBitmap(ResManager.getBitmap(mctx, 13));
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(40 * CzUtils.getScreenDPI(mctx) / 320,
				40 * CzUtils.getScreenDPI(mctx) / 320);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp2.setMargins(0, 27 * CzUtils.getScreenDPI(mctx) / 320, 40 * CzUtils.getScreenDPI(mctx) / 320, 0);
		rlayout1.addView(quitpay, rlp2);
		// Only the id QUIT_PAY set above routes this click to the finish branch.
		quitpay.setOnClickListener(this);

		LinearLayout layout3 = new LinearLayout(mctx);
		layout3.setGravity(Gravity.CENTER_HORIZONTAL);
		mainlayout.addView(layout3, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		View v1 = new View(mctx);
		v1.setBackgroundColor(0xff797979);
		// A 718-unit-wide grey line, centred by layout3's horizontal gravity inside the 800-unit
		// card.
		layout3.addView(v1, 718 * CzUtils.getScreenDPI(mctx) / 320, 1 * CzUtils.getScreenDPI(mctx) / 320);

		layout1 = new LinearLayout(mctx);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320, 17 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		mainlayout.addView(layout1, lp2);

		text = new TextView(mctx);
		text.setText("请选择支付方式");
		text.setTextColor(0xff9a9696);
		text.setTextSize(12);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		layout2 = new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				88 * CzUtils.getScreenDPI(mctx) / 320);
		lp3.setMargins(50 * CzUtils.getScreenDPI(mctx) / 320, 53 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		mainlayout.addView(layout2, lp3);

		wxpayView = new ImageView(mctx);
		wxpayView.setId(WECHAT_PAY);
		wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
		layout2.addView(wxpayView, 240 * CzUtils.getScreenDPI(mctx) / 320, LayoutParams.MATCH_PARENT);
		// Swaps to the pressed image on ACTION_DOWN and back on ACTION_UP. Returning false lets
		// the view go on to deliver the click to onClick.
		wxpayView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx , 15));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx , 14));
				}
				return false;
			}
		});
		wxpayView.setOnClickListener(this);

		alipayView = new ImageView(mctx);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(240 * CzUtils.getScreenDPI(mctx) / 320,
				LayoutParams.MATCH_PARENT);
		lp1.setMargins(50 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		alipayView.setId(ZFB_PAY);
		alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
		layout2.addView(alipayView, lp1);
		// Same pressed-image swap as the WeChat image, using bitmaps 17 and 16.
		alipayView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 17));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
				}
				return false;
			}
		});
		alipayView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case matches an id set in the constructor; views with other ids fall to default and
		// do nothing.
		switch (v.getId()) {
		
		
		case QUIT_PAY:
			// Ends the hosting Activity, which closes this page without a payment request.
			getActivity(mctx).finish();
			break;
		case WECHAT_PAY:
			CXLog.i("请求微信支付");
			 // The WeChat request is sent only when ButtonUtils.isFastClick() returns true.
			 if (ButtonUtils.isFastClick()) {
			     PayManager.getInstance(mctx).requestPayNowOrder(this.getOrder(), this.getOrderMoney(), getGcid(),getGname(),getGlv(),getGrid(),getOrder_Type(),getExtend_params()
			                 , 800 * CzUtils.getScreenDPI(mctx) / 320, 477 * CzUtils.getScreenDPI(mctx) / 320, mctx);
			     }
			break;
		case ZFB_PAY:
			 // Here isFastClick() gates only the log line. The request below runs on every click
			 // of this image.
			 if (ButtonUtils.isFastClick()) {
			CXLog.i("请求支付宝支付" + this.getOrder());
			    }
			System.out.println("请求支付宝支付" + this.getOrder());
			PayManager.getInstance(mctx).requestAlPayOrder(this.getOrder(), this.getOrderMoney(), getGcid(),getGname(),getGlv(),getGrid(),getOrder_Type(),getExtend_params()
					, 800 * CzUtils.getScreenDPI(mctx) / 320, 477 * CzUtils.getScreenDPI(mctx) / 320, mctx);
			break;
		default:
			break;
		}
	}

	public String getOrder() {
		// A missing "libao" extra yields null, which is passed on as the order id.
		return getActivity(mctx).getIntent().getStringExtra("libao");
	}

	public double getOrderMoney() {
		return getActivity(mctx).getIntent().getDoubleExtra("money", 0.0);
	}

	public String getAppId(){
		return getActivity(mctx).getIntent().getStringExtra("appid");
	}
	
	  public String getGcid() {
	        return getActivity(mctx).getIntent().getStringExtra("gcid");
	    }
	    public String getGname() {
	        return getActivity(mctx).getIntent().getStringExtra("gname");
	    }
	    public int getGlv() {
	        // Defaults to 0 when "glv" is absent, while the string getters around it return null.
	        return getActivity(mctx).getIntent().getIntExtra("glv",0);
	    }
	    public String getGrid() {
	        return getActivity(mctx).getIntent().getStringExtra("grid");
	    }

	    public String getOrder_Type() {
	        return getActivity(mctx).getIntent().getStringExtra("order_type");
	    }

	    public String getExtend_params() {
	        return getActivity(mctx).getIntent().getStringExtra("extend_params");
	    }
	
	
	/**
	 * A plain cast: a Context that is not an Activity throws ClassCastException on the first
	 * getter or close click.
	 */
	public Activity getActivity(Context context) {
		return (Activity) context;
	}

}
