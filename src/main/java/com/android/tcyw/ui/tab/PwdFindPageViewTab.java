/*
 * Builds a password-recovery card out of views created in code, then handles its two buttons in a
 * single onClick that dispatches on view id. Every size and margin is a design value times
 * CzUtils.getScreenDPI divided by 320. The account name is read from the username TextView. The
 * code button looks up stored users by that name and asks Global to send an SMS. The submit button
 * checks the code and new password in a fixed order, then passes the name, password, stored mobile
 * number, code and listener to Global.requestForgotPwd.
 */
package com.android.tcyw.ui.tab;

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

/**
 * Both buttons register this instance as their click listener, so onClick tells them apart by the
 * ids set in the constructor.
 */
public class PwdFindPageViewTab extends LinearLayout implements View.OnClickListener{

	/**
	 * Used to create every child view and to look up the DPI value for each scaled size.
	 */
	private Context mctx;
	//全屏上下控件及id
	public static final int BACK_LOGIN = 101;
	private ImageView back2login;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	private TextView title;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	
	//具体绑定控件及id
	//账户姓名
	public static final int USERNAME = 102;
	private TextView user;
	private TextView username;
	//验证码
	public static final int USER_NEW_PWD = 103;
	private EditText input_new_pwd;
    public static final int YZM_NUMBER = 104;
    private Button btn_yzm;
    private EditText input_yzm;
    //提交登录
    public static final int BTN_YZM = 105;
    /**
     * Ids 105 and 106 are the values onClick's switch matches for the code button and the submit
     * button.
     */
    public static final int SUBMIT_LOGIN = 106;
    private Button btn_bind_login;
    /**
     * Holds the most recent message; each validation failure replaces it with a new Toast.
     */
    private Toast toast = null;
    //眼睛形状
    public static final int REGI_INPUT_PASSWORD_EYE = 107;
    private RightRelativeLayout rightEye;
    //获得Key_Id
    public static final int KEY_ID = 109;
    //密码logo
    public static final int FINDPWDLOGO = 100;

	//请求帮助入口
	public static final int REQUEST_HELP = 108;
	//设置密码可视
	private int flag = 1;
	
