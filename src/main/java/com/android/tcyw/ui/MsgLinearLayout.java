/*
 * Shows two text messages side by side in one font size. The constructor adds only an empty inner
 * row, so nothing is visible until init fills it. init adds a right-gravity box with the first
 * message in dark grey, then a left-gravity box with the second message in red.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MsgLinearLayout extends LinearLayout {
	private LinearLayout mainlayout;
	private LinearLayout layout1;
	private LinearLayout layout2; 
	private TextView message1;
	private TextView message2;
	private Context mctx;
	
	public MsgLinearLayout(Context context) {
		super(context);
		mctx=context;
		mainlayout =new LinearLayout(mctx);
		addView(mainlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// mainlayout keeps the default horizontal orientation of LinearLayout, so the two message
		// boxes added in init also sit next to each other.
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		
	}
	
	/**
	 * Each call appends two new boxes to mainlayout without removing earlier ones, so a second
	 * call shows four messages.
	 */
	public void init(String msg1,String msg2,int size){
		//消息1
		layout1 =new LinearLayout(mctx);
		layout1.setGravity(Gravity.RIGHT);
		mainlayout.addView(layout1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		message1 = new TextView(mctx);
		layout1.addView(message1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		message1.setText(msg1);
		message1.setTextSize(size);
		message1.setTextColor(0xff434343);
		//消息二
		layout2 =new LinearLayout(mctx);
		layout2.setGravity(Gravity.LEFT);
		mainlayout.addView(layout2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		message2 = new TextView(mctx);
		layout2.addView(message2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		message2.setText(msg2);
		message2.setTextSize(size);
		message2.setTextColor(0xffda544a);
	}
	

	
}
