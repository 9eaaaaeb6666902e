/*
 * Runs a login client as a process-wide singleton. Each request method starts a background thread
 * that builds a request entity, calls GetData and reports the outcome to mhandler as a Message;
 * the message's what code selects a toast, a follow-up request or a listener callback. Calls must
 * follow a fixed order: init stores the init response and, through handler code 0, starts
 * activate, and account login or registration only shows a toast until both results exist.
 * Successful logins write credentials, session id and login index to preferences through MsgUtil
 * and reconcile the local user table through SQLUserManager. Listeners are shared fields, so the
 * latest registration wins for every later callback.
 */
package com.android.tcyw.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.ActiviteInfoFeedBack;
import com.android.tcyw.entity.AuthenticateMsg;
import com.android.tcyw.entity.BindMobileMsg;
import com.android.tcyw.entity.GuestLogin;
import com.android.tcyw.entity.GuestLoginFeedBack;
import com.android.tcyw.entity.GuestRegister;
import com.android.tcyw.entity.GuestRegisterFeedBack;
import com.android.tcyw.entity.InitSdkFeedBack;
import com.android.tcyw.entity.LoginMsg;
import com.android.tcyw.entity.PwdChangeMsg;
import com.android.tcyw.entity.PwdForgotMsg;
import com.android.tcyw.entity.RegisterFeedBack;
import com.android.tcyw.entity.RegisterMsg;
import com.android.tcyw.entity.ResultFeedBack;
import com.android.tcyw.entity.SmsCode;
import com.android.tcyw.entity.User;
import com.android.tcyw.json.GetData;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.ProAlertDialog;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;
import com.reyun.tracking.sdk.Tracking;

import java.lang.reflect.Method;
import java.util.List;

public class Global {

	/**
	 * Init response; every request that needs it checks it first, and it stays null until the init
	 * thread succeeds.
	 */
	private InitSdkFeedBack iFeedback;
	/**
	 * Activation response, required together with iFeedback by account login and registration.
	 */
	private ActiviteInfoFeedBack activiteback;
	/**
	 * Guest account from the last guest registration; get2GLogin returns silently while it is
	 * null, and the dialog listener reads login_account and password from it.
	 */
	private GuestRegisterFeedBack grFeedBack;



	private static Global instance = null; // 单例模式
	/**
	 * Context for toasts, dialogs, preferences and the database; getInstance replaces it on every
	 * call, so the latest caller's context is used.
	 */
	private Context mctx;
	/**
	 * Becomes true only after activation succeeds, set on the activation thread.
	 */
	public boolean hasInit = false;

	private Toast toast = null;

	/**
	 * Request code given to the save dialog and checked in its click listener to recognise that
	 * dialog's answer.
	 */
	private static final int REQUEST_CODE_SU = 3;
	/**
	 * Login flag written to user rows for account logins; guest rows added by get2GLogin use 0.
	 */
	public static final int NORMAL_LOGIN_FLAG = 1;
	// 单例模式
	private Global(Context ctx) {
		mctx = ctx;
		if (toast != null) {
			toast.cancel();
		}

	}

	/**
	 * Creates the instance on the first call; later calls keep the same object, with its mhandler
	 * and all listeners, and only swap the context.
	 */
	public static Global getInstance(Context ctx) {
		System.out.println("我应该是进入了Global的初始化getInstance函数。。。。。");

		if (instance == null) {
			instance = new Global(ctx);
		} else {
			instance.mctx = ctx;
		}
		System.out.println("我只想打印一下这个g到底是个什么鬼："+instance);
		return instance;
	}

	/**
	 * Receives login_msg on handler code 3 and is also the target of hasFinishShowCp.
	 */
	protected LoginListener loginlistener;