	/**
	 * Never called here; it is only passed on to requestForgotPwd.
	 */
	private NormalLoginMsgListener normalLoginListener;
	public PwdFindPageViewTab(Context context,NormalLoginMsgListener normalLoginListener) {
		super(context);
		mctx = context;
		this.normalLoginListener = normalLoginListener;
		
		//背景色白色
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15f, 0f, Color.WHITE));
		// The card is 660 by 624 design units, scaled with integer math: at a DPI value of 480
		// that is 660*480/320 = 990 by 936 pixels.
		this.addView(mainlayout, 660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		
		//relativelayout1 in linearlayout
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Integer division truncates: at DPI 240, 15*240/320 = 3600/320 = 11 pixels, not 11.25.
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		
		//back
		back2login = new ImageView(mctx);
		// The id is set, but the constructor registers no click listener on this image.
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login,rp1);
		
		title = new TextView(mctx);
		title.setText("找回密码");
		title.setTextSize(22f);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// The title is centered in the same RelativeLayout row whose left edge holds the back
		// icon.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 60*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(title,rp2);
		
		//虚线
		linelp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 35*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace,linelp0);
		
		//账户和用户名
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 25*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout, lp1);
			//账户
			user = new TextView(mctx);
			user.setText("账户 :");
			user.setTextSize(15f);
			user.setTextColor(Color.BLACK);
			ulayout.addView(user,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			//用户名名字
			username = new TextView(mctx);
			// The click handlers read this view's text as the account name, so it must be filled
			// in before either button is useful.
			username.setId(USERNAME);
			username.setTextSize(15f);
			username.setTextColor(Color.BLACK);
			ulayout.addView(username);
		//*************************输入验证码*************************************
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		// The row height is fixed at 85 design units. The same params object is reused for the
		// password row below, so both rows share size and margins.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ylayout,nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 
				2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));
			RelativeLayout Ruserlayout = new RelativeLayout(mctx);
			ylayout.addView(Ruserlayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						ImageView keylogo = new ImageView(mctx);
						// Needs an id because the code field is placed with RIGHT_OF this logo.
						keylogo.setId(KEY_ID);
						keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
						RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
						lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
						Ruserlayout.addView(keylogo, lp1_1);
						//输入验证码
						input_yzm = new EditText(mctx);
						input_yzm.setBackground(null);
						input_yzm.setHint("请输入6位验证码");
						input_yzm.setHintTextColor(0xFFAAAAAA);
						// Numeric keyboard only. Submit checks that the code is non-empty, not
						// that it has six digits.
						input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
						// Keeps the full-screen extract editor from covering the form in
						// landscape.
						input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
						input_yzm.setTextSize(15f);
						RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						// The field is MATCH_PARENT wide, so it runs under the button added after
						// it. RelativeLayout draws later children on top, so the button covers the
						// field's right end.
						lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
						Ruserlayout.addView(input_yzm, lp4);
						//获得验证码button
						btn_yzm = new Button(mctx);
						btn_yzm.setId(BTN_YZM);
						btn_yzm.setText("获取验证码");
						btn_yzm.setSingleLine(true);
						btn_yzm.setTextSize(16f);
						btn_yzm.setTextColor(Color.WHITE);
						btn_yzm.setBackgroundColor(0xFFDA544A);
						btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFFDA544A));
						RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,75*CzUtils.getScreenDPI(mctx)/320);
						lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
						lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
						Ruserlayout.addView(btn_yzm, lp1_2);
						// Clicks arrive in onClick under BTN_YZM.
						btn_yzm.setOnClickListener(this);
		//***************************************输入新密码********************************************
		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 
				2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));
		// The row is added with nrlp2, the same LayoutParams instance as the code row.
		mainlayout.addView(pwdlayout,nrlp2);
						RelativeLayout Puserlayout = new RelativeLayout(mctx);
						pwdlayout.addView(Puserlayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						ImageView pwdlogo = new ImageView(mctx);
						pwdlogo.setId(FINDPWDLOGO);
						pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
						// Reuses lp1_1, so this logo gets the same left margin and vertical
						// centering as the key logo.
						Puserlayout.addView(pwdlogo,lp1_1);
						//输入密码editext
						input_new_pwd = new EditText(mctx);
						input_new_pwd.setBackground(null);
						input_new_pwd.setId(USER_NEW_PWD);
						input_new_pwd.setHint("请输入新密码");
						input_new_pwd.setHintTextColor(0xFFAAAAAA);
						input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
						input_new_pwd.setTextSize(15f);
						input_new_pwd.setSingleLine(true);
						// The new password starts masked.
						input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
						RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
						lp6.addRule(RelativeLayout.RIGHT_OF, FINDPWDLOGO);
						// Keeps the password text out of a 110-unit strip at the row's right edge.
						lp6.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
						Puserlayout.addView(input_new_pwd,lp6);
		//*****************************底部修改密码并登录按钮******************************************************
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("修改密码并登录");
		btn_bind_login.setTextSize(18f);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFFDA544A));
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		lp7.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login,lp7);
		// Swaps the background to gray on press and back to red on release.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFFAAAAAA));
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFFDA544A));
				}
				// Returning false leaves the event unconsumed, so the normal click still fires and
				// reaches onClick.
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//获取验证码按钮
		case BTN_YZM:
			// Stored users are looked up by the displayed account name; only the first match is
			// used.
			List<User> list_yzm = new SQLUserManager(mctx).getUsers(username.getText().toString());
			// The 90-second countdown with 1-second ticks starts on btn_yzm before the SMS
			// request, whatever the lookup returns.
			new ButtonCountDownTimer(90000L, 1000L, mctx, btn_yzm).start();
			// With no stored user, an empty string is sent as the mobile number. Otherwise the
			// first user's mobile number is sent.
			if(list_yzm.size() == 0) {
				Global.getInstance(mctx).getSMS(username.getText().toString(), "", 0);}
			else {
				Global.getInstance(mctx).getSMS(username.getText().toString(), list_yzm.get(0).getMobilenb(), 0);}
			break;
		//修改密码，并登录按钮
		case SUBMIT_LOGIN:
			//防止重复点击
			if(ButtonUtils.isFastClick()) {
				// The checks run in order and only the first failure is shown. Empty account, then
				// empty code, then empty password, then length. For example, "abc" passes the
				// first three checks and fails on length 3 < 6. A 21-character password fails the
				// 20 limit. Only lengths 6 to 20 reach the request.
				if(username.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if(input_yzm.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入验证码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if(input_new_pwd.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入新密码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} 
				else if(input_new_pwd.getText().toString().length()>0 && input_new_pwd.getText().toString().length() < 6) {
					toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if(input_new_pwd.getText().toString().length() > 20) {
					toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else {
					// The lookup runs again here, so a user stored after the code was requested is
					// found.
					List<User> list = new SQLUserManager(mctx).getUsers(username.getText().toString());
					// If the list is null or empty, the click ends without a message or a request.
					if(list != null && list.size() > 0) {
						CXLog.i("当前绑定的手机号" 
								+ list.get(0).getMobilenb());
						// Only the first stored user's mobile number is checked; a null number
						// shows a message and stops the request.
						if(list.get(0).getMobilenb() == null) {
							toast = Toast.makeText(mctx, "没有绑定信息", 2000);
							Utils.setToastStyle(toast);
							toast.show();
						} else {
							// The result goes to normalLoginListener. This view does not log in by
							// itself.
							Global.getInstance(mctx).requestForgotPwd(username.getText().toString(), 
									input_new_pwd.getText().toString(),
									list.get(0).getMobilenb(), 
									input_yzm.getText().toString(), 
									normalLoginListener);
						}
					}
				}
			}
			break;
		//输入密码眼睛
		case REGI_INPUT_PASSWORD_EYE:
			flag++;
			if(flag%2 == 0) {
				rightEye.setImage(ResManager.getBitmap(mctx, 29));
				input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				rightEye.setImage(ResManager.getBitmap(mctx, 20));
				input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		default:
			break;
		}
	}
}
