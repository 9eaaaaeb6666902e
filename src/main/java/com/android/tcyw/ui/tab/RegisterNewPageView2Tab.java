/*
 * Builds a registration panel entirely in code: a rounded white card holding a back icon, a title
 * image, a divider, username and password rows with icons, a password-visibility eye, a
 * register-and-login button, and a bottom row of agreement text and quick-register text. Every
 * size and margin is scaled as value*CzUtils.getScreenDPI/320. The view registers itself as click
 * listener only on the submit button and the eye icon, and onClick dispatches on view id.
 * Submitting checks both fields' lengths, makes sure Global is initialised, then calls
 * get2RegisterAndLogin with the listener handed to the constructor.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * A LinearLayout whose single child is mainlayout; all widgets are nested inside that card, and
 * the class doubles as their click handler.
 */
public class RegisterNewPageView2Tab extends LinearLayout implements View.OnClickListener {

	/**
	 * Fixed ids set with setId; onClick matches BTN_LOGIN_ID and REGI_INPUT_PASSWORD_EYE, and
	 * RIGHT_OF rules point at REGISTERUSERLOGO and REGISTERPWDLOGO, so these values must not clash
	 * with other ids in the same RelativeLayout.
	 */
	public static final int BACK_LOGIN_ID = 0x860021;
	public static final int BTN_LOGIN_ID = 0x860022;
	public static final int BTN_PROTOCOL = 0x860023;
	public static final int REGI_INPUT_USERNAME = 0x860024;
	public static final int REGI_INPUT_PASSWORD = 0x860025;
	public static final int REGI_INPUT_PASSWORD_LOGO = 0x860026;
	public static final int REGI_INPUT_PASSWORD_EYE = 0x860027;
	public static final int BTN_MOBILE_REGISTER = 0x860028;
	public static final int BTN_USERNAME_REGISTER = 0x860029;
	public static final int USER_MOBILE = 0x860020;
	public static final int BTN_YZM= 0x86002A;
	public static final int BTN_QUICK_REGISTER= 0x86002B;
	public static final int REGISTERUSERLOGO= 0x86002C;
	public static final int REGISTERPWDLOGO= 0x86002D;
	
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private LinearLayout layout1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp5;
	private LinearLayout.LayoutParams lp6;

	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private RelativeLayout.LayoutParams rp6;
	private RelativeLayout.LayoutParams rp7;

	private ImageView back2login;

	private TextView protocolMsg1;
	private TextView protocolMsg2;
	private TextView protocolMsg3;
	private RelativeLayout msglayout;
	private Button loginBtn;
	private EditText inputuser;
	private ImageView rightEye;
	private EditText inputpwd;
	private ImageView titlelogo;
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	/**
	 * Stored in the constructor and passed unchanged to get2RegisterAndLogin on a valid submit.
	 */
	private NormalLoginMsgListener normalLoginListener;

	/**
	 * Overwritten by each validation or status message in onClick, so it holds the most recently
	 * shown toast.
	 */
	public Toast toast = null;
	private Context mctx;
	/**
	 * Odd means the password is masked, even means it is visible; it starts at 1 to match the
	 * masked input and icon 61 set in the constructor.
	 */
	private int flag = 1;

