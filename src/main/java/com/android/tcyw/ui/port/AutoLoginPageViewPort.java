/*
 * Builds the portrait auto-login banner: a white rounded strip near the top of the screen. It
 * shows the stored user name in orange-red, followed by ", logging in...", with a switch-account
 * icon and grey label at the strip's right end. Layout is done once in the constructor. The name
 * sits in a left-aligned group and the switch control in a right-aligned group inside one
 * RelativeLayout, so both ends keep their place as the strip width changes.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class AutoLoginPageViewPort extends LinearLayout implements
		OnClickListener, OnTouchListener {
	public static final int USERNAME = 140,LOGIN_MESSAGE=141,BTN_USER_SWITCH=142;
	private TextView ptext,username,switchtext;
	private LinearLayout mainlayout,tlayout;
	private Context mctx;
	private ImageView switchtextlogo;
	private LayoutParams lp0, lp1,lp2,lp3;

	
	public AutoLoginPageViewPort(Context context) {
		super(context);
		mctx = context;

		lp0 = new LayoutParams(644 * CzUtils.getScreenDPI(mctx) / 320,
				LayoutParams.MATCH_PARENT);
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		mainlayout = new LinearLayout(mctx);
		// The panel is 644 by 624 units scaled by getScreenDPI/320, centred horizontally and
		// pushed 34 units down from the top; with 480 that is 966 by 936 pixels, 51 down.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(644 * CzUtils.getScreenDPI(mctx) / 320,
				624 * CzUtils.getScreenDPI(mctx) / 320);
		flp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		flp.setMargins(0, 34 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		mainRelayout.addView(mainlayout, flp);
		
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, Color.WHITE));
		lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				100 * CzUtils.getScreenDPI(mctx) / 320);
		
		lp1.setMargins(0, 34 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320, 0);
		// The strip's width fills the panel and its height is 100 scaled units; the radius
		// argument of 50 given above is half that height.
		mainlayout.addView(tlayout,LayoutParams.MATCH_PARENT,100 * CzUtils.getScreenDPI(mctx) / 320);
		
		RelativeLayout rlayout = new RelativeLayout(mctx);
		tlayout.addView(rlayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The left and right groups anchor to opposite edges of the same RelativeLayout, each
		// inset 30 units, so a longer name extends toward the switch control.
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		rlayout.addView(userlayout, rlp1);
		
			lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp2.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
			
		username=new TextView(mctx);
		username.setId(USERNAME);
		// The name is read once from MsgUtil at construction; the text beside it is fixed.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine();
		username.setTextColor(0xFFE4573B);
		username.setTextSize(14);
		userlayout.addView(username,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		ptext=new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);                
		ptext.setText("，正在登录...");
		ptext.setSingleLine();
		ptext.setTextSize(14);
		ptext.setTextColor(Color.BLACK);
		userlayout.addView(ptext,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
			lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		 	 lp3.setMargins(100 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		 
		 	RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		 	rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 	rlp2.setMargins(0, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		LinearLayout switchlayout = new LinearLayout(mctx);
		switchlayout.setGravity(Gravity.CENTER);
		// Id BTN_USER_SWITCH (142) is the same value as the constant of that name in
		// WelcomeLoginPageView.
		switchlayout.setId(BTN_USER_SWITCH);
		rlayout.addView(switchlayout,rlp2);
		
		switchtextlogo = new ImageView(mctx);
		// The icon and label sit side by side in the centred group, icon first.
		switchtextlogo.setImageBitmap(ResManager.getBitmap(mctx, 48));
		switchlayout.addView(switchtextlogo, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		switchtext=new TextView(mctx);
		 switchtext.setText("切换账号"); 
		 switchtext.setSingleLine();
		 	switchtext.setTextSize(12);
		 	switchtext.setTextColor(0xFFAAAAAA);
		 switchlayout.addView(switchtext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

	}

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
