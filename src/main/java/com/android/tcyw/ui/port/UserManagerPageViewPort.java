/*
 * Builds an account-management panel in code: a centered rounded card with a title row, a
 * read-only account field with a dropdown arrow, a red login button, and tiles for binding or
 * unbinding a phone, changing the password and switching accounts. Tapping the arrow reloads saved
 * users from SQLUserManager, fills a popup list with the newest first, and shows it under the
 * account row. The Handler passed to UserAdapter takes what 1 (select) and what 2 (delete). A
 * selection sets the field, the password in pwd and which phone tile shows; a deletion updates the
 * list, the database and, once none remain, the credentials stored through MsgUtil. The login
 * button checks the field, resolves a password, then either starts Global initialisation or calls
 * normalLogin.
 */
package com.android.tcyw.ui.port;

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
import com.android.tcyw.login.inter.NormalLoginMsgListener;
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

/**
 * 账号管理主面板
 */
public   class UserManagerPageViewPort extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
	/**
	 * View ids for setId and the switch in onClick; RIGHT_OF also uses USERLOGO. The values
	 * 8781936 to 8781947 are all distinct, and they must stay that way because onClick tells views
	 * apart only by getId().
	 */
	public static final int BACK_LOGIN = 8781937;//'<'
	public static final int INPUT_USERNAME = 8781938;//inputext
	public static final int LIST_USER = 8781939;//展示列表
	public static final int BTN_LOGIN_ID = 8781940;//登录id
	public static final int BTN_BIND_MOB = 8781941;//绑定手机
	public static final int BTN_CHANGE_PWD = 8781942;//修改密码
	public static final int BTN_FIND_PWD = 8781943;//找回密码
	public static final int BTN_UNBIND_MOB = 8781944;//解绑手机
	public static final int RELATIVE_BINDORUNBIND_MOB = 8781945;//绑定解绑展示
	public static final int BTN_SWITCH_USER = 8781936;//切换账号
	public static final int USERLOGO = 8781946;//账号图标
	public static final int KEFU_ID = 8781947;//客服
	
	private Context mctx;
	private TextView back2login;
	private LinearLayout mainlayout;
	private LinearLayout userlayout;
	private RelativeLayout rlayout1;
	private TextView notify_custom;
	private EditText inputextUser;
	private Button loginBtn;
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	
	private RelativeLayout imagebindorunbind;
	private ManagerLinearLayout bindLayout,unbindLayout;
	private ManagerLinearLayout changeLayout;
	private ManagerLinearLayout	switchLayout;
	
	private ImageView titlelogo;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private RelativeLayout.LayoutParams rp3;
	private LinearLayout.LayoutParams lp2;
	/**
	 * 账号选择PopUpWindow 
	 */
	private PopupWindow selectPopupWindow = null;
	
	private UserAdapter optionsAdapter = null; 
	private ArrayList<String> datas = new ArrayList<String>();
	private List<User> list = new ArrayList<User>();
	private ListView listView = null;
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normalLoginListener;
	/**
	 * Password used on login. It starts as the constructor's password, is replaced when a user is
	 * picked or deleted in the popup, and onClick fills it from MsgUtil only while it is still
	 * null.
	 */
	private String pwd=null;
	/**
	 * isbind picks the visible phone tile: 0 shows bind and 1 shows unbind. Any other value leaves
	 * both tiles at default visibility, drawn on top of each other because they share rp4.
	 */
	public UserManagerPageViewPort(Context context, int isbind, String password, UserClickListener userclicklistener, NormalLoginMsgListener normalLoginListener) {
		super(context);
		mctx=context;
		this.userclicklistener = userclicklistener;
		this.normalLoginListener = normalLoginListener;
		//最主要的容器
		mainlayout=new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffffff));
		
		RelativeLayout mainRelayout=new RelativeLayout(mctx);
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		// Every size is a value at 320 dpi scaled by getScreenDPI/320, multiplied before the
		// integer division to keep precision. At 480 dpi the card is 660*480/320 = 990 by
		// 624*480/320 = 936 pixels.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		//标题布局,描述
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mainlayout.addView(rlayout1, rp0);
		
		//返回登陆
		back2login= new TextView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setText("<登录");
		back2login.setTextSize(15);
		back2login.setTextColor(0xff646464);
		back2login.setTypeface(Typeface.DEFAULT_BOLD);
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		
		titlelogo=new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx,70));
		rp2 = new RelativeLayout.LayoutParams(320*CzUtils.getScreenDPI(mctx)/320, 140*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0,3*CzUtils.getScreenDPI(mctx)/320,0, 0*CzUtils.getScreenDPI(mctx)/320);
		
		rlayout1.addView(titlelogo, rp2);
		
		notify_custom=new TextView(mctx);
		notify_custom.setId(KEFU_ID);
		notify_custom.setText("联系客服");
		notify_custom.setTextColor(0xff646464);
		notify_custom.setTypeface(Typeface.DEFAULT_BOLD);
		notify_custom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		RelativeLayout.LayoutParams rllayout =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rllayout.setMargins(0, 70*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		rlayout1.addView(notify_custom, rllayout);
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace=new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(userlayout, nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		
		//账号与选择项
		RelativeLayout Ruserlayout=new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//用户logo
		final ImageView userlogo= new ImageView(mctx);
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		inputextUser=new EditText(mctx);
		inputextUser.setBackground(null);
		inputextUser.setId(INPUT_USERNAME);
		// Disabled, so the user cannot type here. Its text is set only by the handler, and while
		// it is empty the hint shows and login is refused.
		inputextUser.setEnabled(false);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入账号");
		inputextUser.setHintTextColor(0xffaaaaaa);
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextUser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF only resolves because userlogo carries USERLOGO in the same RelativeLayout. The
		// 110 right margin keeps the text clear of the 85-wide arrow area on the right.
		lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
		lp5.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320);
		Ruserlayout.addView(inputextUser, lp5);
		
		final LinearLayout listLayout = new LinearLayout(mctx);
		listLayout.setGravity(Gravity.CENTER);
		listLayout.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(85*CzUtils.getScreenDPI(mctx)/320,LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 0, 0);
		Ruserlayout.addView(listLayout, lp1_2);
		
		ImageView rightlist = new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
		listLayout.addView(rightlist, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// A tap on the arrow area reaches onClick as LIST_USER, which rebuilds and shows the
		// popup.
		listLayout.setOnClickListener(this);
		
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setGravity(Gravity.CENTER);
		loginBtn.setText("登录");
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		// Greys the button on press and restores red on release. It returns false so the event is
		// not consumed and the click still reaches onClick.
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
				}
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
		
		//mlayout
		RelativeLayout mlayout=new RelativeLayout(mctx);
		mainlayout.addView(mlayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		//左下角logo
		ImageView mtitlelogo=new ImageView(mctx);
		mtitlelogo.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp_m1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp_m1.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mlayout.addView(mtitlelogo, rlp_m1);
		
		//居中TextView
		TextView mtext=new TextView(mctx);
		mtext.setGravity(Gravity.CENTER);
		mtext.setText("账号操作管理 ");
		mtext.setSingleLine(true);
		mtext.setTextColor(0xff000000);
		RelativeLayout.LayoutParams rlp_m2 = new RelativeLayout.LayoutParams(RelativeLayout.
				LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp_m2.setMargins(0, 30*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlp_m2.addRule(RelativeLayout.CENTER_IN_PARENT);
		mlayout.addView(mtext, rlp_m2);
		
		//右下角图标
		ImageView mtitlelogo1=new ImageView(mctx);
		mtitlelogo1.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp_m3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_m3.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m3.setMargins(0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320);
		mlayout.addView(mtitlelogo1, rlp_m3);
		
		RelativeLayout ilayout = new RelativeLayout(mctx);
		rp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(ilayout, rp3);

		imagebindorunbind=new RelativeLayout(mctx);
		imagebindorunbind.setId(RELATIVE_BINDORUNBIND_MOB);
		RelativeLayout.LayoutParams irp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		irp.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		irp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ilayout.addView(imagebindorunbind, irp);
		
		unbindLayout = new ManagerLinearLayout(mctx);
		unbindLayout.setId(BTN_UNBIND_MOB);
		unbindLayout.setImagePic(ResManager.getBitmap(mctx, 46));
		unbindLayout.setTextPicName("解绑手机");
		RelativeLayout.LayoutParams rp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imagebindorunbind.addView(unbindLayout, rp4);
				// bindLayout reuses rp4 and sits exactly over unbindLayout, so the code keeps only
				// one of the two visible at a time, here and in the handler.
				bindLayout = new ManagerLinearLayout(mctx);
				bindLayout.setId(BTN_BIND_MOB);
				bindLayout.setImagePic(ResManager.getBitmap(mctx, 42));
				bindLayout.setTextPicName("绑定手机");
				imagebindorunbind.addView(bindLayout, rp4);
			// 0: 未绑定手机, 1: 已绑定手机
			if(isbind == 0 ){
					bindLayout.setVisibility(View.VISIBLE);
					unbindLayout.setVisibility(View.INVISIBLE);
				}else if(isbind == 1 ){
					System.out.println("不是空");
					bindLayout.setVisibility(View.INVISIBLE);
					unbindLayout.setVisibility(View.VISIBLE);
				}
		// Seeds pwd. A null password makes the login path look one up from MsgUtil.
		pwd = password;
		changeLayout = new ManagerLinearLayout(mctx);
			changeLayout.setId(BTN_CHANGE_PWD);
			changeLayout.setImagePic(ResManager.getBitmap(mctx, 57));
			changeLayout.setTextPicName("修改密码");
			RelativeLayout.LayoutParams rp5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rp5.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
			ilayout.addView(changeLayout, rp5);
		
			switchLayout=new ManagerLinearLayout(mctx);
			switchLayout.setId(BTN_SWITCH_USER);
			switchLayout.setImagePic(ResManager.getBitmap(mctx, 49));
			switchLayout.setTextPicName("切换账号");
			RelativeLayout.LayoutParams rp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rp6.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
			ilayout.addView(switchLayout, rp6);
		
	}

	
	/**
	 * Returns false, so no touch event is consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View view) {
		// Only the arrow area and the login button act here. Other ids, including the tile ids,
		// fall through to default.
		switch (view.getId()) {
		case LIST_USER:
			System.out.println("点击");
			// The popup is rebuilt on every tap, so users added or removed since the last tap
			// appear before it is shown.
			initPopupWindow();
			popupWindowShowing();
			break;
		case BTN_LOGIN_ID:
			// The body runs only when ButtonUtils.isFastClick() returns true. Otherwise the tap
			// does nothing.
			if (ButtonUtils.isFastClick()) {
				Toast toast = null;
				if(inputextUser.getText().toString().length() == 0){
					toast = Toast.makeText(mctx, "请选择您的账号",2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else{
					// With no password yet, the stored G password is used when a G user exists and
					// equals the stored user. Otherwise the ordinary stored password is used.
					if(pwd == null){
						if(MsgUtil.getGUser(mctx) != null && MsgUtil.getUser(mctx).equals(MsgUtil.getGUser(mctx))){
							pwd = MsgUtil.getGPassword(mctx);
						}else{
							pwd = MsgUtil.getPassword(mctx);
						}
					}
						// If Global has not finished init, this tap starts initialisation and
						// shows a wait message but does not log in, so the user must tap again.
						if(!Global.getInstance(mctx).hasInit){
							toast = Toast.makeText(mctx, "请待初始化完成后再登录!", 1000);
							Utils.setToastStyle(toast);
							toast.show();
							CXLog.i("进行sdk的初始化");
							Global.getInstance(mctx).init();
						}else{
							toast = Toast.makeText(mctx, "登录中....", 1000);
							Utils.setToastStyle(toast);
							toast.show();
							System.out.println("不需再执行初始化");
							// Logs in with the displayed account and the resolved pwd, and reports
							// the result to normalLoginListener.
							Global.getInstance(mctx).normalLogin(inputextUser.getText().toString(), pwd, Contants.LOGIN_WHICHSTEPS_NORMAL,normalLoginListener);
						}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Reloads list from the database and rebuilds datas in reverse, so datas index k matches list
	 * index size-1-k. With list [a,b,c], datas becomes [c,b,a] and datas index 0 is list index 2.
	 * An empty list leaves datas empty.
	 */
	private void initDatas(){
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear();
		// 倒序加入, 最新的账号在最前
		for (int i = list.size(); i >0; i--) {
			datas.add(list.get(i-1).getUsername());
		}
	}
	private void initPopupWindow(){
		initDatas();
		LinearLayout poplayout = new LinearLayout(mctx);
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xfff2f2f2));
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(0xffaaaaaa));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2, 0xffaaaaaa));
		listView.setVerticalScrollBarEnabled(false);
		poplayout.addView(listView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The adapter gets the same datas object that the handler later edits, so
		// notifyDataSetChanged shows removals. It also gets handler, which receives the select and
		// delete messages.
		optionsAdapter = new UserAdapter(mctx,handler,datas,15);
		listView.setAdapter(optionsAdapter);
		// Fixed at 600 units wide, scaled like the layout. It is focusable and touchable outside,
		// and a non-null background lets outside touches dismiss it on older platform versions.
		selectPopupWindow = new PopupWindow(poplayout, 600*CzUtils.getScreenDPI(mctx)/320, LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setFocusable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

	}
	/**
	 * initPopupWindow must run before this. Until then selectPopupWindow is null.
	 */
	public void  popupWindowShowing(){
		// Anchors the list under the account row, moved up 3 pixels so it slightly overlaps the
		// row.
		selectPopupWindow.showAsDropDown(userlayout,0,-3);
	}
	/**
	 * This uses the most recently built popup, so it needs initPopupWindow to have run at least
	 * once.
	 */
	public void  dismiss(){
		selectPopupWindow.dismiss();
	}
	/**
	 * A no-argument Handler, so it uses the Looper of the thread that builds the view, and its
	 * messages run on that thread where view changes are made.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message message) {
			Bundle data = message.getData();
			int selIndex = 0;
			switch (message.what) {
			case 1:
				// selIndex is a datas index and maps to list index list.size()-1-selIndex. With
				// three users, selIndex 0 is list index 2, the newest.
				selIndex =  data.getInt("selIndex");
				//选择账号操作
				inputextUser.setText(datas.get(selIndex));
				pwd = list.get(list.size()-1-selIndex).getPassword();
				// A null or empty mobile number counts as unbound and shows the bind tile. Any
				// other value shows the unbind tile.
				if(list.get(list.size()-1-selIndex).getMobilenb() == null || list.get(list.size()-1-selIndex).getMobilenb().length()==0 ){
					bindLayout.setVisibility(View.VISIBLE);
					unbindLayout.setVisibility(View.INVISIBLE);
				}else{
					bindLayout.setVisibility(View.INVISIBLE);
					unbindLayout.setVisibility(View.VISIBLE);
				}
				dismiss();
				break;
			case 2:
				// delIndex is a datas index. Each list index is computed from list.size() before
				// list.remove, so the database removal must come first. With three users, delIndex
				// 0 removes datas[0] and list[2].
				int delIndex = data.getInt("delIndex");
				System.out.println("索引"+delIndex);
				datas.remove(delIndex);
				new SQLUserManager(mctx).removeUser(list.get(list.size()-1-delIndex));
				list.remove(list.size()-1-delIndex);
				// Refreshes the still-open popup so the deleted row disappears. When accounts
				// remain, the popup stays open.
				optionsAdapter.notifyDataSetChanged();
				System.out.println("当前列表数据"+datas.size());
				if(datas.size()!=0){
					
					// After a deletion the newest remaining account, datas[0] and the last entry
					// of list, becomes the displayed account with its password and phone tile.
					inputextUser.setText(datas.get(0));
					pwd = list.get(list.size()-1).getPassword();
					if(list.get(list.size()-1).getMobilenb() == null || list.get(list.size()-1).getMobilenb().length()==0){
						bindLayout.setVisibility(View.VISIBLE);
						unbindLayout.setVisibility(View.INVISIBLE);
					}else{
						bindLayout.setVisibility(View.INVISIBLE);
						unbindLayout.setVisibility(View.VISIBLE);
					}
				}else{
					// With no accounts left, the listener is told with hasCleaned(1), the field is
					// cleared and the bind tile shown. Then every stored user and password is
					// nulled, the login index is reset to 0 and the popup is closed.
					userclicklistener.hasCleaned(1);
					inputextUser.setText("");
					bindLayout.setVisibility(View.VISIBLE);
					unbindLayout.setVisibility(View.INVISIBLE);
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
	
}
