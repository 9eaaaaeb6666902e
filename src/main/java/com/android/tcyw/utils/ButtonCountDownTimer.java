/*
 * Turns a button into a countdown: each tick disables it, tints it grey and shows the remaining
 * seconds, and when time runs out the label, clickability and red background come back. Like any
 * CountDownTimer it does nothing until start() is called.
 */
package com.android.tcyw.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/** 
 * 继承CountDownTimer 
 *必须要复写父类的两个方法onTick(long millisUntilFinished)   和   onFinish()   
 *可以在onTick(long millisUntilFinished)显示时间 
 */  
public class ButtonCountDownTimer extends CountDownTimer  
{  
		private Button btn;
		private Context mctx;

		public ButtonCountDownTimer(long millisInFuture , long countDownInterval , Context context , Button button) {  
	        super(millisInFuture, countDownInterval);
	        btn  = button;
	        mctx = context;
	    }  
	   
	    @SuppressLint("NewApi")
		@Override  
	    public void onFinish() {  
	        // Restores the idle label and makes the button tappable again so the user can ask for
	        // a new code.
	        btn.setText("获取验证码");
	        btn.setClickable(true);
	        btn.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
	    }
	   
	    @SuppressLint("NewApi")
		@SuppressWarnings("deprecation")  
	    @Override  
	    public void onTick(long millisUntilFinished) {  
	    	btn.setClickable(false);
	        // Integer division truncates, so 59,400 ms left shows as 59s; the spaces pad the label
	        // width.
	        btn.setText("       " + millisUntilFinished / 1000 +"s       ");
	        btn.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
	    }  
	}
