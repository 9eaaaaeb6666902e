/*
 * Builds a payment-method chooser in code and reads the order details from the hosting Activity's
 * launch intent. The constructor stacks four parts vertically inside a white rounded panel: a
 * cancel link beside the amount, an orange title bar, a WeChat row and an Alipay row, each row
 * followed by an orange divider line. The cancel link and both rows share one click handler, which
 * tells them apart by the view ids set in the constructor. The context passed in must be an
 * Activity, because the constructor already reads intent extras through a cast.
 */
package com.android.tcyw.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class PayPageView extends LinearLayout implements View.OnClickListener {
	private LinearLayout mainlayout;
	private TextView quitpay,showpay;
	private TextView text;
	private TextView textView;
	private LinearLayout layout1,layout2,layout3;
	private LinearLayout.LayoutParams lp0,lp1,lp2,lp3,lp4;
	private ImageView wxView;
	private TextView wxText;
	private ImageView aliView;
	private TextView aliText;
	/**
	 * These constants serve both as view ids set with setId and as the case labels in onClick, so
	 * each must stay distinct from the others.
	 */
	public static final int QUIT_PAY=61;
	public static final int WECHAT_PAY=62;
	public static final int ZFB_PAY=63;


	private Context mctx;

	public PayPageView(Context context) {
		super(context);
		mctx=context;

        //写自己的页面
		mainlayout =new LinearLayout(mctx);
		this.setGravity(Gravity.CENTER);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		addView(mainlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		//布局一
		layout1=new LinearLayout(mctx);
		mainlayout.addView(layout1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		//取消支付
		quitpay =new TextView(mctx);
		quitpay.setId(QUIT_PAY);
		lp0=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Sizes are scaled as value times CzUtils.getScreenDPI divided by 320, with integer
		// division. For example, a return of 480 turns the 70 margin into 105 pixels.
		lp0.setMargins(70*CzUtils.getScreenDPI(mctx)/320, 0, 0, 50*CzUtils.getScreenDPI(mctx)/320);
		quitpay.setText("取消支付");
		quitpay.setTextSize(14);
		quitpay.setTypeface(Typeface.DEFAULT_BOLD);
		quitpay.setTextColor(0xff646464);
		quitpay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		layout1.addView(quitpay, lp0);
		quitpay.setOnClickListener(this);

		showpay =new TextView(mctx);
		lp4=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp4.setMargins(240*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		// The amount is read from the intent extra "money" during construction. If the extra is
		// missing, string concatenation shows "金额:null".
		showpay.setText("金额:"+getOrderMoney());
		showpay.setTextSize(18);
		showpay.setTypeface(Typeface.DEFAULT_BOLD);
		showpay.setTextColor(0xffffa200);
		layout1.addView(showpay, lp4);
		//布局二
		RelativeLayout rlayout=new RelativeLayout(mctx);
		mainlayout.addView(rlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		//标题
		textView=new TextView(mctx);
		textView.setGravity(Gravity.CENTER);
		textView.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffa200));
		// The orange rounded view is only a background bar with a fixed scaled size; the title
		// text is layered over it in the same RelativeLayout.
		rlayout.addView(textView, 682*CzUtils.getScreenDPI(mctx)/320, 58*CzUtils.getScreenDPI(mctx)/320);
		//标题文字
		text=new TextView(mctx);
		RelativeLayout.LayoutParams rlp0=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp0.setMargins(70*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp0.addRule(RelativeLayout.CENTER_VERTICAL);
		text.setText("请选择支付方式");
		text.setTextColor(Color.WHITE);
		text.setTextSize(17);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		rlayout.addView(text, rlp0);
		//布局三 微信支付
		layout2=new LinearLayout(mctx);
		layout2.setId(WECHAT_PAY);
		lp1=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// These vertical margins are raw pixels and are not scaled like the other sizes.
		lp1.setMargins(0, 10, 0, 10);
		mainlayout.addView(layout2, lp1);
		layout2.setGravity(Gravity.CENTER_VERTICAL);
		//微信图标
		wxView =new ImageView(mctx);
		lp2=new LinearLayout.LayoutParams(63*CzUtils.getScreenDPI(mctx)/320, 64*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(74*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		wxView.setImageBitmap(ResManager.getBitmap(mctx, 10));
		layout2.addView(wxView, lp2);
		//微信文字
		wxText =new TextView(mctx);
		lp3=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		wxText.setText("微信");
		wxText.setTextSize(14);
		wxText.setTypeface(Typeface.DEFAULT_BOLD);
		wxText.setTextColor(0xff646464);
		layout2.addView(wxText, lp3);
		layout2.setOnClickListener(this);
		//布局四(微信与支付宝中间的分割线)
		View v1=new View(mctx);
		v1.setBackgroundColor(0xffffa200);
		mainlayout.addView(v1, 682*CzUtils.getScreenDPI(mctx)/320, 3*CzUtils.getScreenDPI(mctx)/320);
		//布局五 支付宝
		layout3=new LinearLayout(mctx);
		layout3.setId(ZFB_PAY);
		// The Alipay row reuses lp1, and later lp2 and lp3, from the WeChat row. Editing one of
		// these params objects therefore changes both rows.
		mainlayout.addView(layout3, lp1);
		layout3.setGravity(Gravity.CENTER_VERTICAL);
		//支付宝图标
		aliView =new ImageView(mctx);
		aliView.setImageBitmap(ResManager.getBitmap(mctx, 11));
		layout3.addView(aliView, lp2);
		//支付宝文字
		aliText =new TextView(mctx);
		aliText.setText("支付宝");
		aliText.setTextSize(14);
		aliText.setTypeface(Typeface.DEFAULT_BOLD);
		aliText.setTextColor(0xff646464);
		layout3.addView(aliText, lp3);
		layout3.setOnClickListener(this);
		//布局六(支付宝下面的分割线)
		View v2=new View(mctx);
		v2.setBackgroundColor(0xffffa200);
		mainlayout.addView(v2, 682*CzUtils.getScreenDPI(mctx)/320, 3*CzUtils.getScreenDPI(mctx)/320);
		
	}

	@Override
	    public void onClick(View v) {
	    	// Only the cancel link and the two row containers have this listener, and their ids
	    	// come from QUIT_PAY, WECHAT_PAY and ZFB_PAY.
	    	switch (v.getId()) {
			case QUIT_PAY:
				// Finishing the hosting Activity closes the whole payment page.
				getActivity(mctx).finish();
				break;
			case WECHAT_PAY://微信
				CXLog.i("请求微信支付");
				// The WeChat branch does anything only when ButtonUtils.isFastClick() returns
				// true.
				if(ButtonUtils.isFastClick()){
				    // When WeChat is not available, a dialog asks the user to install it, and its
				    // confirm button dismisses the dialog and finishes the Activity. When WeChat
				    // is available, this method does nothing further.
				    if(!Utils.isWeixinAvailable(mctx)){
                        new AlertDialog.Builder(mctx)
                                .setTitle("提示")
                                .setMessage("请安装微信客户端")
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Utils.getActivity(mctx).finish();

                                    }
                                })
                                .show();
				    }
				}
				break;
			case ZFB_PAY://支付宝
                if(ButtonUtils.isFastClick()) {
                    CXLog.i("请求支付宝支付" + getOrder());
                }
			    // This print runs on every Alipay click, whatever isFastClick returns, while the
			    // log line above is gated.
			    System.out.println("请求支付宝支付"+getOrder());

				break;

			default:
				break;
			}
		}
	   
		
		//获取订单礼包
		public String getOrder(){
			// Returns the intent extra "libao", or null when the launch intent lacks it.
			return getActivity(mctx).getIntent().getStringExtra("libao");
		}
		//获取订单金额
		public String getOrderMoney(){
			return getActivity(mctx).getIntent().getStringExtra("money");
		}
		
		public String getAppId(){
			return getActivity(mctx).getIntent().getStringExtra("appid");
		}
		
	    /**
	     * A plain cast, which throws ClassCastException when the view was built with a
	     * non-Activity context.
	     */
	    public Activity getActivity(Context context) {
	    return (Activity) context;
	}

}
