/*
 * Builds, in code, the auto-login status panel: a rounded white bar inside a fixed-size column.
 * The bar shows the user name returned by MsgUtil.getUser, a "logging in" text, and an icon with a
 * "switch account" label. Sizes are design units scaled by CzUtils.getScreenDPI(mctx) / 320. The
 * class implements click and touch listeners, but its handlers do nothing with the events.
 */
package com.android.tcyw.ui.tab;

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

public class AutoLoginPageViewTab extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout tlayout;
	private TextView username;
	private TextView ptext;
	private TextView switchtext;
	private ImageView switchtextlogo;

	/**
	 * Ids given to the name text, the status text and the switch label with setId.
	 */
	public static final int USERNAME = 0x8c;
	public static final int LOGIN_MESSAGE = 0x8d;
	public static final int BTN_USER_SWITCH = 0x8e;


	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp3;

	public AutoLoginPageViewTab(Context context) {
		super(context);
		mctx = context;
		mainlayout = new LinearLayout(mctx);
		// Fixed panel size, e.g. with getScreenDPI returning 480 it is 660*480/320 = 990 by
		// 535*480/320 = 802 pixels.
		lp0 = new LinearLayout.LayoutParams(660 * CzUtils.getScreenDPI(mctx) / 320, 535 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		addView(mainlayout, lp0);

		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// A corner radius of 50 units on a bar 100 units high rounds each end into a full
		// semicircle.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50 * CzUtils.getScreenDPI(mctx) / 320, 0, Color.WHITE));
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100 * CzUtils.getScreenDPI(mctx) / 320);
		lp1.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 30 * CzUtils.getScreenDPI(mctx) / 320, 0);
		mainlayout.addView(tlayout, lp1);

		lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(50 * CzUtils.getScreenDPI(mctx) / 320, 0 , 0, 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		// The name is read once, at construction, so a later change to the stored user is not
		// shown in this panel.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine(true);
		username.setTextColor(Color.rgb(228,87,59));
		username.setTextSize(14);
		tlayout.addView(username, lp2);

		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，正在登录...");
		ptext.setSingleLine(true);
		ptext.setTextSize(14);
		ptext.setTextColor(Color.BLACK);
		tlayout.addView(ptext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		lp3 = new LinearLayout.LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 80-unit left margin separates the switch icon and label from the name and status
		// text.
		lp3.setMargins(80 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		switchtextlogo = new ImageView(mctx);
        switchtextlogo.setImageBitmap(ResManager.getBitmap(mctx, 0x30));
		tlayout.addView(switchtextlogo, lp3);

		switchtext = new TextView(mctx);
		switchtext.setText("切换账号");
		switchtext.setSingleLine(true);
		switchtext.setId(BTN_USER_SWITCH);
		switchtext.setTextSize(12);
		switchtext.setTextColor(Color.rgb(170,170,170));
		tlayout.addView(switchtext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
}
