/*
 * A layout-embedded spinner: a rotating icon (bitmap 12 from ResManager) above the text
 * "请求支付中...", centred in this view. The constructor builds the rotation through the no-argument
 * setAnimation and attaches it to the icon right away. No method here stops or replaces the icon's
 * animation later.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

public class LoadingPageView extends LinearLayout {

	private LinearLayout mainlayout;
	private LinearLayout layout;
	private ImageView imageview;
	private TextView textview;
	private Context mctx;
	private RotateAnimation rotate;
	
	public LoadingPageView(Context context) {
		super(context);
		this.mctx=context;
		mainlayout=new LinearLayout(mctx);
		mainlayout.setGravity(Gravity.CENTER);
		addView(mainlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout=new LinearLayout(mctx);
		layout.setGravity(Gravity.CENTER);
		mainlayout.addView(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams llp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int left=0;
		// The 20-unit top and bottom margins scale by dpi/320, for example to 30 px at 480.
		int top=20*CzUtils.getScreenDPI(mctx)/320;
		int right=0;
		int bottom=20*CzUtils.getScreenDPI(mctx)/320;
		llp.setMargins(left, top, right, bottom);
		imageview=new ImageView(mctx);
		imageview.setImageBitmap(ResManager.getBitmap(mctx, 12));
		// This must run before the next line, because it is what creates rotate. Without it the
		// icon would be given a null animation.
		this.setAnimation();
		imageview.setAnimation(rotate); //image设置动画
		layout.addView(imageview, llp);
		
		textview=new TextView(mctx);
		textview.setText("请求支付中...");
		textview.setTextSize(17);
		textview.setTextColor(0XFF646464);
		textview.setTypeface(Typeface.DEFAULT_BOLD);
		// The text reuses the icon's params, so it gets the same scaled top and bottom margins.
		layout.addView(textview, llp);
	}
	/**
	 * @describe 创建旋转动画
	 * */
	public void setAnimation(){
        // Rotates about the view's own centre from 0 to 360 degrees once per second, repeating
        // forever at constant speed.
        rotate = new RotateAnimation(0f,+360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator()); //匀速   
	}

}
