/*
 * Builds a portrait payment dialog out of views in the constructor: a header row with the order
 * amount and a close icon, a centered separator, a prompt, and a row of two payment images. Touch
 * listeners swap each payment image for its pressed bitmap. onClick then routes by view id, either
 * finishing the hosting Activity or sending a PayManager request. The amount shown is read once at
 * build time. Every request argument is read from the Intent through the getters at click time, so
 * the requests see the extras as they are when tapped.
 */
package com.android.tcyw.ui.port;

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

/**
 * Portrait payment panel. Order data comes from the extras of the hosting Activity's Intent, so
 * the context passed in must be an Activity.
 */
public class PayPageView1Port extends LinearLayout implements
		android.view.View.OnClickListener {

	/*
	 * 支付页面按钮id
	 */
	public static final int QUIT_PAY = 61;
	/**
	 * onClick switches on these three ids, so they must stay distinct from one another.
	 */
	public static final int WECHAT_PAY = 62;
	public static final int ZFB_PAY = 63;

	/**
	 * Serves as the context for every child view and, through getActivity, as the source of Intent
	 * extras and the Activity to finish.
	 */
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private ImageView quitpay;
	private RelativeLayout rlayout1;
	private TextView text;
	private TextView showpay;
	private ImageView wxpayView;
	private ImageView alipayView;

	public PayPageView1Port(Context context) {
		super(context);
		mctx = context;

		mainlayout = new LinearLayout(mctx);
        // Centers the fixed-size panel inside this full view.
        this.setGravity(Gravity.CENTER);
        mainlayout.setOrientation(VERTICAL);

		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10.0f, 0.0f,
				Color.WHITE));

		// Panel is 600x540 units, e.g. 900x810 px at DPI 480. The same size is passed on to
		// PayManager below.
		this.addView(mainlayout, 600*CzUtils.getScreenDPI(mctx)/320,540*CzUtils.getScreenDPI(mctx)/320);

		rlayout1 = new RelativeLayout(mctx);
		// rlayout1 puts the amount on the left and the close icon on the right of the same header
		// row.
		mainlayout.addView(rlayout1, LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

        showpay=new TextView(mctx);
        RelativeLayout.LayoutParams rlp1=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The 26-unit bottom margin sets the gap between the amount and the separator, 26 px at
        // DPI 320.
        rlp1.setMargins(29*CzUtils.getScreenDPI(mctx)/320,41*CzUtils.getScreenDPI(mctx)/320,0,26*CzUtils.getScreenDPI(mctx)/320);
		// Read once when the view is built. A missing "money" extra shows 0.0, and a double prints
		// with its decimal, e.g. 6.0.
		showpay.setText("金额:"+getOrderMoney()+"元");
		showpay.setTextSize(15.0f);
		showpay.setTypeface(Typeface.DEFAULT_BOLD);
		showpay.setTextColor(0xFFFFA200);
		rlayout1.addView(showpay, rlp1);

		quitpay = new ImageView(mctx);
		quitpay.setId(QUIT_PAY);
		quitpay.setImageBitmap(ResManager.getBitmap(mctx,
				13));
        // The close icon is a fixed 40x40-unit square, inset 30 units from the panel's right edge.
        RelativeLayout.LayoutParams rlp2=new RelativeLayout.LayoutParams(40*CzUtils.getScreenDPI(mctx)/320,40*CzUtils.getScreenDPI(mctx)/320);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp2.setMargins(0,27*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320,0);
		rlayout1.addView(quitpay, rlp2);
		quitpay.setOnClickListener(this);

        LinearLayout layout3=new LinearLayout(mctx);
        // Centering is needed because the separator is narrower than the panel: 544 of 600 units
        // leaves 28 units on each side.
        layout3.setGravity(Gravity.CENTER_HORIZONTAL);
        mainlayout.addView(layout3,LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        View v1=new View(mctx);
        v1.setBackgroundColor(0xFF797979);
        // The separator is 1 unit thick. Below DPI 320, 1*DPI/320 truncates to 0 px, e.g. at DPI
        // 240.
        layout3.addView(v1,544*CzUtils.getScreenDPI(mctx)/320,1*CzUtils.getScreenDPI(mctx)/320);

		layout1 = new LinearLayout(mctx);
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp2.setMargins(29*CzUtils.getScreenDPI(mctx)/320,18*CzUtils.getScreenDPI(mctx)/320,0,0);
		mainlayout.addView(layout1, lp2);
		text = new TextView(mctx);
		text.setText("请选择支付方式");
		text.setTextColor(0xFF9A9696);
		text.setTextSize(12.0f);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(text, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		layout2 = new LinearLayout(mctx);
		layout2.setOrientation(HORIZONTAL);
		// The payment row is 88 units tall, 132 px at DPI 480, and both images stretch to that
		// height.
		LinearLayout.LayoutParams lp3=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 88*CzUtils.getScreenDPI(mctx)/320);
		lp3.setMargins(40*CzUtils.getScreenDPI(mctx)/320,53*CzUtils.getScreenDPI(mctx)/320,0,0);
		mainlayout.addView(layout2, lp3);

		wxpayView = new ImageView(mctx);
		wxpayView.setId(WECHAT_PAY);
		wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
		layout2.addView(wxpayView, 240*CzUtils.getScreenDPI(mctx)/320, LayoutParams.MATCH_PARENT);
		// 按下时切换为按下状态的图片，抬起时恢复
		wxpayView.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN and ACTION_UP change the bitmap; other actions, such as moves,
				// keep whichever image is showing.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 15));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
				}
				// Returning false leaves the touch unconsumed, so the click listener set below
				// still gets the tap.
				return false;
			}
		});

		wxpayView.setOnClickListener(this);

		alipayView = new ImageView(mctx);

        // The row's inner width is 560 units, the 600-unit panel minus its 40-unit left margin;
        // two 240-unit images plus this 40-unit gap use 520 of them.
        LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(240*CzUtils.getScreenDPI(mctx)/320,LayoutParams.MATCH_PARENT);
        lp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320,0,0,0);
		alipayView.setId(ZFB_PAY);
		alipayView.setImageBitmap(ResManager.getBitmap(mctx,
				16));
		layout2.addView(alipayView, lp1);
		// Same pressed and released swap as the WeChat image, using its own pair of bitmaps.
		alipayView.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 17));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
				}
				return false;
			}
		});

		alipayView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any id other than the three constants falls through to default and does nothing.
		switch (v.getId()){
			case QUIT_PAY:
				// Closing the panel finishes the whole hosting Activity.
				getActivity(mctx).finish();
				break;
			case WECHAT_PAY://微信支付
				CXLog.i("请求微信支付");
				// The request is sent only when ButtonUtils.isFastClick() returns true.
				if (ButtonUtils.isFastClick()) {
					// Each order argument is fetched from the Intent again for this call, so a
					// missing string extra is passed on as null.
					PayManager.getInstance(mctx).requestPayNowOrder(getOrder(),getOrderMoney(),getGcid(),getGname(),getGlv(),getGrid(),getOrder_Type(),getExtend_params(),600*CzUtils.getScreenDPI(mctx)/320,540*CzUtils.getScreenDPI(mctx)/320,mctx);
				}
				break;
			case ZFB_PAY://支付宝支付
				if (ButtonUtils.isFastClick()) {
					CXLog.i("请求支付宝支付" + getOrder());
					System.out.println("请求支付宝支付" + getOrder());
					// Unlike the WeChat branch, logging here runs only after isFastClick() returns
					// true, and the log line includes the order string.
					PayManager.getInstance(mctx).requestAlPayOrder(getOrder(), getOrderMoney(),getGcid(),getGname(),getGlv(),getGrid(),getOrder_Type(),getExtend_params(), 600*CzUtils.getScreenDPI(mctx)/320,540*CzUtils.getScreenDPI(mctx)/320, mctx);
				}
				break;
			default:
				break;

		}

	}


	/**
	 * Each getter reads the Intent again on every call. Missing string extras come back null.
	 */
	public  String getOrder() {
		return getActivity(mctx).getIntent().getStringExtra("libao");
	}


	/**
	 * A "money" extra stored under another type, such as a String, also yields the 0.0 default,
	 * because Bundle returns the default value on a type mismatch.
	 */
	public double getOrderMoney() {
		return getActivity(mctx).getIntent().getDoubleExtra("money", 0.0d);
	}

	public String getAppId(){
		return getActivity(mctx).getIntent().getStringExtra("appid");
	}
	public String getGcid(){
		return getActivity(mctx).getIntent().getStringExtra("gcid");
	}
	public String getGname(){
        return getActivity(mctx).getIntent().getStringExtra("gname");
    }
	/**
	 * Defaults to 0 when "glv" is absent.
	 */
	public int getGlv(){
        return getActivity(mctx).getIntent().getIntExtra("glv",0);
    }
	public String getGrid(){
        return getActivity(mctx).getIntent().getStringExtra("grid");
    }
	public String getOrder_Type(){
        return getActivity(mctx).getIntent().getStringExtra("order_type");
    }
	public String getExtend_params(){
        return getActivity(mctx).getIntent().getStringExtra("extend_params");
    }

	/**
	 * A plain cast: any context that is not an Activity throws ClassCastException here and in
	 * every getter.
	 */
	public Activity getActivity(Context con) {
		return (Activity) con;
	}

}
