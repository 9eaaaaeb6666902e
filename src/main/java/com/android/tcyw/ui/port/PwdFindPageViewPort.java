/*
 * Builds a password-recovery panel in code and handles its two buttons. A white rounded card is
 * centred in a full-size RelativeLayout. It stacks a header with a back icon and a title, a
 * divider image, the account row, a verification-code row with a request button, a new-password
 * row and a submit button. This view is the click listener, and onClick dispatches on the view ids
 * declared as constants. The code button looks up a stored mobile number for the shown account,
 * starts a countdown on itself and asks Global for an SMS. The submit button validates the fields
 * and passes the account, new password and code, along with the listener given at construction, to
 * Global.requestForgotPwd.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * 创建UI界面
 */
public class PwdFindPageViewPort extends LinearLayout implements OnClickListener{
	/**
	 * Kept for building every child view and for the Global, SQLUserManager and ResManager calls
	 * made later in onClick.
	 */
	private Context mctx;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private ImageView dlinelandspace;
	/**
	 * username's text is the account name that both onClick branches read; user is only its static
	 * label.
	 */
	private TextView title,user,username;
	
	/**
	 * input_yzm takes the verification code with a digits-only keyboard; input_new_pwd holds the
	 * new password, whose masking the eye branch flips.
	 */
	private EditText input_new_pwd,input_yzm;
	private Button btn_bind_login,btn_yzm;
	private ImageView back2login;
	
	private LinearLayout.LayoutParams linelp0; 
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	
	/**
	 * Reassigned on every failed submit check, so only the most recent Toast stays referenced.
	 */
	private Toast toast = null;
	
	/**
	 * Read only in the REGI_INPUT_PASSWORD_EYE branch, where its image is swapped to match the
	 * masking state.
	 */
	private RightRelativeLayout rightEye;	//显示密码

	/**
	 * Only the parity matters: odd means masked, even means shown, and the value only ever grows.
	 */
	private int flag = 1;
	
	/**
	 * These values serve both as setId() ids and as switch labels in onClick.
	 */
	public static final int BACK_LOGIN = 101;
	public static final int USERNAME = 102;
	public static final int USER_NEW_PWD = 103;
	public static final int YZM_NUMBER = 104;
	
	public static final int BTN_YZM = 105;
	public static final int SUBMIT_LOGIN = 106;
	
	public static final int REGI_INPUT_PASSWORD_EYE = 107;
	
	public static final int REQUEST_HELP = 108;
	
	/**
	 * KEY_ID and FINDPWDLOGO are the anchor ids that the code field and the password field are
	 * placed RIGHT_OF.
	 */
	public static final int KEY_ID = 109;
	public static final int FINDPWDLOGO = 100;

	/**
	 * Passed unchanged to requestForgotPwd on a valid submit.
	 */
	private NormalLoginMsgListener normalLoginListener;
	
