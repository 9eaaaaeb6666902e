/*
 * Hosts the SDK login flow as a set of pages inside one RelativeLayout and switches between them
 * by string tag. selectView hides the page shown now, then either shows an existing child with the
 * wanted tag or builds it once through getShowViewPortrait and adds it. currShowTag is the only
 * record of the shown page; it is saved and restored when the activity is recreated, and onResume
 * uses it, or the stored user, to choose the first page. onClick routes every page's buttons,
 * using MsgUtil labels to decide where back buttons go, and the listener fields carry page results
 * back into selectView.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.CProAlertDialog;
import com.android.tcyw.ui.ManagerLinearLayout;
import com.android.tcyw.ui.UserMsgSaveLinearLayout;
import com.android.tcyw.ui.port.AutoLoginPageViewPort;
import com.android.tcyw.ui.port.BindPageViewPort;
import com.android.tcyw.ui.port.CustomMsgViewPort;
import com.android.tcyw.ui.port.LoginPageView1Port;
import com.android.tcyw.ui.port.LoginSelectPageViewPort;
import com.android.tcyw.ui.port.ProtocolPageViewPort;
import com.android.tcyw.ui.port.PwdChangePageViewPort;
import com.android.tcyw.ui.port.PwdFindPageViewPort;
import com.android.tcyw.ui.port.RegisterNewPageView2Port;
import com.android.tcyw.ui.port.UnBindPageViewPort;
import com.android.tcyw.ui.port.UserManagerPageViewPort;
import com.android.tcyw.ui.port.WelcomeLoginPageViewPort;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.ImgUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

/**
 * 登录界面的Activity，负责各个页面的创建与切换。
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		CProAlertDialog.OnDialogButtonClickListener {
	private static final String TAG = LoginActivity.class.getSimpleName();
	// 绑定手机返回提示框的requestCode
	private static final int REQUEST_CODE_BM = 1;
	// 修改密码提示框的requestCode
	private static final int REQUEST_CODE_CP = 2;
	/**
	 * Values of the isPhoneName argument from the unbind page's listener. 1 leads back to account
	 * management or login selection, and 0 leads to the bind-mobile page.
	 */
	private static final int IS_PHONE_USERNAME = 1;
	private static final int IS_NOT_PHONE_USERNAME = 0;
	// 显示出来的页面窗口
	private RelativeLayout layout;
	// 存储当前页面的TAG
	private String currShowTag = "";
	/**
	 * Login page inputs. They stay null until getShowViewPortrait has built the "login" page, so
	 * the onClick branches that read them expect that page to exist.
	 */
	private EditText ipUser;
	private EditText ipPwd;
	/**
	 * Register page inputs. They are cleared each time the register page is opened from the login
	 * page, because the page view is reused and keeps earlier text.
	 */
	private EditText ipUser_register;
	private EditText ipPwd_register;
	/**
	 * Username field of the account management page. The bind, change-password, find-password and
	 * unbind branches read it to know which account they act on.
	 */
	private EditText ipUser_Manager;
	/**
	 * Bound number of the managed account, loaded from SQLUserManager when the unbind button is
	 * pressed and read only right after that lookup.
	 */
	private String mobile_number;
	// 登录页面的提示文字
	private TextView findPwdText;
	/**
	 * Username label of the find-password page, filled from the login or manager input after the
	 * page is shown.
	 */
	private TextView fp_username;
	// 修改密码页面，当前用户名显示
	private TextView cp_username;
	// 绑定手机页面，当前用户名显示
	private TextView bm_username;
	// 解除绑定页面,当前用户名显示
	private TextView ubm_username;
	// 自动登录页面，当前用户名显示
	private TextView auto_username;
	// 自动登录后欢迎页面用户名显示
	private TextView welcome_username;
	// 账号管理界面，绑定图标界面
	private ManagerLinearLayout btn_imagebind;
	// 账号管理界面，未绑定图标界面
	private ManagerLinearLayout btn_imageunbind;
	// 用户信息的图片保存线性布局
	private UserMsgSaveLinearLayout usermsglayout;
	// 当前绑定的手机号
	private TextView ubm_mobile_bind_msg;
	// 绑定页面输入的手机号
	private EditText bind_mobile_num;
	// 绑定页面输入的验证码
	private EditText bind_yzm_num;
	// 记录当前进入的页面模式，1-手机竖屏，2-手机横屏，3-平板
	private int mode = 0;
	// 是否绑定手机,1代表绑定，0代表未绑定
	private int isbind = 0;
	// 自动登录时传入的执行标志
	private boolean isexecute = true;
	/*
	 * 当activity被创建时调用的方法
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved tag replaces the empty default, so onResume reopens the same
		// page in the new, empty root layout instead of the start page.
		if (savedInstanceState != null) {        
			Log.i(TAG, "savedInstanceState before - " + currShowTag);        
			currShowTag = savedInstanceState.getString("currShowTag");        
			Log.i(TAG, "savedInstanceState after - " + currShowTag);      
			}
		// Layout mode from the launching intent. It is 0 when the extra is absent, and onResume
		// turns that into 1 on phones.
		mode = getIntent().getIntExtra("mode", 0);
		// SDK init runs here only when Global reports it has not initialised and
		// ButtonUtils.isFastClick() returns true at that moment. Otherwise quickRegister can start
		// init later.
		if (!Global.getInstance(this).hasInit) {
			Log.i(TAG, "进行sdk的初始化");
			if (ButtonUtils.isFastClick()) {
				Global.getInstance(this).init();
			}
		}
		// Root container for all pages. Every page is added to it as a child and found again by
		// its tag.
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(0x4c000000);
		setContentView(layout);
		Log.i(TAG, "LoginActivity调用了OnCreate方法");
		// 设置热云的调试模式是否开启，为true时开启，为false时关闭
		ReYunConst.DebugMode = true;
		CXLog.i("热云的key:" + MsgUtil.getTrackingKey(this));
		// Tracking starts on every onCreate with the key and channel id from MsgUtil. The channel
		// id is passed as its decimal string.
		Tracking.initWithKeyAndChannelId(this, MsgUtil.getTrackingKey(this),
				String.valueOf(MsgUtil.getChlId(this)));
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		// Stores the shown page tag so onCreate and onRestoreInstanceState can bring it back.
		outState.putString("currShowTag", currShowTag);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Sets the tag again after onCreate. onRestoreInstanceState runs after onStart and before
		// onResume, so the selectView call in onResume sees the restored value.
		currShowTag = savedInstanceState.getString("currShowTag");
	}

	/*
	 * 屏幕配置改变时调用的方法
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/*
	 * 当activity开始调用时调用的方法
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "LoginActivity调用了OnStart方法");
	}

	/*
	 * 当Activity可以获取焦点时调用到的方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Tablets always get mode 3 and keep their orientation. On phones, mode 1 locks portrait
		// and mode 2 locks landscape. Any other phone mode, including the default 0 or a 3 from
		// the intent, becomes 1 without an orientation request on this pass.
		if (Utils.isPad(this)) {
			Log.i(TAG, "当前的设备为android平板 ");
			mode = 3;
		} else {
			Log.i(TAG, "当前的设备为手机设备 ");
			if (mode == 1) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else if (mode == 2) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				mode = 1;
			}
		}
		Log.i(TAG, "mode-------------->" + mode);
		Log.i(TAG, "LoginActivity调用了OnResume方法" + "   " + currShowTag);
		// 调用弹出登录方式页面
		if (StringUtils.isEmpty(currShowTag)) {
			// 非空判断，若当前没有保存用户信息，则默认显示登录方式，若存在用户信息，则直接进入自动登录页面
			if (MsgUtil.getUser(this) != null) {
				// With no saved page, a stored user goes straight to the auto-login page, and
				// building that page starts the login. Without a stored user, the login-method
				// choice is shown.
				selectView("autologin", mode);
			} else {
				selectView("loginselect", mode);
			}
		} else {
			// When the saved page child already exists, selectView only hides it and shows it
			// again, because the tag equals currShowTag. The page is not rebuilt, so auto-login
			// does not start again for an existing "autologin" page.
			selectView(currShowTag, mode);
		}
	}

	/*
	 * 当Activity可以失去焦点时调用的方法
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "LoginActivity调用了OnPause方法");
	}

	/*
	 * 当Activity不在可见时调用的方法
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "LoginActivity调用了OnStop方法");
	}

	/*
	 * Activity已经重启时调用的方法
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "LoginActivity调用了OnRestart方法");
	}

	/*
	 * 当Activity要销毁时调用的方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "LoginActivity调用了OnDestroy方法");
	}

	/**
	 * 模块显示和隐藏切换
	 * 
	 * @param flag
	 */
	private void selectView(final String flag, final int mode) {
		if (layout == null) {
			layout = new RelativeLayout(this);
			setContentView(layout);
		}
		// Hides the current page found by its tag. Pages are never removed, so every page built
		// stays in the layout with its input text.
		if (!StringUtils.isEmpty(currShowTag)) {
			if (layout.findViewWithTag(currShowTag) != null) {
				layout.findViewWithTag(currShowTag).setVisibility(View.GONE);
			}
		}
		// 如果选择的view为空，则创建相应的模块
		if (layout.findViewWithTag(flag) == null) {
			RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			flp.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(getShowViewPortrait(flag), flp);
		} else {
			layout.findViewWithTag(flag).setVisibility(View.VISIBLE);
		}
		// Set last, so the hide step above always acts on the previous page.
		currShowTag = flag;
	}

	/**
	 * 按钮的监听事件
	 */
	public void onClick(final View v) {
		// Button ids are constants of the page view classes. Several cases set fields of the
		// target page right after selectView, which works because selectView has built that page
		// by then.
		switch (v.getId()) {
		// 客服页面按钮，进入账号管理页面
		case CustomMsgViewPort.BTN_BACK_TO_LOGIN:
			selectView("manager", mode);
			break;
		// 服务协议页面返回
		case ProtocolPageViewPort.BTN_BACK_TO_REGISTER:
			// The protocol page returns to where it was opened from. Label 1 is saved by the
			// login-select page and 2 by the register page; any other value leaves the page
			// unchanged.
			if (MsgUtil.getToProtocollabel(this) == 1) {
				selectView("loginselect", mode);
			} else if (MsgUtil.getToProtocollabel(this) == 2) {
				selectView("register", mode);
			}
			break;
		// 绑定手机页面返回，弹出提示框
		case BindPageViewPort.BACK_LOGIN:
			// Leaving the bind page asks for confirmation first, and onDialogButtonClick handles
			// the answer.
			showBindDialog(this);
			break;
		// 修改密码界面返回
		case PwdChangePageViewPort.BACK_LOGIN:
			selectView("manager", mode);
			break;
		// 找回密码界面返回
		case PwdFindPageViewPort.BACK_LOGIN:
			selectView("login", mode);
			break;
		case PwdFindPageViewPort.REQUEST_HELP:
			selectView("cus", mode);
			break;
		// 解除绑定手机界面返回
		case UnBindPageViewPort.BACK_LOGIN:
			selectView("manager", mode);
			break;
		// 登录方式页面进入注册页面
		case LoginSelectPageViewPort.BTN_USER_REGISTER:
			// Register label 1 makes the register page's back button return to login selection.
			MsgUtil.saveToRegisterlabel(this, 1);
			selectView("register", mode);
			break;
		// 登录方式页面进入登录页面
		case LoginSelectPageViewPort.BTN_USER_LOGIN:
			// Login label 1 makes the login page's back button return to login selection. The
			// manager page saves 2 instead.
			MsgUtil.saveTolabel(this, 1);
			selectView("login", mode);
			break;
		// 快速注册按钮
		case LoginSelectPageViewPort.BTN_USER_QUICKGAME:
			quickRegister();
			break;
		// 登录方式页面进入服务协议页面
		case LoginSelectPageViewPort.BTN_PROTOCOL:
			MsgUtil.saveToProtocollabel(this, 1);
			selectView("protocol", mode);
			break;
		// 自动登录界面监听管理账号按钮
		case AutoLoginPageViewPort.BTN_USER_SWITCH:
			// Looks up the account shown on the auto-login page. An empty result means no local
			// record, so management is refused with a toast.
			List<User> listuser = new SQLUserManager(this)
					.getUsers(auto_username.getText().toString());
			if (listuser != null) {
				if (listuser.size() == 0) {
					Toast toast = Toast.makeText(LoginActivity.this, "请先登录账号，再进行账号管理。", Toast.LENGTH_LONG);
					Utils.setToastStyle(toast);
					toast.show();
				} else {
					selectView("manager", mode);
					ipUser_Manager.setText(auto_username.getText().toString());
					// An account counts as bound when its stored mobile number is non-empty. The
					// manager page then shows the unbind icon and hides the bind icon.
					if (listuser.get(0).getMobilenb() == null
							|| listuser.get(0).getMobilenb().length() == 0) {
						isbind = 0;
					} else {
						isbind = 1;
						CXLog.i("当前绑定的手机号" + listuser.get(0).getMobilenb());
					}
					if (isbind == 1) {
						btn_imagebind.setVisibility(View.INVISIBLE);
						btn_imageunbind.setVisibility(View.VISIBLE);
					} else if (isbind == 0) {
						btn_imagebind.setVisibility(View.VISIBLE);
						btn_imageunbind.setVisibility(View.INVISIBLE);
					}
				}
			}
			// Auto-login is stopped whether or not the manager page opened.
			Global.getInstance(this).AutoLoginStop();
			break;
		// 登录页面提示，进入找回密码页面
		case LoginPageView1Port.RIGHT_FIND_PWD:
			// Find-password needs a typed account name. With an empty field a toast is shown and
			// the login page stays.
			if (ipUser.getText().toString().length() == 0) {
				Toast toast = Toast.makeText(LoginActivity.this, "请输入账号", Toast.LENGTH_LONG);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}
			selectView("findpwd", mode);
			fp_username.setText(ipUser.getText().toString());
			break;
		// 快速注册按钮
		case LoginPageView1Port.GUEST_LOGIN:
			quickRegister();
			break;
		// 登录页面进入账号管理页面
		case LoginPageView1Port.NOTIFY_CUSTOM:
			// Here the bound state comes from comparing the typed name with the user MsgUtil keeps
			// as bound to a mobile number, not from the database.
			if (ipUser.getText().toString().equals(MsgUtil.getMobileNumberBindUser(this))) {
				isbind = 1;
			} else {
				isbind = 0;
			}
			selectView("manager", mode);
			ipUser_Manager.setText(ipUser.getText().toString());
			if (isbind == 1) {
				btn_imagebind.setVisibility(View.INVISIBLE);
				btn_imageunbind.setVisibility(View.VISIBLE);
			} else if (isbind == 0) {
				btn_imagebind.setVisibility(View.VISIBLE);
				btn_imageunbind.setVisibility(View.INVISIBLE);
			}
			break;
		// 登录页面跳转注册页面
		case LoginPageView1Port.USER_REGISTER:
			// Register label 2 makes the register page's back button return to the login page.
			MsgUtil.saveToRegisterlabel(this, 2);
			selectView("register", mode);
			ipUser_register.setText("");
			ipPwd_register.setText("");
			break;
		case LoginPageView1Port.HELP_ID:
			selectView("cus", mode);
			break;
		// 登录页面返回
		case LoginPageView1Port.BACK_LOGIN_ID:
			// Returns to the page that opened login, using the label saved by the login-select (1)
			// or manager (2) button.
			if (MsgUtil.getTolabel(this) == 1) {
				selectView("loginselect", mode);
			} else if (MsgUtil.getTolabel(this) == 2) {
				selectView("manager", mode);
			}
			break;
		// 注册页面返回
		case RegisterNewPageView2Port.BACK_LOGIN_ID:
			if (MsgUtil.getToRegisterlabel(this) == 1) {
				selectView("loginselect", mode);
			} else if (MsgUtil.getToRegisterlabel(this) == 2) {
				selectView("login", mode);
			}
			break;
		// 注册新账号页面监听的页面-“服务协议”
		case RegisterNewPageView2Port.BTN_PROTOCOL:
			MsgUtil.saveToProtocollabel(this, 2);
			selectView("protocol", mode);
			break;
		// 注册页面快速注册按钮
		case RegisterNewPageView2Port.BTN_QUICK_REGISTER:
			quickRegister();
			break;
		// 管理页面进入登录页面
		case UserManagerPageViewPort.BTN_SWITCH_USER:
			// Label 2 makes the login page's back button return here.
			MsgUtil.saveTolabel(this, 2);
			selectView("login", mode);
			break;
		case UserManagerPageViewPort.BACK_LOGIN:
			// A non-zero login index from MsgUtil refills the login page from the last stored
			// user. Index 0 clears the inputs and hides the find-password prompt. The non-zero
			// branch reads the last list element, so it needs at least one stored user.
			List<User> b_listusers = new SQLUserManager(this).queryUsers();
			if (MsgUtil.getLoginIndex(this) == 0) {
				ipUser.setText("");
				ipPwd.setText("");
				findPwdText.setVisibility(View.INVISIBLE);
			} else {
				ipUser.setText(b_listusers.get(
						b_listusers.size() - 1).getUsername());
				ipPwd.setText(b_listusers.get(
						b_listusers.size() - 1).getPassword());
			}
			selectView("login", mode);
			break;
		// 内部管理界面监听进入绑定手机页面
		case UserManagerPageViewPort.BTN_BIND_MOB:
			selectView("bindmobile", mode);
			bm_username.setText(ipUser_Manager.getText().toString());
			bind_mobile_num.setText("");
			bind_yzm_num.setText("");
			break;
		// 内部管理界面监听进入修改密码页面
		case UserManagerPageViewPort.BTN_CHANGE_PWD:
			// Changing the password requires a stored account whose login flag is non-zero. A flag
			// of 0 shows a dialog that offers binding instead. When the account is not found,
			// nothing happens.
			List<User> moblist = new SQLUserManager(this).getUsers(ipUser_Manager.getText().toString());
			if (moblist != null && moblist.size() != 0) {
				CXLog.i("当前绑定的手机号" + moblist.get(0).getMobilenb());
				if (moblist.get(0).getLogin_flag() == 0) {
					showChangeDialog(this);
				} else {
					selectView("changepwd", mode);
					cp_username.setText(ipUser_Manager.getText().toString());
				}
			}
			break;
		// 内部管理界面监听进入找回密码页面
		case UserManagerPageViewPort.BTN_FIND_PWD:
			selectView("findpwd", mode);
			fp_username.setText(ipUser_Manager.getText().toString());
			break;
		// 内部管理界面监听进入解除绑定手机页面
		case UserManagerPageViewPort.BTN_UNBIND_MOB:
			List<User> list = new SQLUserManager(this)
					.getUsers(ipUser_Manager.getText().toString());
			if (list != null && list.size() != 0 ) {
				CXLog.i("当前绑定的手机号" + list.get(0).getMobilenb());
				mobile_number = list.get(0).getMobilenb();
			}
			// Unbinding needs a stored account with a number of at least four characters, and the
			// masking below relies on that length.
			if (list == null || list.size() == 0 || mobile_number == null || mobile_number.length() < 4) break;// 没有绑定手机的记录
			selectView("unbindmobile", mode);
			ubm_username.setText(ipUser_Manager.getText().toString());
			StringBuilder sb = new StringBuilder();
			// Keeps the first three and the last four characters. For example, 12345678901 becomes
			// 123****8901, and a four-character number such as 1234 becomes 123****1234.
			sb.append(mobile_number.substring(0, 3)).append("****").append(
					mobile_number.substring(mobile_number.length() - 4,
							mobile_number.length()));
			ubm_mobile_bind_msg.setText(sb.toString());
			break;
		// 管理账号页面监听的页面-视频客服
		case UserManagerPageViewPort.KEFU_ID:
			selectView("cus", mode);
			break;
		default:
			break;
		}
	}

	/**
	 * 快速注册方法
	 */
	public void quickRegister() {
		// Runs only when ButtonUtils.isFastClick() returns true. Before init has finished, it
		// shows a wait toast and starts init, and no registration happens on that click. After
		// init, registration is requested and the result comes back through usermsglistener.
		if (ButtonUtils.isFastClick()) {
			if (!Global.getInstance(this).hasInit) {
				CXLog.i("3333333333");
				Toast toast = Toast.makeText(LoginActivity.this, "请待初始化完成后再登录!",
						Toast.LENGTH_SHORT);
				Utils.setToastStyle(toast);
				toast.show();
				CXLog.i("进行sdk的初始化");
				Global.getInstance(this).init();
			} else {
				Toast toast = Toast.makeText(LoginActivity.this, "登录中...",
						Toast.LENGTH_SHORT);
				Utils.setToastStyle(toast);
				toast.show();
				System.out.println("不需再执行初始化");
                Global.getInstance(this).getRegisterCallback(usermsglistener);
			}
		}
	}

	/**
	 * 跳转到账号管理页面，并根据是否绑定手机显示对应的图标
	 * 
	 * @param username
	 */
	public void selectManagerPage(final String username) {
		// Same lookup and bind-icon logic as the auto-login switch button, for a given name. It is
		// also the target after a successful unbind and after the negative answer to the bind
		// dialog.
		List<User> listuser = new SQLUserManager(this).getUsers(username);
		if (listuser != null) {
			if (listuser.size() == 0) {
				Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", Toast.LENGTH_LONG);
				Utils.setToastStyle(toast);
				toast.show();
			} else {
				selectView("manager", mode);
				ipUser_Manager.setText(username);
				if (listuser.get(0).getMobilenb() == null
						|| listuser.get(0).getMobilenb().length() == 0) {
					isbind = 0;
				} else {
					isbind = 1;
					CXLog.i("当前绑定的手机号" + listuser.get(0).getMobilenb());
				}
				if (isbind == 1) {
					btn_imagebind.setVisibility(View.INVISIBLE);
					btn_imageunbind.setVisibility(View.VISIBLE);
				} else if (isbind == 0) {
					btn_imagebind.setVisibility(View.VISIBLE);
					btn_imageunbind.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Builds an invisible panel holding the account and password, adds it to the root layout, and
	 * passes a bitmap of it to ImgUtils for saving to the gallery. Each call adds a new panel, and
	 * earlier ones stay in the layout.
	 */
	public void addUserMsgView(final String user, final String pwd) {
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		usermsglayout = new UserMsgSaveLinearLayout(this);
		usermsglayout.saveTextUserPwd(user, pwd);
		usermsglayout.setVisibility(View.INVISIBLE);
		layout.addView(usermsglayout, flp);
		// 将账号密码页面保存为图片
		ImgUtils.saveImageToGallery(this, ImgUtils.getViewBitmap(usermsglayout));
	}

	/**
	 * 注册成功后返回的数据
	 */
	private UsermessageListener usermsglistener = new UsermessageListener() {
		@Override
		public void usermsg(final String user, final String password) {
			System.out.println("当前注册的账号: " + user);
			System.out.println("当前注册的密码: ******");
			if (user != null) {
				addUserMsgView(user, password);
			}
		}
		
		@Override
		public void AutoLoginMsg(String user, String password) {
			if (user != null) {
				CXLog.i("自动登录:" + user);
				selectView("autologinwelcome", mode);
				welcome_username.setText(user);
			}
		}
	};

	/**
	 * 正常登陆后的操作
	 */
	private NormalLoginMsgListener normalLoginListener = new NormalLoginMsgListener() {

		@Override
		public void loginMsg(final String user, final String password) {
			if (user != null) {
				CXLog.i("自动登录:" + user);
				selectView("autologinwelcome", mode);
				welcome_username.setText(user);
			}
		}
	};
	/**
	 * 清除账号后的操作
	 */
	private UserClickListener userclicklistener = new UserClickListener() {

		@Override
		public void isUnbindState(boolean isSuccess, int isPhoneName) {
		}

		@Override
		public void hasCleaned(int hascleaned) {
			if (hascleaned == 1) {
				selectView("loginselect", mode);
			}
		}
	};

	/**
	 * 获取视图的view
	 * 
	 * @param module 页面标识
	 * @return 对应的页面布局
	 */
	private LinearLayout getShowViewPortrait(final String module) {
		// Builds the page for a tag, sets the tag so selectView can find it again, keeps the
		// fields this class reads later and registers this activity for the page's buttons. An
		// unknown tag returns null.
		LinearLayout myLayout = null;
		if ("autologin".equals(module)) {
			myLayout = new AutoLoginPageViewPort(this);
			myLayout.setTag(module);
			auto_username = (TextView) myLayout
					.findViewById(AutoLoginPageViewPort.USERNAME);
			myLayout.findViewById(AutoLoginPageViewPort.BTN_USER_SWITCH)
					.setOnClickListener(this);
			// Uses MsgUtil.getGPassword when the stored user equals MsgUtil.getGUser, and
			// otherwise uses the normal saved password.
			String pwd = null;
			if (MsgUtil.getGUser(this) != null
					&& MsgUtil.getUser(this).equals(
							MsgUtil.getGUser(this))) {
				pwd = MsgUtil.getGPassword(this);
			} else {
				pwd = MsgUtil.getPassword(this);
			}
				// Auto-login starts as soon as this page is built, using whatever text the page's
				// username field holds at construction. The result arrives via usermsglistener, or
				// stops through AutoLoginStop when the switch button is pressed.
				Global.getInstance(this).AutoLogin(auto_username.getText().toString(),
				pwd, Contants.LOGIN_WHICHSTEPS_NORMAL, usermsglistener, isexecute);
		} else if ("autologinwelcome".equals(module)) {
			myLayout = new WelcomeLoginPageViewPort(this);
			myLayout.setTag(module);
			welcome_username = (TextView) myLayout
					.findViewById(WelcomeLoginPageViewPort.USERNAME);
		} else if ("loginselect".equals(module)) {
			myLayout = new LoginSelectPageViewPort(this);
			myLayout.setTag(module);
			myLayout.findViewById(LoginSelectPageViewPort.BTN_USER_REGISTER).setOnClickListener(this);
			myLayout.findViewById(LoginSelectPageViewPort.BTN_USER_LOGIN).setOnClickListener(this);
			myLayout.findViewById(LoginSelectPageViewPort.BTN_USER_QUICKGAME).setOnClickListener(this);
			myLayout.findViewById(LoginSelectPageViewPort.BTN_PROTOCOL).setOnClickListener(this);
		} else if ("login".equals(module)) {
			// The login page reports logins through normalLoginListener and account clearing
			// through userclicklistener.
			myLayout = new LoginPageView1Port(this, normalLoginListener, userclicklistener);
			myLayout.setTag(module);
			// 登录页面返回按钮
			myLayout.findViewById(LoginPageView1Port.BACK_LOGIN_ID)
					.setOnClickListener(this);
			
			findPwdText = (TextView) myLayout.findViewById(LoginPageView1Port.RIGHT_FIND_PWD);
			findPwdText.setOnClickListener(this);

			TextView register = (TextView) myLayout
					.findViewById(LoginPageView1Port.USER_REGISTER);
			register.setOnClickListener(this);

			// Kept so other branches can read and refill the credentials.
			ipUser = (EditText) myLayout.findViewById(LoginPageView1Port.INPUT_USERNAME);
			ipPwd = (EditText) myLayout.findViewById(LoginPageView1Port.INPUT_PASSWORD);
		} else if ("register".equals(module)) {
			myLayout = new RegisterNewPageView2Port(this, normalLoginListener);
			myLayout.setTag(module);
			myLayout.findViewById(RegisterNewPageView2Port.BACK_LOGIN_ID)
					.setOnClickListener(this);
			ipUser_register = (EditText) myLayout
					.findViewById(RegisterNewPageView2Port.REGI_INPUT_USERNAME);
			ipPwd_register = (EditText) myLayout
					.findViewById(RegisterNewPageView2Port.REGI_INPUT_PASSWORD);
			TextView clickprotocol = (TextView) myLayout
					.findViewById(RegisterNewPageView2Port.BTN_PROTOCOL);
			clickprotocol.setOnClickListener(this);
			myLayout.findViewById(RegisterNewPageView2Port.BTN_QUICK_REGISTER)
					.setOnClickListener(this);

		} else if ("cus".equals(module)) {
			myLayout = new CustomMsgViewPort(this);
			myLayout.setTag(module);
			myLayout.findViewById(CustomMsgViewPort.BTN_BACK_TO_LOGIN).setOnClickListener(this);
		} else if ("protocol".equals(module)) {
			myLayout = new ProtocolPageViewPort(this);
			myLayout.setTag(module);
			myLayout.findViewById(ProtocolPageViewPort.BTN_BACK_TO_REGISTER)
					.setOnClickListener(this);
		} else if ("manager".equals(module)) {
			// Built with the current isbind and saved password. Later visits reuse this view, so
			// isbind changes reach it only through the icon visibility that onClick and
			// selectManagerPage set.
			myLayout = new UserManagerPageViewPort(this, isbind, MsgUtil.getPassword(this), userclicklistener, normalLoginListener);
			myLayout.setTag(module);
			btn_imagebind = (ManagerLinearLayout) myLayout
					.findViewById(UserManagerPageViewPort.BTN_BIND_MOB);
			btn_imagebind.setOnClickListener(this);
			btn_imageunbind = (ManagerLinearLayout) myLayout
					.findViewById(UserManagerPageViewPort.BTN_UNBIND_MOB);
			btn_imageunbind.setOnClickListener(this);
			myLayout.findViewById(UserManagerPageViewPort.BTN_CHANGE_PWD)
					.setOnClickListener(this);
			myLayout.findViewById(UserManagerPageViewPort.BTN_SWITCH_USER)
					.setOnClickListener(this);
			// 内部管理界面切换按钮
			RelativeLayout bind_or_unbind = (RelativeLayout) myLayout
					.findViewById(UserManagerPageViewPort.RELATIVE_BINDORUNBIND_MOB);
			bind_or_unbind.setOnClickListener(this);
			ipUser_Manager = (EditText) myLayout
					.findViewById(UserManagerPageViewPort.INPUT_USERNAME);
			// 管理账号页面监听的页面-视频客服
			myLayout.findViewById(UserManagerPageViewPort.KEFU_ID).setOnClickListener(this);
		} else if ("bindmobile".equals(module)) {
			myLayout = new BindPageViewPort(this, normalLoginListener);
			myLayout.setTag(module);
			bm_username = (TextView) myLayout
					.findViewById(BindPageViewPort.USERNAME);
			myLayout.findViewById(BindPageViewPort.BACK_LOGIN).setOnClickListener(this);
			bind_mobile_num = (EditText) myLayout
					.findViewById(BindPageViewPort.USER_MOBILE);
			bind_yzm_num = (EditText) myLayout
					.findViewById(BindPageViewPort.YZM_NUMBER);
		} else if ("changepwd".equals(module)) {
			myLayout = new PwdChangePageViewPort(this, normalLoginListener);
			myLayout.setTag(module);
			cp_username = (TextView) myLayout
					.findViewById(PwdChangePageViewPort.USERNAME);
			myLayout.findViewById(PwdChangePageViewPort.BACK_LOGIN).setOnClickListener(this);
		} else if ("findpwd".equals(module)) {
			myLayout = new PwdFindPageViewPort(this, normalLoginListener);
			fp_username = (TextView) myLayout
					.findViewById(PwdFindPageViewPort.USERNAME);
			myLayout.setTag(module);
			myLayout.findViewById(PwdFindPageViewPort.BACK_LOGIN)
					.setOnClickListener(this);
		} else if ("unbindmobile".equals(module)) {
			// On a successful unbind, IS_PHONE_USERNAME opens the manager page of the first stored
			// account, or login selection when none remain. IS_NOT_PHONE_USERNAME opens the bind
			// page for the managed account. A failed unbind changes no page.
			myLayout = new UnBindPageViewPort(this, new UserClickListener() {
				
				@Override
				public void isUnbindState(boolean isSuccess, int isPhoneName) {
					if (isSuccess) {
						if (isPhoneName == IS_PHONE_USERNAME) {
							List<User> list = new SQLUserManager(LoginActivity.this).queryUsers();
							if (list == null || list.size() == 0) {
								selectView("loginselect", mode);
							} else {
								selectManagerPage(list.get(0).getUsername());
							}
						} else if (isPhoneName == IS_NOT_PHONE_USERNAME) {
							selectView("bindmobile", mode);
							bm_username.setText(ipUser_Manager.getText().toString());
						}
					}
				}
				
				@Override
				public void hasCleaned(int hascleaned) {
				}
			}, normalLoginListener);
			myLayout.setTag(module);
			ubm_username = (TextView) myLayout
					.findViewById(UnBindPageViewPort.USERNAME);
			ubm_mobile_bind_msg = (TextView) myLayout
					.findViewById(UnBindPageViewPort.MOB_BIND_MSG);
			myLayout.findViewById(UnBindPageViewPort.BACK_LOGIN).setOnClickListener(
					this);
		}
		return myLayout;
	}

	/**
	 * Shown when leaving the bind page. The answer comes back to onDialogButtonClick with
	 * REQUEST_CODE_BM.
	 */
	public void showBindDialog(Context context) {
		CProAlertDialog prodialog = new CProAlertDialog(context, "温馨提示",
				"您还未完成绑定手机步骤，返回后可以在“绑定手机”继续完成，确认返回吗？",
				"我再想想", "去意已决", REQUEST_CODE_BM, this);
		prodialog.show();
	}

	/**
	 * Shown when a password change is refused for an unflagged account. The answer comes back with
	 * REQUEST_CODE_CP.
	 */
	public void showChangeDialog(Context context) {
		CProAlertDialog prodialog = new CProAlertDialog(context,
				"温馨提示", "账号绑定后方可使用密码修改功能并享受更多的福利哦！", "以后再说",
				"账号绑定", REQUEST_CODE_CP, this);
		prodialog.show();
	}

	/**
	 * Only answers with isPositive false change the page, and positive answers do nothing further
	 * here. The request code tells the two dialogs apart.
	 */
	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		// 绑定手机返回提示框，isPositive时不做处理
		if (requestCode == REQUEST_CODE_BM && isPositive) {

		}
		// 绑定手机返回提示框，否则跳转到账号管理页面
		else if (requestCode == REQUEST_CODE_BM && !isPositive) {
			// Returns to management for the account named on the bind page, with icons refreshed
			// from the database.
			selectManagerPage(bm_username.getText().toString());
		} else if (requestCode == REQUEST_CODE_CP && isPositive) {

		} else if (requestCode == REQUEST_CODE_CP && !isPositive) {
			// Opens binding for the account in the manager field. The name is set after selectView
			// because the bind page may be built by that call.
			selectView("bindmobile", mode);
			bm_username.setText(ipUser_Manager.getText().toString());

		}
	}

}
