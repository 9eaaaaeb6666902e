/*
 * Builds a rounded white banner, positioned near the top of a centred 644x624 area, that shows the
 * stored user name in red followed by a fixed black welcome-back greeting. The name is read once,
 * in the constructor, from MsgUtil.getUser, so later changes are not shown unless the view is
 * rebuilt. Sizes use the same value*CzUtils.getScreenDPI(ctx)/320 scaling as the other login
 * pages. The listener methods are empty, so the view reacts to no input.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class WelcomeLoginPageViewPort extends LinearLayout implements View.OnClickListener,View.OnTouchListener {
	/*---------------------------------------------------------------------基础参数-------------------------------------------------------------------------------------------*/
	public static final int USERNAME  = 140;
	public static final int LOGIN_MESSAGE = 141;
    public static final int BTN_USER_SWITCH = 142;
	/*---------------------------------------------------------------------视图参数-------------------------------------------------------------------------------------------*/
	private Context mctx;
	private LinearLayout mainlayout;/*主布局*/
	private LinearLayout tlayout;
	private TextView username; /*用户名*/
	private TextView ptext; /*欢迎回来*/
	
	
	
	
	/*布局参数*/
	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	
	public WelcomeLoginPageViewPort(Context context) {
		super(context);
		mctx = context;
		mainlayout = new LinearLayout(mctx);
		// This 660-unit width is assigned but never applied, because mainlayout is added with flp
		// instead.
		lp0 = new LinearLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, LayoutParams.MATCH_PARENT);
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		this.addView(mainRelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// CENTER_HORIZONTAL together with the 34-unit top margin places the area near the top,
		// unlike the vertically centred unbind page.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(644*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		flp.setMargins(0, 34*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mainRelayout.addView(mainlayout, flp);
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, Color.WHITE));
		// The banner is 100 units tall, so with a scale value of 320 it is 100 px, and its 50-unit
		// corner radius rounds the ends into a pill.
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100*CzUtils.getScreenDPI(mctx)/320);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(tlayout, lp1);
		lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setText(MsgUtil.getUser(mctx));
		// Single-line text keeps a long name from wrapping. It pushes the greeting sideways
		// instead.
		username.setSingleLine(true);
		username.setTextColor(0xffe4573b);
		username.setTextSize(14);
		tlayout.addView(username, lp2);
		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，欢迎回来!");
		ptext.setSingleLine(true);
		ptext.setTextSize(14);
		ptext.setTextColor(Color.BLACK);
		tlayout.addView(ptext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false consumes no touch event.
		return false;
	}

	@Override
	public void onClick(View v) {
		// The switch has no cases, so any click does nothing.
		switch (v.getId()) {
		}
	}
	
	
	

}
