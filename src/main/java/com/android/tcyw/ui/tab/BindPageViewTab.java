/*
 * Builds a phone-binding panel entirely in code: a rounded card holding a back icon and title, an
 * account label, a phone-number field, a verification-code field with a request button, a
 * bind-and-login button and a footer note. Sizes and margins are written for a 320 reference
 * density and scaled by CzUtils.getScreenDPI. The constructor lays out every view and registers
 * the panel as click listener for both buttons, and onClick dispatches on their fixed view IDs.
 * The code button validates the account and number, starts a countdown on itself and asks Global
 * to send an SMS. The submit button validates all three inputs, loads the stored password and
 * session for the account from SQLUserManager, and passes them with the constructor's listener to
 * Global.requestBindMobile.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * The panel is its own OnClickListener, so the view IDs below are the only way onClick tells the
 * two buttons apart.
 */
public class BindPageViewTab extends LinearLayout implements View.OnClickListener {

	/**
	 * These IDs are set on child views and serve two purposes: the switch in onClick matches on
	 * BTN_YZM and SUBMIT_LOGIN, and the RelativeLayout RIGHT_OF rules find MOBILELOGO and KEY_ID
	 * by them.
	 */
	public static final int BACK_LOGIN = 81;
	public static final int USERNAME = 82;
	public static final int USER_MOBILE = 83;
	public static final int YZM_NUMBER = 84;
	public static final int BTN_YZM = 85;
	public static final int SUBMIT_LOGIN = 86;
	public static final int MOBILELOGO = 87;
	public static final int KEY_ID = 88;

	private Context mctx;
	private LinearLayout mainlayout;

	private RelativeLayout rlayout1;

	private ImageView back2login;
	private TextView title;
	private TextView user;

	private TextView username;
	private EditText input_mob;
	private EditText input_yzm;
	private Button btn_yzm;
	private Button btn_bind_login;

	private TextView textmsg1;
	private TextView textmsg2;
	private TextView textmsg3;
	private TextView textmsg4;
	private TextView textmsg5;

	private ImageView dlinelandspace;

	private LinearLayout.LayoutParams linelp0;

	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;

	/**
	 * Holds the most recently created toast; each validation message overwrites it.
	 */
	private Toast toast = null;
	/**
	 * Not used in this panel except to pass it on to requestBindMobile, which receives the outcome
	 * of the bind request.
	 */
	private NormalLoginMsgListener normalLoginListener;

