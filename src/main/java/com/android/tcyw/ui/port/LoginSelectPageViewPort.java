/*
 * Builds a login choice panel entirely in code: a white rounded card centred in the view, holding
 * a logo image, a divider image, three coloured rows for account register, account login and quick
 * game, and a line of agreement text whose second part is underlined. All the work happens in the
 * constructor, which creates the view tree from top to bottom. The order of the addView calls on
 * the card sets the vertical order of its children. Every size and margin is a figure for a 320
 * screen-DPI baseline, scaled by CzUtils.getScreenDPI(context)/320. The rows and the agreement
 * link get the public BTN_ ids so a view can be told apart by getId().
 */
package com.android.tcyw.ui.port;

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

/**
 * The panel implements both listener interfaces itself and extends LinearLayout, so a caller adds
 * it as one view.
 */
public class LoginSelectPageViewPort extends LinearLayout implements
		View.OnClickListener, View.OnTouchListener {

	/*
	 * 账号注册
	 */
	public static final int BTN_USER_REGISTER = 130;

	/*
	 * 账号登录
	 */
	public static final int BTN_USER_LOGIN = 131;

	/*
	 * 快速游戏
	 */
	public static final int BTN_USER_QUICKGAME = 132;

	/*
	 * 用户协议
	 */
	public static final int BTN_PROTOCOL = 133;

	/**
	 * Context captured in the constructor and used for every child view, resource bitmap and DPI
	 * lookup.
	 */
	private Context mctx;
	/**
	 * White rounded card: a vertical LinearLayout whose children stack in the order they are
	 * added.
	 */
	private LinearLayout mainlayout;
	private RelativeLayout relfst;
	private ImageView titlelogo;
	private ImageView dlinelandspace;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private LinearLayout prolayout;
	private RelativeLayout proRelativelayout;
	private TextView btnRegister;
	private TextView btnLogin;
	private TextView btnQuickgame;
	private TextView protocolMsg1;
	private TextView protocolMsg2;

	/**
	 * lp0 is given the same scaled 660 by 624 size as the card's RelativeLayout params.
	 */
	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp3;
	private LinearLayout.LayoutParams linelp0;

	/**
	 * Every dimension follows the pattern n*getScreenDPI/320 in int arithmetic, multiplying before
	 * dividing so only one truncation happens. For example, at DPI 480 the card is 660*480/320 =
	 * 990 px wide and 624*480/320 = 936 px high. At DPI 240 the 3-unit logo margin becomes 720/320
	 * = 2.
	 */
	public LoginSelectPageViewPort(Context context) {
		super(context);
		mctx = context;

		mainlayout = new LinearLayout(mctx);

		lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp0.width = 660*CzUtils.getScreenDPI(mctx)/320;
		lp0.height = 624*CzUtils.getScreenDPI(mctx)/320;

		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15.0f, 0.0f,
				Color.WHITE));

        mainlayout.setOrientation(LinearLayout.VERTICAL);

		// The outer RelativeLayout fills this view, so CENTER_IN_PARENT on flp centres the card
		// both ways whatever this view's size.
		RelativeLayout mainRelayout=new RelativeLayout(mctx);
		this.addView(mainRelayout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams flp=new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,flp);

		relfst=new RelativeLayout(mctx);
		relfst.setBackgroundColor(Color.TRANSPARENT);
		// Logo box is 320 by 140 baseline units. relfst is added with the card's default child
		// params (full width, wrapped height for a vertical LinearLayout), so the centred logo
		// sits in the middle of the card's width.
		RelativeLayout.LayoutParams rll=new RelativeLayout.LayoutParams(320*CzUtils.getScreenDPI(mctx)/320,140*CzUtils.getScreenDPI(mctx)/320);
		rll.addRule(RelativeLayout.CENTER_IN_PARENT);
		rll.setMargins(0, 3*CzUtils.getScreenDPI(mctx)/320, 0, 0*CzUtils.getScreenDPI(mctx)/320);

		mainlayout.addView(relfst);
		titlelogo = new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 70));
		relfst.addView(titlelogo,rll);

		// The 45-unit bottom margin separates the divider from the register row, which is why lp1
		// has no top margin while lp2 has 30.
		linelp0=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		layout1 = new LinearLayout(mctx);
		layout1.setId(BTN_USER_REGISTER);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_VERTICAL);

		// Each button row is 85 baseline units tall with 30-unit side margins; the corner radius
		// is scaled too, here 15*DPI/320.
		lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);

		layout1.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0.0f,
				0xFF4D67A7));
		mainlayout.addView(layout1, lp1);

		ImageView register = new ImageView(mctx);
		register.setImageBitmap(ResManager.getBitmap(mctx, 54));
		// lp1_1 and lp1_2 are single objects reused by all three rows, so changing either one
		// moves the icon or label in every row.
		LinearLayout.LayoutParams lp1_1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		layout1.addView(register, lp1_1);

		ImageView dlineportrait=new ImageView(mctx);
		dlineportrait.setImageBitmap(ResManager.getBitmap(mctx, 62));
		// The divider image gets wrap width and fill height, so it stretches to the row's scaled
		// 85-unit height between icon and label.
		layout1.addView(dlineportrait, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		btnRegister = new TextView(mctx);
		btnRegister.setText("账号注册");
		btnRegister.setTextColor(Color.WHITE);
		btnRegister.setTextSize(18.0f);
		LinearLayout.LayoutParams lp1_2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 140-unit left margin is measured from the end of the divider image, so the label's
		// position depends on the icon and divider widths rather than on the row width.
		lp1_2.setMargins(140*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		layout1.addView(btnRegister, lp1_2);

		layout2 = new LinearLayout(mctx);
		layout2.setId(BTN_USER_LOGIN);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER_VERTICAL);

		// lp2 is shared by the login and quick-game rows, giving each a 30-unit gap above it.
		lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);

		layout2.setBackground(Utils.createRoundCornerShapeDrawable(
				15*CzUtils.getScreenDPI(mctx)/320, 0.0f, 0xFF30B37A));
		mainlayout.addView(layout2, lp2);

		ImageView login = new ImageView(mctx);
		login.setImageBitmap(ResManager.getBitmap(mctx, 51));
		layout2.addView(login, lp1_1);

		ImageView dlineportrait2=new ImageView(mctx);
		dlineportrait2.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout2.addView(dlineportrait2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);

		btnLogin = new TextView(mctx);
		btnLogin.setText("账号登录");
		btnLogin.setTextColor(Color.WHITE);
		btnLogin.setTextSize(18.0f);
		layout2.addView(btnLogin, lp1_2);

		layout3 = new LinearLayout(mctx);
		layout3.setId(BTN_USER_QUICKGAME);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		layout3.setGravity(Gravity.CENTER_VERTICAL);

		layout3.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0.0f,
				0xFFDA544A));
		mainlayout.addView(layout3, lp2);

		ImageView quickgame = new ImageView(mctx);
		quickgame.setImageBitmap(ResManager.getBitmap(mctx, 52));
		layout3.addView(quickgame, lp1_1);

		ImageView dlineportrait3=new ImageView(mctx);
		dlineportrait3.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout3.addView(dlineportrait3, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);

		btnQuickgame = new TextView(mctx);
		btnQuickgame.setText("快速游戏");
		btnQuickgame.setTextColor(Color.WHITE);
		btnQuickgame.setTextSize(18.0f);
		layout3.addView(btnQuickgame, lp1_2);

		lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		// The agreement area is a full-width RelativeLayout, so prolayout can be pinned to its
		// left edge with a 35-unit top margin.
		proRelativelayout=new RelativeLayout(mctx);
		mainlayout.addView(proRelativelayout, LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		prolayout=new LinearLayout(mctx);
		prolayout.setOrientation(HORIZONTAL);
		RelativeLayout.LayoutParams rlp0= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		rlp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320,35*CzUtils.getScreenDPI(mctx)/320,0,0);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		proRelativelayout.addView(prolayout,rlp0);
		// The two text pieces sit side by side in prolayout. Only the second carries BTN_PROTOCOL,
		// so a click can be matched to the underlined words but not to the leading ones.
		protocolMsg1 = new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(16.0f);
		protocolMsg1.setTextColor(0xFF646464);
		prolayout.addView(protocolMsg1, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		protocolMsg2 = new TextView(mctx);
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("用户协议");
		protocolMsg2.setTextSize(16.0f);
		protocolMsg2.setTextColor(0xFFDA544A);
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置文本下划线
		prolayout.addView(protocolMsg2, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Returning false leaves the touch unconsumed, so it passes on to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {

	}
	

}
