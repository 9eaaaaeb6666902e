/*
 * Builds a password-change panel entirely in code: a white rounded vertical layout holding a
 * header with a back icon and title, a divider image, an account row, two bordered password rows
 * and a confirm button. Every pixel size is written for a 320-DPI baseline and scaled by
 * CzUtils.getScreenDPI(mctx) / 320. The panel listens to its own confirm button, where onClick
 * checks the inputs in a fixed order and toasts the first failure. When all checks pass, it reads
 * the stored users for the shown account and hands the change to Global.requestChangePwd, with the
 * listener given to the constructor.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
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

public class PwdChangePageViewTab extends LinearLayout implements View.OnClickListener{
	/**
	 * These values serve as view ids; onClick switches on them, and the RIGHT_OF rules use the two
	 * logo ids to place each field beside its icon.
	 */
	public static final int BACK_LOGIN = 91;
	public static final int USERNAME = 92;
	public static final int USER_DEF_PWD = 93;
	public static final int USER_NEW_PWD = 94;
	public static final int SUBMIT_LOGIN = 96;
	public static final int REGI_INPUT_PASSWORD_EYE = 97;
	public static final int CHANGE_PWDLOGO = 98;
	public static final int CHANGE_NEW_PWDLOGO = 99;

	private Context mctx;

	private LinearLayout mainlayout;//主界面上下分行使用的线性布局

	private RelativeLayout rlayout1;//开头界面布局
	private ImageView back2login;//返回登录界面图标
	private TextView title;//修改密码标题

	private ImageView dlinelandspace;//下划线

	private TextView user;//账户：
	private TextView username;//显示 当前账户
	private EditText input_old_pwd;//输入原密码
	private EditText input_new_pwd;/*输入新密码*/
	private RightRelativeLayout rightEye;
	private Button btn_bind_login;//确认按钮

	private LinearLayout.LayoutParams linelp0;

	private RelativeLayout.LayoutParams rp0;//边框
	private RelativeLayout.LayoutParams rp1;//返回图标
	private RelativeLayout.LayoutParams rp2;

	/**
	 * Holds the most recently built toast; each validation branch replaces it with a new one.
	 */
	private Toast toast = null;
	/**
	 * Starts at 1, and its parity sets the new-password visibility: each eye press increments it,
	 * so the first press (2, even) shows the text and the next (3, odd) masks it again.
	 */
	private int flag = 1;
	/**
	 * Passed through to requestChangePwd, so the caller gets the change result through it.
	 */
	private NormalLoginMsgListener normalLoginListener;

	/**
	 * 修改密码布局
	 */
	public PwdChangePageViewTab(Context context, NormalLoginMsgListener normalLoginListener) {
		super(context);
		mctx = context;
		this.normalLoginListener = normalLoginListener;

		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xFFFFFFFF));
		// Integer scaling, e.g. with a DPI of 480 the panel becomes 660*480/320 = 990 by
		// 624*480/320 = 936 px; any remainder is truncated.
		addView(mainlayout, 660 * CzUtils.getScreenDPI(mctx) / 320, 624 * CzUtils.getScreenDPI(mctx) / 320);

		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320, 59 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);
		title.setText("修改密码");
		title.setTextSize(22);
		title.setTextColor(0xFF000000);
		rp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 60 * CzUtils.getScreenDPI(mctx) / 320, 0, 20 * CzUtils.getScreenDPI(mctx) / 320);
		rlayout1.addView(title, rp2);

		linelp0 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 30 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));//加载 类似 --- 这样的 背景线图片

		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 15 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(ulayout, lp1);
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xFF000000);
		ulayout.addView(user);
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xFF000000);
		ulayout.addView(username);

		// The same params object is given to both password rows, so they share one height (85 at
		// baseline) and one set of margins.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
		nrlp2.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 30 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320); //对齐上面

		// Shared by both logo icons, which sit in separate RelativeLayouts, so a change here moves
		// both icons.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 0);


		LinearLayout pwdlayout=new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		// Gives the row a grey rounded border whose radius and stroke width scale with DPI, like
		// the other sizes.
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));
		mainlayout.addView(pwdlayout,nrlp2);


		RelativeLayout Puserlayout=new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ImageView pwdlogo=new ImageView(mctx);
		pwdlogo.setId(CHANGE_PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo,lp1_1);

		input_old_pwd = new EditText(mctx);
		// Removes the EditText's own background so that only the row's rounded border frames the
		// input.
		input_old_pwd.setBackground(null);
		input_old_pwd.setId(USER_DEF_PWD);
		input_old_pwd.setHint("请输入原密码");
		input_old_pwd.setHintTextColor(0xFFAAAAAA);
		// Keeps the keyboard from opening a full-screen extract editor, so the field stays visible
		// while typing.
		input_old_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_old_pwd.setTextSize(15);
		input_old_pwd.setSingleLine(true);
		// The field starts masked; only input_new_pwd is toggled by the eye case in onClick.
		input_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp1_2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.RIGHT_OF, CHANGE_PWDLOGO);
		// Stops the field 110 baseline pixels short of the row's right edge, leaving that strip
		// empty.
		lp1_2.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(input_old_pwd,lp1_2);



		LinearLayout newpwdlayout=new LinearLayout(mctx);
		newpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		newpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		newpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));
		mainlayout.addView(newpwdlayout,nrlp2);

		RelativeLayout NPuserlayout=new RelativeLayout(mctx);
		newpwdlayout.addView(NPuserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ImageView pwdlogo2=new ImageView(mctx);
		pwdlogo2.setId(CHANGE_NEW_PWDLOGO);
		pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx, 47));
		NPuserlayout.addView(pwdlogo2,lp1_1);

		input_new_pwd = new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xFFAAAAAA);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp1_3=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp1_3.addRule(RelativeLayout.RIGHT_OF, CHANGE_NEW_PWDLOGO);
		lp1_3.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		NPuserlayout.addView(input_new_pwd,lp1_3);


		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("确认");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(0xFFFFFFFF);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xFFDA544A));//背景
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 80 * CzUtils.getScreenDPI(mctx) / 320);
		lp6.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 10 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320, 0);
		mainlayout.addView(btn_bind_login, lp6);

		// Swaps the button background to grey while pressed and back to the red fill on release,
		// as a press highlight.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0,0xFFAAAAAA));
				else if (event.getAction() == MotionEvent.ACTION_UP)
					v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xFFDA544A));
				// Returning false leaves the touch unconsumed, so the button still gets its normal
				// click handling and onClick runs.
				return false;
			}
		});
		// The panel handles its own clicks; SUBMIT_LOGIN is the only id that gets a listener in
		// this constructor.
		btn_bind_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Dispatches on the id assigned at construction.
		switch (v.getId()) {
			case SUBMIT_LOGIN:
				// Checks run top to bottom and only the first failing one shows a toast, so an
				// empty account name hides any password errors.
				if(username.getText().toString().length()==0){
					toast=Toast.makeText(mctx, "账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_old_pwd.getText().toString().length()==0){
					toast=Toast.makeText(mctx, "请输入原密码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_new_pwd.getText().toString().length()==0){
					toast=Toast.makeText(mctx, "请输入新密码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if((input_old_pwd.getText().toString().length() > 0 && input_old_pwd.getText().toString().length() < 6 ) || (input_new_pwd.getText().toString().length() > 0 && input_new_pwd.getText().toString().length() < 6)){
					toast=Toast.makeText(mctx, "密码长度至少为6位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(input_old_pwd.getText().toString().length()>20 || input_new_pwd.getText().toString().length()>20){
					toast=Toast.makeText(mctx, "密码长度不得超过20位", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else{
					// Shown before the request is sent, to report that the change is in progress.
					toast=Toast.makeText(mctx, "正在修改密码", 1000);
					Utils.setToastStyle(toast);
					toast.show();
					// The stored user record for this account supplies the session id. Its first
					// entry is used.
					List<User> list=new SQLUserManager(mctx).getUsers(username.getText().toString());
					// When the lookup returns null, no request is sent; the progress toast has
					// already been shown.
					if(list!=null){
						// The result is reported through normalLoginListener, not returned here.
						Global.getInstance(mctx).requestChangePwd(username.getText().toString(), input_old_pwd.getText().toString(),
								input_new_pwd.getText().toString(),list.get(0).getSessionid(),normalLoginListener);
					}

				}
				break;
			// Alternates the new-password field between plain text with icon 29 and masked text
			// with icon 20, using the parity of flag.
			case REGI_INPUT_PASSWORD_EYE:
				// Incrementing before the test means the first press, taking flag from 1 to 2,
				// reveals the text.
				flag++;
				if (flag % 2 == 0) {
					rightEye.setImage(ResManager.getBitmap(mctx, 29));
					input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					rightEye.setImage(ResManager.getBitmap(mctx, 20));
					input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;

			// Clicks on any other id are ignored.
			default:
				break;
		}
	}
}
