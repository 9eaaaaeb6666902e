/*
 * Demo launcher screen: a white, vertically centered layout with one button whose click calls
 * StartIntent, which opens ListProActivity.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class FirstActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		
		Button btn1 = new Button(this);
		layout.addView(btn1, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		btn1.setText("请求支付页面");
		btn1.setTextSize(18);
		btn1.setTypeface(Typeface.DEFAULT_BOLD);
		btn1.setBackgroundColor(0xFFAAAAAA);
		btn1.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				StartIntent();
			}});
	}
	
	/**
	 * Uses an explicit class Intent. setFlags replaces any flags already on the intent instead of
	 * adding to them, so FLAG_ACTIVITY_NEW_TASK is the only flag set.
	 */
	public void StartIntent()
	{
		Intent intent = new Intent();
		intent.setClass(FirstActivity.this,ListProActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
