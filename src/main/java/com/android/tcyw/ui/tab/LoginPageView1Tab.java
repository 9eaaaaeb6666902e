/*
 * A full-screen login panel built entirely in code: an account row, a password row with a
 * visibility toggle, a login button, and text links beneath them. The constructor builds the
 * layout, and onClick then handles three actions. Login validates the two fields, initializes
 * Global if needed, and passes the credentials and the caller's listener to Global.get2Login. The
 * row's list icon opens a drop-down of accounts saved through SQLUserManager. The eye icon
 * switches the password between masked and plain text. A Handler receives select and delete
 * messages from UserAdapter, updates both input fields and keeps the displayed names, the user
 * list and the database row in step.
 */
package com.android.tcyw.ui.tab;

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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.android.tcyw.login.UsermessageListener;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is both OnClickListener and OnTouchListener, so the child views register `this`, and
 * onClick tells them apart by the view id they were given in the constructor.
 */
public class LoginPageView1Tab extends LinearLayout  implements OnClickListener, OnTouchListener {
	/**
	 * These ints serve as view ids. RelativeLayout rules such as RIGHT_OF and the switch in
	 * onClick find views by these values, so each must stay unique within this layout.
	 */
	public static final int GUEST_LOGIN = 0x00860011;              //游客登录
	public static final int  NORMAL_LOGIN = 0x00860012;            //正常登录
	public static final int NOTIFY_CUSTOM = 0x00860013;             //客服中心
	public static final int USER_REGISTER = 0x00860014;             //账号注册
    public static final int INPUT_USERNAME = 0x00860015;            //账号输入框
	public static final int INPUT_PASSWORD = 0x00860016;            //密码输入框
	public static final int LIST_USER = 0x00860017;                 //下拉列表按钮
	public static final int TITLE_ID = 0x00860018;                  //标题图片
	public static final int HELP_ID = 0x00860019;                   //帮助
	public static final int RIGHT_FIND_PWD = 0x00860010;            //找回密码
    public static final int BACK_LOGIN_ID = 0x0086001A;             //返回键
    public static final int USERLOGO = 0x0086001B;                  //用户图片
    public static final int PWDLOGO = 0x0086001C;                   //密码图片
    public static final int REGI_INPUT_PASSWORD_EYE = 0x0086001D;   //密码眼睛
	private LinearLayout linefst;
	private RelativeLayout relsec;
	private LinearLayout linefor,userlayout,pwdlayout;
    private ImageView titlelogo;
	private ImageView rightEye; //密码可见度
    private Button loginBtn;
    private TextView findPwdText, registerText;
    private LinearLayout.LayoutParams lp0, lp2, lp3; //linear layoutparams
	private ImageView dlinelandspace;   
	private LinearLayout.LayoutParams linelp0;  
	private EditText inputextUser;
	private EditText inputextPwd;
	private RelativeLayout rlayout1;
	private ImageView back2login;                  //返回键
	private RelativeLayout.LayoutParams rp0,rp1,rp2;//relative layoutparams

	private Context mctx;
	public Toast toast = null;             
	//密码眼睛点击计数，偶数时显示密码
	private int flag = 1;
   /*
	* 使用PopupWindow作为下拉列表显示
	*/
	private PopupWindow selectPopupWindow = null;
	/**
	 * Rebuilt on every drop-down open, with the same datas list that the handler later edits.
	 */
	private UserAdapter optionsAdapter = null; //适配器
	/**
	 * Usernames shown in the drop-down, in reverse order of `list`: datas index i corresponds to
	 * list index list.size() - 1 - i.
	 */
	private ArrayList<String> datas = new ArrayList<String>();
	/**
	 * Users as returned by SQLUserManager.queryUsers(). It is replaced on each drop-down open and
	 * shrunk by the delete message.
	 */
	private List<User> list = new ArrayList<User>();    //用于从数据库获取存储user数据
	private UsermessageListener usermessagelistener;
	private ListView listView = null;
	
	/**
	 * The suppression covers View.setBackground, which is used throughout the constructor.
	 */
	@SuppressLint("NewApi")
	public LoginPageView1Tab(Context context,UsermessageListener usermessagelistener) {

		super(context, null, 0);
		mctx = context;
		this.usermessagelistener = usermessagelistener;
		//总布局
		linefst = new LinearLayout(mctx);
		// Each size is written against a base of 320 and scaled by CzUtils.getScreenDPI with
		// integer math. For example, if that returns 480, the width is 660*480/320 = 990. With
		// 240, the row height 85*240/320 truncates from 63.75 to 63.
		lp0 = new LinearLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);  //总布局的宽高
		