	/**
	 * The whole view tree is built once here, so every size is fixed from the screen DPI read at
	 * construction.
	 */
	public PwdFindPageViewPort(Context context, NormalLoginMsgListener normalLoginListener) {
		super(context);
		
		mctx = context;
		this.normalLoginListener = normalLoginListener;
			
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// The card's corner value is a raw 15, unlike the row and button backgrounds below, which
		// are scaled.
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15,0,Color.WHITE));

		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		// This outer layout fills the view so that CENTER_IN_PARENT can centre the fixed-size
		// card, which is 660 by 624 px at 320.
		addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		// Every size is a base value scaled by getScreenDPI/320. Multiplying first keeps precision
		// before integer division: at 480, 660*480/320 = 990 px, while 45*480/320 = 67 (67.5
		// truncated).
		RelativeLayout.LayoutParams flp = new 
				RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);

		// Header strip: the back icon is pinned left and the title box is centred across it.
		rlayout1 = new RelativeLayout(mctx);
	
		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0,0);
		
		mainlayout.addView(rlayout1,rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 = new RelativeLayout.LayoutParams(
				45 * CzUtils.getScreenDPI(context)/320, 45 * CzUtils.getScreenDPI(context)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40 * CzUtils.getScreenDPI(context)/320, 59 * CzUtils.getScreenDPI(context)/320, 0,0);
		rlayout1.addView(back2login, rp1);
		
		title = new TextView(mctx);
		title.setText("找回密码");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(
				288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The title box is 288 by 90 at 320, or 432 by 135 at 480, with scaled top and bottom
		// margins around the centred text.
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout,rp2);
		
		title_layout.addView(title,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		// Gives the divider image 30-unit side margins and a 35-unit gap below it.
		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 
				30*CzUtils.getScreenDPI(mctx)/320, 35*CzUtils.getScreenDPI(mctx)/320);
		

		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace,linelp0);
		
		// Account row: the label followed by the username text, with no input field.
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 25*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout, lp1);
		
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);
		
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		// Shared row height of 85 scaled: at 480, 85*480/320 = 127 px (127.5 truncated).
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 
				30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 
				2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		
		// Within the row, a RelativeLayout lets the icon, field and button be placed by rules and
		// overlap where their rules meet.
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		ylayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		// lp1_1 is shared with pwdlogo further down, so any later change to these rules or margins
		// moves both icons.
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 68));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(keylogo, lp1_1);
		
		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		// Restricts input to digits only. Length is not limited here, and submit only checks that
		// the code is non-empty.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);//禁止全屏
		input_yzm.setTextSize(15);
		// With MATCH_PARENT width and RIGHT_OF, the field spans from the key icon to the row's
		// right edge. btn_yzm, added afterwards, is drawn over that right end.
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		
		// RIGHT_OF looks up KEY_ID among Ruserlayout's children, so keylogo must keep that id to
		// anchor the code field.
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		lp4.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		Ruserlayout.addView(input_yzm, lp4);

		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 
				0, 0xffda544a));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,75*CzUtils.getScreenDPI(mctx)/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(btn_yzm, lp1_2);
		// Clicks arrive in onClick under BTN_YZM.
		btn_yzm.setOnClickListener(this);
		
		LinearLayout pwdlayout = new LinearLayout(mctx);//输入新密码
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 
				2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		// nrlp2 is the same object passed for ylayout, so both rows get identical height and
		// margins.
		mainlayout.addView(pwdlayout, nrlp2);
		
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(FINDPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		Puserlayout.addView(pwdlogo, lp1_1);
		
		input_new_pwd = new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xffaaaaaa);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);//禁止全屏
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		// The field starts masked, which matches flag's odd starting value.
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// This anchors on pwdlogo through FINDPWDLOGO, which is set in this layout only.
		lp6.addRule(RelativeLayout.RIGHT_OF, FINDPWDLOGO);
		// The 110-unit right margin stops this field short of the row's right edge, unlike the
		// code field.
		lp6.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(input_new_pwd, lp6);

		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("修改密码并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(
				Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		// Submit button: full width inside 30-unit side margins, 80 scaled tall, with a 10-unit
		// gap above.
		LinearLayout.LayoutParams lp7 = 
				new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		lp7.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 
				30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login, lp7);
		// Swaps the background to grey on press and back to red on release.
		btn_bind_login.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 
							0, 0xffaaaaaa));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 
							0, 0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the click listener set below
				// still fires.
				return false;
			}			
		});
		btn_bind_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The switch works only for views whose ids were set to these constants and that have this
		// view as their click listener.
		switch (v.getId()) {		
		case	BTN_YZM:
			// Looks up stored users by the shown account name to find a phone number for the SMS
			// request.
			List<User> list_yzm = new SQLUserManager(mctx).getUsers(username.getText().toString());//获取sqllite
			// The countdown starts before the request and does not depend on the lookup result. It
			// runs 90000 ms with a 1000 ms tick, i.e. 90 one-second steps on btn_yzm.
			new ButtonCountDownTimer(90000, 1000,mctx,btn_yzm).start();
			// With no stored match an empty mobile number is sent. Otherwise the first match's
			// number is used.
			if (list_yzm.size() == 0) {  
				// The account text is sent as typed, even when it is empty. The final 0 is passed
				// as it stands in both calls.
				Global.getInstance(mctx).getSMS(username.getText().toString(), "", 0);
			}else{
				Global.getInstance(mctx).getSMS(username.getText().toString(), list_yzm.get(0).getMobilenb(), 0);
			}
			
			break;
			
		case	SUBMIT_LOGIN:
			// Nothing is validated or sent unless isFastClick() returns true.
			if(ButtonUtils.isFastClick()){
				// Checks run in a fixed order and only the first failing one shows a toast:
				// account, code, empty password, under 6 characters, over 20.
				if(username.getText().toString().length() == 0){
					toast = Toast.makeText(mctx,"账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_yzm.getText().toString().length() == 0){
					toast = Toast.makeText(mctx,"请输入验证码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_new_pwd.getText().toString().length() == 0){
					toast = Toast.makeText(mctx,"请输入新密码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_new_pwd.getText().toString().length() >0 && input_new_pwd.getText().toString().length()<6){
					toast = Toast.makeText(mctx,"密码长度至少为6位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_new_pwd.getText().toString().length() > 20 ){
					toast = Toast.makeText(mctx,"密码长度不得超过20位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else if(input_new_pwd.getText().toString().length() > 0 && input_new_pwd.getText().toString().length() <= 20 
						&& input_yzm.getText().toString().length() >0){
					// The empty third argument is sent as it stands; the code and the new password
					// come straight from the two fields.
					Global.getInstance(mctx).requestForgotPwd(
							username.getText().toString(), input_new_pwd.getText().toString(), "", input_yzm.getText().toString(),normalLoginListener);
			}
			}
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// flag starts at 1, so the first tap makes it 2 (even) and shows the password. Odd
			// values mask it again.
			flag++;
			// Worked taps: first, second and third taps make flag 2, 3 and 4, giving shown,
			// masked, shown.
			if(flag%2==0){
				rightEye.setImage(ResManager.getBitmap(mctx, 29));
				// HideReturnsTransformationMethod shows the characters as typed, and switching
				// back to PasswordTransformationMethod masks them again.
				input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示
			}else{
				rightEye.setImage(ResManager.getBitmap(mctx, 20));
				input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏			
			}
			break;
		}
	}
		
}
