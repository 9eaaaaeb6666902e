/*
 * Builds a portrait registration panel in code and handles its clicks. The constructor centers a
 * white rounded panel inside a full-size RelativeLayout. It then stacks, top to bottom: a header
 * with a back icon and title image, another image, a username row, a password row with a show/hide
 * eye area, the register-and-login button, and a footer with agreement text and a quick-register
 * label. Most fixed sizes are design values scaled by CzUtils.getScreenDPI(ctx)/320. One onClick
 * serves the button and the eye area; for the button it validates both fields before asking the
 * Global singleton to register and log in, handing it the NormalLoginMsgListener given to the
 * constructor.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class RegisterNewPageView2Port extends LinearLayout implements View.OnClickListener{
	
	/**
	 * Fixed view ids. onClick switches on BTN_LOGIN_ID and REGI_INPUT_PASSWORD_EYE, and
	 * REGISTERUSERLOGO and REGISTERPWDLOGO anchor the RIGHT_OF rules that place each input after
	 * its icon.
	 */
	public static final int BACK_LOGIN_ID = 8781857;
	public static final int BTN_LOGIN_ID  = 8781858;
	public static final int BTN_PROTOCOL  = 8781859;
	
	public static final int REGI_INPUT_USERNAME = 8781860;
	public static final int REGI_INPUT_PASSWORD 		= 8781861;
	public static final int REGI_INPUT_PASSWORD_LOGO 	= 8781862;
	public static final int REGI_INPUT_PASSWORD_EYE 	= 8781863;
	
	public static final int BTN_MOBILE_REGISTER 		= 8781864;
	public static final int BTN_USERNAME_REGISTER 		= 8781865;
	public static final int USER_MOBILE 				= 8781856;
	public static final int BTN_YZM = 8781866;
	public static final int BTN_QUICK_REGISTER 		= 8781867;
	public static final int REGISTERUSERLOGO = 8781868;
	public static final int REGISTERPWDLOGO = 8781869;
	
	
	
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private LinearLayout layout1;
	private LinearLayout.LayoutParams lp2;
	private RelativeLayout.LayoutParams rp0,rp1,rp2,rp6,rp7;
	
	private ImageView back2login;
	private TextView protocolMsg1,protocolMsg2,protocolMsg3;
	private RelativeLayout msglayout;

	
	/**
	 * Reassigned by each message onClick shows, so it holds the most recently shown toast.
	 */
	public Toast toast = null;
	private Button loginBtn;
	
	
	
	private EditText inputuser,inputpwd;
	private ImageView rightEye;
	private ImageView titlelogo;
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	private Context mctx;
	/**
	 * The parity of flag tracks password visibility: odd means masked, which matches the initial
	 * value 1 and the masked input set up in the constructor.
	 */
	private int flag = 1;
	
	/**
	 * Passed unchanged to Global's register-and-login call, which reports the result through it.
	 */
	private NormalLoginMsgListener normalLoginListener;
	
	/**
	 * The order of the addView calls on mainlayout fixes the vertical order of the rows, so moving
	 * a block moves that row on screen.
	 */
	public RegisterNewPageView2Port(Context ctx, NormalLoginMsgListener normalLoginListener) {
		super(ctx, null, 0);
		this.mctx = ctx;
		this.normalLoginListener = normalLoginListener;

		mainlayout = new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
		
		RelativeLayout mainRelayout = new  RelativeLayout(mctx);
		// mainRelayout fills this view, which lets CENTER_IN_PARENT below center the panel in both
		// directions.
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Multiplying before dividing keeps integer precision. For example, if getScreenDPI
		// returns 480, the panel is 660*480/320 = 990 by 624*480/320 = 936 pixels. Integer
		// division truncates, so at 240 a 45-unit icon becomes 33 rather than 33.75.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,flp);
		
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		
		mainlayout.addView(rlayout1, rp0);
        
        back2login = new ImageView(mctx);
        back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The back icon sits against the header's left edge, offset by the scaled margins.
        rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
        rlayout1.addView(back2login, rp1);
        titlelogo = new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 70));
		rp2 = new RelativeLayout.LayoutParams(320*CzUtils.getScreenDPI(mctx)/320,140*CzUtils.getScreenDPI(mctx)/320);
		// CENTER_IN_PARENT centers the title in the header whatever the back icon's size.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 3*CzUtils.getScreenDPI(mctx)/320, 0, 0*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo, rp2);
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
		
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The same params object is reused for the password row, so both rows share the 85-unit
		// height, the 30-unit side margins and the 30-unit gap below.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(userlayout, nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(REGISTERUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		
		// Also reused for the password icon, so both icons have the same size and the same 24-unit
		// left inset, centered vertically.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		inputuser = new EditText(mctx);
		// Removing the EditText's default background drops its own underline, leaving the row's
		// rounded border as the only frame.
		inputuser.setBackground(null);
		inputuser.setId(REGI_INPUT_USERNAME);
		inputuser.setSingleLine(true);
		inputuser.setHint("请输入6-20位字母或数字");
		inputuser.setHintTextColor(0xFFAAAAAA);
		// Stops the keyboard from opening its full-screen extract editor.
		inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputuser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp5.addRule(RelativeLayout.RIGHT_OF, REGISTERUSERLOGO);
		// The 110-unit right margin keeps the text clear of the row's right end; in the password
		// row, the 85-unit eye area sits there.
		lp5.setMargins(0,10*CzUtils.getScreenDPI(mctx)/320,110*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(inputuser, lp5);
		

		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));
		mainlayout.addView(pwdlayout, nrlp2);
		
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(REGISTERPWDLOGO);
		
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		Puserlayout.addView(pwdlogo, lp1_1);
		
		inputpwd = new EditText(mctx);
		inputpwd.setBackground(null);
		inputpwd.setId(REGI_INPUT_PASSWORD);
		inputpwd.setHint("请区分大小写");
		inputpwd.setHintTextColor(0xFFAAAAAA);
		inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputpwd.setTextSize(15);
		inputpwd.setSingleLine(true);
		// The password starts masked, consistent with flag = 1 and the eye bitmap 65.
		inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, REGISTERPWDLOGO);
		lp6.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(inputpwd, lp6);
		LinearLayout eyeLayout = new LinearLayout(mctx);
		eyeLayout.setGravity(Gravity.CENTER);
		eyeLayout.setId(REGI_INPUT_PASSWORD_EYE);
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(85*CzUtils.getScreenDPI(mctx)/320, ViewGroup.LayoutParams.MATCH_PARENT);
		lp1_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_3.addRule(RelativeLayout.CENTER_VERTICAL);
		Puserlayout.addView(eyeLayout, lp1_3);
		
		rightEye = new ImageView(mctx);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
		eyeLayout.addView(rightEye,45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		// The listener is on the 85-unit-wide container, not on the small icon, so a tap anywhere
		// in that area toggles. Its id is REGI_INPUT_PASSWORD_EYE, which is what the onClick case
		// matches.
		eyeLayout.setOnClickListener(this);
		
		//登录界面的按钮
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("注册并登录");
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xFFDA544A);
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 00*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xFFDA544A));
		// Greys the button while it is pressed and restores the red fill on release. Returning
		// false leaves the event unconsumed, so the click listener still fires.
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFAAAAAA));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFDA544A));
				}
				
				
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
		
		//底部使用说明等设置的布局
		msglayout = new RelativeLayout( mctx);
		// The footer holds the agreement text on the left and the quick-register label on the
		// right.
		mainlayout.addView(msglayout, LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		rp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp6.setMargins(34*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320, 0, 0);
        msglayout.addView(layout1, rp6);
        
        protocolMsg1 = new TextView(mctx);
        protocolMsg1.setText("注册即同意");
        protocolMsg1.setTextSize(14);
        protocolMsg1.setTextColor(0xFF646464);
        layout1.addView(protocolMsg1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        
        protocolMsg2 = new TextView(mctx);
        protocolMsg2.setId(BTN_PROTOCOL);
        protocolMsg2.setText("《用户协议》");
        protocolMsg2.setTextSize(14);
        protocolMsg2.setTextColor(0xFFDA544A);
        // Underlines the agreement title so it reads as a link.
        protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout1.addView(protocolMsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        protocolMsg3 = new TextView(mctx);
        protocolMsg3.setText("一键注册>");
        protocolMsg3.setId(BTN_QUICK_REGISTER);
        protocolMsg3.setTextSize(14);
        protocolMsg3.setTextColor(0xFF646464);
        rp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp7.setMargins(0, 50*CzUtils.getScreenDPI(mctx)/320, 34*CzUtils.getScreenDPI(mctx)/320, 0);
        // Uses the same 50-unit top margin as the agreement row, so the two footer items line up.
        msglayout.addView(protocolMsg3, rp7);
	}

	@Override
	public void onClick(View v) {
		
		// Only the register button and the eye area have this class as their click listener.
		switch(v.getId()){
		case BTN_LOGIN_ID:
			
			// The branch runs only when ButtonUtils.isFastClick() returns true; otherwise the tap
			// does nothing.
			if (ButtonUtils.isFastClick()){
				// Lengths are counted in characters of the current text. The first three branches
				// cover every case where one or both fields are empty, so each later branch sees
				// two non-empty fields.
				if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() == 0){
					toast = Toast.makeText(mctx, "请输入您的账号和密码", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() != 0){
					toast = Toast.makeText(mctx, "请输入您的账号", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if (inputuser.getText().toString().length() != 0 && inputpwd.getText().toString().length() == 0){
					toast = Toast.makeText(mctx, "请输入您的密码", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if (inputuser.getText().toString().length() > 0 && inputuser.getText().toString().length() < 6 || inputuser.getText().toString().length() > 20){
					toast = Toast.makeText(mctx, "帐号请使用6-20位数字或字母", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(inputpwd.getText().toString().length() > 0 && inputpwd.getText().toString().length() < 6 || inputpwd.getText().toString().length() > 20){
					toast = Toast.makeText(mctx, "密码长度请输入6-20位字符", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				}else if ((inputuser.getText().toString().length() >= 6 && inputuser.getText().toString().length() <= 20) || (inputpwd.getText().toString().length() >= 6 && inputpwd.getText().toString().length() <= 20)){
	
					// If Global is not yet initialized, the tap only shows a wait message and
					// starts init(). No registration is sent, so the user has to tap again once
					// init has finished.
					if (!Global.getInstance(mctx).hasInit) {
						toast = Toast.makeText(mctx, "请待初始化完成后再注册!", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();

						CXLog.i("进行sdk的初始化");
						Global.getInstance(mctx).init();
					} else {
						toast = Toast.makeText(mctx, "正在请求注册", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
						System.out.println("不需再执行初始化");
						// Sends the raw username and password text; the outcome arrives through
						// normalLoginListener, not as a return value.
						Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(), inputpwd.getText().toString(), normalLoginListener);
					}
				}
			}
			
			
			break;
			
		case REGI_INPUT_PASSWORD_EYE:
			
			// Each tap flips the parity. The first tap takes flag from 1 to 2 and shows the
			// password; the second takes it to 3 and masks it again.
			flag +=1;
			
			if (flag%2 == 0){
				//显示密码
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 64));
				// HideReturnsTransformationMethod displays the characters as typed, and the eye
				// bitmap switches from 65 to 64 alongside it.
				inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else {
				//隐藏密码
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
				// Restores masking and the original eye bitmap, returning to the constructor's
				// initial state.
				inputpwd.setTransformationMethod(PasswordTransformationMethod .getInstance());
			}
			break;
		}
		
	}

}
