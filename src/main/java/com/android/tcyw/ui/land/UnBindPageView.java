/*
 * Builds a phone-unbinding panel entirely in code: a white rounded card holding a back icon, a
 * title, a divider, rows for the account and the bound phone, a code-entry row with a send-code
 * button, a submit button and a risk notice. Clicks on the send-code and submit buttons both go to
 * onClick. That method looks up stored users by the account name shown in the panel. It then asks
 * Global either to send an SMS code or to submit the unbind request, passing the two listeners
 * given to the constructor. Every pixel size is written for a 320-dpi base and scaled by
 * CzUtils.getScreenDPI.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * 解绑手机
 *
 */
public class UnBindPageView  extends LinearLayout implements View.OnClickListener{
	
	/**
	 * View ids for the widgets below; onClick switches on BTN_YZM and SUBMIT_LOGIN, and KEY_ID
	 * anchors the code field's RIGHT_OF rule.
	 */
	public static final int BACK_LOGIN =111;//返回登录页面
	public static final int USERNAME = 112;//用户账户
	public static final int USER_MOBILE = 113;//绑定手机
	public static final int KEY_ID = 114;//验证码logo
	public static final int BTN_YZM =115;//获取验证码
	public static final int SUBMIT_LOGIN=116;//提交平台解绑并登录
	public static final int MOB_BIND_MSG = 117;//已绑定手机
	
	private Context mctx;
	/**
	 * 主背景布局
	 */
	private LinearLayout mainlayout;
	
	/**
	 * 返回登录、头部标题的外层布局
	 */
	private RelativeLayout rlayout1;
	/**
	 * 返回登录界面的按钮
	 */
	private ImageView back2login;
	
	/**
	 * 解绑界面的标题“解绑手机”
	 */
	private TextView title;
	/**
	 * 分割线图片
	 */
	private ImageView dlinelandspace;
	/**
	 * 显示用户已绑定的手机
	 */
	private  TextView mob_msg, mob_number;
	/**
	 * 标题下线布局
	 */
	private LinearLayout.LayoutParams linelp0;
	/**
	 * 相对布局属性
	 */
	private RelativeLayout.LayoutParams rp0,rp1,rp2;
	
	/**
	 * 用户账号显示，手机号与验证码输入框
	 */
	private TextView user,username;
	/**
	 * Code typed by the user; onClick reads it on submit and only checks that it is not empty.
	 */
	private EditText input_yzm;
	
	/**
	 * 获取验证码按钮、解绑并登陆
	 */
	private Button btn_yzm, btn_bind_login;
	/**
	 * 底部提示语
	 */
	private TextView textmsg1,textmsg2;
	
	/**
	 * Rebuilt on each empty-code submit rather than reused.
	 */
	private Toast toast = null;
	
	/**
	 * Both listeners are stored only to be handed on to Global.requestBindMobile when the unbind
	 * is submitted.
	 */
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normalLoginListener;
	
