/*
 * Builds a fixed-size welcome panel for a returning user. The panel is a white rounded strip
 * showing the stored user name in red, followed by a black ", welcome back!" greeting. All layout
 * is done once in the constructor, with each size written in base units and scaled by the screen
 * value from CzUtils.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class WelcomeLoginPageView extends LinearLayout implements
		OnClickListener, OnTouchListener {
	public static final int USERNAME = 140,LOGIN_MESSAGE=141,BTN_USER_SWITCH=142;
	private TextView ptext,username;
	private LinearLayout mainlayout,tlayout;
	private Context mctx;
	private LayoutParams lp0, lp1,lp2;
	
	public WelcomeLoginPageView(Context context) {
		super(context);
		mctx = context;

		mainlayout = new LinearLayout(mctx);
		// Each size is written for a base of 320 and scaled as value * CzUtils.getScreenDPI / 320.
		// Multiplying first keeps integer truncation to the last step, so with 480 the panel is
		// 800*480/320 = 1200 by 490*480/320 = 735.
		lp0 = new LayoutParams(800 * CzUtils.getScreenDPI(mctx) / 320, 490 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		addView(mainlayout, lp0);
		
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The first argument gets the same scaling as the strip height, 50 against 100, so the
		// shape stays in proportion on any screen.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, Color.WHITE));
		lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				100 * CzUtils.getScreenDPI(mctx) / 320);
		lp1.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 30 * CzUtils.getScreenDPI(mctx) / 320, 0);
		mainlayout.addView(tlayout, lp1);

		
			lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp2.setMargins(60 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
			
		username=new TextView(mctx);
		username.setId(USERNAME);
		// The name is read once from MsgUtil at construction, so a later change of stored user is
		// not shown until the view is built again.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine();
		username.setTextColor(0xFFCC0A0A);
		username.setTextSize(14);
		tlayout.addView(username, lp2);
		
		ptext=new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);                
		ptext.setText("，欢迎回来!");
		ptext.setSingleLine();
		ptext.setTextSize(14);
		ptext.setTextColor(Color.BLACK);
		// It is added right after the name inside the same horizontal strip, so the greeting reads
		// as one line that starts with the name.
		tlayout.addView(ptext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BTN_USER_SWITCH:
			break;
		}
	}
}