	/**
	 * Builds the whole view tree in the order children are added to mainlayout, which is their
	 * top-to-bottom display order.
	 */
	public RegisterNewPageView2Tab(Context ctx, NormalLoginMsgListener normalLoginListener) {
		super(ctx, null, 0);
		mctx = ctx;
		this.normalLoginListener=normalLoginListener;
		mainlayout = new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15f, 0f, Color.WHITE));
		// Integer scaling multiplies before dividing; for example, if getScreenDPI returns 480 the
		// card is 660*480/320 = 990 by 624*480/320 = 936 pixels, and at 320 it is 660 by 624.
		addView(mainlayout, 660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);

		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320,27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The back icon sits at the left of the header row while the title image is centred
		// independently of it.
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 57*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login, rp1);

		titlelogo = new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
		rp2 = new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320,
				90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo, rp2);

		linelp0=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
		// Divider image under the header, with a bottom margin that spaces it from the username
		// row.
		mainlayout.addView(dlinelandspace,linelp0);

		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		// nrlp2 is reused for the password row below, so both input rows share the same height and
		// margins; changing it changes both.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(userlayout, nrlp2);
		// Grey rounded border drawn around the row rather than around the EditText, whose own
		// background is removed.
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320,
				0xffaaaaaa));
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(REGISTERUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		// lp1_1 is also reused for the password icon, so both icons get the same left margin and
		// vertical centring.
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		inputuser = new EditText(mctx);
		inputuser.setBackground(null);
		inputuser.setId(REGI_INPUT_USERNAME);
		inputuser.setSingleLine(true);
		inputuser.setHint("请输入账号");
		inputuser.setHintTextColor(0xffaaaaaa);
		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from replacing the panel with a full-screen
		// editor, for example in landscape.
		inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputuser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// RIGHT_OF needs the logo's id, which is why setId on userlogo runs before this rule is
		// added.
		lp5.addRule(RelativeLayout.RIGHT_OF, REGISTERUSERLOGO);
		Ruserlayout.addView(inputuser, lp5);

		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320,
				0xffaaaaaa));
		mainlayout.addView(pwdlayout, nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(REGISTERPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo, lp1_1);
		
		inputpwd = new EditText(mctx);
		inputpwd.setBackground(null);
		inputpwd.setId(REGI_INPUT_PASSWORD);
		inputpwd.setHint("请输入密码");
		inputpwd.setHintTextColor(0xffaaaaaa);
		inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputpwd.setTextSize(15);
		inputpwd.setSingleLine(true);
		// Starts masked, matching the initial odd flag and eye image 61.
		inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, REGISTERPWDLOGO);
		// The 110-unit right margin keeps typed text from running under the eye icon pinned to the
		// right edge.
		lp6.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(inputpwd, lp6);
		
		rightEye = new ImageView(mctx);
		rightEye.setId(REGI_INPUT_PASSWORD_EYE);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(rightEye, lp1_2);
		// Taps on the eye go to onClick under REGI_INPUT_PASSWORD_EYE.
		rightEye.setOnClickListener(this);
		
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("注册并登录");
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(loginBtn, lp2);
		// This rounded drawable replaces the plain colour set just above, so the button appears
		// with rounded corners.
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffda544a));
		// Grey background while pressed, restored on release
		loginBtn.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The drawable is rebuilt on every press and release with the same radius as the
				// resting background, so only the colour changes.
				if(event.getAction()== MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffaaaaaa));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the click listener registered
				// next still fires.
				return false;
			}
			
		});
		loginBtn.setOnClickListener(this);
		
		// Bottom row: agreement text anchored left, quick-register text anchored right, both 50
		// units below the button.
		msglayout = new RelativeLayout(mctx);
		mainlayout.addView(msglayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		rp6 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp6.setMargins(34*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		msglayout.addView(layout1, rp6);

		protocolMsg1 = new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(14);
		protocolMsg1.setTextColor(0xff646464);
		layout1.addView(protocolMsg1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		protocolMsg2 = new TextView(mctx);
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("《用户协议》");
		protocolMsg2.setTextSize(14);
		protocolMsg2.setTextColor(0xffda544a);
		// Underlines the agreement title so it reads as a link next to the plain lead-in text.
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		layout1.addView(protocolMsg2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		protocolMsg3 = new TextView(mctx);
		protocolMsg3.setText("一键注册>");
		protocolMsg3.setId(BTN_QUICK_REGISTER);
		protocolMsg3.setTextSize(14);
		protocolMsg3.setTextColor(0xff646464);
		rp7 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp7.setMargins(0, 50*CzUtils.getScreenDPI(mctx)/320, 34*CzUtils.getScreenDPI(mctx)/320, 0);
		msglayout.addView(protocolMsg3, rp7);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BTN_LOGIN_ID:
			// The submit path runs only when ButtonUtils.isFastClick returns true; otherwise the
			// tap is silently ignored.
			if (ButtonUtils.isFastClick()) {
				// Checks run in order: both empty, username empty, password empty, either shorter
				// than 6, either longer than 20; the first match shows its toast and stops. For
				// example, username "abc" with password "12345678" hits the under-6 branch.
				if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入您的账号和密码", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() != 0) {
					toast = Toast.makeText(mctx, "请输入您的账号", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (inputuser.getText().toString().length() != 0 && inputpwd.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入您的密码", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if((inputuser.getText().toString().length()>0&&inputuser.getText().toString().length()<6)||(inputpwd.getText().toString().length()>0&&inputpwd.getText().toString().length()<6)){
					toast = Toast.makeText(mctx, "账号和密码至少为6位", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(inputuser.getText().toString().length()>20||inputpwd.getText().toString().length()>20){
					toast = Toast.makeText(mctx, "账号和密码不得超过20位", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else {
					// Reached only when both fields have 6 to 20 characters; the toast shows
					// before the request is made.
					toast = Toast.makeText(mctx, "正在请求注册", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
					// Global must be initialised before registering, so init runs on demand if
					// hasInit is still false.
					if (!Global.getInstance(mctx).hasInit) {
						CXLog.i("进行sdk的初始化");
						Global.getInstance(mctx).init();
					}
					// Field text is read again here rather than cached, so it reflects the fields
					// at the moment of the tap.
					Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(), inputpwd.getText().toString(),
							normalLoginListener);
				}
			}
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// Toggle password visibility on each tap
			flag++;
			// Example: flag goes 1 to 2 on the first tap, which is even, so the text is shown in
			// plain form with icon 43; the next tap makes it 3, masking it again with icon 61.
			if (flag % 2 == 0) {
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 43));
				inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else{
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
				inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		default:
			break;
		}

	}

}
