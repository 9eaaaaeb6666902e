/*
 * Builds the sign-in choice card entirely in the constructor: a white card holding a logo, a
 * divider image, three coloured rows (register, login, quick game) and a "registration means
 * agreeing" line with underlined agreement text. Each row is an icon, a separator image and a
 * white label carrying one of the public id constants. Every size and margin is a design value
 * scaled by CzUtils.getScreenDPI(ctx)/320, multiplied before dividing so integer truncation
 * happens once. This class registers no listeners, and its onTouch and onClick have no effect.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class LoginSelectPageView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	// common
	public static final int BTN_USER_REGISTER = 130;
	/**
	 * Together with BTN_USER_REGISTER, these values become the view ids of the three row labels
	 * and the agreement text, so they must stay distinct from each other.
	 */
	public static final int BTN_USER_LOGIN = 131;
	public static final int BTN_USER_QUICKGAME = 132;
	public static final int BTN_PROTOCOL = 133;//协议
	
	/* mainlayout */
	private LinearLayout mainlayout;
	private TextView btnRegister, btnLogin, btnQuickgame;
	private RelativeLayout proRelativelayout,relfst;
	private LinearLayout prolayout;
	private TextView protocolMsg1, protocolMsg2;
	private ImageView titlelogo,dlinelandspace;//下划线
	private LinearLayout layout1, layout2, layout3;
	private LinearLayout.LayoutParams lp0, lp1, lp2, lp3,linelp0;
	private Context mctx;

	public LoginSelectPageView(Context c) {
		super(c);
		mctx = c;
		mainlayout = new LinearLayout(mctx);
		// Card size is 800x490 design units; at a DPI value of 480 this is 800*480/320 = 1200 by
		// 490*480/320 = 735 pixels.
		lp0 = new LinearLayout.LayoutParams(800 * CzUtils.getScreenDPI(mctx) / 320, 490 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(mainlayout, lp0);

		//logo
		
					relfst=new RelativeLayout(mctx);
					// The logo's params belong to relfst, not mainlayout, so CENTER_IN_PARENT
					// centres the logo inside that full-width holder. With a DPI value of 480 the
					// top margin is 13*480/320 = 6240/320, truncated to 19.
					RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(265 * CzUtils.getScreenDPI(mctx) / 320,
							90 * CzUtils.getScreenDPI(mctx) / 320);
					rll.addRule(RelativeLayout.CENTER_IN_PARENT);
					rll.setMargins(0, 13 * CzUtils.getScreenDPI(mctx) / 320, 0, 5 * CzUtils.getScreenDPI(mctx) / 320);
					// Added without params, so the vertical LinearLayout gives the holder full
					// width and wrapped height, and the logo's centring becomes horizontal
					// centring in the card.
					mainlayout.addView(relfst);

		
			titlelogo = new ImageView(mctx);
			
			
			titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
			relfst.addView(titlelogo,rll);
		
		
		
		//下划线
		linelp0=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The 45-unit side margins match those of the rows below, so the divider lines up with the
		// coloured rows; the 20-unit bottom margin spaces it from the first row.
		linelp0.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 45 * CzUtils.getScreenDPI(mctx) / 320
				, 20 * CzUtils.getScreenDPI(mctx) / 320);

		dlinelandspace=new ImageView(mctx);
				
						dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
						mainlayout.addView(dlinelandspace,linelp0);
						
		
		
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_VERTICAL);
		// Each row is 85 design units high, and the separator images stretch to that height.
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
		lp1.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 45 * CzUtils.getScreenDPI(mctx) / 320, 0);
		layout1.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320
				, 0, 0xff4d67a7));
		mainlayout.addView(layout1, lp1);

		ImageView register = new ImageView(mctx);
		register.setImageBitmap(ResManager.getBitmap(mctx, 54));
		LinearLayout.LayoutParams lp1_1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// One params object is shared by all three row icons, so changing it changes every row's
		// icon spacing.
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0, 22 * CzUtils.getScreenDPI(mctx) / 320, 0);
		layout1.addView(register, lp1_1);

		ImageView dlineportrait = new ImageView(mctx);
		dlineportrait.setImageBitmap(ResManager.getBitmap(mctx, 62));
		// WRAP_CONTENT width with MATCH_PARENT height makes the separator span the full row height
		// between icon and label.
		layout1.addView(dlineportrait, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		btnRegister = new TextView(mctx);
		btnRegister.setText("账号注册");
		btnRegister.setId(BTN_USER_REGISTER);
		btnRegister.setTextColor(Color.WHITE);
		btnRegister.setTextSize(18);

		LinearLayout.LayoutParams lp1_2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The 150-unit left margin places the label after the separator. This params object is
		// also reused by the login and quick-game labels.
		lp1_2.setMargins(150 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		layout1.addView(btnRegister, lp1_2);

		layout2 = new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER_VERTICAL);
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
		// Unlike lp1, this adds a 15-unit top gap, which spaces the second row from the first.
		lp2.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320,  15 * CzUtils.getScreenDPI(mctx) / 320,  45 * CzUtils.getScreenDPI(mctx) / 320,  0);
		layout2.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xff30b37a));
		mainlayout.addView(layout2, lp2);

		ImageView login = new ImageView(mctx);
		login.setImageBitmap(ResManager.getBitmap(mctx, 51));
		layout2.addView(login, lp1_1);

		ImageView dlineportrait2 = new ImageView(mctx);
		dlineportrait2.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout2.addView(dlineportrait2, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		btnLogin = new TextView(mctx);
		btnLogin.setText("账号登录");
		btnLogin.setId(BTN_USER_LOGIN);
		btnLogin.setTextColor(Color.WHITE);
		btnLogin.setTextSize(18);
		layout2.addView(btnLogin, lp1_2);

		layout3 = new LinearLayout(mctx);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		layout3.setGravity(Gravity.CENTER_VERTICAL);
		
		layout3.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffda544a));
		// lp2 is reused here, so the quick-game row gets the same height and margins as the login
		// row, and edits to lp2 affect both.
		mainlayout.addView(layout3, lp2);

		ImageView quickgame = new ImageView(mctx);
		quickgame.setImageBitmap(ResManager.getBitmap(mctx, 52));
		layout3.addView(quickgame, lp1_1);

		ImageView dlineportrait3 = new ImageView(mctx);
		dlineportrait3.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout3.addView(dlineportrait3, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		btnQuickgame = new TextView(mctx);
		btnQuickgame.setText("快速游戏");
		btnQuickgame.setId(BTN_USER_QUICKGAME);
		btnQuickgame.setTextColor(Color.WHITE);
		btnQuickgame.setTextSize(18);
		layout3.addView(btnQuickgame, lp1_2);

		lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp3.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 15 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320, 0);

		proRelativelayout=new RelativeLayout(mctx);
		mainlayout.addView(proRelativelayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		
		
		prolayout=new LinearLayout(mctx);
		prolayout.setOrientation(LinearLayout.HORIZONTAL);
		// Left-aligned with the same 45-unit margin as the rows, so the agreement text starts
		// flush with them.
		RelativeLayout.LayoutParams rlp0=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp0.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 15 * CzUtils.getScreenDPI(mctx) / 320
				, 0, 0);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		proRelativelayout.addView(prolayout,rlp0);
		

		protocolMsg1 = new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(16);
		protocolMsg1.setTextColor(0xff646464);
		prolayout.addView(protocolMsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		protocolMsg2 = new TextView(mctx);
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("用户协议");
		protocolMsg2.setTextSize(16);
		protocolMsg2.setTextColor(0xffda544a);
		// setFlags replaces the paint's whole flag set rather than adding one flag.
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		prolayout.addView(protocolMsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	}
	
	  /**
	   * Returning false leaves the touch unconsumed, so any other handling of the event still
	   * runs.
	   */
	  public boolean onTouch(View view, MotionEvent event) {

		return false;
	  }

	  
	  /**
	   * Empty: a click reaching this listener does nothing.
	   */
	  public void onClick(View view) {
		
	  }

	
	 
}
