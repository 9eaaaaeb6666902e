/*
 * Builds a welcome banner for a returning user: a fixed-size vertical container holding one white
 * rounded strip, in which the stored user name in red is followed by a black greeting on the same
 * line. Every pixel size is written against a baseline of 320 and scaled by CzUtils.getScreenDPI
 * when the view is built. The name is read from MsgUtil only once, in the constructor, so the
 * banner does not follow later changes to the saved user.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class WelcomeLoginPageViewTab extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Ids given to the name and greeting TextViews so they can be looked up with findViewById once
	 * the view is built.
	 */
	public static final int USERNAME = 140;
	public static final int LOGIN_MESSAGE = 141;
	public static final int BTN_USER_SWITCH = 142;
	
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout tlayout;
	private TextView ptext;
	private TextView username;
	 
	private LinearLayout.LayoutParams mainLayoutParams;
	private LinearLayout.LayoutParams titleLayoutParams;
	private LinearLayout.LayoutParams usernameLayoutParams;

	public WelcomeLoginPageViewTab(Context context) {
		super(context);
		
		mctx = context;
		
		mainlayout = new LinearLayout(mctx);
		// Each size is value*dpi/320, multiplied first so integer division loses little; at a dpi
		// of 480 this gives 990 by 802, because 535*480/320 = 802.5 truncates.
		mainLayoutParams = new LinearLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,
				535*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		addView(mainlayout,mainLayoutParams);
		
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// Rounded drawable built from a radius scaled like the other sizes and the opaque white
		// colour value.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				50*CzUtils.getScreenDPI(mctx)/320,0,0xffffffff));
		titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				100*CzUtils.getScreenDPI(mctx)/320);
		titleLayoutParams.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0,
				30*CzUtils.getScreenDPI(mctx)/320,0);
		mainlayout.addView(tlayout,titleLayoutParams);
		
		usernameLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		usernameLayoutParams.setMargins(35*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		// Read once here; if neither the preferences file nor the manifest metadata holds "user",
		// this is null and the TextView shows no name, leaving only the greeting.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine(true);
		username.setTextColor(0xffe4573b);
		username.setTextSize(14);
		tlayout.addView(username,usernameLayoutParams);
		
		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，欢迎回来!");
		ptext.setSingleLine(true);
		ptext.setTextSize(14);
		ptext.setTextColor(0xff000000);
		// Added after the name in the same horizontal row, so the two texts read as one sentence.
		tlayout.addView(ptext,LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Returning false leaves the event unconsumed, so normal touch handling continues.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

}