	/**
	 * Invokes, by reflection, the first zero-argument method declared directly on the listener's
	 * concrete class and then stops. getDeclaredMethods returns methods in no fixed order, so when
	 * there are several such methods the one that runs is not determined. Inherited methods are
	 * not considered, and any reflection failure is only printed.
	 */
	public void hasFinishShowCp() {
		if (loginlistener != null) {
			try {
				Class<?> clz = loginlistener.getClass();
				Method[] methods = clz.getDeclaredMethods();// 获得自己定义的方法

				for (Method m : methods) {
					if (m.getParameterTypes().length != 0) continue; // 只回调无参数的方法
					CXLog.i("---回调接口的方法m:"+m);
					m.invoke(loginlistener); // 执行实现了接口的方法
					break;
				}


			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 设置用户登陆之后获取用户相关信息的回调
	 * */
	public void setLoginCallBack(LoginListener listener) {

		loginlistener = listener;
	}

	/**
	 * 初始化
	 */

	public void init() {

		// Fetches the init response off the main thread. On success it stores device_id and posts
		// code 0, whose handler calls activate, so init alone drives the init-then-activate chain;
		// a null response posts code 7, which only logs.
		new Thread() {
			@Override
			public void run() {
				super.run();
				CXLog.i("准备请求网络");

				iFeedback = GetData.getInstance(Global.this.mctx).getCzInit();
				Message msg = Message.obtain();

				CXLog.i("5555555555");
				if (iFeedback == null) {

					CXLog.i("6666666666");

					msg.what = 7;

					mhandler.sendMessage(msg);

				} else {
					//初始化返回正常的值之后赶紧保存起来
					msg.what = 0;
					
					// Saved on the worker thread before posting, so it is in place before the
					// handler starts activation.
					MsgUtil.saveUserDeviceId(mctx, iFeedback.device_id);
					
					mhandler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * 激活接口
	 */
	public void activate() {
		// Sends the stored init response to the activation endpoint; success posts 9 and sets
		// hasInit, failure posts 8. It runs from handler code 0, so iFeedback is already set.
		new Thread() {
			public void run() {
				activiteback = GetData.getInstance(Global.this.mctx)
						.getCzActive(iFeedback);
				Message msg = Message.obtain();
				if (activiteback == null) {
					msg.what = 8;
					mhandler.sendMessage(msg);
				} else {
					msg.what = 9;
					mhandler.sendMessage(msg);
					hasInit = true;
				}
			}
		}.start();
	}

	/**
	 * 游客注册
	 */
	public void get2GRegister() {

		// Registers a guest account. Without init data it posts 10, and a null response posts 1.
		// Otherwise the response is kept in grFeedBack: result 0 toasts the server message via
		// code 14, and any other result posts 2, which opens the save dialog whose click performs
		// the guest login.
		new Thread() {
			public void run() {
				CXLog.i("开始请求游客注册");
				Message msg = Message.obtain();
				Bundle data = new Bundle();

				if (iFeedback == null) {

					msg.what = 10;
					mhandler.sendMessage(msg);

				} else {
					GuestRegister guest = new GuestRegister(mctx, iFeedback);

					CXLog.i("-------->>>" + guest.time);

					grFeedBack = GetData.getInstance(Global.this.mctx)
							.getGstRegister(guest);

					if (grFeedBack == null) {
						msg.what = 1;
						mhandler.sendMessage(msg);
					} else {

						if (grFeedBack.result == 0) {
							msg.what = 14;
							data.putString("message", grFeedBack.message);
							msg.setData(data);
						} else {

							msg.what = 2;
						}

						mhandler.sendMessage(msg);
					}
				}

			}

		}.start();

	}

	/**
	 * 游客登录
	 */
	public void get2GLogin() {

		// Logs in with the registered guest account; it exits without any message if init or guest
		// registration has no result, and a result other than 1 sends nothing either.
		new Thread() {
			@Override
			public void run() {
				CXLog.i("开始请求游客登录");
				if (iFeedback == null || grFeedBack == null) {
					return;
				} else {
					GuestLogin gLogin = new GuestLogin(mctx, iFeedback,
							grFeedBack);
					GuestLoginFeedBack glFeedBack = GetData.getInstance(
							Global.this.mctx).getGstLogin(gLogin);

					Message msg = Message.obtain();
					Bundle data = new Bundle();
					if (glFeedBack == null) {
						msg.what = 1;
						mhandler.sendMessage(msg);
					} else {
						if (glFeedBack.result == 1) {
							msg.what = 3;
							data.putInt("sessionid", glFeedBack.session_id);
							data.putString("username",
									grFeedBack.login_account);
							data.putInt("is_bind_card", glFeedBack.is_bind_card);
							data.putInt("auth_status", glFeedBack.auth_status);
							// Guest logins always report the normal step, so handler code 3 shows
							// no password-change toast.
							data.putInt("whichsteps", Contants.LOGIN_WHICHSTEPS_NORMAL);
							msg.setData(data);
							// Sent before the preference and database writes below, so the
							// handler's callbacks can run while those writes are still in progress
							// on this thread.
							mhandler.sendMessage(msg);
							// 返回了回调函数

							MsgUtil.saveGUser(mctx, grFeedBack.login_account);
							MsgUtil.saveGPassword(mctx, grFeedBack.password);
							// Login index 1 marks the last login as a guest; account logins store
							// 2.
							index = 1;
							MsgUtil.saveLoginIndex(mctx, index);
	

							MsgUtil.saveUserSessionId(mctx,
									glFeedBack.session_id);

							MsgUtil.saveUser(mctx, grFeedBack.login_account);
							MsgUtil.savePassword(mctx, grFeedBack.password);

							MsgUtil.saveMobileNumber(mctx,
									glFeedBack.mobile);

							User userinfo = new User();
							
							userinfo.setUsername(grFeedBack.login_account);
							userinfo.setPassword(grFeedBack.password);
							userinfo.setSessionid(glFeedBack.session_id);
							userinfo.setLogin_flag(0);
							
							// Guest rows are inserted with flag 0 and no mobile, with no lookup of
							// existing rows first.
							new SQLUserManager(mctx).addUser(userinfo);
							
							
							CXLog.i("当前保存在sp的游客用户:" + MsgUtil.getGUser(mctx));

							CXLog.i("当前保存在sp的登录下标值:" + MsgUtil.getLoginIndex(mctx));

						}

					}
				}

			}

		}.start();

	}

	/**
	 * Logs in with an account and password. whichsteps travels to handler code 3 and also decides
	 * whether the user table is reconciled after success.
	 */
	public void get2Login(final String user, final String pwd,
			final int whichsteps,
			UsermessageListener usermessagelistener) {
		CXLog.i("传进来的账号:" + user);

		new Thread() {
			@Override
			public void run() {

				Message msg = Message.obtain();
				CXLog.i("开始请求用户登录");
				Bundle data = new Bundle();
				// Both init and activation results are required; otherwise code 10 shows an
				// initialising toast and no request is made.
				if (iFeedback == null || activiteback == null) {

					msg.what = 10;
					mhandler.sendMessage(msg);
				} else {

					LoginMsg lmsg = new LoginMsg(mctx, iFeedback, user, pwd);

					GuestLoginFeedBack loginback = GetData.getInstance(mctx)
							.getLogin(lmsg, activiteback);

					if (loginback == null) {

						msg.what = 1;
						mhandler.sendMessage(msg);
					} else {
						CXLog.i(">>>>" + loginback.result);
						CXLog.i(">>>>" + loginback.message);
						// Result 1 is success; any other result posts code 6 carrying the server's
						// result and message for a toast.
						if (loginback.result == 1) {
							msg.what = 3;

							data.putInt("sessionid", loginback.session_id);
							data.putString("username", loginback.login_account);
							data.putInt("is_bind_card", loginback.is_bind_card);
							data.putInt("auth_status", loginback.auth_status);
							data.putInt("whichsteps", whichsteps);
							msg.setData(data);
							mhandler.sendMessage(msg);

							MsgUtil.saveUser(mctx, user);
							MsgUtil.savePassword(mctx, pwd);
							// When the account is the saved guest account, the guest password is
							// kept in step with the one just used.
							if (user.equals(MsgUtil.getGUser(mctx))) MsgUtil.saveGPassword(mctx, pwd);

							index = 2;
							MsgUtil.saveLoginIndex(mctx, index);
							MsgUtil.saveUserSessionId(mctx,
									loginback.session_id);

							// A non-empty mobile marks this account in preferences as the one
							// bound to the phone.
							if (loginback.mobile.length() != 0) {
								MsgUtil.saveMobileNumberBindUser(mctx, user);
							}
							

							CXLog.i("打印出当前保存在sp的登录下标值:" + index);


							//这里先从数据库中读取已有的数据，然后执行校对操作，
							User usernow = new User();
							usernow.setUsername(user);
							
							String pwdSave = null;
							
							// For the saved guest account the password to store comes from the
							// guest preference written above; for other accounts pwd is used
							// directly.
							if(user.equals(MsgUtil.getGUser(mctx))){
								
								usernow.setPassword(MsgUtil.getGPassword(mctx));
								pwdSave = MsgUtil.getGPassword(mctx);
								
							}else{
								pwdSave = pwd;
								usernow.setPassword(pwd);
							}
							
							CXLog.i("当前账号绑定手机:"+loginback.mobile);
							usernow.setMobilenb(loginback.mobile);
							usernow.setSessionid(loginback.session_id);
							usernow.setLogin_flag(NORMAL_LOGIN_FLAG);//保存用户的只为普通用户
							
							
							// Rows matching this user choose the path: none means a plain insert,
							// otherwise rows are rewritten with the new session id and password.
							List<User> list = new SQLUserManager(mctx).getUsers(usernow);
							
							for(int i = 0;i<list.size();i++){
								CXLog.i("数据库中list的用户名"+list.get(i).getUsername());
								CXLog.i("数据库中list的用户名对应的手机号"+list.get(i).getMobilenb());
								CXLog.i("数据库中list的用户名对应的sessionid:"+list.get(i).getSessionid());
								CXLog.i("数据库中list的用户名对应的用户标识Flag:"+list.get(i).getLogin_flag());
							}
							
							
							if(list.size() == 0){
								
								CXLog.i("添加一条数据...");
								new SQLUserManager(mctx).addUser(usernow);	
								
							}else{
								
								CXLog.i("步骤是"+whichsteps);
								// Bind and unbind already rewrote the rows in requestBindMobile
								// before this re-login, so they are left as they are here.
								if(whichsteps == Contants.LOGIN_WHICHSTEPS_UNBIND||(whichsteps==Contants.LOGIN_WHICHSTEPS_BIND)){
										//点击绑定或者解绑按钮时，会触发此操作
									
								}else{
									if(loginback.mobile.length() != 0){
										
										
										// The number of rows sharing the bound mobile selects the
										// rewrite; any count other than 1 or 2, including 0,
										// changes nothing.
										List<User> list_by_mobile = new SQLUserManager(mctx).getUsersByMobile(loginback.mobile);
										switch (list_by_mobile.size()) {
										case 1: //数据库中只有一条绑定了该手机的数据
											
											
											// One row: delete and re-add it so it carries the
											// fresh session id, password and mobile.
											new SQLUserManager(mctx).removeUser(usernow);
											CXLog.i("执行了删除");
											new SQLUserManager(mctx).addUser(usernow.getUsername(),pwdSave, loginback.mobile, loginback.session_id, NORMAL_LOGIN_FLAG);
											break;
										// Two rows are the account row and a row named by the
										// mobile itself. Example: account abc bound to mobile M
										// holds rows abc and M; both are deleted and re-inserted
										// with the new session id and pwdSave. The account row
										// goes first when the server's account name equals the
										// typed user, the mobile row first otherwise.
										case 2:
											/*同一手机号对应两条记录，这里对登录用户名做个比较*/
											if(loginback.login_account.equals(user)){
												
												new SQLUserManager(mctx).removeUserByMobile(loginback.mobile);
												CXLog.i("修改密码 1 执行了删除");
												
												new SQLUserManager(mctx).addUser(loginback.login_account,pwdSave, loginback.mobile, loginback.session_id, NORMAL_LOGIN_FLAG);
												
												
												//再保存一条以手机号为用户名的记录
												new SQLUserManager(mctx).addUser(loginback.mobile, pwdSave, loginback.mobile, loginback.session_id, NORMAL_LOGIN_FLAG);
												
												
												
												
											}else{
												
												
												new SQLUserManager(mctx).removeUserByMobile(loginback.mobile);
												CXLog.i("修改密码 2 执行了删除");
												
												new SQLUserManager(mctx).addUser(loginback.mobile,pwdSave, loginback.mobile, loginback.session_id, NORMAL_LOGIN_FLAG);
												
												new SQLUserManager(mctx).addUser(loginback.login_account, pwdSave, loginback.mobile, loginback.session_id, NORMAL_LOGIN_FLAG);
												
												
											}
											break;

										default:
											break;
										}
										
									}else{
										
										
										// No bound mobile: replace this user's row with the fresh
										// values, keeping the empty mobile.
										new SQLUserManager(mctx).removeUser(usernow);
										CXLog.i("执行了删除");
										new SQLUserManager(mctx).addUser(usernow.getUsername(), pwdSave, loginback.mobile, loginback.session_id, NORMAL_LOGIN_FLAG);
										
									}
								}
								
							}

						} else {
							msg.what = 6;

							data.putInt("r_login_result", loginback.result);
							data.putString("r_login_msg", loginback.message);
							msg.setData(data);
							mhandler.sendMessage(msg);
						}

					}
				}

			}
		}.start();
	}

	// 注册并登录
	public void get2RegisterAndLogin(final String user, final String pwd,
			NormalLoginMsgListener normalLoginListener) {

		
		// Only a non-null listener replaces the stored one, unlike normalLogin, which always
		// overwrites it.
		if(normalLoginListener != null){
			setNormalLoginListener(normalLoginListener);
		}
		
		new Thread() {
			public void run() {
				CXLog.i("当前请求用户注册");
				Message message = Message.obtain();
				Bundle data = new Bundle();
				// Without init or activation results this posts code 1, the network toast, instead
				// of the initialising toast that get2Login uses.
				if (iFeedback == null || activiteback == null) {
					message.what = 1;
					mhandler.sendMessage(message);
				} else {
					RegisterMsg rMsg = new RegisterMsg(mctx, iFeedback, user,
							pwd);
					RegisterFeedBack register = GetData.getInstance(mctx)
							.getRegister(rMsg, activiteback);
					if (register == null) {
						message.what = 1;
						mhandler.sendMessage(message);
					} else {
						CXLog.i("新注册的账号:" + user + "\n"
								+ "注册情况:" + register.message + "\n" + "注册结果:"
								+ register.result);

						// Every response goes to code 4, which logs in with the same credentials
						// when the result is 1 and toasts the message otherwise; the credentials
						// reach the handler in the bundle.
						message.what = 4;
						data.putString("r_user_login_account", user);
						data.putString("r_user_password", pwd);
						data.putInt("r_user_result", register.result);
						data.putString("r_user_message", register.message);
						message.setData(data);

						mhandler.sendMessage(message);

					}

				}
			}
		}.start();
	}

	/**
	 * Requests an SMS code. Result 0 shows the server message via code 11; result 1 posts 16,
	 * which falls to the handler's default and does nothing; other results send no message.
	 */
	public void getSMS(final String user, final String mobile, final int flag) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				SmsCode smscode = new SmsCode(mctx, user, mobile, flag);
				ResultFeedBack resultback = GetData.getInstance(mctx)
						.doSMSCode(smscode);

				Message message = Message.obtain();
				Bundle bundle = new Bundle();

				if (resultback == null) {

					message.what = 1;
					mhandler.sendMessage(message);
				} else {
					if (resultback.result == 0) {
						message.what = 11;
						bundle.putString("msg", resultback.message);
						message.setData(bundle);
						mhandler.sendMessage(message);
					} else if (resultback.result == 1) {
						message.what = 16;// 验证码已发送，mhandler无需处理
						mhandler.sendMessage(message);
					}

				}

			}
		}).start();
	}

	/**
	 * 绑定接口
	 * 
	 * @param mobile
	 *            绑定号码
	 * @param captcha
	 *            验证码
	 * @param binding_state
	 *            绑定状态 0 为解绑 1 为绑定
	 * @param session_id
	 */

	public void requestBindMobile(final String user, final String pwd,
			final String mobile, final String captcha,
			final int binding_state, final int session_id,
			UserClickListener userclicklistener, NormalLoginMsgListener normalLoginListener) {

		if(normalLoginListener != null){
			setNormalLoginListener(normalLoginListener);
		}
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				BindMobileMsg bindmobilemsg = new BindMobileMsg(mctx, user,
						pwd, mobile, captcha, binding_state);

				ResultFeedBack resultback = GetData.getInstance(mctx)
						.doBindMobile(bindmobilemsg);

				Message message = Message.obtain();
				Bundle bundle = new Bundle();
				if (resultback == null) {
					// A null response is reported as a network problem through code 1; the single
					// send at the end covers every branch.
					message.what = 1;
				} else {
					if (resultback.result == 0) {
						bundle.putString("msg", resultback.message);
						message.setData(bundle);
						message.what = 11;
					} else if (resultback.result == 1) {
						// Success carries the credentials so handler code 12 can log in again with
						// them; for bind this re-login skips the table rewrite in get2Login,
						// because the rows are rewritten here.
						bundle.putString("change_find_user", user);
						bundle.putString("change_find_pwd", pwd);

						if (binding_state == 0) {
							bundle.putInt("whichsteps", Contants.LOGIN_WHICHSTEPS_UNBIND);
							// Only the unbind path stores the click listener, because for unbind
							// code 12 calls it instead of logging in again.
							setUserclicklistener(userclicklistener);
						} else {
							bundle.putInt("whichsteps", Contants.LOGIN_WHICHSTEPS_BIND);
						}

						message.setData(bundle);
						message.what = 12;

						User users = new User();
						users.setUsername(user);
						if (binding_state == 0) {// 当前为解绑，这里要分两种情况，一种为普通用户，一种为以手机号作为用户名的用户
							MsgUtil.saveMobileNumber(mctx, "");// 这时候手机清空
							MsgUtil.saveMobileNumberBindUser(mctx, "");
							// 判断用户名是否就是手机号

							if (user.equals(mobile)) {
								bundle.putInt("isphone_username", 1);// 当前用户为手机号作为用户名的用户，执行删除
								
								if(MsgUtil.getUser(mctx) != null){
									if(MsgUtil.getUser(mctx).equals(user)){
										MsgUtil.saveUser(mctx,null);
										MsgUtil.savePassword(mctx,null);
									}
								}
								
								
								
								new SQLUserManager(mctx).removeUser(users);
								CXLog.i("当前为手机号解绑,并执行了删除手机号");
								
								List<User> list_by_mobile =	new SQLUserManager(mctx).getUsersByMobile(mobile);
								if(list_by_mobile == null || list_by_mobile.size() == 0){
									
								}else{
									bundle.putString("username_unbind", list_by_mobile.get(0).getUsername());
									new SQLUserManager(mctx).removeUser(list_by_mobile.get(0).getUsername());
									
									new SQLUserManager(mctx).addUser(list_by_mobile.get(0).getUsername(), pwd,"", session_id, NORMAL_LOGIN_FLAG);
								}
								
								
								
							} else {
								bundle.putInt("isphone_username", 0);// 当前用户为普通用户，解绑所有绑定了该手机的账号
								
								// Ordinary account: every row with this mobile, including any
								// phone-named row, is removed, and only this user's row is
								// re-added with an empty mobile.
								new SQLUserManager(mctx).removeUserByMobile(mobile);
								CXLog.i("当前为普通账号解绑,并时执行了删除所有绑定手机号的账号");
								new SQLUserManager(mctx).addUser(user, pwd, "", session_id, NORMAL_LOGIN_FLAG);

							}

						} else if (binding_state == 1) {
							
							// Binding records the mobile and its owner in preferences and replaces
							// this user's row with one carrying the mobile.
							MsgUtil.saveMobileNumber(mctx, mobile);
							MsgUtil.saveMobileNumberBindUser(mctx, user);
							

							new SQLUserManager(mctx).removeUser(users);
							CXLog.i("绑定手机时执行了删除");
							new SQLUserManager(mctx).addUser(users.getUsername(), pwd, mobile, session_id, NORMAL_LOGIN_FLAG);

						}

					}

				}
				mhandler.sendMessage(message);
			}
		}).start();
	}

