/*
 * Builds a phone-or-username registration card entirely in code and handles the card's clicks. The
 * constructor creates a centred white card with three parts. The header holds a back label and two
 * tab titles. The body is a RelativeLayout in which the phone form and the username/password form
 * overlap. The footer holds the submit button, the agreement text and a quick-register label.
 * Touching a tab title recolours both titles and swaps which form is visible. onClick checks the
 * username and password lengths, initialises Global when needed and then asks it to register and
 * log in with the constructor's listener. The `flag` counter's parity records whether the password
 * is shown or masked.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.ClearEditText;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.ui.RightRelativeLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

//注册ui
public class RegisterNewPageViewPort extends LinearLayout implements View.OnClickListener {
	//ui
	private LinearLayout mainlayout;
	private TextView back2login;
	private RelativeLayout rlayout1;
	/**
	 * Parity counter for the eye toggle: odd means masked, even means plain text. It starts at 1
	 * so the field begins masked, and the first eye click makes it 2, which reveals the password.
	 */
	private int flag=1;
	private TextView mobile_register_text,username_register_text;
	private EditText input_mob,input_yzm;
	private Button btn_yzm,loginBtn;
	private RelativeLayout rmainlayout;
	private ClearEditText inputuser;
	private EditText inputpwd;
	private RelativeLayout msglayout;
	private TextView protocolMsg1,protocolMsg2,protocolMsg3;
	//添加layout
	private LinearLayout mobileRegisterlayout,userRegisterlayout,protocolLayout;
	private RightRelativeLayout rightEye;
	//添加leftlayout
	private LeftRelativeLayout leftuser,leftpwd;
	//layoutparams
	private LinearLayout.LayoutParams userRegisterParams,yzmBtnParams;
	/**
	 * Layout parameter objects created while the constructor builds the tree.
	 */
	private RelativeLayout.LayoutParams rmainParams,layout1Params,protocolMsg3Params,rlayout1Params,backParams,mobileTitleParams,separatorParams;
	//toast
	public Toast toast=null;
	//传递过来的
	private Context mctx;
	/**
	 * Handed on unchanged to Global.get2RegisterAndLogin when a registration request is sent.
	 */
	private NormalLoginMsgListener normalLoginListener;

	//id
	public static final int USER_MOBILE = 0x860020,BACK_LOGIN_ID=0x860021,BTN_LOGIN_ID=0x860022,
			BTN_PROTOCOL=0x860023,REGI_INPUT_USERNAME=0x860024,REGI_INPUT_PASSWORD=0x860025,
			REGI_INPUT_PASSWORD_LOGO=0x860026,REGI_INPUT_PASSWORD_EYE=0x860027,BTN_MOBILE_REGISTER=0x860028,
			BTN_USERNAME_REGISTER=0x860029,BTN_YZM=0x86002A,BTN_QUICK_REGISTER=0x86002B;

	/**
	 * Every size and margin below is a design value scaled by CzUtils.getScreenDPI(ctx)/320,
	 * multiplying before dividing. If that call returned 480, a 15 margin would become 15*480/320
	 * = 7200/320 = 22 px, because integer division drops the .5.
	 */
	public RegisterNewPageViewPort(Context ctx,final NormalLoginMsgListener normalLoginListener) {

		// No attribute set and no default style; the real content is one full-size RelativeLayout
		// child added just below.
		super(ctx, null, 0);
		mctx=ctx;
		this.normalLoginListener=normalLoginListener;
		//mainlayout
		mainlayout=new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xFFFFFFFF));
		//布局位置
		RelativeLayout mainRelayout=new RelativeLayout(mctx);
		this.addView(mainRelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The card has a fixed size, 660 by 624 design units, and CENTER_IN_PARENT keeps it in the
		// middle of the screen. At a factor of 480 it would be 990 by 936 px.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(660 *CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,params);
		//relativpara1
		rlayout1=new RelativeLayout(mctx);
		rlayout1Params=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlayout1Params.setMargins(15*CzUtils.getScreenDPI(mctx)/320,27*CzUtils.getScreenDPI(mctx)/320,0,0);
		mainlayout.addView(rlayout1, rlayout1Params);
		back2login=new TextView(mctx);
		// The id is needed because the mobile title is positioned RIGHT_OF this label.
		back2login.setId(BACK_LOGIN_ID);
		back2login.setText("<登录");
		back2login.setTextSize(15);
		back2login.setTextColor(0xFF646464);
		back2login.setTypeface(Typeface.DEFAULT_BOLD);
		backParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.setMargins(15*CzUtils.getScreenDPI(mctx)/320,27*CzUtils.getScreenDPI(mctx)/320, 0,0);
		rlayout1.addView(back2login,backParams);
		mobile_register_text=new TextView(mctx);
		mobile_register_text.setText("手机号注册");
		mobile_register_text.setId(BTN_MOBILE_REGISTER);
		mobile_register_text.setTextSize(22);
		mobile_register_text.setTextColor(0xFFCC0A0A);
		mobile_register_text.setTypeface(Typeface.DEFAULT_BOLD);
		mobileTitleParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The mobile tab title sits to the right of the back label; its 30-unit left margin spaces
		// the two apart.
		mobileTitleParams.addRule(RelativeLayout.RIGHT_OF, BACK_LOGIN_ID);
		mobileTitleParams.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320,
				30*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(mobile_register_text, mobileTitleParams);
		//line
		View view=new View(mctx);
		view.setBackgroundColor(0xffd9d9d9);
		// A thin vertical divider, 3 by 50 units, placed 35 units right of the mobile title and
		// centred vertically in the header row.
		separatorParams = new RelativeLayout.LayoutParams(3 * CzUtils.getScreenDPI(mctx) / 320,
				50 * CzUtils.getScreenDPI(mctx) / 320);
		separatorParams.addRule(RelativeLayout.RIGHT_OF, BTN_MOBILE_REGISTER);
		separatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
		separatorParams.setMargins(35 * CzUtils.getScreenDPI(mctx) / 320,
				30 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		rlayout1.addView(view, separatorParams);
		username_register_text=new TextView(mctx);
		username_register_text.setText("用户名注册");
		username_register_text.setId(BTN_USERNAME_REGISTER);
		username_register_text.setTextSize(22);
		username_register_text.setTextColor(Color.BLACK);
		username_register_text.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The username title is also anchored RIGHT_OF the mobile title, but with a 70-unit
		// margin, so the divider at 35 units falls between the two titles.
		params1.addRule(RelativeLayout.RIGHT_OF, BTN_MOBILE_REGISTER);
		params1.setMargins(70*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0, 10*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(username_register_text, params1);
		//lineheader
		View view2=new View(mctx);
		view2.setBackgroundColor(0xffd9d9d9);
		// Full-width horizontal rule under the header row, 3 design units tall.
		mainlayout.addView(view2,LayoutParams.MATCH_PARENT,3*CzUtils.getScreenDPI(mctx)/320);
		//main
		rmainlayout=new RelativeLayout(mctx);
		rmainParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mainlayout.addView(rmainlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		//手机号
		mobileRegisterlayout=new LinearLayout(mctx);
		mobileRegisterlayout.setOrientation(LinearLayout.VERTICAL);
		rmainlayout.addView(mobileRegisterlayout,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mobileRegisterlayout.setVisibility(View.VISIBLE);

		LinearLayout input_mob_layout=new LinearLayout(mctx);
		input_mob_layout.setOrientation(LinearLayout.HORIZONTAL);
		input_mob_layout.setBackground(Utils.createRoundCornerShapeDrawable
				(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFFFA200));
		// This object is used only for the phone row. The variable is reassigned further down, and
		// that later object is the one the submit button receives.
		LinearLayout.LayoutParams inputParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		inputParams.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320,
				30*CzUtils.getScreenDPI(mctx)/320,0);
		mobileRegisterlayout.addView(input_mob_layout,inputParams);

		ImageView image_mobile=new ImageView(mctx);
		image_mobile.setImageBitmap(ResManager.getBitmap(mctx, 25));
		LinearLayout.LayoutParams  imagemoblp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		imagemoblp.setMargins(25*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		input_mob_layout.addView(image_mobile, imagemoblp);

		// Phone input is the phone-number row's editable part. IME_FLAG_NO_EXTRACT_UI stops the
		// keyboard from opening its full-screen editor in landscape, so the field stays visible;
		// the other inputs use the same flag.
		input_mob=new EditText(mctx);
		input_mob.setId(USER_MOBILE);
		input_mob.setBackground(null);
		input_mob.setHint("请输入绑定的手机号码");
		input_mob.setSingleLine(true);
		input_mob.setInputType(InputType.TYPE_CLASS_PHONE);
		input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_mob.setTextSize(15);
		LinearLayout.LayoutParams  imageinputmoblp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		imageinputmoblp.setMargins(5*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		input_mob_layout.addView(input_mob, imageinputmoblp);

		LinearLayout ylayout=new LinearLayout(mctx);
		// LayoutParams here resolves to LinearLayout.LayoutParams, because this class extends
		// LinearLayout and inherits that nested type.
		LayoutParams yzmParams=new LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		yzmParams.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320,
				15*CzUtils.getScreenDPI(mctx)/320,20*CzUtils.getScreenDPI(mctx)/320);
		mobileRegisterlayout.addView(ylayout, yzmParams);
		LinearLayout input_yzm_layout=new LinearLayout(mctx);
		input_yzm_layout.setOrientation(LinearLayout.HORIZONTAL);
		input_yzm_layout.setBackground(Utils.createRoundCornerShapeDrawable
				(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFFFA200));
		// The width is 0 and the weight is 1.5. Against the button's weight of 1, the code field
		// gets 1.5/2.5 = 60% of the row's leftover width and the button gets 40%.
		LinearLayout.LayoutParams yzmLayoutParams=new LinearLayout.LayoutParams(
				0,LayoutParams.MATCH_PARENT,1.5f);
		yzmLayoutParams.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 5*CzUtils.getScreenDPI(mctx)/320, 0);
		ylayout.addView(input_yzm_layout, yzmLayoutParams);
		ImageView image_yzm=new ImageView(mctx);
		image_yzm.setImageBitmap(ResManager.getBitmap(mctx, 22));
		LinearLayout.LayoutParams  imageyzmlp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		imageyzmlp.setMargins(20*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		input_yzm_layout.addView(image_yzm,imageyzmlp);


		input_yzm=new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("6位验证码");
		input_yzm.setSingleLine(true);
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		input_yzm_layout.addView(input_yzm, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		btn_yzm=new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setTextSize(18);
		btn_yzm.setTypeface(Typeface.DEFAULT_BOLD);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xFFFFA200);
		// This call replaces the flat colour set just above, so the rounded orange drawable is
		// what appears.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable
				(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFFFA200));
		yzmBtnParams=new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1);
		yzmBtnParams.setMargins(5*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320, 0);
		ylayout.addView(btn_yzm,yzmBtnParams);
		btn_yzm.setOnClickListener(this);
		userRegisterlayout=new LinearLayout(mctx);
		userRegisterlayout.setOrientation(LinearLayout.VERTICAL);
		rmainlayout.addView(userRegisterlayout,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The phone tab is the initial selection, which matches the red colour given to the mobile
		// title. The username form starts hidden but still reserves its space.
		userRegisterlayout.setVisibility(INVISIBLE);
		userRegisterParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		userRegisterParams.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320,
				30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320);
		LinearLayout userlayout=new LinearLayout(mctx);

		//用户名
		leftuser=new LeftRelativeLayout(mctx);

		leftuser.setImage(ResManager.getBitmap(mctx, 2));
		// Fixed 80-unit icon block on the left; the username field added next fills the rest of
		// the horizontal row.
		userlayout.addView(leftuser,80*CzUtils.getScreenDPI(mctx)/320,LayoutParams.MATCH_PARENT);
		inputuser=new ClearEditText(mctx);
		// The background is rounded only on the right, so the field's left edge meets the icon
		// block beside it.
		inputuser.setBackground(Utils.createRightRoundCornerShapeDrawable
				(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFFFA200));
		inputuser.setId(REGI_INPUT_USERNAME);
		inputuser.setSingleLine(true);
		inputuser.setHint("请输入6~20位账号");
		inputuser.setHintTextColor(0xFFFFA200);
		inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputuser.setTextSize(15);
		inputuser.setTypeface(Typeface.DEFAULT_BOLD);
		userlayout.addView(inputuser, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		userRegisterlayout.addView(userlayout,userRegisterParams);
		//密码
		inputParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		inputParams.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320,0);
		leftpwd=new LeftRelativeLayout(mctx);
		leftpwd.setId(REGI_INPUT_PASSWORD_LOGO);
		leftpwd.setImage(ResManager.getBitmap(mctx, 3));

		RelativeLayout relativelayout_pwd=new RelativeLayout(mctx);
		userRegisterlayout.addView(relativelayout_pwd, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams leftParam=new RelativeLayout.LayoutParams(80*CzUtils.getScreenDPI(mctx)/320, 85*CzUtils.getScreenDPI(mctx)/320);
		leftParam.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		relativelayout_pwd.addView(leftpwd,leftParam);
		inputpwd=new EditText(mctx);
		inputpwd.setBackground(Utils.createRoundCornerShapeDrawable
				(0, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFFFA200));
		inputpwd.setId(REGI_INPUT_PASSWORD);
		inputpwd.setSingleLine(true);
		inputpwd.setHint("请输入6~20位密码");
		inputpwd.setHintTextColor((0xFFFFA200));
		inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputpwd.setTextSize(15);
		inputpwd.setTypeface(Typeface.DEFAULT_BOLD);
		inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams pwdParams=new RelativeLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		pwdParams.addRule(RelativeLayout.RIGHT_OF, leftpwd.getId());
		// The 110-unit right margin leaves room for the eye block, which is 80 units wide plus its
		// own 30-unit right margin (80 + 30 = 110).
		pwdParams.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320);
		relativelayout_pwd.addView(inputpwd,pwdParams);
		//眼睛
		rightEye =new RightRelativeLayout(mctx);
		rightEye.setId(REGI_INPUT_PASSWORD_EYE);
		rightEye.setImage(ResManager.getBitmap(mctx, 7));
		RelativeLayout.LayoutParams rightParams=new RelativeLayout.LayoutParams(80*CzUtils.getScreenDPI(mctx)/320, 85*CzUtils.getScreenDPI(mctx)/320);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.setMargins(0, 0, 30*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320);
		relativelayout_pwd.addView(rightEye, rightParams);
		// Eye clicks reach onClick through the REGI_INPUT_PASSWORD_EYE id set above.
		rightEye.setOnClickListener(this);

		// This white strip sits 108 to 113 units from the row's right edge, over the password
		// field's right border, which ends 110 units from that edge. Its 2-unit top offset and
		// 81-unit height (2 + 81 + 2 = 85) leave the field's 2-unit top and bottom strokes
		// uncovered, so only the vertical right-hand border line is painted over.
		View view3 = new View(mctx);
		RelativeLayout.LayoutParams lay_view = new RelativeLayout.LayoutParams
				(5 * CzUtils.getScreenDPI(mctx) / 320, 81 * CzUtils.getScreenDPI(mctx) / 320);
		lay_view.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay_view.setMargins(0, 2 * CzUtils.getScreenDPI(mctx) / 320, 108 * CzUtils.getScreenDPI(mctx) / 320, 0);
		view3.setBackgroundColor(Color.WHITE);
		relativelayout_pwd.addView(view3, lay_view);
		// Runs for every touch event, so the tab switches as soon as a finger goes down. Returning
		// false leaves the event unconsumed.
		mobile_register_text.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
						mobile_register_text.setTextColor(0xFFCC0A0A);
						mobileRegisterlayout.setVisibility(VISIBLE);
						username_register_text.setTextColor(Color.BLACK);
						userRegisterlayout.setVisibility(INVISIBLE);
						return false;
			}
		});
		// Mirror image of the mobile-tab handler: it shows the username form and hides the phone
		// form.
		username_register_text.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
						username_register_text.setTextColor(0xFFCC0A0A);
						userRegisterlayout.setVisibility(VISIBLE);
						mobile_register_text.setTextColor(Color.BLACK);
						mobileRegisterlayout.setVisibility(INVISIBLE);
				 return false;
			}
		});
		//button
		loginBtn=new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("立即登录");
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setTextSize(18);
		loginBtn.setTypeface(Typeface.DEFAULT_BOLD);
		loginBtn.setBackgroundColor(0xFFFFA200);

		mainlayout.addView(loginBtn,inputParams);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable
				(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFFFA200));
		// Gives press feedback by painting grey on ACTION_DOWN and orange again on ACTION_UP.
		// Returning false lets the normal click still reach onClick.
		loginBtn.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable
							(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFAAAAAA));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable
							(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFFFA200));
				}
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
		//底部
		msglayout=new RelativeLayout(mctx);
		// Footer row: the agreement text is pinned to the left and the quick-register label to the
		// right, both 30 units below the button.
		mainlayout.addView(msglayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		protocolLayout=new LinearLayout(mctx);
		protocolLayout.setOrientation(LinearLayout.HORIZONTAL);
		layout1Params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout1Params.setMargins(34*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320,0, 0);
		msglayout.addView(protocolLayout,layout1Params);
		protocolMsg1=new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(14);
		protocolMsg1.setTextColor(0xFF646464);
		protocolMsg1.setTypeface(Typeface.DEFAULT_BOLD);
		protocolLayout.addView(protocolMsg1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		protocolMsg2=new TextView(mctx);
		// The id is set on this label, but it has no click listener in this class.
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("《用户协议》");
		protocolMsg2.setTextSize(14);
		protocolMsg2.setTypeface(Typeface.DEFAULT_BOLD);
		protocolMsg2.setTextColor(0xFFFFA200);
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		protocolLayout.addView(protocolMsg2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		protocolMsg3=new TextView(mctx);
		protocolMsg3.setText("一键注册>");
		protocolMsg3.setId(BTN_QUICK_REGISTER);
		protocolMsg3.setTextSize(14);
		protocolMsg3.setTextColor(0xFF646464);
		protocolMsg3.setTypeface(Typeface.DEFAULT_BOLD);
		protocolMsg3Params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		protocolMsg3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		protocolMsg3Params.setMargins(0, 30*CzUtils.getScreenDPI(mctx)/320, 34*CzUtils.getScreenDPI(mctx)/320, 0);
		msglayout.addView(protocolMsg3,protocolMsg3Params);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case RegisterNewPageViewPort.BTN_LOGIN_ID:
				// All validation and the registration request run only when
				// ButtonUtils.isFastClick() returns true.
				if (ButtonUtils.isFastClick()) {//防止连续点击
					// The checks run in order and the first match wins: both fields empty,
					// username empty, password empty, either field 1 to 5 characters, either field
					// over 20. The username and password fields are read whichever tab is showing.
					// For example, "abc" with "abcdefgh" stops at the too-short branch.
					if (inputuser.getText().toString().length()==0&&inputpwd.getText().toString().length()==0) {
						toast = Toast.makeText(mctx,"请输入您的账号和密码", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
					}else if (inputuser.getText().toString().length()==0&&inputpwd.getText().toString().length()!=0) {
						toast = Toast.makeText(mctx,"请输入您的账号", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
					}else if (inputuser.getText().toString().length()!=0&&inputpwd.getText().toString().length()==0) {
						toast = Toast.makeText(mctx,"请输入您的密码", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
					}else if((inputuser.getText().toString().length()>0&&inputuser.getText().toString().length()<6)||(inputpwd.getText().toString().length()>0&&inputpwd.getText().toString().length()<6)){
						toast = Toast.makeText(mctx,"账号和密码至少为6位", 1000);
						Utils.setToastStyle(toast);
						toast.show();
					}else if(inputuser.getText().toString().length()>20||inputpwd.getText().toString().length()>20){
						toast = Toast.makeText(mctx,"账号和密码不得超过20位", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					}else if((inputuser.getText().toString().length()>=6&&inputuser.getText().toString().length()<=20)||(inputpwd.getText().toString().length()>=6&&inputpwd.getText().toString().length()<=20)){
						toast = Toast.makeText(mctx,"正在请求注册", 2000);
						Utils.setToastStyle(toast);
						toast.show();

						// Global is initialised lazily, only when its hasInit flag is false,
						// before the register-and-login call that follows.
						if(!Global.getInstance(mctx).hasInit){
							CXLog.i("进行sdk的初始化");
							Global.getInstance(mctx).init();
						}
						// Sends the raw username and password text together with the listener
						// passed to the constructor.
						Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(), inputpwd.getText().toString(),
								normalLoginListener);
					}
				}
				break;
			case RegisterNewPageViewPort.REGI_INPUT_PASSWORD_EYE:
				// Parity still alternates if this ever overflows. MAX_VALUE is odd and wraps to
				// MIN_VALUE, which is even, and Java's % returns 0 for any even value, so the test
				// below stays correct.
				flag++;
				//逻辑的意思是：如果是偶数的话，就显示出密码，反之则为*号
				if((flag%2)==0){
					rightEye.setImage(ResManager.getBitmap(mctx, 8));
					// HideReturnsTransformationMethod shows the characters as typed instead of
					// masking them.
					inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					// Image 7 is the same one the constructor sets, so the icon matches the
					// initial masked state.
					rightEye.setImage(ResManager.getBitmap(mctx, 7));
					inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
		}
	}
}
