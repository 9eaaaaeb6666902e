/*
 * Shows a progress dialog of a given pixel size, with a white rounded panel holding an icon
 * (bitmap 12 from ResManager) above the bold text "请求支付中...". The constructor builds the whole
 * window. Callers start the icon spinning with setAnimation and remove the spin with
 * stopAnimation. Outside touches do not cancel it, but setCancelable is never called here, so the
 * Dialog default still applies to the back key.
 */
package com.android.tcyw.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * @name 自定义读取条
 * @describe 事件驱动
 * 
 */
public class IProgressDialog extends Dialog {
	
	private LinearLayout mainlayout;
	private LinearLayout layout;
	private ImageView imageview;
	private TextView textview;
	private Context mctx;
	private RotateAnimation rotate;
	
	/**
	 * width and height are pixel sizes for the dialog window.
	 */
	public IProgressDialog(Context context,int width,int height) {
		super(context);
		this.mctx=context;
		this.setCanceledOnTouchOutside(false);   //当window外触摸时是否被取消
		// This runs before setContentView below, as requestWindowFeature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//不设置任何标题
		// Clearing the decor padding lets the content fill the whole width x height set on the
		// next line.
		this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		this.getWindow().setLayout(width,height);  //设置窗口大小
		
		mainlayout=new LinearLayout(mctx);
		setContentView(mainlayout);
		mainlayout.setGravity(Gravity.CENTER);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10, 0, Color.WHITE));
		
		layout=new LinearLayout(mctx);
		layout.setGravity(Gravity.CENTER);
		LayoutParams rlp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mainlayout.addView(layout, rlp);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// The icon is 66x66 at the baseline, for example 99x99 px at 480. The dpi read on the next
		// line is the same value, fetched again.
		LayoutParams llp=new LayoutParams(66*CzUtils.getScreenDPI(mctx)/320,66*CzUtils.getScreenDPI(mctx)/320);
		int dpi=CzUtils.getScreenDPI(mctx);
		int llp_top=20*dpi/320;
		int llp_bottom=20*dpi/320;
		llp.setMargins(0, llp_top, 0, llp_bottom); //通过llp对象设置margins
		imageview=new ImageView(mctx);
		imageview.setImageBitmap(ResManager.getBitmap(mctx, 12));
		layout.addView(imageview, llp);
		
		textview=new TextView(mctx);
		LayoutParams textlp= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int textlp_top=20*dpi/320;
		int textlp_bottom=0;
		textlp.setMargins(0, textlp_top, 0, textlp_bottom);
		textview.setText("请求支付中...");
		textview.setTextSize(15);
		textview.setTextColor(0XFF646464);
		textview.setTypeface(Typeface.DEFAULT_BOLD);
		layout.addView(textview, textlp);
	}
	/**
	 * @describe 设置旋转动画
	 * */
	public void setAnimation(){
        // Rotates the icon about its own centre from 0 to 360 degrees once per second. It repeats
        // forever, and the linear interpolator keeps the speed constant.
        rotate = new RotateAnimation(0f,+360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator()); //匀速  
        // A new RotateAnimation replaces any earlier one on each call.
        imageview.setAnimation(rotate); //image设置动画
	}
	/**
	 * @describe 停止动画
	 * */
	public void stopAnimation(){
		// Removes the rotation from the icon. Calling setAnimation again is needed to spin it once
		// more.
		imageview.clearAnimation();
	}
}