	/**
	 * All widgets are built here, so the view is complete as soon as it is constructed.
	 */
	public UnBindPageView(Context context,UserClickListener userclicklistener,NormalLoginMsgListener normalLoginListener) {
		super(context);
		mctx=context;
		this.userclicklistener = userclicklistener;
		this.normalLoginListener = normalLoginListener;
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// The corner radius of 5 is passed unscaled, unlike the later shapes, which scale their
		// radius by the screen DPI.
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5*1.0f, 0, Color.WHITE));
		// Sizes multiply before dividing so integer division loses little: at 480 dpi the card is
		// 800*480/320 = 1200 by 490*480/320 = 735 pixels.
		this.addView(mainlayout, 800*CzUtils.getScreenDPI(mctx)/320, 490*CzUtils.getScreenDPI(mctx)/320);
		
		//返回 头部标题
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(35*CzUtils.getScreenDPI(mctx)/320, 37*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login, rp1);
		
		
		title = new TextView(mctx);
		title.setText("解绑手机");
		title.setTextSize(22f);
		title.setTextColor(Color.BLACK);
		rp2= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 32*CzUtils.getScreenDPI(mctx)/320,0, 15*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(title,rp2);
		//分割线图片
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(45*CzUtils.getScreenDPI(mctx)/320,0, 45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		//账户查询
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout,lp1);
		//用户
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15f);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		/**
		 * 用户名
		 */
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15f);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);
		
		LinearLayout mlayout = new LinearLayout(mctx);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp0.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(mlayout,lp0);
		
		mob_msg = new TextView(mctx);
		mob_msg.setText("已绑定手机 :");
		mob_msg.setTextSize(15f);
		mob_msg.setTextColor(0xffda544a);
		mlayout.addView(mob_msg,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		mob_number = new TextView(mctx);
		mob_number.setId(MOB_BIND_MSG);
		mob_number.setTextSize(15f);
		mob_number.setTextColor(0xffda544a);
		mlayout.addView(mob_number);

		//验证码布局
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout,nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		// The RelativeLayout lets the key icon, the input field and the button be positioned
		// against each other inside the bordered row.
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		// keylogo has its id set before it is added, so the RIGHT_OF rule on the input field can
		// find it.
		Ryzmlayout.addView(keylogo,lp1_1);
		
		//验证码输入
		input_yzm = new EditText(mctx);
		// Removing the EditText's own background leaves the rounded grey border of the enclosing
		// row as the only visible frame.
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Stops the keyboard from opening its full-screen extract editor, for example in
		// landscape, so the field stays in place.
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15f);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ryzmlayout.addView(input_yzm,lp4);
		
		//获取验证码
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine();
		btn_yzm.setTextSize(16f);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		// This rounded drawable replaces the flat colour set on the line above, so the button
		// appears with this shape.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		RelativeLayout.LayoutParams lp1_2= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 75*CzUtils.getScreenDPI(mctx)/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ryzmlayout.addView(btn_yzm, lp1_2);
		// This view handles the click itself, and onClick tells this button apart from the submit
		// button by its id.
		btn_yzm.setOnClickListener(this);
	    //解绑并登录
		btn_bind_login= new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("解绑并登录");
		btn_bind_login.setTextSize(18f);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		lp6.setMargins(45*CzUtils.getScreenDPI(mctx)/320,  5*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// The pressed colour is grey, and the red background comes back on ACTION_UP or ACTION_CANCEL.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
				}else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the click listener set below
				// still fires; returning true would stop onClick from running for this button.
				return false;
			}
		});
		
		btn_bind_login.setOnClickListener(this);
		
		//底部提示语
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp7.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(footlayout,lp7);		
		
		/**
		 * 提示语
		 */
		textmsg1 = new TextView(mctx);
		textmsg1.setText("风险提示:");
		textmsg1.setTextSize(13f);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		textmsg2 = new TextView(mctx);
		textmsg2.setText("解绑手机会面临安全风险,建议不要解绑。");
		textmsg2.setTextSize(13f);
		textmsg2.setTextColor(0xffda544a);
		footlayout.addView(textmsg2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
	}
		
		/**
	    *	响应控件事件
	     */
	@Override
    public void onClick(View v) {
  	    // Runs on every click, before the switch, so the account lookup happens even for ids no
  	    // case handles. users.get(0) is taken as the record for the account shown in the panel.
  	    List<User> users = new SQLUserManager(mctx).getUsers(username.getText().toString());
    	switch (v.getId()) {

		case BTN_YZM:{
			// 90000 ms with 1000 ms ticks is a 90-second countdown on btn_yzm. It starts before
			// the null check, so it runs even when the lookup returned no list.
			new ButtonCountDownTimer(90000L, 1000L, mctx, btn_yzm).start();
			if (users !=null) {
				// The account name and the stored mobile number of the first matching user are
				// sent with the flag 1.
				Global.getInstance(mctx).getSMS(username.getText().toString(), users.get(0).getMobilenb(),1);
			}

			break;
		}
		
		case SUBMIT_LOGIN:{
			// Only an empty field is rejected here; any non-empty text is passed on, whatever its
			// length.
			if (input_yzm.getText().toString().length() == 0) {
				// 2000 is passed straight through as the Toast duration argument.
				toast = Toast.makeText(mctx, "请输入验证码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				// Breaking here stops the submit, so no request is made until a code is entered.
				break;
			}
			else {
				if (users !=null) {
					CXLog.i("当前绑定的手机号"+users.get(0).getMobilenb());
					// Sends the account's stored password, mobile number and session id together
					// with the typed code and the flag 0. The two constructor listeners go along
					// with the request, so the result of the unbind is handled by them rather than
					// by this view.
					Global.getInstance(mctx).requestBindMobile(username.getText().toString(), users.get(0).getPassword(), users.get(0)
							.getMobilenb(), input_yzm.getText().toString(),0,users.get(0).getSessionid(), userclicklistener, normalLoginListener);
				}
		}break;
		}
		// Clicks from views with any other id do nothing beyond the lookup above.
		default:
			break;
		}
	
		}
}
