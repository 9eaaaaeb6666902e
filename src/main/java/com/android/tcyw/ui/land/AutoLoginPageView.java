/*
 * Builds the auto-login banner. It is a panel of 800x490 scaled units holding one white rounded
 * row. The row shows the stored user name from MsgUtil.getUser in red, a black "logging in" note,
 * an icon, and a grey "switch account" label. Sizes use the same value*getScreenDPI/320 scaling as
 * the other dialogs. onClick has a case only for the switch-account id and does nothing there, and
 * onTouch never consumes an event.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class AutoLoginPageView extends LinearLayout implements View.OnClickListener, View.OnTouchListener{
	public static final int USERNAME = 0x8C;
	public static final int LOGIN_MESSAGE = 0x8D;
	public static final int BTN_USER_SWITCH = 0x8E;
	private Context mctx;
	private LinearLayout mainlayout,tlayout;
	private TextView username,ptext,switchtext;
	private ImageView switchtextlogo;
	private LinearLayout.LayoutParams lp0,lp1,lp2,lp3;

	public AutoLoginPageView(Context context) {
		super(context);		
		mctx = context;
		mainlayout = new LinearLayout(mctx);
		// The outer panel takes lp0 directly and matches the verification panel's size; at density
		// 320 it is exactly 800x490 pixels.
		lp0 = new LinearLayout.LayoutParams(800*CzUtils.getScreenDPI(mctx)/320 , 490*CzUtils.getScreenDPI(mctx)/320);		
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		addView(mainlayout,lp0);	

			this.tlayout = new LinearLayout(mctx);
			tlayout.setOrientation(HORIZONTAL);
			tlayout.setGravity(Gravity.CENTER_VERTICAL);
			// The first argument, 50 scaled units, is half the 100-unit row height set in lp1.
			tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffffffff));
			lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,100*CzUtils.getScreenDPI(mctx)/320);
			lp1.setMargins(60*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
			mainlayout.addView(tlayout,lp1);
		
				this.lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				lp2.setMargins(50*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
				username = new TextView(mctx);
				username.setId(USERNAME);
				// The name is read once at construction, so later changes to the stored user show
				// only in a newly built view.
				username.setText(MsgUtil.getUser(mctx));
				username.setSingleLine(true);
				username.setTextColor(0xffcc0a0a);
				username.setTextSize(14);
				tlayout.addView(username, lp2);
				
				ptext = new TextView(mctx);
				ptext.setId(LOGIN_MESSAGE);
				ptext.setText("，正在登录...");
				ptext.setSingleLine(true);
				ptext.setTextSize(14);
				ptext.setTextColor(Color.BLACK);
				tlayout.addView(ptext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);				
			
				this.lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				// A 170-unit left margin pushes the icon and label toward the right end of the
				// row.
				lp3.setMargins(170*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
				switchtextlogo = new ImageView(mctx);
				switchtextlogo.setImageBitmap(ResManager.getBitmap(mctx, 48));
				tlayout.addView(switchtextlogo,lp3);

				switchtext = new TextView(mctx);			
				switchtext.setText("切换账号");
				switchtext.setSingleLine(true);
				switchtext.setId(BTN_USER_SWITCH);
				switchtext.setTextSize(12);
				switchtext.setTextColor(0xffaaaaaa);
				tlayout.addView(switchtext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);				
	}
	/**
	 * Returning false leaves each touch unconsumed, so normal view handling continues.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the switch-account id has a case and it just breaks; any other id also has no
		// effect.
		switch (v.getId()) {
		case BTN_USER_SWITCH:
			break;
		}

	}//onClick OUT	
}//class out
