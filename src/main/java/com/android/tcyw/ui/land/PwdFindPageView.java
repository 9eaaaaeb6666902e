/*
 * Builds a fixed-size password recovery panel in code and handles its buttons. The constructor
 * stacks views inside a rounded white card: a header with a back image and a title, a divider
 * image, a read-only account line, a verification-code row with a request button, a masked
 * new-password row and a submit button. Every size is scaled by CzUtils.getScreenDPI(context)/320.
 * onClick dispatches on view ids set in the constructor. The code button looks up the shown
 * account in SQLUserManager and asks Global for an SMS, while submit checks the fields in order
 * before passing the account, the new password, the stored mobile number and the code to
 * Global.requestForgotPwd with the listener given at construction.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.android.tcyw.ui.RightRelativeLayout;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

public class PwdFindPageView extends LinearLayout implements View.OnClickListener {
	/**
	 * View ids used both by the switch in onClick and by the RelativeLayout RIGHT_OF rules. Each
	 * value must stay distinct within the panel, or dispatch and positioning would match the wrong
	 * view.
	 */
	public static final int BACK_LOGIN = 101;
	public static final int USERNAME = 102;
	public static final int USER_NEW_PWD = 103;
	public static final int YZM_NUMBER = 104;
	public static final int BTN_YZM = 105;
	public static final int SUBMIT_LOGIN = 106;
	public static final int REGI_INPUT_PASSWORD_EYE = 107;
	public static final int REQUEST_HELP = 108;
	public static final int KEY_ID = 109;
	public static final int FINDPWDLOGO = 100;
	private Context mctx;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private ImageView back2login;
	private TextView title;
	private TextView user;
	private TextView username;
	private EditText input_yzm;
	private Button btn_yzm;
	private EditText input_new_pwd;
	private Button btn_bind_login;
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private Toast toast = null;
	private RightRelativeLayout rightEye;
	private int flag = 1;
	/**
	 * Kept only to be passed unchanged to Global.requestForgotPwd on submit.
	 */
	private NormalLoginMsgListener normalLoginListener;
	public PwdFindPageView(Context context, NormalLoginMsgListener normalLoginListener) {
		super(context);
		this.mctx = context;
		this.normalLoginListener = normalLoginListener;
		mainlayout = new LinearLayout(this.mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				5f, 0f, Color.WHITE));
		// Design values are scaled by DPI/320 in integer math, multiplying first so the ratio is
		// not truncated to zero. At a DPI of 480 the card is 800*480/320 = 1200 by 490*480/320 =
		// 735 pixels.
		this.addView(mainlayout, 800 * CzUtils.getScreenDPI(mctx) / 320,
				490 * CzUtils.getScreenDPI(mctx) / 320);
		rlayout1 = new RelativeLayout(this.mctx);
		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);
		back2login = new ImageView(this.mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(35 * CzUtils.getScreenDPI(mctx) / 320,
				37 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		rlayout1.addView(back2login, rp1);
		title = new TextView(this.mctx);
		title.setText("找回密码");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is centred in the header independently of the left-aligned back image, so
		// neither rule needs the other's id.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rp2.setMargins(0, 30 * CzUtils.getScreenDPI(mctx) / 320, 0,
				10 * CzUtils.getScreenDPI(mctx) / 320);
		rlayout1.addView(title, rp2);

		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0,
				45 * CzUtils.getScreenDPI(mctx) / 320,
				15 * CzUtils.getScreenDPI(mctx) / 320);
		dlinelandspace = new ImageView(this.mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout ulayout = new LinearLayout(this.mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 0,
				10 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(ulayout, lp1);
		user = new TextView(this.mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xff646464);
		ulayout.addView(user, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A TextView, so the account cannot be typed here; this class only reads its text, and
		// both buttons use that text as the account key.
		username = new TextView(this.mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xff646464);
		ulayout.addView(username);
		LinearLayout ylayout = new LinearLayout(this.mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		// This one LayoutParams object (85 scaled units high, equal side margins) is shared by the
		// code row and the password row, so editing it changes both rows.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				85 * CzUtils.getScreenDPI(mctx) / 320);
		nrlp2.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0,
				45 * CzUtils.getScreenDPI(mctx) / 320,
				15 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(mctx) / 320, 2
						* CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));
		RelativeLayout Ruserlayout = new RelativeLayout(this.mctx);
		ylayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		ImageView keylogo = new ImageView(this.mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		// Also reused for the password-row icon; each icon sits at the left of its own
		// RelativeLayout, centred vertically.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0,
				22 * CzUtils.getScreenDPI(mctx) / 320, 0);
		Ruserlayout.addView(keylogo, lp1_1);
		input_yzm = new EditText(this.mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		// Digits-only keyboard. The hint asks for six digits, but submit only checks that the
		// field is not empty.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		// This keeps the full-screen landscape editor from covering the panel.
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The field fills the row to the right of the key icon, which needs keylogo to carry
		// KEY_ID in the same RelativeLayout. The button added next is aligned right and, being
		// added later, is drawn over the field's right end.
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ruserlayout.addView(input_yzm, lp4);
		btn_yzm = new Button(this.mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		// This rounded drawable replaces the flat colour set on the line above.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(
				50 * CzUtils.getScreenDPI(mctx) / 320,
				0, 0xffda544a));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				75 * CzUtils.getScreenDPI(mctx) / 320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22 * CzUtils.getScreenDPI(mctx) / 320, 0);
		Ruserlayout.addView(btn_yzm, lp1_2);
		btn_yzm.setOnClickListener(this);
		LinearLayout pwdlayout = new LinearLayout(this.mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(mctx) / 320, 2
						* CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));
		mainlayout.addView(pwdlayout, nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(this.mctx);
		pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ImageView pwdlogo = new ImageView(this.mctx);
		pwdlogo.setId(FINDPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo, lp1_1);
		input_new_pwd = new EditText(this.mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xffaaaaaa);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		// Single line, and PasswordTransformationMethod shows the typed characters as dots.
		input_new_pwd.setSingleLine(true);
		input_new_pwd
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, FINDPWDLOGO);
		// The right margin of 110 scaled units makes the text stop short of the row's right edge.
		lp6.setMargins(0, 0, 110 * CzUtils.getScreenDPI(mctx) / 320, 0);
		Puserlayout.addView(input_new_pwd, lp6);
		btn_bind_login = new Button(this.mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("修改密码并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(mctx) / 320,
				0, 0xffda544a));
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				80 * CzUtils.getScreenDPI(mctx) / 320);
		lp7.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320,
				10 * CzUtils.getScreenDPI(mctx) / 320,
				45 * CzUtils.getScreenDPI(mctx) / 320, 0);
		mainlayout.addView(btn_bind_login, lp7);
		// Greys the submit button while it is pressed and restores the red on release. Returning
		// false leaves the event unconsumed, so the button's normal click handling still reaches
		// onClick.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffda544a));
				}
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only BTN_YZM and SUBMIT_LOGIN are registered with this listener in the constructor.
		switch (v.getId()) {
		case BTN_YZM:
			// The stored users for the shown account supply the mobile number sent with the SMS
			// request.
			List<User> list_yzm= new SQLUserManager(mctx).getUsers(username
					.getText().toString());
			// The 90-second countdown on btn_yzm, ticking each second, starts before the request
			// is made, whatever the lookup returned.
			new ButtonCountDownTimer(90000, 1000,mctx,btn_yzm).start();
			// With no stored user the mobile argument is an empty string. Otherwise the first
			// matching user's number is sent.
			if(list_yzm.size()==0){
				Global.getInstance(mctx).getSMS(username
						.getText().toString(), "",0);
			}else{
				Global.getInstance(mctx).getSMS(username
						.getText().toString(), list_yzm.get(0).getMobilenb(),0);
			}
			break;
		case SUBMIT_LOGIN:
			// The whole submit path runs only when ButtonUtils.isFastClick() returns true;
			// otherwise the tap is ignored with no feedback.
			if (ButtonUtils.isFastClick()) {
				// Checks run in order and stop at the first failure, each showing one styled
				// toast: empty account, empty code, empty password, then a password length outside
				// 6 to 20.
				if (username.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_yzm.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入验证码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_new_pwd.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入新密码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_new_pwd.getText().toString().length() > 0
						&& input_new_pwd.getText().toString().length() < 6) {
					toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_new_pwd.getText().toString().length() > 20) {
					toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else {
					// The account is looked up again at submit time. If no user row is found (null
					// or empty list), nothing is shown and no request is sent.
					List<User> list = new SQLUserManager(mctx).getUsers(username
							.getText().toString());
					if(list !=null && list.size() > 0){
						CXLog.i("当前绑定的手机号"+list.get(0).getMobilenb());
						// A stored user without a mobile number gets a toast instead of a request,
						// since the reset call needs that number.
						if(list.get(0).getMobilenb() ==null){
							toast = Toast.makeText(mctx, "没有绑定信息", 2000);
							Utils.setToastStyle(toast);
							toast.show();
						}else{
							// Argument order is account, new password, stored mobile number, then
							// the typed code, followed by the listener from the constructor.
							Global.getInstance(mctx)
							.requestForgotPwd(
									username.getText().toString(),input_new_pwd.getText()
											.toString(), list.get(0).getMobilenb(),input_yzm.getText()
											.toString(), normalLoginListener);
						}
					}
				}
			}
			break;
		// 显示/隐藏密码
		case REGI_INPUT_PASSWORD_EYE:
			flag++;
			if (flag % 2 == 0) {
				rightEye.setImage(ResManager.getBitmap(mctx, 29));
				input_new_pwd
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				rightEye.setImage(ResManager.getBitmap(mctx, 20));
				input_new_pwd
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		}

	}
}
