/*
 * Builds in code a login panel with account and password fields, a dropdown of saved accounts, a
 * password visibility toggle, a login button and find-password and register links. The constructor
 * lays out every view, sizing each dimension as a design value times CzUtils.getScreenDPI divided
 * by 320. It registers this object as the click listener for the dropdown arrow, the eye icon, the
 * login button and the register link. onClick starts login through Global, initialising Global
 * first if needed, and hands it the UsermessageListener given to the constructor. The dropdown
 * loads saved users from SQLUserManager into two parallel lists in reverse order, and a Handler
 * given to UserAdapter applies selections and deletions to those lists, the fields, the database
 * and MsgUtil.
 */
package com.android.tcyw.ui.land;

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

//登入注册界面
public class LoginPageView1  extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
	/**
	 * These values serve both as view ids and as the case labels in onClick, so each must stay
	 * distinct; the RelativeLayout rules also refer to USERLOGO and PWDLOGO by id.
	 */
	public static final int GUEST_LOGIN		=	8781841;
	public static final int NORMAL_LOGIN	=	8781842;
	public static final int NOTIFY_CUSTOM	=	8781843;
	public static final int USER_REGISTER   =   8781844;
	public static final int INPUT_USERNAME  =   8781845;
	public static final int INPUT_PASSWORD	=   8781846;
	public static final int LIST_USER		=   8781847;
	public static final int TITLE_ID        =   8781848; 
	public static final int HELP_ID			= 	8781849;
	public static final int RIGHT_FIND_PWD	=	8781840;
	public static final int BACK_LOGIN_ID	=	8781850;
	public static final int USERLOGO	    =	8781851;
	public static final int PWDLOGO	        =	8781852;
	public static final int REGI_INPUT_PASSWORD_EYE= 8781853;
	private LinearLayout	linefst;//最外层布局
	private RelativeLayout	relsec;
	private LinearLayout	linefor;
	private LinearLayout	userlayout;
	private LinearLayout	pwdlayout;
	private ImageView  titlelogo;
	private ImageView	rightEye;//查看密码
	private Button loginBtn;//登入按钮
	private TextView findPwdText;//找回密码
	private TextView registerText;//账号注册
	private LinearLayout.LayoutParams	lp0;//最外层框架布局
	private LinearLayout.LayoutParams	lp2;//用户名布局
	private LinearLayout.LayoutParams	lp3;//登入布局


	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams	linelp0;
	private EditText inputextUser;//输入帐号
	private EditText inputextPwd;//输入密码
	private RelativeLayout rlayout1;
	private ImageView	back2login;//返回按钮
	private RelativeLayout.LayoutParams rp0;//最外层相对布局
	private RelativeLayout.LayoutParams rp1;//左边按钮布局
	private RelativeLayout.LayoutParams rp2;//标题布局

	private PopupWindow selectPopupWindow = null;
	private UserAdapter optionsAdapter = null;
	/**
	 * Usernames shown in the dropdown, in reverse order of list: datas index i corresponds to list
	 * index list.size()-1-i.
	 */
	private ArrayList<String> datas = new ArrayList<String>();
	/**
	 * Saved users as returned by SQLUserManager.queryUsers; replaced on every initDatas call and
	 * kept in step with datas when an entry is deleted.
	 */
	private List<User> list = new ArrayList<User>();
	private ListView listView = null;
	
	private Context mctx;
	public Toast toast = null;
	
	/**
	 * Counts clicks on the eye icon: it starts at 1, so the first click makes it 2 (even), which
	 * reveals the password, and the next makes it 3, which masks it again.
	 */
	private int flag = 1;
	
	private UsermessageListener usermessagelistener;
	//通过构造器接收
	public LoginPageView1(Context context,UsermessageListener usermessagelistener) {
		super(context, null, 0);
		this.mctx	= context;
		this.usermessagelistener =usermessagelistener;
		linefst	=	new LinearLayout(mctx);
		// Multiplying before the integer division keeps precision; if getScreenDPI returns 480,
		// the panel is 800*480/320 = 1200 by 490*480/320 = 735 pixels.
		lp0	=	new LinearLayout.LayoutParams(800*CzUtils.getScreenDPI(mctx)/320,490*CzUtils.getScreenDPI(mctx)/320);
		linefst.setBackground(Utils.createRoundCornerShapeDrawable(5f, 0f, Color.WHITE));
		linefst.setOrientation(LinearLayout.VERTICAL);
		this.addView(linefst,lp0);
		
		rlayout1	=	new RelativeLayout(mctx);
		rp0	=	new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		linefst.addView(rlayout1);
		
		back2login	=	new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1	=	new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 47*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login,rp1);
		
		titlelogo = new ImageView(mctx);
		titlelogo.setId(TITLE_ID);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
		rp2 =	new RelativeLayout.LayoutParams(265*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 13*CzUtils.getScreenDPI(mctx)/320, 0, 10*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo, rp2);
		
		linelp0	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace	=	new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		linefst.addView(dlinelandspace,linelp0);
		
		lp2	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320);
		
		
		userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		// This one LayoutParams object is shared by userlayout and the password row added below,
		// so changing it changes both rows.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		linefst.addView(userlayout, nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		// Shared by userlogo and pwdlogo, so both logos get the same left alignment, vertical
		// centring and margins.
		RelativeLayout.LayoutParams lp1_1 = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		inputextUser	=	new EditText(mctx);
		inputextUser.setBackground(null);
		inputextUser.setId(INPUT_USERNAME);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入账号");
		inputextUser.setHintTextColor(0Xffaaaaaa);
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextUser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves against the id set on userlogo in the same RelativeLayout; the right
		// margin leaves room for the dropdown arrow.
		lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
		lp5.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(inputextUser,lp5);
		
		// Tapping this arrow reaches onClick as LIST_USER and opens the saved-account dropdown.
		ImageView rightlist = new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
		rightlist.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2 = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Shared by the dropdown arrow and the eye icon, which both sit at the right edge of their
		// rows.
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(rightlist, lp1_2);
		rightlist.setOnClickListener(this);
		
		pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		linefst.addView(pwdlayout , nrlp2);
		
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo, lp1_1);
		
		inputextPwd	=	new EditText(mctx);
		inputextPwd.setBackground(null);
		inputextPwd.setId(INPUT_PASSWORD);
		inputextPwd.setHint("请输入密码");
		inputextPwd.setHintTextColor(0Xffaaaaaa);
		inputextPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextPwd.setTextSize(15);
		inputextPwd.setSingleLine(true);
		// The password starts masked; the eye icon switches between this and
		// HideReturnsTransformationMethod.
		inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, PWDLOGO);
		lp6.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(inputextPwd,lp6);
		
		rightEye = new ImageView(mctx);
		rightEye.setId(REGI_INPUT_PASSWORD_EYE);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
		Puserlayout.addView(rightEye, lp1_2);
		rightEye.setOnClickListener(this);
		
		//账号登入
		linefor	=	new LinearLayout(mctx);
		linefor.setOrientation(HORIZONTAL);
		lp3	=	new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lp3.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 0);
		linefst.addView(linefor,lp3);
		
		
		loginBtn	=	new Button(mctx);
		loginBtn.setId(NORMAL_LOGIN);
		loginBtn.setText("登录");
		loginBtn.setTextSize(18);
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setBackgroundColor(0Xffda544a);
		linefor.addView(loginBtn, LayoutParams.MATCH_PARENT , 80*CzUtils.getScreenDPI(mctx)/320);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15f, 0f, 0xffda544a));
		// Shows a grey rounded background on press and restores the red one on release; returning
		// false leaves the event unconsumed, so the button still delivers the click to onClick.
		loginBtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 按下时变灰，抬起时恢复
				if( event.getAction() == MotionEvent.ACTION_DOWN ){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffaaaaaa));
				}else if( event.getAction() == MotionEvent.ACTION_UP ){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffda544a));
				}
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
		
		//找回密码，账号注册
		relsec	=	new RelativeLayout(mctx);
		// Row holding the find-password link on the left and the register link on the right.
		linefst.addView(relsec);
		RelativeLayout.LayoutParams rll0 = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rll0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rll0.setMargins(49*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320, 0, 10*CzUtils.getScreenDPI(mctx)/320);
		findPwdText = new TextView(mctx);
		findPwdText.setId(RIGHT_FIND_PWD);
		findPwdText.setText("找回密码?");
		findPwdText.setTextColor(0xffda544a);
		relsec.addView(findPwdText,rll0);
		
		registerText= new TextView(mctx);
		registerText.setId(USER_REGISTER);
		registerText.setText("账号注册>");
		registerText.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams rll2 = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rll2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rll2.setMargins(0, 15*CzUtils.getScreenDPI(mctx)/320, 49*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320);
		relsec.addView(registerText,rll2);
		registerText.setOnClickListener(this);
		
	}
	

	/**
	 * Returns false so no touch event is consumed here and normal handling continues.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	//按钮点击事件响应
	public void onClick(View v) {
		switch( v.getId() ){
		case NORMAL_LOGIN:
			// The login branch runs only when ButtonUtils.isFastClick() returns true; otherwise
			// the click does nothing.
			if(ButtonUtils.isFastClick()){
			
			String u = inputextUser.getText().toString();
			String p = inputextPwd.getText().toString();

			// An empty account or password shows a prompt toast and stops; input of spaces only
			// counts as non-empty.
			if( inputextUser.getText().toString().length()==0 || 
					inputextPwd.getText().toString().length()==0 ){
				toast = Toast.makeText(mctx, "请输入您的账号和密码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			}else{
				toast = Toast.makeText(mctx, "登录中...", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				// Global is initialised only while its hasInit flag is false; get2Login is then
				// called with the NORMAL login step and the listener passed to the constructor.
				if(!Global.getInstance(mctx).hasInit){
					CXLog.i("进行sdk的初始化");
					Global.getInstance(mctx).init();
					
				}
				System.out.println("不需再执行初始化");
				Global.getInstance(mctx).get2Login(u,p,Contants.LOGIN_WHICHSTEPS_NORMAL, usermessagelistener);
				}
			}
			
			
			break;
		case LIST_USER:
			// initPopupWindow must run before popupWindowShowing, because it reloads the users and
			// creates the window that is shown; each tap builds a new window and adapter.
			initPopupWindow();
			popupWindowShowing();
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// 奇数次点击显示密码，偶数次隐藏
			flag ++;
			// Even counts reveal the password and switch to the open-eye bitmap; odd counts mask
			// it again.
			if( flag%2 == 0 ){
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 43));
				inputextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else{
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
				inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		default: 
			 break;
		}
	}
	
	// datas 中的账号顺序与 list 相反（最新的在前）
	private void initDatas(){
		
		// Reloads users from the database each time, then fills datas back to front: a list of [a,
		// b, c] gives datas [c, b, a], so the last stored user appears first.
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear();
		for( int i=list.size() ; i>0  ; i-- ){
			datas.add(list.get(i - 1).getUsername());
		}

	}
	private void initPopupWindow(){
		initDatas();
		LinearLayout poplayout = new LinearLayout(mctx);
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffF2F2F2));
		
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(0xffaaaaaa));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2f, 0xffaaaaaa));
		listView.setVerticalScrollBarEnabled(false);
		poplayout.addView(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
		// The adapter is given this view's handler along with datas, so the selIndex and delIndex
		// values the handler reads are positions in datas.
		optionsAdapter = new UserAdapter(mctx, handler ,datas, 15);
		listView.setAdapter(optionsAdapter);
		// The final true makes the window focusable; its width uses the same 320-based scaling as
		// the panel.
		selectPopupWindow = new PopupWindow(poplayout, 710*CzUtils.getScreenDPI(mctx)/320, LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setFocusable(true);
		// Together with setOutsideTouchable, a non-null background lets outside touches and the
		// back key dismiss the window on older platform versions.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	public void popupWindowShowing(){
			// Drops below the account row, shifted 3 pixels up; selectPopupWindow stays null until
			// initPopupWindow has run.
			selectPopupWindow.showAsDropDown(userlayout, 0, -3);
		
	}
	public void dismiss(){
		// Works only after initPopupWindow; the handler calls it after a selection or when the
		// last account is deleted.
		selectPopupWindow.dismiss();
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs this view, and handleMessage runs on that thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message message){
			Bundle data = message.getData();
			        
			switch (message.what) {
	
			// 选中已保存的账号
			case 0x01:
				// Maps the dropdown index back to list: with 3 users, selIndex 0 takes datas[0]
				// and list index 3-1-0 = 2, the same user, whose stored password fills the
				// password field.
				int selIndex = data.getInt("selIndex");
					inputextUser.setText(datas.get(selIndex));
					inputextPwd.setText( list.get( list.size()-1 - selIndex ).getPassword());
					System.out.println("执行消失");
					dismiss();
				break;
				
			// 删除已保存的账号
			case 0x02:
				int delIndex = data.getInt("delIndex");
				System.out.println("索引"+delIndex);
				// Both list indexes are computed before list shrinks, so the same user is removed
				// from the database and from list; with 3 users and delIndex 0, list index 2 is
				// used for both.
				datas.remove( delIndex);
				new SQLUserManager(mctx).removeUser(list.get(list.size() - 1 - delIndex));
				list.remove(list.size() - 1 - delIndex);
				optionsAdapter.notifyDataSetChanged();
				System.out.println("当前列表数据"+datas.size());
				// After removal, datas[0] still pairs with the last element of list, so the fields
				// show the most recent remaining account.
				if( datas.size() != 0 ){
					inputextUser.setText(datas.get(0));
					inputextPwd.setText( list.get( list.size()-1 ).getPassword());
				}else{
					// With no saved accounts left, the fields are cleared, the saveGUser,
					// saveGPassword, user and password values in MsgUtil are set to null, the
					// login index is reset to 0, and the dropdown is closed.
					findPwdText.setVisibility(View.INVISIBLE);
					inputextUser.setText("");
					inputextPwd.setText("");
					MsgUtil.saveGUser(mctx,null);
					MsgUtil.saveGPassword(mctx,null);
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
