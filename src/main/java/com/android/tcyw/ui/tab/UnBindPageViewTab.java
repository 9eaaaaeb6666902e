/*
 * Builds the card for removing the phone number bound to an account, then sends the SMS-code
 * request and the unbind request. The constructor lays out a white rounded card and sizes each
 * part by CzUtils.getScreenDPI(mctx)/320. onClick handles the code button and the submit button.
 * For both, it looks up the stored users by the text in username and passes the first row's values
 * to Global. The constructor sets no text on username or mob_number, so that text must be filled
 * in before either button can find a stored user.
 */
package com.android.tcyw.ui.tab;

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

public class UnBindPageViewTab extends LinearLayout implements View.OnClickListener
{
	/**
	 * These values go to setId, so views can be found by id. onClick switches on BTN_YZM and
	 * SUBMIT_LOGIN, and the input field is placed RIGHT_OF KEY_ID.
	 */
	public static final int BACK_LOGIN=111;
	public static final int USERNAME=112;
	public static final int USER_MOBILE=113;
	public static final int KEY_ID=114;
	public static final int BTN_YZM=115;
	public static final int SUBMIT_LOGIN=116;
	public static final int MOB_BIND_MSG=117;
	
	private Context mctx;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private ImageView back2login;
	private TextView title;
	private TextView user;
	private TextView username;
	private TextView	mob_msg;
	private TextView	mob_number;
	private EditText  input_yzm;
	private Button    btn_yzm;
	private ImageView dlinelandspace;
	private TextView textmsg1;
	private TextView textmsg2;
	private Button btn_bind_login;
	/**
	 * Holds the toast shown when the code field is empty; each empty submit replaces it with a new
	 * one.
	 */
	private Toast toast=null;
	private RelativeLayout.LayoutParams rlayout1Params;
	private RelativeLayout.LayoutParams backParams;
	private RelativeLayout.LayoutParams titleParams;
	private LinearLayout.LayoutParams lineParams;
	/**
	 * Neither listener is used in this class; onClick passes both unchanged to
	 * Global.requestBindMobile.
	 */
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normalLoginListener;
	
	
    public UnBindPageViewTab(Context context,UserClickListener userclicklistener,NormalLoginMsgListener normalLoginListener)
    {
    	super(context);
    	
    	mctx=context;
    	
    	this.userclicklistener=userclicklistener;
    	
    	this.normalLoginListener=normalLoginListener;
    	
    	mainlayout=new LinearLayout(mctx);
    	
    	mainlayout.setOrientation(LinearLayout.VERTICAL);
    	
    	mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
    	
    	// The card is 660 by 624 units, scaled by DPI/320. For example, a DPI of 480 gives 990 by
    	// 936 pixels. Multiplying before dividing keeps integer precision, and the division
    	// truncates.
    	addView( mainlayout, 660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320 );
    	
        rlayout1=new RelativeLayout(mctx);
		
		rlayout1Params=new RelativeLayout.LayoutParams
				(                                                              
         			 LayoutParams.MATCH_PARENT,
         			 LayoutParams.WRAP_CONTENT          
         		);
		rlayout1Params.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);  
			
		mainlayout.addView( rlayout1, rlayout1Params );
        
		back2login=new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		backParams=new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		// The back arrow is pinned to the left. The title below uses CENTER_IN_PARENT, so it stays
		// centred whatever the arrow's width.
		backParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
		backParams.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView( back2login,backParams );
		
