/*
 * Builds a password-change panel in code and checks its input before asking Global to send the
 * change request. The constructor centers a white rounded panel in a full-size RelativeLayout. The
 * panel holds a header with a back icon and a title, a divider, an account row, bordered rows for
 * the old and new password, and a confirm button. Every size is a design value scaled by
 * CzUtils.getScreenDPI(mctx)/320. Tapping the button runs onClick, which checks the account and
 * both passwords in a fixed order and shows one toast for the first failure. Otherwise it looks up
 * the stored user and passes that user's session id and the listener given at construction to
 * requestChangePwd.
 */
package com.android.tcyw.ui.port;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

public class PwdChangePageViewPort extends LinearLayout implements View.OnClickListener {

	/**
	 * View ids. onClick switches on them, and RIGHT_OF rules in the constructor find the logos by
	 * them, so each id must stay distinct within its parent layout.
	 */
	public final static int BACK_LOGIN = 91;
	public final static int USERNAME = 92;
	public final static int USER_DEF_PWD = 93;
	public final static int USER_NEW_PWD = 94;

	public final static int SUBMIT_LOGIN = 96;
	public final static int REGI_INPUT_PASSWORD_EYE = 97;
	public final static int CHANGE_PWDLOGO = 98;
	public final static int CHANGE_NEW_PWDLOGO = 99;
	private RightRelativeLayout rightEye;
	private Context mctx;
	private TextView title;
	/**
	 * Holds the account that onClick reads. An empty text blocks the request. Its text is not set
	 * in this class, but it carries the USERNAME id.
	 */
	private TextView username;
	private TextView user;
	private LinearLayout mainlayout;

	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private ImageView back2login;
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	private Button btn_bind_login;
	private EditText input_new_pwd;
	private EditText input_old_pwd;
	private Toast toast = null;
	/**
	 * Handed unchanged to requestChangePwd; this class never calls it itself.
	 */
	private NormalLoginMsgListener normalLoginListener;
	/**
	 * Counter for the eye case in onClick. It starts at 1, which is odd and means masked. Each
	 * press adds one, and an even value shows the new password as plain text.
	 */
	private int flag = 1;

