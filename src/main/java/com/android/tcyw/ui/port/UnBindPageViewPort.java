/*
 * Builds, in code only, a centred white card where the current account can unbind its phone: a
 * header with a back arrow and title, rows for the account and the bound number, a code input with
 * a send button, a submit button and a risk notice. Every size is a design value scaled as
 * value*CzUtils.getScreenDPI(ctx)/320, multiplied before dividing so the integer division
 * truncates only once; with a value of 240, the 660 card width becomes 495. Clicks from both
 * buttons go to onClick. It looks up stored User rows by the name shown in the username view, then
 * asks Global either to send an SMS code or to run the unbind request.
 */
package com.android.tcyw.ui.port;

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

public class UnBindPageViewPort extends LinearLayout implements View.OnClickListener {
	
	/*---------------------------------------------------------------------基础参数-------------------------------------------------------------------------------------------*/
	public static final int BACK_LOGIN  = 111;
	/**
	 * View ids used both by setId and as the case labels in onClick, and KEY_ID is also the anchor
	 * for a RIGHT_OF rule, so each value must stay distinct within this layout.
	 */
	public static final int USERNAME  = 112;
	public static final int USER_MOBILE  = 113;
	public static final int KEY_ID  = 114;
	public static final int BTN_YZM  = 115;
	public static final int SUBMIT_LOGIN  = 116;
	public static final int MOB_BIND_MSG  =117;
	
	/*---------------------------------------------------------------------视图参数-------------------------------------------------------------------------------------------*/
	private Context mctx;
	private LinearLayout mainlayout;/*主布局*/
	private RelativeLayout rlayout1;/*头部布局*/
	private ImageView back2login;/*返回登录*/
	private TextView title;/*标题*/
	
	private TextView user; /*用户*/
	private TextView username; /*用户名*/
	
	private TextView mob_msg; /*手机提示*/
	private TextView mob_number;/*手机号码*/
	
	private EditText input_yzm;/*输入验证码*/
	
	private Button btn_yzm;/*发送验证码*/
	
	private Button btn_bind_login;/*绑定登录按钮*/
	
	private ImageView dlinelandspace;/*分割线*/
	private TextView textmsg1;/*风险提示-固定文字*/
	private TextView textmsg2; /*风险提示*/
	
	
	
	/*布局参数*/
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private LinearLayout.LayoutParams linelp0;
	
	/*---------------------------------------------------------------------逻辑参数-------------------------------------------------------------------------------------------*/
	
	private Toast toast = null; /*Toast*/
	/**
	 * Not used in this class beyond being passed to Global.requestBindMobile on submit.
	 */
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normalLoginListener;
	
