/*
 * Builds a phone-binding panel entirely in code and handles its two buttons in one click listener.
 * The constructor creates every view, assigns the ids that onClick later switches on, and scales
 * each pixel measure by CzUtils.getScreenDPI over 320. The code button validates the shown account
 * name and the typed phone, starts a countdown on itself and asks Global for an SMS. The submit
 * button validates name, code and phone, loads the stored password and session id for the name
 * from SQLUserManager, and passes them with normalLoginListener to Global.requestBindMobile, which
 * receives the outcome.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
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
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

public class BindPageView extends LinearLayout implements View.OnClickListener {

	
	/**
	 * Fixed view ids serve two purposes: they are the case labels in onClick, and they are the
	 * anchors for the RelativeLayout RIGHT_OF rules. Changing a value affects both, and BTN_YZM
	 * and SUBMIT_LOGIN must keep distinct values because switch labels cannot repeat.
	 */
	public static final int BACK_LOGIN = 81;
	public static final int USERNAME = 82;
	public static final int USER_MOBILE = 83;
	public static final int YZM_NUMBER = 84;
	public static final int BTN_YZM = 85;
	public static final int SUBMIT_LOGIN = 86;
	public static final int MOBILELOGO = 87;
	public static final int KEY_ID = 88;
	
	private Context mctx;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;//头部
	private ImageView back2login;
	private TextView title;
	private TextView user;
	private TextView username;
	private EditText input_mob;
	private EditText input_yzm;
	private Button btn_yzm;
	private Button btn_bind_login;
	private TextView textmsg1;
	private TextView textmsg2;
	private TextView textmsg3;
	private TextView textmsg4;
	private TextView textmsg5;
	
	
	private ImageView dlinelandspace;
	
	/**
	 * Holds the most recent toast. Each validation failure in onClick replaces it with a new Toast
	 * rather than reusing the old one.
	 */
	private Toast toast = null;
	
	private LinearLayout.LayoutParams linelp0;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	
	/**
	 * Handed straight to Global.requestBindMobile on submit; this view never calls it itself.
	 */
	private NormalLoginMsgListener normalLoginListener ;

	@SuppressWarnings("deprecation")
	public BindPageView(Context context,NormalLoginMsgListener normalLoginListener) {
		super(context);
		mctx = context;
		this.normalLoginListener = normalLoginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xffffffff));
		// The panel is 800 by 490 design units, each multiplied by the returned DPI and then
		// divided by 320. Multiplying first means the integer division truncates only once: a
		// returned value of 480 gives 800*480/320 = 1200 wide and 490*480/320 = 735 high, while
		// 320 leaves the numbers unchanged.
		this.addView(mainlayout, (800*CzUtils.getScreenDPI(mctx))/320, (490*CzUtils.getScreenDPI(mctx))/320);
		//rlayout1上部
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Only a left margin is set, so the header row spans the full width and the centered title
		// is not pushed off-center by right padding.
		rp0.setMargins((15*CzUtils.getScreenDPI(mctx))/320, 0, 0, 0);
        mainlayout.addView(rlayout1, rp0);
        //返回登录界面[按钮]
        back2login = new ImageView(mctx);
        back2login.setId(BACK_LOGIN);
        back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
        rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp1.setMargins((30*CzUtils.getScreenDPI(mctx))/320, (37*CzUtils.getScreenDPI(mctx))/320, 0, 0);
        rlayout1.addView(back2login, rp1);
        //绑定手机标题[字体]
        title = new TextView(mctx);
        title.setText("绑定手机");
        title.setTextSize(22);
        title.setTextColor(0xff000000);
        rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp2.setMargins(0, (30*CzUtils.getScreenDPI(mctx))/320, 0, (5*CzUtils.getScreenDPI(mctx))/320);
        rlayout1.addView(title, rp2);
        
		
        // Side margins inset the divider image 30 scaled units from each edge, and the bottom
        // margin separates it from the account line below.
        linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linelp0.setMargins((30*CzUtils.getScreenDPI(mctx))/320, 0, (30*CzUtils.getScreenDPI(mctx))/320, (10*CzUtils.getScreenDPI(mctx))/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins((45*CzUtils.getScreenDPI(mctx))/320, 0, 0, (5*CzUtils.getScreenDPI(mctx))/320);
		mainlayout.addView(ulayout, lp1);
		
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xff646464);
		ulayout.addView(user);
		
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xff646464);
		ulayout.addView(username);
		
		
		// nrlp2 is a single LayoutParams object shared by the phone row and the code row. Editing
		// its height of 85 or its margins resizes both rows together.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (85*CzUtils.getScreenDPI(mctx))/320);
		nrlp2.setMargins((45*CzUtils.getScreenDPI(mctx))/320, 0, (45*CzUtils.getScreenDPI(mctx))/320, (10*CzUtils.getScreenDPI(mctx))/320);
		
		
		LinearLayout moblayout = new LinearLayout(mctx);
		moblayout.setOrientation(LinearLayout.HORIZONTAL);
		moblayout.setGravity(Gravity.CENTER_VERTICAL);
		moblayout.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx))/320,(2*CzUtils.getScreenDPI(mctx))/320,0xffaaaaaa));
		mainlayout.addView(moblayout, nrlp2);
		
		// lp1_1 is shared by the phone icon and the key icon, even though they sit in two
		// different RelativeLayouts. Both get the same left alignment, vertical centering and
		// 24/22 side margins, and a change here moves both icons.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins((24*CzUtils.getScreenDPI(mctx))/320, 0, (22*CzUtils.getScreenDPI(mctx))/320, 0);
		
		RelativeLayout Rmoblayout = new RelativeLayout(mctx);
		moblayout.addView(Rmoblayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		ImageView moblogo = new ImageView(mctx);
		// This id must match the RIGHT_OF rule on input_mob below; that rule places the phone
		// field immediately right of this icon.
		moblogo.setId(MOBILELOGO);
		moblogo.setImageBitmap(ResManager.getBitmap(mctx, 50));
		Rmoblayout.addView(moblogo,lp1_1);
		
		
		//输入手机号码
		input_mob = new EditText(mctx);
		input_mob.setBackground(null);
		input_mob.setId(USER_MOBILE);
		input_mob.setHint("请输入绑定的手机号");
		input_mob.setHintTextColor(0xffaaaaaa);
		input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);//隐藏输入框全屏
		input_mob.setTextSize(15);
		input_mob.setSingleLine(true);
		//设置输入类型为电话号码
		input_mob.setInputType(InputType.TYPE_CLASS_PHONE);
		RelativeLayout.LayoutParams lp2_2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp2_2.addRule(RelativeLayout.RIGHT_OF,MOBILELOGO);
		// The right margin stops the phone text 125 scaled units short of the row's right edge.
		lp2_2.setMargins(0, 0, (125*CzUtils.getScreenDPI(mctx))/320, 0);
		Rmoblayout.addView(input_mob,lp2_2);
		
		//设置输入验证码
		
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx))/320,(2*CzUtils.getScreenDPI(mctx))/320,0xffaaaaaa));
		
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		ImageView keylogo = new ImageView(mctx);
		// Matches the RIGHT_OF KEY_ID rule on input_yzm, which starts the code field just after
		// the key icon.
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		Ryzmlayout.addView(keylogo,lp1_1);
		
		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		//设置输入类型为数字
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);//隐藏输入框全屏
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ryzmlayout.addView(input_yzm,lp4);
		//获取验证码按钮
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(0xffffffff);
		btn_yzm.setBackgroundColor(0xffda544a);
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable((50*CzUtils.getScreenDPI(mctx))/320, 0, 0xffda544a));
		
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (75*CzUtils.getScreenDPI(mctx))/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, (22*CzUtils.getScreenDPI(mctx))/320, 0);
		// Added after input_yzm, so where the full-width field and the button overlap, the button
		// is drawn on top. ALIGN_PARENT_RIGHT pins the button 22 scaled units in from the row's
		// right edge.
		Ryzmlayout.addView(btn_yzm,lp1_2);
		btn_yzm.setOnClickListener(this);
		
		
		
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("绑定并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(0xffffffff);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx))/320, 0, 0xffda544a));
		
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (80*CzUtils.getScreenDPI(mctx))/320);
		lp6.setMargins((45*CzUtils.getScreenDPI(mctx))/320, 0, (45*CzUtils.getScreenDPI(mctx))/320, 0);
		
		mainlayout.addView(btn_bind_login, lp6);
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN and ACTION_UP change the background: grey while pressed, red
				// again on release. Returning false leaves the event unconsumed, so normal click
				// handling still runs and onClick receives SUBMIT_LOGIN.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx))/320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx))/320, 0, 0xffda544a));
				}
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);
		
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp7.setMargins((45*CzUtils.getScreenDPI(mctx))/320, (10*CzUtils.getScreenDPI(mctx))/320, (45*CzUtils.getScreenDPI(mctx))/320, 0);
		
		mainlayout.addView(footlayout, lp7);
		
		// Five TextViews in one horizontal row read as a single sentence. The second and fourth
		// pieces are red to pick out the two features named, and the rest are black.
		textmsg1 = new TextView(mctx);
		textmsg1.setText("温馨提示:绑定后即可使用");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(0xff000000);
		footlayout.addView(textmsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		textmsg2 = new TextView(mctx);
		textmsg2.setText("手机号登录");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xffda544a);
		footlayout.addView(textmsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		textmsg3 = new TextView(mctx);
		textmsg3.setText("以及");
		textmsg3.setTextSize(13);
		textmsg3.setTextColor(0xff000000);
		footlayout.addView(textmsg3, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		textmsg4 = new TextView(mctx);
		textmsg4.setText("密码找回");
		textmsg4.setTextSize(13);
		textmsg4.setTextColor(0xffda544a);
		footlayout.addView(textmsg4, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		textmsg5 = new TextView(mctx);
		textmsg5.setText("。");
		textmsg5.setTextSize(13);
		textmsg5.setTextColor(0xff000000);
		footlayout.addView(textmsg5, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the ids set in the constructor. Only btn_yzm and btn_bind_login register
		// this listener, so only BTN_YZM and SUBMIT_LOGIN are handled.
		switch(v.getId()){
		case BTN_YZM:
			// Checks run in order and only the first failure is shown: empty account name, then
			// empty phone, then a phone rejected by Utils.isMobileNO. For example, a blank name
			// with a valid phone shows only the account message.
			if (username.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "账号不存在",
						2000);
				Utils.setToastStyle(toast);
				toast.show();
			}else if (input_mob.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入手机号码",
						2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (! Utils.isMobileNO(input_mob.getText().toString())) {
				toast = Toast.makeText(mctx, "手机格式不正确",
						2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else {
				//手机号码输入正确，开始倒计时并获取验证码
				
				new ButtonCountDownTimer(90000,1000,mctx, btn_yzm).start();
				// The countdown starts on btn_yzm with 90000 ms total and 1000 ms steps, and it is
				// already running when this request goes out. The request uses the displayed
				// account name and the typed phone.
				Global.getInstance(mctx).getSMS(username.getText().toString(),input_mob.getText().toString(), 1);
			}
			break;
		case SUBMIT_LOGIN:
			//最终绑定提交
			if (ButtonUtils.isFastClick()) {
				// Submission proceeds only when ButtonUtils.isFastClick() returns true; otherwise
				// the click does nothing. The checks then run in the order name, code, phone, and
				// only the first failure is shown.
				if (username.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "账号不存在",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_yzm.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入验证码",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				} 
				else if (input_mob.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入手机号码",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				} 
				else {
					
					// A new SQLUserManager is created on each submit and queried by the displayed
					// account name.
					SQLUserManager manager =new SQLUserManager(mctx);
					List<User> list = manager.getUsers(username.getText().toString());
					// If getUsers returns null, nothing is sent and no message is shown, so the
					// click ends silently.
					if(list!=null ) {
						
						// Only the first stored user for this name is used. The result goes to
						// normalLoginListener rather than back to this view.
						Global.getInstance(mctx).requestBindMobile(username.getText().toString(), list.get(0).getPassword(), input_mob.getText().toString(), input_yzm.getText().toString(), 1, list.get(0).getSessionid(), null, normalLoginListener);
						
					}
					
				}
			}
			break;	
		}
	}


}