	    title=new TextView(mctx);
		title.setText("解绑手机");
	    title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		titleParams=new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleParams.setMargins(0, 60*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(title,titleParams );
		
		lineParams=new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		lineParams.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace=new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		// This divider and every row after it are stacked vertically in mainlayout, in the order
		// they are added.
		mainlayout.addView(dlinelandspace,lineParams );
		
		LinearLayout ulayout=new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams  layoutParams2=new LinearLayout.LayoutParams(  LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		layoutParams2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 25*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout,layoutParams2);
		
		user=new TextView(mctx);
		
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		
		ulayout.addView(user,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		username=new TextView(mctx);
	
		// No text is set here. onClick reads this view's text as the key for the stored-user
		// lookup.
		username.setId(USERNAME);
		
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);
		
		
		LinearLayout mlayout=new LinearLayout(mctx);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams  layoutParams3=new LinearLayout.LayoutParams(  LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		layoutParams3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(mlayout,layoutParams3);
		
		mob_msg=new TextView(mctx);
		
		mob_msg.setText("已绑定手机 :");
		mob_msg.setTextSize(15);
		mob_msg.setTextColor(0xffda544a);
		
		mlayout.addView(mob_msg,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		mob_number=new TextView(mctx);
		
		// The bound number is shown here, but onClick takes the number it sends from the database
		// row, not from this view.
		mob_number.setId(MOB_BIND_MSG);
		
		mob_number.setTextSize(15);
		mob_number.setTextColor(0xffda544a);
		mlayout.addView(mob_number);
		
		// layoutParams4 gives the code-entry row a fixed height of 85 scaled units. The 75-unit
		// code button sits inside it, centred vertically.
		LinearLayout.LayoutParams  layoutParams4=new LinearLayout.LayoutParams(  LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320 );
		
		layoutParams4.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 25*CzUtils.getScreenDPI(mctx)/320);
		
		//编辑框控件
		RelativeLayout.LayoutParams  iconParams=new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		iconParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
		iconParams.addRule( RelativeLayout.CENTER_VERTICAL);
		iconParams.setMargins( 24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0 );
		
		LinearLayout ylayout=new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView( ylayout, layoutParams4); 
		
		// Uses the same helper as the card background, but with a non-zero second argument and
		// grey colour, to frame the code-entry row.
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		
		RelativeLayout Ryzmlayout =new RelativeLayout(mctx);
		ylayout.addView( Ryzmlayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ImageView keylogo = new ImageView( mctx );  
		keylogo.setId(KEY_ID);
	    keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		Ryzmlayout.addView( keylogo,  iconParams);
   
		//编辑框位置放置
		input_yzm=new EditText(mctx);
		// A null background removes the EditText's default underline, so only the row's rounded
		// frame shows.
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		// The keyboard is numeric, but the six digits named in the hint are not enforced; onClick
		// only checks that the field is not empty.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen extracted editor,
		// for example in landscape.
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams inputParams=new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		// RIGHT_OF needs keylogo to already have KEY_ID. The field is MATCH_PARENT wide, and
		// btn_yzm is added after it, so the button is drawn on top of the field's right end.
		inputParams.addRule(RelativeLayout.RIGHT_OF,KEY_ID);
		Ryzmlayout.addView( input_yzm,inputParams);
		//获取验证码按钮
		btn_yzm=new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		// This call replaces the plain colour set just above with a fully rounded red shape.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		
		RelativeLayout.LayoutParams  button_yzm_Params=new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT, 75*CzUtils.getScreenDPI(mctx)/320 );
		button_yzm_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT );
		button_yzm_Params.addRule(RelativeLayout.CENTER_VERTICAL );
		button_yzm_Params.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ryzmlayout.addView( btn_yzm, button_yzm_Params );
		
		btn_yzm.setOnClickListener(this);
				
		//解绑并登录按钮
		btn_bind_login=new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("解绑并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
		LinearLayout.LayoutParams  button_unbindParams=new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320 );
		button_unbindParams.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView( btn_bind_login, button_unbindParams);
		
        // The touch listener only swaps the background to show a pressed state; it does not handle
        // the click itself.
        btn_bind_login.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
			 if(event.getAction()==MotionEvent.ACTION_DOWN) {  
				 // While pressed, the button is redrawn in grey with the same corner radius.
				 // Lifting the finger, or a cancelled touch, restores the red background.
				 v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
              }else if(event.getAction()==android.view.MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {                            
            	  v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffda544a));
                 
              }
			
			// Returning false leaves the event unconsumed, so the button still receives the click
			// and calls onClick.
			return false;
			}
			
		});
		
        // Both buttons share this view as their click listener; onClick tells them apart by id.
        btn_bind_login.setOnClickListener(this);
		//提醒文本
		LinearLayout footlayout=new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams6=new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		layoutParams6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 35*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(footlayout,layoutParams6);
		
		textmsg1=new TextView(mctx);
	    textmsg1.setText("风险提示:");
	    textmsg1.setTextSize(13);
	    textmsg1.setTextColor(Color.BLACK);
	    footlayout.addView(textmsg1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    
	    textmsg2=new TextView(mctx);
	    textmsg2.setText("解绑手机会面临安全风险,建议不要解绑。");
	    textmsg2.setTextSize(13);
	    textmsg2.setTextColor(0xffda544a);
	    footlayout.addView(textmsg2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
	}
    
   
    /**
     * The user lookup runs before the switch on every click, including clicks that later stop at
     * the empty-code check.
     */
    @Override
	public void onClick(View v) {
		//获取数据库账户信息       		
		// The stored users are looked up by the text currently shown in username. Both the SMS
		// request and the unbind request use only the first row of that result.
		List<User> list=new SQLUserManager(mctx).getUsers(username.getText().toString());
		switch(v.getId()) {
		case BTN_YZM://获取验证码
			// The countdown is 90 000 ms long and ticks every 1 000 ms. It starts before the list
			// check, so it runs even when no stored user matches.
			new ButtonCountDownTimer(90000L, 1000L, mctx, btn_yzm).start();
			// Only null is guarded. An empty list would make get(0) throw
			// IndexOutOfBoundsException.
			if(list!=null)
			Global.getInstance(mctx).getSMS(username.getText().toString(),list.get(0).getMobilenb(),1);
			break;
		case SUBMIT_LOGIN://解绑并登录
				
               // An empty code stops here with a toast, and no network request is made.
               if(input_yzm.getText().toString().length()==0){
            	   
            		toast=Toast.makeText(mctx, "请输入验证码", 2000);
          			Utils.setToastStyle(toast);
          			toast.show();
  					break;
            	   
               }else {
            	    if(list!=null) {
            	    	// Logs the stored bound number before the request is sent.
            	    	CXLog.i("当前绑定的手机号"+list.get(0).getMobilenb());
            	    	// Sends the account name, the stored password, the stored mobile number,
            	    	// the typed code, a flag of 0 and the stored session id, plus both
            	    	// listeners from the constructor. Whatever happens next is reported
            	    	// through those listeners.
            	    	Global.getInstance(mctx).requestBindMobile(username.getText().toString(),list.get(0).getPassword(), list.get(0).getMobilenb(), input_yzm.getText().toString(), 0, list.get(0).getSessionid(),userclicklistener,normalLoginListener);
            	   }
                }
            	// Other view ids, such as BACK_LOGIN, match no case; for them the lookup runs and
            	// nothing else happens.
            	break;
		}
     }
 }