	/**
	 * The card's children are added top to bottom in the order they appear on screen, because
	 * mainlayout is a vertical LinearLayout.
	 */
	public UnBindPageViewPort(Context context,UserClickListener userclicklistener,NormalLoginMsgListener normalLoginListener) {
		super(context);
		mctx = context;
		this.userclicklistener=userclicklistener;
		this.normalLoginListener=normalLoginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
		
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		// The full-size RelativeLayout exists only so that the fixed-size card can be centred in
		// it with CENTER_IN_PARENT.
		this.addView(mainRelayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The card has a fixed size of 660 by 624 design units. A scale value of 320 gives exactly
		// 660x624 px, and 480 gives 990x936.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The header's left margin adds to back2login's own 40-unit margin below.
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);
		
		back2login = new ImageView(mctx);
		// The id lets the arrow be found with findViewById(BACK_LOGIN). This class sets no click
		// listener on it.
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx,63));
		rp1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login, rp1);
		
		title = new TextView(mctx);
		title.setText("解绑手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		
		// The title sits in a fixed 288x90 box centred in the header. The inner LinearLayout then
		// centres the text inside that box.
		rp2 = new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320, 90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout,rp2);
		title_layout.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		
		// Shared by the divider image only. The 30-unit bottom margin separates it from the
		// account row.
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 25*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout, lp1);
		
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		username = new TextView(mctx);
		// onClick reads this text as the key for SQLUserManager.getUsers. The constructor never
		// sets it, so it has to be filled from outside through its USERNAME id.
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);
		
		LinearLayout mlayout = new LinearLayout(mctx);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(mlayout, lp0);
		
		mob_msg = new TextView(mctx);
		mob_msg.setText("已绑定手机 :");
		mob_msg.setTextSize(15);
		mob_msg.setTextColor(0xffda544a);
		mlayout.addView(mob_msg, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		mob_number = new TextView(mctx);
		// This view starts empty, like username. The MOB_BIND_MSG id is how a holder finds it to
		// show the bound number.
		mob_number.setId(MOB_BIND_MSG);
		mob_number.setTextSize(15);
		mob_number.setTextColor(0xffda544a);
		mlayout.addView(mob_number);

		// Row height and margins for the rounded code-entry box. The key icon, input and send
		// button are laid out inside it by a RelativeLayout.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 25*CzUtils.getScreenDPI(mctx)/320);
	
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320,  0xffaaaaaa));
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		ImageView keylogo = new ImageView(mctx);
		// This id has to be set before lp4 is used, because lp4's RIGHT_OF rule refers to KEY_ID.
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx,68));
		Ryzmlayout.addView(keylogo, lp1_1);
		
		input_yzm = new EditText(mctx);
		// A null background removes the EditText's default underline, so only the rounded grey box
		// around it shows.
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen extract editor,
		// which in landscape would cover the dialog.
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF,KEY_ID);
		lp4.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		Ryzmlayout.addView(input_yzm, lp4);
		
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		// This drawable replaces the plain colour set on the line above, so the button appears as
		// a rounded red pill.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 75*CzUtils.getScreenDPI(mctx)/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ryzmlayout.addView(btn_yzm, lp1_2);
		// Clicks on both this button and btn_bind_login reach the same onClick, which tells them
		// apart by their ids.
		btn_yzm.setOnClickListener(this);
		
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("更改绑定手机");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		// The radius and colour here must match the ACTION_UP branch below, so a release restores
		// exactly the starting look.
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
		lp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320,10*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// Swaps the background to grey on press and back to red on release or cancel. It returns false so
		// the touch still reaches the click listener.
		btn_bind_login.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The grey press colour is the same one used for the code box and hint text.
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
				}
				return false;
			}
			
		});
		
		btn_bind_login.setOnClickListener(this);
		
		// A horizontal footer row holds a fixed label and the warning text, in black and red.
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp7.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(footlayout, lp7);
		
		textmsg1 = new TextView(mctx);
		textmsg1.setText("风险提示:");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		textmsg2 = new TextView(mctx);
		textmsg2.setText("解绑手机会面临安全风险,建议不要解绑。");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xffda544a);
		footlayout.addView(textmsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		
	}

	/**
	 * The database lookup runs first, for either button, and both branches then read element 0 of
	 * the returned list.
	 */
	@Override
	public void onClick(View v) {
		
		// The lookup uses the displayed name, so it finds whatever account that view currently
		// shows.
		List<User> list =new SQLUserManager(mctx).getUsers(username.getText().toString());
		switch (v.getId()) {
		case BTN_YZM:
				// The 90000 ms countdown with 1000 ms ticks starts before the null check, so the
				// button counts down even when no stored user is found.
				new ButtonCountDownTimer(90000, 1000, mctx, btn_yzm).start();
				// Sends the account name, the stored mobile number and the literal 1 to
				// Global.getSMS.
				if(list!=null)Global.getInstance(mctx).getSMS(username.getText().toString(),list.get(0).getMobilenb(),1);
			break;
		case SUBMIT_LOGIN:
				// Only an empty field is rejected here. Any non-empty digits are passed on as the
				// code.
				if(input_yzm.getText().toString().length()==0){
					toast  = Toast.makeText(mctx,"请输入验证码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else{
					/*调用解绑接口*/
					if(list!=null){
					CXLog.i("当前绑定的手机号"+list.get(0).getMobilenb());
					// Passes the stored password, mobile and session id together with the typed
					// code and the literal 0. Both constructor listeners are handed on unchanged.
					Global.getInstance(mctx).requestBindMobile(username.getText().toString(), list.get(0).getPassword(), list.get(0).getMobilenb(), input_yzm.getText().toString(), 0, list.get(0).getSessionid(), userclicklistener, normalLoginListener);
					}
				}	
			break;
		}
	}

	
}