	public BindPageViewTab(Context context, NormalLoginMsgListener normalLoginListener) {
		super(context);
		this.mctx = context;
		this.normalLoginListener = normalLoginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// The card background comes from the same rounded-shape helper as the other widgets; here
		// the stroke width is zero, so only the 15-unit corner radius and the fill colour apply.
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15.0F, 0.0F,
				-1));
		// The card is 660 by 624 reference units; at a DPI of 480 that gives 660*480/320 = 990 by
		// 624*480/320 = 936 pixels. The integer division truncates, so at 240 the width is exactly
		// 495 but 85*240/320 elsewhere becomes 63, not 63.75.
		addView(mainlayout, 660 * CzUtils.getScreenDPI(mctx) / 320, 624
				* CzUtils.getScreenDPI(mctx) / 320);
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));

		rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320,
				59 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);
		title.setText("绑定手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres the title in the header row regardless of the back icon's width; the top margin
		// of 60 units lines it up with the icon's 59-unit offset.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 60 * CzUtils.getScreenDPI(mctx) / 320, 0,
				20 * CzUtils.getScreenDPI(mctx) / 320);
		rlayout1.addView(title, rp2);

		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0,
				30 * CzUtils.getScreenDPI(mctx) / 320,
				30 * CzUtils.getScreenDPI(mctx) / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		// The divider image shares linelp0, which gives it the 30-unit side inset used by every
		// row below it plus 30 units of space underneath.
		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp1.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 15 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(ulayout, lp1);

		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user);

		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);

		// This single params object is added to both the phone row and the code row, so the two
		// rows always get the same 85-unit height and margins; a change here affects both.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				85 * CzUtils.getScreenDPI(mctx) / 320);
		nrlp2.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0,
				30 * CzUtils.getScreenDPI(mctx) / 320,
				25 * CzUtils.getScreenDPI(mctx) / 320);
		LinearLayout moblayout = new LinearLayout(mctx);
		moblayout.setOrientation(LinearLayout.HORIZONTAL);
		moblayout.setGravity(Gravity.CENTER_VERTICAL);
		// The row border is drawn by the shape helper with a 2-unit stroke in the same colour as
		// the field hints, which is why the EditTexts below have their own backgrounds cleared.
		moblayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(mctx) / 320, 2 * CzUtils.getScreenDPI(mctx) / 320,
				-5592406));
		mainlayout.addView(moblayout, nrlp2);

		// Shared by the phone icon and the key icon, so both icons sit left-aligned, vertically
		// centred and 24 units in from the row edge.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);

		RelativeLayout Rmoblayout = new RelativeLayout(mctx);
		moblayout.addView(Rmoblayout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView moblogo = new ImageView(mctx);
		moblogo.setId(MOBILELOGO);
		moblogo.setImageBitmap(ResManager.getBitmap(mctx, 50));
		Rmoblayout.addView(moblogo, lp1_1);

		input_mob = new EditText(mctx);
		// Removing the default EditText underline lets the rounded row border act as the only
		// frame around the field.
		input_mob.setBackground(null);
		input_mob.setId(USER_MOBILE);
		input_mob.setHint("请输入绑定的手机号");
		input_mob.setHintTextColor(-5592406);
		// With IME_FLAG_NO_EXTRACT_UI the keyboard does not switch to a full-screen text editor in
		// landscape, so the panel stays visible while typing.
		input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_mob.setTextSize(15);
		input_mob.setSingleLine(true);
		input_mob.setInputType(InputType.TYPE_CLASS_PHONE);

		RelativeLayout.LayoutParams lp2_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp2_2.addRule(RelativeLayout.RIGHT_OF, MOBILELOGO);
		// The 110-unit right margin keeps the phone field's text area clear of the right edge of
		// the row.
		lp2_2.setMargins(0, 0, 110 * CzUtils.getScreenDPI(mctx) / 320, 0);
		Rmoblayout.addView(input_mob, lp2_2);

		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(mctx) / 320, 2 * CzUtils.getScreenDPI(mctx) / 320,
				-5592406));
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		// Reuses the left-icon params from the phone row; a view may only hold one parent, but one
		// LayoutParams object can describe several children.
		Ryzmlayout.addView(keylogo, lp1_1);

		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(-5592406);
		// Only restricts the keyboard to digits; the six-digit length in the hint is not enforced
		// here, and onClick only checks that the field is non-empty.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The code field stretches from the key icon to the row's right edge; the request button
		// is laid over its right end because both are children of the same RelativeLayout.
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ryzmlayout.addView(input_yzm, lp4);

		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(-2468790);
		// This drawable replaces the plain colour set on the line above, giving the button a
		// 50-unit corner radius in the same fill colour.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(
				50 * CzUtils.getScreenDPI(mctx) / 320, 0.0F,
				-2468790));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				75 * CzUtils.getScreenDPI(mctx) / 320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22 * CzUtils.getScreenDPI(mctx) / 320, 0);
		Ryzmlayout.addView(btn_yzm, lp1_2);

		// Routes taps on the code button into onClick's BTN_YZM case.
		btn_yzm.setOnClickListener(this);

		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("绑定并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(mctx) / 320, 0.0F,
				-2468790));
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				80 * CzUtils.getScreenDPI(mctx) / 320);
		lp6.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0,
				30 * CzUtils.getScreenDPI(mctx) / 320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// Only ACTION_DOWN and ACTION_UP swap the background; the press colour is the same shade
		// used for the row borders and hints.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Grey background while pressed, restored on release
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(mctx) / 320, 0.0F,
							-5592406));

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(mctx) / 320, 0.0F,
							-2468790));
				}
				// Returning false leaves the event unconsumed, so the button's normal click
				// handling still runs and onClick receives SUBMIT_LOGIN.
				return false;
			}
		});

		btn_bind_login.setOnClickListener(this);

		// The footer is one horizontal row of five short TextViews so the two phrases in the
		// accent colour can differ from the black text around them.
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp7.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 20 * CzUtils.getScreenDPI(mctx) / 320,
				30 * CzUtils.getScreenDPI(mctx) / 320, 0);
		mainlayout.addView(footlayout, lp7);

		textmsg1 = new TextView(mctx);
		textmsg1.setText("温馨提示:绑定后即可使用");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg2 = new TextView(mctx);
		textmsg2.setText("手机号登录");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(-2468790);
		footlayout.addView(textmsg2, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg3 = new TextView(mctx);
		textmsg3.setText("以及");
		textmsg3.setTextSize(13);
		textmsg3.setTextColor(Color.BLACK);
		footlayout.addView(textmsg3, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg4 = new TextView(mctx);
		textmsg4.setText("密码找回");
		textmsg4.setTextSize(13);
		textmsg4.setTextColor(-2468790);
		footlayout.addView(textmsg4, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg5 = new TextView(mctx);
		textmsg5.setText("。");
		textmsg5.setTextSize(13);
		textmsg5.setTextColor(Color.BLACK);
		footlayout.addView(textmsg5, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Each validation failure shows one styled toast and breaks out of the switch, so checks run
	 * in order and only the first failing one is reported.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case BTN_YZM:
			// The account label must already hold text; with an empty account neither an SMS nor a
			// bind request is sent.
			if (username.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}
			if (input_mob.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入手机号码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}
			// Format checking is delegated to Utils.isMobileNO; only a number that passes it
			// reaches the countdown and the SMS call.
			if (!Utils.isMobileNO(input_mob.getText().toString())) {
				toast = Toast.makeText(mctx, "手机格式不正确", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			} else {

				// Runs a 90-second countdown in one-second ticks on the code button, started
				// before the SMS request is issued.
				new ButtonCountDownTimer(90000L, 1000L, mctx, btn_yzm).start();
				// Sends the account name and phone number to Global.getSMS with the mode value 1,
				// the same value later given to requestBindMobile.
				Global.getInstance(mctx).getSMS(username.getText().toString(),
						input_mob.getText().toString(), 1);
			}

			break;
		case SUBMIT_LOGIN:
			// The whole submit path is gated on ButtonUtils.isFastClick(); when it returns false
			// the tap does nothing and no toast is shown.
			if (ButtonUtils.isFastClick()) {
				if (username.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				// Inputs are checked as account, then code, then phone number, so an empty code is
				// reported before an empty number.
				if (input_yzm.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入验证码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				if (input_mob.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入手机号码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				if (input_mob.getText().toString().length() > 0
						&& input_yzm.getText().toString().length() > 0) {
					// Looks up stored users by the displayed account name; the bind request uses
					// the password and session ID of the first entry in the returned list.
					List<User> users = new SQLUserManager(mctx).getUsers(username.getText()
							.toString());
					// When the lookup returns null no request is made and no message is shown.
					if (users != null) {
					// Passes account, stored password, phone number, code, mode 1, stored session
					// ID, null and the listener from the constructor to Global, which then reports
					// the result through that listener.
					Global.getInstance(mctx).requestBindMobile(
							username.getText().toString(), users.get(0).getPassword(),
							input_mob.getText().toString(),
							input_yzm.getText().toString(), 1,
							users.get(0).getSessionid(), null, normalLoginListener);

					}
				}
			}
			break;
		// Clicks from any other view ID are ignored.
		default:
			break;
		}
	}

}