	private UserClickListener userclicklistener;

	public void setUserclicklistener(UserClickListener userclicklistener) {
		this.userclicklistener = userclicklistener;
	}

	/**
	 * Changes the password. Result 0 shows a fixed old-password-wrong toast via code 13 and
	 * ignores the server message. Result 1 goes through code 12 to a re-login with the new
	 * password and the change step, which makes code 3 show its password-changed toast.
	 */
	public void requestChangePwd(final String user,
			final String old_pwd, final String pwd, final int sessionid,
			NormalLoginMsgListener normalLoginListener) {//当前请求密码修改

		if(normalLoginListener != null){
			setNormalLoginListener(normalLoginListener);
		}
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				PwdChangeMsg pwdchangemsg = new PwdChangeMsg(mctx, user,
						old_pwd, pwd, sessionid);

				ResultFeedBack resultback = GetData.getInstance(mctx)
						.doPasswordChange(pwdchangemsg);

				Message message = Message.obtain();
				Bundle bundle = new Bundle();
				if (resultback == null) {
					message.what = 1;
				} else {
					if (resultback.result == 0) {
						bundle.putString("msg", resultback.message);
						message.setData(bundle);
						message.what = 13;
					} else if (resultback.result == 1) {// 密码修改成功后用新密码重新登录
						bundle.putString("change_find_user", user);
						bundle.putString("change_find_pwd", pwd);
						bundle.putInt("whichsteps", Contants.LOGIN_WHICHSTEPS_CHANGE);
						message.setData(bundle);
						message.what = 12;
					}

				}

				mhandler.sendMessage(message);

			}
		}).start();

	}

	/**
	 * Resets a forgotten password with an SMS captcha; failure text goes through code 11, and
	 * success goes through code 12 to a re-login with the new password and the find step.
	 */
	public void requestForgotPwd(final String user,
			final String pwd, final String mobile, final String captcha,
			NormalLoginMsgListener normalLoginListener) {
		
		if(normalLoginListener != null){
			setNormalLoginListener(normalLoginListener);
		}
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				PwdForgotMsg pwdforgotmsg = new PwdForgotMsg(mctx, user, pwd,
						mobile, captcha);
				ResultFeedBack resultback = GetData.getInstance(mctx)
						.doPasswordFind(pwdforgotmsg);

				Message message = Message.obtain();
				Bundle bundle = new Bundle();
				if (resultback == null) {
					message.what = 1;
				} else {
					if (resultback.result == 0) {
						message.what = 11;
						bundle.putString("msg", resultback.message);
						message.setData(bundle);
					} else if (resultback.result == 1) {
						bundle.putString("change_find_user", user);
						bundle.putString("change_find_pwd", pwd);
						bundle.putInt("whichsteps", Contants.LOGIN_WHICHSTEPS_FIND);
						message.setData(bundle);
						message.what = 12;
					}

				}

				mhandler.sendMessage(message);

			}
		}).start();

	}

	/**
	 * Submits real-name verification; success posts 15, which toasts and finishes the activity
	 * obtained from the current context.
	 */
	public void requestAuthenticate(final String realname,
			final String card_no) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				AuthenticateMsg authmsg = new AuthenticateMsg(mctx, realname,
						card_no);
				ResultFeedBack resultback = GetData.getInstance(mctx)
						.doAuthenticate(authmsg);
				Message message = Message.obtain();
				Bundle bundle = new Bundle();
				if (resultback == null) {
					message.what = 1;
				} else {
					if (resultback.result == 0) {
						message.what = 11;
						bundle.putString("msg", resultback.message);
						message.setData(bundle);
					} else if (resultback.result == 1) {
						message.what = 15;
					}

				}

				mhandler.sendMessage(message);

			}
		}).start();

	}

	/**
	 * Created without a Looper argument, so it is bound to the Looper of the thread that first
	 * constructed Global. That thread must have one, and every case, including the follow-up
	 * requests they start, runs on it.
	 */
	public Handler mhandler = new Handler() {

		public void handleMessage(final android.os.Message msg) {

			// getData returns an empty bundle for messages sent without data, so getInt then
			// yields 0.
			final Bundle bundle = msg.getData();
			switch (msg.what) {
			case 0:

				// Init has succeeded, so activation starts only now, after iFeedback has been
				// stored.
				activate();

				break;

			case 1:
				toast = Toast.makeText(mctx, "请检查当前网络...", 4000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			case 2:// 游客注册
				showSaveDialog(mctx);// 显示一个提示框
				break;

			case 3:// 获取用户信息，游客用户，登录或者注册
				// Callbacks fire in a fixed order: login listener, tracking, usermessageListener,
				// then normalLoginListener; each listener call is skipped only when its field is
				// null.
				if (loginlistener != null) {
					Log.e("DEBUG", "能够执行回调");
					loginlistener.login_msg(bundle.getInt("sessionid"),
							bundle.getString("username"), null);
				} else {
					Log.e("DEBUG", "不能执行回调");
				}

				if(bundle.getInt("whichsteps")==Contants.LOGIN_WHICHSTEPS_CHANGE||bundle.getInt("whichsteps")==Contants.LOGIN_WHICHSTEPS_FIND){
					// 这是重新登录成功之后的提示
					toast = Toast.makeText(mctx, "密码已修改并登录成功", 1000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				
				
				System.out.println(String.valueOf(MsgUtil.getTrackingKey(mctx)) + "热云统计key");
				Tracking.setLoginSuccessBusiness(bundle.getString("username"));

				if (usermessageListener != null) {
					usermessageListener.AutoLoginMsg(bundle.getString("username"), null);
				}

				if (normalLoginListener != null) {
					normalLoginListener.loginMsg(bundle.getString("username"), null);
				}

				// Finishes the activity behind the current context two seconds later.
				AutoLoginDismiss(mctx);// 取消之前的登录界面

				CXLog.i(bundle.getInt("auth_status"));

				// Opens the verification screen when auth_status is 1 and is_bind_card is 0;
				// NEW_TASK lets mctx be a non-activity context.
				if (bundle.getInt("auth_status") == 1 && bundle.getInt("is_bind_card") == 0) {

					Intent i = new Intent(mctx, AuthenticationActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mctx.startActivity(i);
				}

				break;
			case 4:
				CXLog.i("handle----------" + bundle.getString("r_user_message"));
				// Result 1 chains straight into a login with the register step; the tracking call
				// below records the account in both cases.
				if (bundle.getInt("r_user_result") == 1) {
					get2Login(bundle.getString("r_user_login_account"),
							bundle.getString("r_user_password"), Contants.LOGIN_WHICHSTEPS_REGISTER, null);
				} else {
					toast = Toast.makeText(mctx,
							bundle.getString("r_user_message"), 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				// 热云统计
				Tracking.setRegisterWithAccountID(bundle.getString("r_user_login_account"));

				break;

			case 5:
				toast = Toast.makeText(mctx, "登录成功", 2000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;

			case 6:
				toast = Toast.makeText(mctx, bundle.getString("r_login_msg"),
						2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;

			case 7:
				CXLog.i("初始化失败...");
				break;

			case 8:
				CXLog.i("接口激活失败!");
				break;

			case 9:
				CXLog.i("接口激活成功!");
				break;

			case 10:
				toast = Toast.makeText(mctx, "初始化中...", 2000);
				Utils.setToastStyle(toast);
				toast.show();

				break;
			case 11:
				CXLog.i(bundle.getString("msg"));
				toast = Toast.makeText(mctx, bundle.getString("msg"), 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;

			case 12:
				CXLog.i(bundle.getString("change_find_user"));
				// isphone_username is only put on unbind, so for other steps it reads 0.
				int whichsteps = bundle.getInt("whichsteps");
				CXLog.i(whichsteps);
				CXLog.i("是否为手机账号："
						+ bundle.getInt("isphone_username"));

				// Every step except unbind logs in again with the carried credentials; unbind
				// instead reports to the listener stored by requestBindMobile.
				if (whichsteps != Contants.LOGIN_WHICHSTEPS_UNBIND) {
					
					CXLog.i("执行登录");
					get2Login(bundle.getString("change_find_user"),
							bundle.getString("change_find_pwd"),
							bundle.getInt("whichsteps"), null);
					
				} else {
					userclicklistener.isUnbindState(true, bundle.getInt("isphone_username"));
				}

				break;
			case 13:
				toast = Toast.makeText(mctx, "原密码错误!", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			case 14:
				toast = Toast.makeText(mctx, bundle.getString("message"), 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			case 15:
				toast = Toast.makeText(mctx, "实名认证成功", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				Utils.getActivity(mctx).finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Last login index written to preferences: 1 after a guest login, 2 after an account login.
	 */
	int index = 0;

	protected UsermessageListener usermessageListener;

	private LoginThread loginThread;

	/**
	 * Starts a delayed auto-login; the request is sent four seconds later unless AutoLoginStop
	 * runs first.
	 */
	public void AutoLogin(String user, String pwd, int whichsteps,
			UsermessageListener usermessageListener, boolean isexecute) {

		loginThread = new LoginThread(user, pwd, whichsteps,
				usermessageListener, isexecute);
		loginThread.start();
	}

	/**
	 * Holds the auto-login arguments. Its run only posts a delayed task, so the thread ends at
	 * once, and the check on isexecute happens on mhandler's thread after 4000 ms.
	 */
	public class LoginThread extends Thread {

		private String user;
		private String pwd;
		private int whichsteps;
		private UsermessageListener usermessageListener;
		private boolean isexecute;

		public LoginThread(String user, String pwd, int whichsteps,
				UsermessageListener usermessageListener, boolean isexecute) {
			this.user = user;
			this.pwd = pwd;
			this.whichsteps = whichsteps;
			this.usermessageListener = usermessageListener;
			this.isexecute = isexecute;
		}

		@Override
		public void run() {
			super.run();

			mhandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					CXLog.i("isexecute是否为真"+isexecute);
					// Cleared after one run and also by AutoLoginStop, so the delayed task logs in
					// at most once; it always uses the normal step, whatever whichsteps holds.
					if (isexecute) {
						setUserMsgCallBack(usermessageListener);
						get2Login(user, pwd, Contants.LOGIN_WHICHSTEPS_NORMAL, null);
						isexecute = false;
					}
				}
			}, 4000);

		}
	}

	/**
	 * Cancels only the latest AutoLogin; loginThread is assigned there, so AutoLogin must have
	 * been called first.
	 */
	public void AutoLoginStop() {
		loginThread.isexecute = false;
	}

	/**
	 * 普通登录接口，带回调
	 * */

	public void normalLogin(String user, String pwd, int whichsteps,NormalLoginMsgListener normalLoginListener) {
		
		
		// Overwrites the stored listener, even with null, and then runs the same request as
		// get2Login.
		setNormalLoginListener(normalLoginListener);
		get2Login(user, pwd, whichsteps, null);
		
	}
	
	/**
	 * The thread only posts a task, so the finish runs on mhandler's thread two seconds later. The
	 * parameter shadows the field, so the context passed in decides which activity closes.
	 */
	public void AutoLoginDismiss(final Context mctx){

		new Thread() {
			public void run() {
				super.run();
				mhandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Utils.getActivity(mctx).finish();
					}
				}, 2000);

			}
		}.start();
		
	}

	/**
	 * Shown after guest registration succeeds; whichever button is pressed, the listener below
	 * performs the guest login.
	 */
	public void showSaveDialog(Context context) {

		ProAlertDialog prodialog = new ProAlertDialog(context, "温馨提示",
				"以防遗忘账号密码,是否需要保存到相册?", "取消", "保存", REQUEST_CODE_SU, prolistener);

		prodialog.show();
	}

	private ProAlertDialog.OnDialogButtonClickListener prolistener = new ProAlertDialog.OnDialogButtonClickListener() {

		@Override
		public void onDialogButtonClick(int requestCode, boolean isPositive) {

			// Both answers log the guest in and record the registration. The positive answer
			// reports null credentials to usermessageListener; the negative one hands over the
			// guest account and password.
			get2GLogin();// 保存用户的账号信息，保存到sp中
			Tracking.setRegisterWithAccountID(grFeedBack.login_account);
			if (requestCode == REQUEST_CODE_SU && isPositive) {
				usermessageListener.usermsg(null, null);

			} else if (requestCode == REQUEST_CODE_SU && !isPositive) {
				usermessageListener.usermsg(grFeedBack.login_account,
						grFeedBack.password);
			}

		}
	};

	/**
	 * Notified on every successful login in handler code 3; request methods that take a listener
	 * replace it only when theirs is not null.
	 */
	private NormalLoginMsgListener normalLoginListener;

	/** ui线程使用这个方法进行定义回调*/

	public void getRegisterCallback(UsermessageListener usermessageListener) {
		// Sets the listener before the request, so the dialog listener and code 3 find it when the
		// registration finishes.
		setUserMsgCallBack(usermessageListener);
		get2GRegister();
	}

	/** 给回调的listener进行赋值 */
	public void setUserMsgCallBack(UsermessageListener usermessageListener) {
		this.usermessageListener = usermessageListener;

	}
	
	/**
	 * 普通用户登录的回调参数设置
	 * 
	 * */
	public void setNormalLoginListener(NormalLoginMsgListener callbackcall) {
		this.normalLoginListener = callbackcall;
	}
}