	@SuppressLint("NewApi")
	public PwdChangePageViewPort(Context context,NormalLoginMsgListener listener) {
		super(context);
		mctx = context;
		normalLoginListener = listener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);

		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15, 0, Color.WHITE));

		RelativeLayout mainRelayout=new RelativeLayout(mctx);
		addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Multiplication comes before the integer division, so little is lost to truncation. For a
		// DPI value of 480 the panel is 660*480/320 = 990 by 624*480/320 = 936 pixels.
		RelativeLayout.LayoutParams flp=new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,flp);

		rlayout1 = new RelativeLayout(mctx);

		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Same scaling as every other size. At 240, 15*240/320 = 3600/320 truncates to 11.
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 = new RelativeLayout.LayoutParams(
				45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);
		title.setText("修改密码");
		title.setTextSize(22);
		title.setTextColor(0xff000000);
		rp2 = new RelativeLayout.LayoutParams(
				288*CzUtils.getScreenDPI(mctx)/320, 90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout, rp2);
		title_layout.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout, lp1);

		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xff000000);
		ulayout.addView(user);

		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xff000000);
		ulayout.addView(username);

		// This one params object is shared by both password rows, so editing it changes the size
		// and margins of both.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);

		// Shared by both lock icons. It pins each icon 24 scaled units from the left and centers
		// it vertically in its own RelativeLayout.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);

		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		mainlayout.addView(pwdlayout, nrlp2);


		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(CHANGE_PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		Puserlayout.addView(pwdlogo, lp1_1);

		//password
		input_old_pwd = new EditText(mctx);
		// Removing the default EditText background drops its underline, so the rounded grey border
		// of the row is the only frame.
		input_old_pwd.setBackground(null);
		input_old_pwd.setId(USER_DEF_PWD);
		input_old_pwd.setHint("请输入原密码");
		input_old_pwd.setHintTextColor(0xffaaaaaa);
		// Keeps the field in place instead of the full-screen extract editor that a keyboard can
		// open in landscape.
		input_old_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_old_pwd.setTextSize(15);
		input_old_pwd.setSingleLine(true);
		// Masks the old password. The eye case in onClick only switches the new-password field.
		input_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Resolves CHANGE_PWDLOGO among the siblings in Puserlayout. The right margin of 110
		// scaled units keeps the text clear of the right edge of the row.
		lp1_2.addRule(RelativeLayout.RIGHT_OF, CHANGE_PWDLOGO);
		lp1_2.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(input_old_pwd, lp1_2);

		LinearLayout newpwdlayout = new LinearLayout(mctx);
		newpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		newpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		newpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		mainlayout.addView(newpwdlayout, nrlp2);


		RelativeLayout NPuserlayout = new RelativeLayout(mctx);
		newpwdlayout.addView(NPuserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ImageView pwdlogo2 = new ImageView(mctx);
		pwdlogo2.setId(CHANGE_NEW_PWDLOGO);
		pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx, 67));
		NPuserlayout.addView(pwdlogo2, lp1_1);

		//password
		input_new_pwd = new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xffaaaaaa);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Same layout as the old-password field, but tied to the second icon's id in its own
		// RelativeLayout.
		lp1_3.addRule(RelativeLayout.RIGHT_OF, CHANGE_NEW_PWDLOGO);
		lp1_3.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		NPuserlayout.addView(input_new_pwd, lp1_3);

		//login
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("确认");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(0xffffffff);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(
				15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));

		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
		lp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login, lp6);

		// Greys the button on press and restores the red on release, giving visual feedback
		// without separate drawable states.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					//按下
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					//抬起
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the button still gets its click
				// and onClick runs.
				return false;
			}
		});

		//监听
		btn_bind_login.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Only the confirm button registers this listener in the constructor.
		switch (v.getId()) {
		case SUBMIT_LOGIN:
			// Checks run in order: account present, old password present, new password present,
			// either too short, either too long. Only the first failing rule shows a toast.
			if (username.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (input_old_pwd.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入原密码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if(input_new_pwd.getText().toString().length() == 0){
				toast = Toast.makeText(mctx, "请输入新密码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (input_old_pwd.getText().toString().length()>0&&
					input_old_pwd.getText().toString().length() < 6 ||
					input_new_pwd.getText().toString().length()>0&&
					input_new_pwd.getText().toString().length() < 6){	
				// Reached only when both fields are non-empty, so the >0 parts always hold. An old
				// password of "abc12" (5 characters) with any new one lands here.
				toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else  if(input_old_pwd.getText().toString().length() > 20||
					input_new_pwd.getText().toString().length() > 20){
				// A 21-character entry in either field stops here, even if the other field is
				// valid.
				toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if(input_old_pwd.getText().toString().length() >=6&&
					input_old_pwd.getText().toString().length() <=20 ||
					input_new_pwd.getText().toString().length() >=6&&
					input_new_pwd.getText().toString().length() <=20){
				// Any input reaching this point has both lengths within 6..20, for example 8 and
				// 12, so this branch runs for every input that passed the earlier checks.
				toast = Toast.makeText(mctx, "正在修改密码", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				// Reads the locally stored records for the displayed account. The query is keyed
				// by the same text that is checked as non-empty above.
				List<User> listUsers = new SQLUserManager(mctx).getUsers(username.getText().toString());
				// Only null is checked here. The session id of the first stored record for this
				// account is used.
				if(listUsers!=null){
					// Sends the account, both passwords as typed, and the stored session id. The
					// outcome goes to normalLoginListener, not back to this view.
					Global.getInstance(mctx).requestChangePwd(username.getText().toString(),
							input_old_pwd.getText().toString(),input_new_pwd.getText().toString(),
							listUsers.get(0).getSessionid(),normalLoginListener);	
				}

			}
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// Parity decides the state. From the initial 1, the first press gives 2, which shows
			// the text and sets icon 29. The next press gives 3, which masks the text again and
			// sets icon 20.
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

		default:
			break;
		}
	}
	
}
