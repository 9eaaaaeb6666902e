/*
 * Builds, entirely in code, a portrait login card: a centered rounded white panel with a title
 * area, an account row with a drop-down of saved accounts, a password row with a show/hide toggle,
 * a login button and two text links. The constructor creates every view and scales each size as a
 * base value times CzUtils.getScreenDPI divided by 320. Taps on the drop-down arrow, eye area and
 * login button reach onClick, which validates the input and then either starts initialization
 * through Global or starts a normal login with the listener given to the constructor. Opening the
 * drop-down loads saved users from SQLUserManager into list and a reversed copy of their names
 * into datas. The adapter reports selections and deletions back through handler, which keeps both
 * lists, the database and the input fields in step.
 */
package com.android.tcyw.ui.port;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.Adapter.UserAdapter;
import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class LoginPageView1Port extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * View ids. Each value is distinct, so onClick can tell the tapped view apart by getId() and
     * RelativeLayout rules such as RIGHT_OF can refer to a sibling.
     */
    public static final int GUEST_LOGIN =8781841;
    public static final int NORMAL_LOGIN =8781842;
    public static final int NOTIFY_CUSTOM =8781843;
    public static final int USER_REGISTER =8781844;
    public static final int INPUT_USERNAME=8781845;
    public static final int INPUT_PASSWORD = 8781846;
    public static final int LIST_USER = 8781847;
    public static final int TITLE_ID = 8781848;
    public static final int HELP_ID = 8781849;
    public static final int RIGHT_FIND_PWD=8781840;
    public static final int BACK_LOGIN_ID = 8781850;
    public static final int USERLOGO = 8781851;
    public static final int PWDLOGO = 8781852;
    public static final int REGI_INPUT_PASSWORD_EYE = 8781853;
    
    private Context mctx;
	private LinearLayout linefst,linefor;
	/**
	 * Counter for the password eye. It starts at 1, so the first tap makes it 2 (even) and reveals
	 * the password.
	 */
	private int flag = 1;
	private  RelativeLayout relsec;
	private  ImageView titlelogo,rightEye;
	private  Button loginBtn;
	private  TextView registerText,findPwdText;
	private EditText inputextUser, inputextPwd;
	private LinearLayout userlayout, pwdlayout;
	private UserAdapter optionsAdapter = null;// 适配器
	/**
	 * Account names in the reverse order of list: datas.get(k) is the name of
	 * list.get(list.size()-1-k). Every lookup that maps between the two lists relies on this.
	 */
	private ArrayList<String> datas = new ArrayList<String>();// 数据列表
	/**
	 * Users as returned by SQLUserManager.queryUsers. It is refilled each time the drop-down
	 * opens.
	 */
	private  List<User> list = new ArrayList<User>();// 数据列表
	private  PopupWindow selectPopupWindow = null;// 弹出窗体
	private ListView listView = null;// 下拉列表
	private  ImageView back2login;
	private ImageView dlinelandspace;//登录上面空白
	private LinearLayout.LayoutParams lp0,lp2,lp3;//设置三层登录区域
	private LinearLayout.LayoutParams linelp0;//设置线条空白区域的参数
	private RelativeLayout rlayout1;// 设置title区域-----返回图片按钮,title标题
	private RelativeLayout.LayoutParams rp0,rp1,rp2;//设置title区域的参数

	public Toast toast = null;

	private NormalLoginMsgListener normalLoginListener;
	private  UserClickListener userclicklistener;

	public LoginPageView1Port(Context context,NormalLoginMsgListener normalLoginListener, UserClickListener userclicklistener) {
		super(context, null, 0);
		mctx = context;
		this.normalLoginListener= normalLoginListener;
		this.userclicklistener= userclicklistener;
		linefst = new LinearLayout(mctx);
		// All sizes scale a base value by getScreenDPI/320 with integer division. For example, at
		// 480 the card is 660*480/320 = 990 wide, and at 250 a 45 icon becomes 11250/320 = 35
		// after truncation.
		lp0 = new LinearLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		linefst.setBackground(Utils.createRoundCornerShapeDrawable(15,0, Color.WHITE));
		linefst.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The card is placed with these centered params inside mainRelayout, which fills this
		// view.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(linefst,flp);

		///---------------------------------------------------添加title区域----------------------------------------
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		linefst.addView(rlayout1);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 =  new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login,rp1);

		
		titlelogo = new ImageView(mctx);
		titlelogo.setId(LoginPageView1Port.TITLE_ID);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 70));
		rp2 = new RelativeLayout.LayoutParams (320*CzUtils.getScreenDPI(mctx)/320,140*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 3*CzUtils.getScreenDPI(mctx)/320, 0, 0*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo,rp2);

		linelp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		linefst.addView(dlinelandspace,linelp0);
		//-------------------------------------------------------第一区域设置--------------------------------------

		lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320);

		userlayout = new LinearLayout(mctx);// 用户区域
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		linefst.addView(userlayout,nrlp2);
		// Rounded outline whose radius and stroke width are scaled the same way as the sizes.
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2*CzUtils.getScreenDPI(mctx)/320,Color.parseColor("#aaaaaa")));
        RelativeLayout Ruserlayout = new RelativeLayout(mctx);
        userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        
		ImageView userlogo = new ImageView(mctx);
		// The id must be set because lp5 places the account field RIGHT_OF this id.
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		// lp1_1 left-aligns and vertically centers the icon. The same params object is reused for
		// the password icon below.
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(userlogo,lp1_1);
		
		inputextUser = new EditText(mctx);
		inputextUser.setBackground(null);
		inputextUser.setGravity(Gravity.CENTER_VERTICAL);
		inputextUser.setId(INPUT_USERNAME);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入帐号或手机号");
		inputextUser.setHintTextColor(Color.parseColor("#aaaaaa"));
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		inputextUser.setTextSize(15f);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		// The 110 right margin keeps typed text clear of the 85-wide drop-down tap area aligned to
		// the row's right edge.
		lp5.addRule(RelativeLayout.RIGHT_OF,USERLOGO);lp5.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(inputextUser,lp5);
		
		
		LinearLayout listLayout = new LinearLayout(mctx);
		listLayout.setGravity(Gravity.CENTER);
		listLayout.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(85*CzUtils.getScreenDPI(mctx)/320,LinearLayout.LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		Ruserlayout.addView(listLayout,lp1_2);
		
		ImageView rightlist = new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
		listLayout.addView(rightlist,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Tapping the arrow area (id LIST_USER) opens the saved-account drop-down through onClick.
		listLayout.setOnClickListener(this);
		
		//**********密码区域设置*******************
		
		pwdlayout = new LinearLayout(mctx);// 密码区域
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2*CzUtils.getScreenDPI(mctx)/320,Color.parseColor("#aaaaaa")));
		// Reuses nrlp2, so both input rows share the same height and margins.
		linefst.addView(pwdlayout, nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		Puserlayout.addView(pwdlogo,lp1_1);
		inputextPwd = new EditText(mctx);
		inputextPwd.setBackground(null);
		inputextPwd.setId(INPUT_PASSWORD);
		inputextPwd.setGravity(Gravity.CENTER_VERTICAL);
		inputextPwd.setHint("请区分大小写");
		inputextPwd.setHintTextColor(Color.parseColor("#aaaaaa"));
		inputextPwd.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		inputextPwd.setTextSize(15f);inputextPwd.setSingleLine(true);
		// The field starts masked; onClick swaps in HideReturnsTransformationMethod to show the
		// text.
		inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
		lp6.addRule(RelativeLayout.RIGHT_OF,PWDLOGO);lp6.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(inputextPwd,lp6);
		
		LinearLayout eyeLayout = new LinearLayout(mctx);
		eyeLayout.setGravity(Gravity.CENTER);
		eyeLayout.setId(REGI_INPUT_PASSWORD_EYE);
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(85*CzUtils.getScreenDPI(mctx)/320,LinearLayout.LayoutParams.MATCH_PARENT);
		lp1_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);lp1_3.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_3.setMargins(0, 0, 0, 0);
		Puserlayout.addView(eyeLayout,lp1_3);
		rightEye = new ImageView(mctx);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
		eyeLayout.addView(rightEye,45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		// The whole 85-wide area receives taps for the eye toggle, not only the icon.
		eyeLayout.setOnClickListener(this);

		linefor = new LinearLayout(mctx);
		linefor.setOrientation(LinearLayout.HORIZONTAL);
		lp3 =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		linefst.addView(linefor,lp3);

		loginBtn = new Button(mctx);
		loginBtn.setId(NORMAL_LOGIN);
		loginBtn.setText("登录");
		loginBtn.setTextSize(18f);
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setBackgroundColor(Color.parseColor("#da544a"));
		linefor.addView(loginBtn,LinearLayout.LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15,0,Color.parseColor("#da544a")));
		// Gives press feedback by swapping to a gray rounded background on ACTION_DOWN and back to
		// red on ACTION_UP. Returning false leaves the event unconsumed, so the click listener set
		// below still fires.
		loginBtn.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				//按下时的状态，图标等
				// 按下
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,Color.parseColor("#aaaaaa")));
				}
				// 抬起
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,Color.parseColor("#da544a")));

				}
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
		
		relsec = new RelativeLayout(mctx);
		linefst.addView(relsec);

		findPwdText = new TextView(mctx);
		findPwdText.setId(RIGHT_FIND_PWD);
		findPwdText.setText("找回密码?");
		findPwdText.setTextColor(Color.parseColor("#da544a"));
		RelativeLayout.LayoutParams rll0 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rll0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rll0.setMargins(34*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320, 0, 10*CzUtils.getScreenDPI(mctx)/320);
		relsec.addView(findPwdText,rll0);

		registerText = new TextView(mctx);
		registerText.setId(USER_REGISTER);
		registerText.setText("账号注册>");
		registerText.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams rll2 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rll2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rll2.setMargins(0, 50*CzUtils.getScreenDPI(mctx)/320, 34*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320);
		relsec.addView(registerText,rll2);
		// Registered with this, but onClick has no case for USER_REGISTER, so a tap falls to
		// default and does nothing here.
		registerText.setOnClickListener(this);
	}

	/**
	 * Never consumes an event, because it always returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;

	}

	/**
	 * Dispatches by view id. Only the views registered with this listener reach it: the login
	 * button, the drop-down area, the eye area and the register text.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case NORMAL_LOGIN:// 登录
		    // Login handling runs only when ButtonUtils.isFastClick returns true; otherwise the
		    // tap is ignored.
		    if (ButtonUtils.isFastClick()) {
		    String u = inputextUser.getText().toString();
		    String p = inputextPwd.getText().toString();
		    
			// The checks run in order. If either field is empty, the first message shows.
			// Otherwise, if either field has 1 to 5 characters, the length message shows. Login is
			// attempted only when both fields have at least 6 characters; for example, account
			// "abcdef" with password "123" stops at the second check.
			if (inputextUser.getText().toString().length()==0 || inputextPwd.getText().toString().length()==0) {
				toast=Toast.makeText(mctx,"请输入您的账号和密码", 2000);//要是不输入密码的话，则显示请输入账号
				Utils.setToastStyle(toast);//设置toast
				toast.show();
			}else if(inputextUser.getText().toString().length()>0&&inputextUser.getText().toString().length()<6 ||inputextPwd.getText().toString().length()>0&&inputextPwd.getText().toString().length()<6){
				toast=Toast.makeText(mctx, "帐号请使用6-20位数字或字母", 1000);
				Utils.setToastStyle(toast);//设置toast
				toast.show();
			}
			else{
				// Global's hasInit decides the path. Before initialization, the tap only shows a
				// wait message and starts init, so the user must tap again to log in.
				if (!Global.getInstance(mctx).hasInit) {
					CXLog.i("2222222222");
					toast=Toast.makeText(mctx, "请待初始化完成后再登录!", 1000);
					Utils.setToastStyle(toast);//设置toast
					toast.show();

					CXLog.i("进行sdk的初始化");

					Global.getInstance(mctx).init();
				} else {

					toast=Toast.makeText(mctx, "登录中...", 1000);
					Utils.setToastStyle(toast);//设置toast
					toast.show();

					System.out.println("不需再执行初始化");
					// Passes the field text as typed, together with the normal-login step constant
					// and the listener supplied to the constructor.
					Global.getInstance(mctx).normalLogin(u, p, Contants.LOGIN_WHICHSTEPS_NORMAL,normalLoginListener);//普通登录

				}

				if (!Global.getInstance(mctx).hasInit) {
					CXLog.i("进行sdk的初始化");
					Global.getInstance(mctx).init();
				}
			}
		   }
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// The parity of flag picks the state, so each tap alternates. Java's % gives 0 or -1
			// for negative values, so the alternation holds even if the counter wraps.
			flag++;
			if (flag % 2 == 0) {// 密码可见
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 64));// 显示睁眼图片
				// 密码可见
				inputextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {// 密码不可见
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
				inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;

		case LIST_USER:
			// The window is rebuilt on every tap, so its contents reflect the database at that
			// moment.
			initPopupWindow();
			popupWindowShowing();
			break;

		default:
			break;
		}

	}

	
	
	//动态加载本地存储的数据列表（第一次如果没账号，显示为空）
	private void initDatas() {
		// Replaces list with the stored users. An empty table gives an empty drop-down.
		list = (new SQLUserManager(mctx)).queryUsers();
		datas.clear();// 清空数据列表
		// Walks from the last user to the first, building datas in reverse. For example, list A,
		// B, C gives datas C, B, A.
		for (int i = list.size(); i > 0; i--) {// 循环读取数据
			datas.add(list.get(i-1).getUsername());
		}
	}

	// 初始化PopupWindow
	private void initPopupWindow() {
		initDatas();// 动态加载本地存储的数据列表（第一次如果没账号，显示为空）
		LinearLayout poplayout = new LinearLayout(mctx);
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,Color.argb(255, 242, 242, 242)));
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(Color.parseColor("#aaaaaa")));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2,Color.parseColor("#aaaaaa")));
		listView.setVerticalScrollBarEnabled(false);// 去掉ListView的滚动条
		poplayout.addView(listView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// 适配器
		optionsAdapter = new UserAdapter(mctx, handler, datas,15);
		listView.setAdapter(optionsAdapter);
		// 第一个参数是新的View
		// 第二个、三个参数是宽和高
		// 第四个参数设置可获取焦点
		selectPopupWindow = new PopupWindow(poplayout, 600*CzUtils.getScreenDPI(mctx)/320, LayoutParams.WRAP_CONTENT,
				true);
		// 设置点击窗口外边窗口消失
		selectPopupWindow.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		selectPopupWindow.setFocusable(true);
		// The background drawable, together with setOutsideTouchable, lets a touch outside the
		// window dismiss it.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	// popupWindows展示在下方
	public void popupWindowShowing() {
		// 将selectPopupWindow作为parent的下拉框显示，并指定selectPopupWindow在Y方向上向上偏移3pix
		selectPopupWindow.showAsDropDown(userlayout, 0, -3);

	}

	// 下拉框销毁的地方
	public void dismiss() {
		// Assumes initPopupWindow has already created the window; before the drop-down first
		// opens, selectPopupWindow is null.
		selectPopupWindow.dismiss();// 销毁弹出框

	}

	// 定义接收消息的handler,接收消息的方法主要用于对下拉框中的数据进行选择
	private Handler handler = new Handler() {
		// Runs on the looper of the thread that constructs this view, because the no-argument
		// Handler constructor binds to the current thread's looper.
		public void handleMessage(Message message) {
			Bundle data = message.getData();// 获取message中的数据
			switch (message.what) {
			case 1:
				int selIndex = data.getInt("selIndex");// 获取下标
				// selIndex indexes datas, so the password comes from the mirrored position in
				// list. For example, with 3 users, selIndex 0 reads list.get(2), which is the same
				// user.
				inputextUser.setText(datas.get(selIndex));// 将selIndex的值赋给inputextUser
				inputextPwd.setText(list.get(list.size()-1 - selIndex).getPassword());// 将selIndex的值赋给inputextPwd
				// 输出日志
				System.out.println("执行消失");
				dismiss();// 销毁弹出框
				break;

			case 2:// 删除数据
				int delIndex = data.getInt("delIndex");// 获取下标
				System.out.println("索引"+delIndex);
				// Removes the name first. The list index is computed from list.size() before list
				// shrinks, so both removals hit the same user; for example, with size 3 and
				// delIndex 1, list.get(1) is removed.
				datas.remove(delIndex);// 根据下标索引删除数据

				// 对应sqLite数据也删除
				(new SQLUserManager(mctx)).removeUser(list.get(list.size()-1 - delIndex));
				list.remove(list.size()-1 - delIndex);
				// 刷新listview和TextView的显示
				optionsAdapter.notifyDataSetChanged();
				System.out.println("当前列表数据"+datas.size());
				// After a deletion, datas.get(0) and list.get(list.size()-1) are again the same
				// user, so the fields show the first remaining account in the drop-down.
				if (datas.size()!=0) {//删除当前选中用户后，默认显示新列表第一个
				inputextUser.setText(datas.get(0));
				inputextPwd.setText(list.get(list.size()-1).getPassword());
				}else{
					// When the last account is removed, the listener is told through hasCleaned(1)
					// and both fields are emptied. The stored user and password values in MsgUtil
					// are set to null and the login index to 0, then the window closes.
					userclicklistener.hasCleaned(1);
					inputextUser.setText("");//实现点击时保持账号框密码横框内容的刷新;
					inputextPwd.setText("");
					MsgUtil.saveGUser(mctx, null);MsgUtil.saveGPassword(mctx, null);
					MsgUtil.saveUser(mctx, null);
					MsgUtil.savePassword(mctx, null);
					MsgUtil.saveLoginIndex(mctx, 0);
					dismiss();// 销毁弹出框
				}
				break;
			default:
				break;
			}
		}
	};

}
