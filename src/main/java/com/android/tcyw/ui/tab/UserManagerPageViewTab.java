/*
 * Builds, entirely in code, a rounded account-management card. It holds a logo, a customer-service
 * link, a dashed separator, an account field with a dropdown arrow, a login button, a title row,
 * and tiles for binding or unbinding a phone, changing the password and switching account. The
 * constructor lays everything out and uses isbind to pick which phone tile shows. Tapping the
 * arrow reloads saved users from SQLUserManager into a PopupWindow, and UserAdapter reports picks
 * and deletions back through the handler. That handler updates the account field, the remembered
 * password in pwd and the phone tiles. Pressing login passes the field text and pwd to
 * Global.get2Login.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.android.tcyw.login.UsermessageListener;
import com.android.tcyw.ui.ManagerLinearLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserManagerPageViewTab extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
	//顶部导航栏控件id
	public  final static int BACK_LOGIN=8781937;
	/**
	 * These ids are assigned with setId so onClick can switch on v.getId(). USERLOGO is also
	 * needed as the anchor for the RIGHT_OF rule on the account field. Only LIST_USER and
	 * BTN_LOGIN_ID have a case in onClick.
	 */
	public  final static int INPUT_USERNAME=8781938;
	public  final static int LIST_USER=8781939;
	//按钮控件id
	public final static int BTN_LOGIN_ID=8781940;
	public final static int BTN_BIND_MOB=8781941;
	public final static int BTN_CHANGE_PWD=8781942;
	public final static int BTN_FIND_PWD=8781943;
	public final static int BTN_UNBIND_MOB=8781944;
	public final static int RELATIVE_BINDORUNBIND_MOB=8781945;
	public  final static int BTN_SWITCH_USER=8781936;
	public  final static int USERLOGO=8781946;
	public  final static int KEFU_ID=8781947;
	
	/**
	 * Context kept for building child views, scaling sizes, showing toasts and opening
	 * SQLUserManager and MsgUtil storage.
	 */
	private Context mctx;
	//整体布局
	private LinearLayout mainlayout,userlayout;
	//顶部布局
	private RelativeLayout rlayout1;
	//返回键
	private TextView back2login;
	//抬头栏
	private TextView notify_custom;
	private EditText inputextUser;
	//登录
	private Button loginBtn;
	//水平虚线
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	//绑定手机与解绑手机需要控制显示与隐藏布局
	private RelativeLayout imagebindorunbind ;
	/**
	 * bindLayout and unbindLayout share one position inside imagebindorunbind, so at most one is
	 * meant to be visible at a time. The constructor and the handler toggle them together.
	 */
	private ManagerLinearLayout bindLayout,unbindLayout,changeLayout,switchLayout;
	
	
	private ImageView titlelogo ;
	private RelativeLayout.LayoutParams rp0,rp1,rp2,rp3;
	private LinearLayout.LayoutParams lp2;
	//切换账号的弹出悬浮框
	private PopupWindow selectPopupWindow = null;
	private UserAdapter optionsAdapter = null;
	// 用户名列表数据源
	private ArrayList<String> datas = new ArrayList<String>();
	/**
	 * Users in the order queryUsers returns them. datas holds the same usernames reversed, so
	 * datas index i always matches list index list.size()-1-i. Both must be changed together to
	 * keep that mapping.
	 */
	private List<User> list = new ArrayList<User>();
	// 用户名下拉列表
	private ListView listView = null;
	private UserClickListener userclicklistener;
	private UsermessageListener usermessagelistener;
	/**
	 * Password sent with the next login. It is set from the constructor argument or from a picked
	 * or remaining saved user. While it is null, the login click fills it from MsgUtil.
	 */
	private String pwd=null;
	public UserManagerPageViewTab(Context context,int isbind,String password,UserClickListener userclicklistener,UsermessageListener usermsglistener) {
		super(context);
		mctx=context;
		this.userclicklistener=userclicklistener;
		this.usermessagelistener=usermsglistener;
		mainlayout=new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffffff));
		// Each size is a 320-based design value scaled by CzUtils.getScreenDPI. Multiplying before
		// dividing keeps integer precision: a DPI value of 480 gives 660*480/320 = 990 pixels
		// wide.
		this.addView(mainlayout, 660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);		
		//第一个抬头布局  --- 含返回键和标题
		rlayout1=new RelativeLayout(mctx);
		rp0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0,0);
		mainlayout.addView(rlayout1, rp0);
		
		//返回键（创建但未加入布局）
		back2login=new TextView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setText("<登录");
		back2login.setTextSize(15);
		back2login.setTextColor(0xff646464);
		back2login.setTypeface(Typeface.DEFAULT_BOLD);
		rp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0,0);
				
		//logo图片
		titlelogo=new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx,40));
		rp2=new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320, 90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0,20*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo, rp2);
		//客服入口
		notify_custom=new TextView(mctx);
		notify_custom.setId(KEFU_ID);
		notify_custom.setText("联系客服");
		notify_custom.setTextColor(0xff646464);
		notify_custom.setTypeface(Typeface.DEFAULT_BOLD);
		notify_custom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		RelativeLayout.LayoutParams rllayout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rllayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rllayout.setMargins(0, 70*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		rlayout1.addView(notify_custom, rllayout);
		
		//第二个布局 ---- 含水平虚线和账号框+登录键
		linelp0=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace=new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace,linelp0);
		
		
		//账号栏根布局
		lp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,15*CzUtils.getScreenDPI(mctx)/320);
		userlayout=new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams nrlp2;
		nrlp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(userlayout, nrlp2);
		
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2*CzUtils.getScreenDPI(mctx)/320, 0xffAAAAAA));
		//账号相关的相对布局对象
		RelativeLayout Ruserlayout=new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ImageView userlogo=new ImageView(mctx);
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		RelativeLayout.LayoutParams lp1_1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		//账号输入框
		inputextUser=new EditText(mctx);
		// A null background removes the EditText's default underline, so only the rounded grey
		// frame of userlayout shows.
		inputextUser.setBackground(null);
		inputextUser.setId(INPUT_USERNAME);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入账号");
		inputextUser.setHintTextColor(0xffAAAAAA);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to a full-screen extract editor
		// in landscape.
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextUser.setTextSize(15);
		RelativeLayout.LayoutParams lp5=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves against the id set on userlogo above. The 110-unit right margin keeps
		// typed text clear of the dropdown arrow.
		lp5.addRule(RelativeLayout.RIGHT_OF,USERLOGO);
		lp5.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(inputextUser, lp5);
		//账号箭头，点击之后弹出列表 --- 
		ImageView rightlist=new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
		rightlist.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(rightlist, lp1_2);
		// The arrow, not the field, opens the dropdown: its click reaches onClick under LIST_USER.
		rightlist.setOnClickListener(this);
		
		//登录按钮
		loginBtn=new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("登录");
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		mainlayout.addView(loginBtn,lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xffda544a));
		/**
		 * 为了实现按钮按下和离开的时候的效果附加的内容
		 */
		loginBtn.setOnTouchListener(new OnTouchListener() {
			
			// Swaps the button to grey on press and back to red on release. Returning false leaves
			// the event unconsumed, so the click still reaches onClick.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xffaaaaaa));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xffda544a));
				}
				return false;
			}
			
		});
		loginBtn.setOnClickListener(this);
		//标题栏 ---- 左右都有logo
		RelativeLayout mlayout=new RelativeLayout(mctx);
		mainlayout.addView(mlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ImageView mtitlelogo=new ImageView(mctx);
		mtitlelogo.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp_m1.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0,0);
		mlayout.addView(mtitlelogo,rlp_m1);
		
		TextView mtext=new TextView(mctx);
		mtext.setGravity(Gravity.CENTER);
		mtext.setText("账号操作管理 ");
		mtext.setSingleLine(true);
		mtext.setTextColor(0xff000000);
		RelativeLayout.LayoutParams rlp_m2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m2.setMargins(0, 30*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlp_m2.addRule(RelativeLayout.CENTER_IN_PARENT);
		mlayout.addView(mtext,rlp_m2);
		
		
		ImageView mtitlelogo1=new ImageView(mctx);
		mtitlelogo1.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m3=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_m3.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m3.setMargins(0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320,0);
		mlayout.addView(mtitlelogo1,rlp_m3);
		
		//底部布局 ---- 四个功能键设置
		//四个功能键的放置
		RelativeLayout ilayout=new RelativeLayout(mctx);
		rp3=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(ilayout,rp3);
		
		imagebindorunbind=new RelativeLayout(mctx);
		imagebindorunbind.setId(RELATIVE_BINDORUNBIND_MOB);
		RelativeLayout.LayoutParams irp;
		irp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		irp.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		irp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ilayout.addView(imagebindorunbind, irp);
		
		unbindLayout = new ManagerLinearLayout(mctx);
		unbindLayout.setId(BTN_UNBIND_MOB);
		unbindLayout.setImagePic(ResManager.getBitmap(mctx, 46));
		unbindLayout.setTextPicName("解绑手机");
		RelativeLayout.LayoutParams rp4=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Both phone tiles are added with the same rp4 (ALIGN_PARENT_LEFT), so they sit on top of
		// each other. INVISIBLE rather than GONE keeps the container's size fixed when they
		// switch.
		imagebindorunbind.addView(unbindLayout,rp4);

		bindLayout = new ManagerLinearLayout(mctx);
		bindLayout.setId(BTN_BIND_MOB);
		bindLayout.setImagePic(ResManager.getBitmap(mctx, 42));
		bindLayout.setTextPicName("绑定手机");
		imagebindorunbind.addView(bindLayout,rp4);
		// isbind 0 shows bind and 1 shows unbind. Any other value leaves both tiles at their
		// default visibility.
		if(isbind == 0 ){
			//未绑定
			bindLayout.setVisibility(ImageView.VISIBLE);
			unbindLayout.setVisibility(ImageView.INVISIBLE);
		}else if(isbind == 1){
			//已绑定
			System.out.println("不是空");
			bindLayout.setVisibility(ImageView.INVISIBLE);
			unbindLayout.setVisibility(ImageView.VISIBLE);
		}
		
		// A null password here is allowed; the login click then resolves one from MsgUtil.
		pwd = password;
		
		changeLayout = new ManagerLinearLayout(mctx);
		changeLayout.setId(BTN_CHANGE_PWD);
		changeLayout.setImagePic(ResManager.getBitmap(mctx, 57));
		changeLayout.setTextPicName("修改密码");
		RelativeLayout.LayoutParams rp5=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rp5.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		ilayout.addView(changeLayout,rp5);
		
		switchLayout = new ManagerLinearLayout(mctx);
		switchLayout.setId(BTN_SWITCH_USER);
		switchLayout.setImagePic(ResManager.getBitmap(mctx, 49));
		switchLayout.setTextPicName("切换账号");
		RelativeLayout.LayoutParams rp6=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp6.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		ilayout.addView(switchLayout,rp6);
	}

	@Override
	public void onClick(View v) {
		
		// Only the arrow and the login button are wired to this listener in the constructor, so
		// only those two cases act.
		switch (v.getId()) {
		case LIST_USER:
			System.out.println("点击");
			//弹出下拉列表
			initPopupWindow();
			popupWindowShowing();
			break;
		//点击登录
		case BTN_LOGIN_ID:
			// Login proceeds only when ButtonUtils.isFastClick returns true; otherwise the click
			// does nothing.
			if (ButtonUtils.isFastClick()) {
				//先是显示登录的过程toast
				Toast toast=Toast.makeText(mctx, "登录中...", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				// Global is initialized here on demand, so get2Login below never runs against an
				// uninitialized instance.
				if(!Global.getInstance(mctx).hasInit){
					//如果没有初始化，首先进行初始化
					CXLog.i("进行sdk的初始化");
					Global.getInstance(mctx).init();
				}
				// An empty account field only shows a prompt; no login request is sent.
				if(inputextUser.getText().toString().length()==0)
				{
					toast=Toast.makeText(mctx, "请选择您的账号", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else {
					//默认刚进入的账号密码选择的是上次成功登录的账号
					if(pwd == null){
						if(MsgUtil.getGUser(mctx)!=null && MsgUtil.getUser(mctx).equals(MsgUtil.getGUser(mctx))){
							pwd = MsgUtil.getGPassword(mctx);
						}else{
							pwd = MsgUtil.getPassword(mctx);
						}
					}
					// The login result is delivered to usermessagelistener, not handled in this
					// view.
					Global.getInstance(mctx).get2Login(inputextUser.getText().toString(), pwd,Contants.LOGIN_WHICHSTEPS_NORMAL,usermessagelistener);
				} 
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化列表数据
	 */
	private void initDatas() {
		// The query runs again on each dropdown open, so deletions made elsewhere show up.
		// Reversing puts the last queried user first: list [a,b,c] gives datas [c,b,a].
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear(); //清空，重新添加用户名
		//采用降序的原则，最近登录的就在最上面...
		for(int i = list.size();i > 0; i--){
			datas.add(list.get(i-1).getUsername());
		}
	}

	/**
	 * 创建PopupWindow
	 */
	private void initPopupWindow() {
		// 获取数据
		initDatas();
		// 根布局
		LinearLayout linGroup = new LinearLayout(mctx);
		// A new root, list, adapter and window are built on every arrow tap. The handler's dismiss
		// calls close the previous window so they don't pile up.
		linGroup.setBackground(Utils.createRoundCornerShapeDrawable(
				15*CzUtils.getScreenDPI(mctx)/320, 0, 0xfff2f2f2));
		// 生成列表布局
		listView = new ListView(mctx);
		// 设置分割线颜色
		listView.setDivider(new ColorDrawable(0xffaaaaaa));
		// 设置分割线高度
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(
				15*CzUtils.getScreenDPI(mctx)/320, 2, 0xffaaaaaa));
		//设置不显示滚动条,不然滚动条会占用一定的空间
		listView.setVerticalScrollBarEnabled(false);
		
		// The adapter receives this view's handler, which is how row picks and deletions come back
		// as message what 1 and 2.
		linGroup.addView(listView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// 生成适配器
		optionsAdapter = new UserAdapter(mctx , handler , datas
				,15);
		
		listView.setAdapter(optionsAdapter);

		// 生成开启窗口
		selectPopupWindow = new PopupWindow(linGroup,
				600*CzUtils.getScreenDPI(mctx)/320, LayoutParams.WRAP_CONTENT , true);
		// 在不需要更多获取焦点的前提下，让用户点击屏幕其他处或者取消按钮，都可关闭指定的PopupWindow
		selectPopupWindow.setOutsideTouchable(true);
		//可以获得焦点
		selectPopupWindow.setFocusable(true);
	   
	   //必须要添加
	   selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Requires initPopupWindow to have run first, since selectPopupWindow starts null. The -3
	 * offset pulls the list 3 pixels up so it overlaps the bottom edge of the account row.
	 */
	public void popupWindowShowing() {
		/** 将选择窗口显示在指定view的下方 */
		selectPopupWindow.showAsDropDown(userlayout, 0, -3);
	}

	/** 关闭 选择窗口 */
	public void dismiss() {
		// This needs initPopupWindow to have run first. The handler below only gets messages from
		// the adapter created there, so the window exists then.
		selectPopupWindow.dismiss();
	}
	/** 选择窗口列表点击事件处理器与Adapter实现通讯*/
	private Handler handler  = new Handler(){  
		// Built with the no-argument Handler constructor while the view is constructed, so
		// messages are handled on the constructing thread's looper. Views can therefore be changed
		// here directly.
		@Override
		public void handleMessage(Message message){
			
			//利用Bundle来进行数据传递
			Bundle data =	message.getData();
			switch(message.what){
			//message.what标记列表的数据选择状态
				//选择账号
			case 1:
				// selIndex indexes datas; the matching User is at the mirrored list position. With
				// 3 users, selIndex 0 maps to list index 2.
				int selIndex = data.getInt("selIndex") ;
				inputextUser.setText(datas.get(selIndex));
				pwd = list.get(list.size()-1-selIndex).getPassword();
				// A non-null, non-empty mobile number counts as bound and shows the unbind tile;
				// anything else shows the bind tile.
				if(list.get(list.size()-1-selIndex).getMobilenb() != null && list.get(list.size()-1-selIndex).getMobilenb().length() != 0){
					//如果当前选中的账号有绑定手机号码 
					bindLayout.setVisibility(ImageView.INVISIBLE);
					unbindLayout.setVisibility(ImageView.VISIBLE);
				}else{
					bindLayout.setVisibility(ImageView.VISIBLE);
					unbindLayout.setVisibility(ImageView.INVISIBLE);
				}
				//这里不关闭的话，下次点击输入框的箭头，相当于有好几个，所以这里
				//要做一个关闭的设置处理 
				dismiss();
				break;
				//删除账号
			case 2:
				// delIndex indexes datas, so the row is removed there directly, but the list entry
				// must use the mirrored index.
				int delIndex = data.getInt("delIndex");
				System.out.println("索引"+delIndex);
				datas.remove(delIndex);
				//删除数据库中的数据
				SQLUserManager sdb = new SQLUserManager(mctx);
				//要的是实时的更新，所以必须注意方向
				//list若是降序的方式，那么delIndex索引值不适用了
				sdb.removeUser(list.get(list.size()-1-delIndex));
				list.remove(list.size()-1-delIndex);
				optionsAdapter.notifyDataSetChanged();
				System.out.println("当前列表数据"+datas.size());
				//注意这边一定要判断！
				if(datas.size() != 0){
					inputextUser.setText(datas.get(0));
					pwd = list.get(list.size()-1).getPassword();
					if(list.get(list.size()-1).getMobilenb() != null && list.get(list.size()-1).getMobilenb().length() != 0){
						//如果当前选中的账号有绑定手机号码 
						bindLayout.setVisibility(ImageView.INVISIBLE);
						unbindLayout.setVisibility(ImageView.VISIBLE);
					}else{
						bindLayout.setVisibility(ImageView.VISIBLE);
						unbindLayout.setVisibility(ImageView.INVISIBLE);
					}
				}else{
					//列表已清空：通知监听并清除保存的账号信息
					userclicklistener.hasCleaned(1);
					inputextUser.setText("");
					bindLayout.setVisibility(ImageView.VISIBLE);
					unbindLayout.setVisibility(ImageView.INVISIBLE);
					MsgUtil.saveGUser(mctx, null);
    				MsgUtil.saveGPassword(mctx, null);
					MsgUtil.saveUser(mctx, null);
					MsgUtil.savePassword(mctx, null);
    				MsgUtil.saveLoginIndex(mctx, 0);
					dismiss();
				}
				break;
				
			default:
				break;
			}
			
		}
	};

	/**
	 * Returns false, so any touch this listener sees is left to normal handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
}