		/********圆角矩形背景**********/
		linefst.setBackground(Utils.createRoundCornerShapeDrawable(15,0, Color.WHITE));
		linefst.setOrientation(LinearLayout.VERTICAL); 
		
		// This outer container is the only direct child of this view, and every other widget is
		// nested inside it.
		addView(linefst,lp0);
		
		//创建relativelayout———返回键，标题图片
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320 , 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		//添加到总布局中
        linefst.addView(rlayout1);
        // The back image is given an id and added to the header, but no listener is attached to it
        // here.
        back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx,44));
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 57*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		//添加到relativeLayout中
		rlayout1.addView(back2login,rp1);
		//返回键，结束
		//添加标题logo
		titlelogo = new ImageView(mctx);
		titlelogo.setId(TITLE_ID);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx,40));
		// The title image gets a fixed scaled size and is centered in the header RelativeLayout.
		rp2 = new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320 ,90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo,rp2);
		//添加结束
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// These params add side margins and a scaled bottom gap beneath the image that separates
		// the header from the input rows.
		linelp0.setMargins(30 * CzUtils.getScreenDPI(mctx)/320, 0, 30 * CzUtils.getScreenDPI(mctx)/320, 40 * CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
		//添加到linear layout中
		linefst.addView(dlinelandspace,linelp0);

		//账号输入框
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,27*CzUtils.getScreenDPI(mctx)/320);
		userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The account row is added with these params, and the same object is reused for the
		// password row below, so both rows always share the same height and margins.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320);
		linefst.addView(userlayout,nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2* CzUtils.getScreenDPI(mctx)/320, 0xFFaaaaaa));    /********圆角矩形背景**********/
		
		// The inner RelativeLayout lets the icon sit at the left, the list arrow at the right, and
		// the text field fill the space between them.
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
        userlayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		//用户图标
        ImageView userlogo = new ImageView(mctx);
        userlogo.setId(USERLOGO);
        userlogo.setImageBitmap(ResManager.getBitmap(mctx,59));
        RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
        //添加到relativelayout中
        Ruserlayout.addView(userlogo,lp1_1);
        // 账号输入框
        inputextUser = new EditText(mctx);
        inputextUser.setBackground(null);
        inputextUser.setId(INPUT_USERNAME);
        inputextUser.setSingleLine(true);
        inputextUser.setHint("请输入账号");
        inputextUser.setHintTextColor(0xFFaaaaaa);
        inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputextUser.setTextSize(15);
        // RIGHT_OF needs the icon's id to be set before layout. The 110-unit right margin leaves
        // room for the arrow image so the text does not run under it.
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
        lp5.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
        Ruserlayout.addView(inputextUser,lp5);
        
        //右边列表
        ImageView rightlist = new ImageView(mctx);
        rightlist.setImageBitmap(ResManager.getBitmap(mctx,56));
        rightlist.setId(LIST_USER);
        RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		//添加到relativelayout中
        Ruserlayout.addView(rightlist, lp1_2);
		// A click here ends up in onClick under LIST_USER, which opens the drop-down.
		rightlist.setOnClickListener(this);
		//用户登录结束

		//密码输入框，密码输入显示
    	
        pwdlayout = new LinearLayout(mctx);
        pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
        pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
        /********圆角矩形背景**********/
        pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2* CzUtils.getScreenDPI(mctx)/320, 0xFFaaaaaa));
        // This reuses nrlp2 from the account row, which is why lp2 is never applied.
        linefst.addView(pwdlayout,nrlp2);
        
        RelativeLayout Puserlayout = new RelativeLayout(mctx);
        pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //密码图标
        ImageView pwdlogo = new ImageView(mctx);
        pwdlogo.setId(PWDLOGO);
        pwdlogo.setImageBitmap(ResManager.getBitmap(mctx,47));
        // The icon reuses lp1_1 (left and vertically centered, 24-unit left margin), and the eye
        // below reuses lp1_2, so both rows align column for column.
        Puserlayout.addView(pwdlogo,lp1_1);//添加到relativelayout中
    	
		//密码输入框
    	inputextPwd= new EditText(mctx);
		inputextPwd.setBackground(null);
		inputextPwd.setId(INPUT_PASSWORD);

		inputextPwd.setHint("请输入密码");
		inputextPwd.setHintTextColor(0xFFaaaaaa);
		
		inputextPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextPwd.setTextSize(15);
		inputextPwd.setSingleLine(true);                         //强制不换行
        // The password starts masked, which matches the starting value of flag (odd means masked).
        inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, PWDLOGO);
		lp6.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(inputextPwd,lp6);

		//密码显示眼睛
        rightEye = new ImageView(mctx);
        rightEye.setId(REGI_INPUT_PASSWORD_EYE);
        rightEye.setImageBitmap(ResManager.getBitmap(mctx,61));
		//添加到relativelayout中
        Puserlayout.addView(rightEye, lp1_2);
 
        rightEye.setOnClickListener(this);    //为密码眼睛注册监听事件

 
    	//登录按钮所在布局
		linefor = new LinearLayout(mctx);
		linefor.setOrientation(LinearLayout.HORIZONTAL);
		lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp3.setMargins(30 * CzUtils.getScreenDPI(mctx)/320, 0, 30 * CzUtils.getScreenDPI(mctx)/320, 0);
		linefst.addView(linefor,lp3);
		//登录按钮
		loginBtn = new Button(mctx);
		loginBtn.setId(NORMAL_LOGIN);
		loginBtn.setText("登录");
		loginBtn.setTextSize(18);
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setBackgroundColor(0xFFda544a);
		linefor.addView(loginBtn, LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
        loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15,0, 0xFFda544a));  /********圆角矩形背景**********/
        // This listener only swaps the pressed and released background color.
        loginBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 设置按下时的背景
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0, 0xFFaaaaaa));

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0, 0xFFda544a));
                }
                // Returning false leaves the event unconsumed, so the button's normal click
                // handling still runs and onClick receives NORMAL_LOGIN.
                return false;
            }
        });
		// A click on the login button goes to onClick, which checks the fields and starts the
		// login through Global.
		loginBtn.setOnClickListener(this);

    	//底部：找回密码与账号注册
		relsec = new RelativeLayout(mctx);
		linefst.addView(relsec);
    	
		RelativeLayout.LayoutParams rll0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rll0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rll0.setMargins(34*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320, 0,10*CzUtils.getScreenDPI(mctx)/320);
    	
		//添加找回密码
		findPwdText = new TextView(mctx);
		findPwdText.setId(RIGHT_FIND_PWD);
		findPwdText.setText("找回密码?");
		findPwdText.setTextColor(0xFFda544a);
		relsec.addView(findPwdText,rll0);
		//添加账号注册
        registerText = new TextView(mctx);
        registerText.setId(USER_REGISTER);
        registerText.setText("账号注册>");
        registerText.setTextColor(0xFF000000 );
        RelativeLayout.LayoutParams rll2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rll2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rll2.setMargins(0, 50*CzUtils.getScreenDPI(mctx)/320, 34*CzUtils.getScreenDPI(mctx)/320,10*CzUtils.getScreenDPI(mctx)/320);
        relsec.addView(registerText,rll2);
        registerText.setOnClickListener(this);
	}

    /**
     * No view in the constructor registers this listener. Returning false would let touch events
     * continue to normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
    @Override
    public void onClick(View v) {
        // The case labels match the ids assigned in the constructor. Clicks on registerText reach
        // the default branch and do nothing here.
        switch(v.getId()){
            case NORMAL_LOGIN:
            	// The whole login path runs only when ButtonUtils.isFastClick() returns true.
            	// Otherwise the click is ignored without any toast.
            	if(ButtonUtils.isFastClick()) {

					String u = inputextUser.getText().toString();
						String p =inputextPwd.getText().toString();	
						//检查账号和密码是否为空
					  if (inputextUser.getText().toString().length() == 0
					                || inputextPwd.getText().toString().length() == 0) {
					            toast = Toast.makeText(mctx, "请输入您的账号和密码", 2000);
								Utils.setToastStyle(toast);
					            toast.show();
					        } else {
					        	toast = Toast.makeText(mctx, "登录中...", 1000);
								Utils.setToastStyle(toast);
					    		toast.show();
								//判断是否已初始化

								if (!Global.getInstance(mctx).hasInit) {
									CXLog.i("进行sdk的初始化");
									Global.getInstance(mctx).init();
								}
								System.out.println("不需再执行初始化");
								// Global is initialized at most once per check of hasInit. The
								// login mode constant and the caller's listener go with the
								// credentials, so the result reaches whoever built this view, not
								// this class.
								Global.getInstance(mctx).get2Login(u, p, Contants.LOGIN_WHICHSTEPS_NORMAL, usermessagelistener);
					        }
				}
                break;

            case LIST_USER:  //点击下拉列表
				// initPopupWindow must run first because it reloads the users and creates
				// selectPopupWindow. Without it, popupWindowShowing would dereference null on the
				// first open.
				initPopupWindow();
				popupWindowShowing();
                break;
            case REGI_INPUT_PASSWORD_EYE: //点击眼睛时切换密码可见
				// flag starts at 1, so the first click makes it 2, which is even, and shows the
				// password in plain text. The second click makes it 3, which is odd, and masks it
				// again.
				flag++;
				if ((flag % 2) == 0) {
					rightEye.setImageBitmap(ResManager.getBitmap(mctx,43));
					inputextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					rightEye.setImageBitmap(ResManager.getBitmap(mctx,61));
					inputextPwd.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
                break;
            default:
                break;

        }
    }
	/**
	 * 初始化下拉列表中的数据
	 */
	private void initDatas() {
		// Each call reads the stored users again, so the drop-down reflects deletions made in
		// earlier sessions.
		list = (new SQLUserManager(mctx)).queryUsers();
		datas.clear();
		// The loop runs from the end toward the start, so the newest stored entry comes first. For
		// example, list [a, b, c] gives datas [c, b, a]. An empty result leaves datas empty.
		for (int i = list.size(); i > 0; i--) {
			datas.add(list.get(i - 1).getUsername());
		}
	}

	/**
	 * 初始化下拉列表弹窗
	 */
	private void initPopupWindow() {
		// A new adapter and popup are built each time rather than reused, so each open shows
		// freshly queried data.
		initDatas();
		LinearLayout poplayout = new LinearLayout(mctx);
		
		/********圆角矩形背景**********/
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0, 0xFFf2f2f2));
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(0xFFaaaaaa));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx)/320,2, 0xFFaaaaaa));    /********圆角矩形背景**********/
		listView.setVerticalScrollBarEnabled(false);
		
		poplayout.addView(listView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// 装载适配器
		optionsAdapter = new UserAdapter(mctx, handler, datas, 15);
		listView.setAdapter(optionsAdapter);
		// 创建弹窗
		selectPopupWindow = new PopupWindow(poplayout, 600*CzUtils.getScreenDPI(mctx)/320,
				LayoutParams.WRAP_CONTENT, true);
		// A non-null background drawable is what lets an outside touch dismiss a PopupWindow.
		// Combined with focusable, the window closes when the user taps elsewhere.
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setFocusable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

	}

	public void popupWindowShowing() {

		// The list is anchored under the whole account row, shifted up 3 pixels so it overlaps the
		// row's border.
		selectPopupWindow.showAsDropDown(userlayout, 0 ,-3);

	}
	/**
	 * This assumes a popup has already been created by initPopupWindow.
	 */
	public void dismiss(){
		selectPopupWindow.dismiss();
	}
	// 下拉列表的条目点击时消失

	/**
	 * handler 用于更新UI
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Message 1 carries "selIndex" and message 2 carries "delIndex". Both are positions in
			// datas, and each is turned into a list position through the reverse mapping.
			Bundle data = message.getData();
			switch (message.what) {

			case 1: // 单击
			{
				// 获取选择的下标
				int selIndex = data.getInt("selIndex");
				// 显示用户名
				inputextUser.setText(datas.get(selIndex));
				// The position is mirrored because datas is reversed. With three users and
				// selIndex 0, the password comes from list index 2, the same user whose name was
				// just set.
				inputextPwd.setText(list.get(list.size() - 1 - selIndex)
						.getPassword());
				System.out.println("执行消失");
				dismiss();

			}
				break;
			case 2: // 单击删除
			{
				// 获取选择的下标
				int delIndex = data.getInt("delIndex");
				System.out.println("索引" + delIndex);

				// datas is updated first by its own index. The database removal must use list.get
				// before list.remove, otherwise it would delete the wrong user or go out of
				// bounds. For example, with a size of 3 and delIndex 1, the user at list index 1
				// is removed both from the database and from the list.
				datas.remove(delIndex);
				(new SQLUserManager(mctx)).removeUser(list.get(list.size() - 1
						- delIndex));
				list.remove(list.size() - 1 - delIndex);
				// The adapter holds the same datas list, so notifying it is enough to redraw the
				// rows.
				optionsAdapter.notifyDataSetChanged();

				// 删除之后再显示一条数据显示在输入框中，并显示其密码
				System.out.println("当前列表数据" + datas.size());
				// datas[0] and the last element of list are the same user, so the name and
				// password shown after a delete always match.
				if (datas.size() != 0) {
					inputextUser.setText(datas.get(0));
					inputextPwd.setText(list.get(list.size() - 1).getPassword());
				} else {
					// Once no saved users remain, the fields are cleared and the stored
					// credentials and login index are reset through MsgUtil. The popup is then
					// closed, since it has no rows left to show.
					findPwdText.setVisibility(View.INVISIBLE);
					inputextUser.setText("");
					inputextPwd.setText("");
					MsgUtil.saveGUser(mctx, null);
					MsgUtil.saveGPassword(mctx, null);
					MsgUtil.saveUser(mctx, null);
					MsgUtil.savePassword(mctx, null);
					MsgUtil.saveLoginIndex(mctx, 0);
					dismiss();

				}
			}
				break;

			}
		}
	};

}
