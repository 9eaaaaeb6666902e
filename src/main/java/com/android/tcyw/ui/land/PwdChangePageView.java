/*
 * Builds a fixed-size password-change panel in code, with a title row, a divider, an account line,
 * old and new password fields and a confirm button, all sized by scaling base numbers to the
 * screen density. The constructor creates and nests every view, gives ids to the views that need
 * them and registers the panel as the button's click listener. A click on the button checks the
 * inputs in a fixed order and shows a toast for the first rule broken. If every check passes, it
 * looks up the stored users for the shown account and passes the account, both passwords, a
 * session id and the listener to the global password-change request.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.RightRelativeLayout;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * Serves as both the container and the click handler, and onClick chooses its action by the id of
 * the clicked view.
 */
public class PwdChangePageView extends LinearLayout implements View.OnClickListener{

	private Context mctx;

	private LinearLayout mainlayout;

	private RelativeLayout rlayout1 ;	
	private ImageView back2login;
	private TextView title;
	private TextView user;
	private TextView username;
	private EditText input_old_pwd;
	private EditText input_new_pwd;
	private Button btn_bind_login;
	private ImageView dlinelandspace;
	
	//Listener
	private NormalLoginMsgListener normalLoginListener;
	
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	
	private LinearLayout.LayoutParams linelp0;
		
	/**
	 * Holds the most recently shown toast, and each message replaces it.
	 */
	private Toast toast = null;
	
	private RightRelativeLayout rightEye;
	
	/**
	 * Counts clicks on the eye id, and its parity decides whether the new password is masked;
	 * starting at 1 makes the first click reveal the text.
	 */
	private int flag = 1;

	/**
	 * View ids, used both by the RelativeLayout RIGHT_OF rules and by the switch in onClick, so
	 * each one must stay unique among these views.
	 */
	public static final int BACK_LOGIN 						=91;	
	public static final int USERNAME 							=92;
	public static final int USER_DEF_PWD  					=93;
	public static final int USER_NEW_PWD 						=94;
	public static final int SUBMIT_LOGIN 						=96;
	public static final int REGI_INPUT_PASSWORD_EYE=97;
	public static final int CHANGE_PWDLOGO 				=98;
	public static final int CHANGE_NEW_PWDLOGO 		=99;	

	public PwdChangePageView(Context context,NormalLoginMsgListener nloginMsgListener) {
		
		super(context);		
		mctx=context;
		normalLoginListener= nloginMsgListener;
		mainlayout=new LinearLayout(mctx);	
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5f,0f,Color.WHITE));
		// Every size follows base*dpi/320, with multiplication before the integer division; at a
		// DPI of 480 the panel is 800*480/320 = 1200 by 490*480/320 = 735 pixels, and at a DPI of
		// 213 a 15 margin becomes 3195/320 = 9, with the remainder dropped.
		addView(mainlayout, (800*CzUtils.getScreenDPI(mctx)/320),(490*CzUtils.getScreenDPI(mctx)/320));
	
		/*****************************Title******************************/
		rlayout1=new RelativeLayout(mctx);		
		rp0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);	
		rp0.setMargins((15*CzUtils.getScreenDPI(mctx)/320), 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		
		back2login=new ImageView(mctx);	
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx,44));
		rp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The zero terms in these margins always give 0, so only the left and top margins move the
		// back image.
		rp1.setMargins((35*CzUtils.getScreenDPI(mctx)/320), (37*CzUtils.getScreenDPI(mctx)/320), (0*CzUtils.getScreenDPI(mctx)/320), (0*CzUtils.getScreenDPI(mctx)/320));
		rlayout1.addView(back2login,rp1);
		
		title = new TextView(mctx);
		title.setText("修改密码");
		title.setTextSize(22f);
		title.setTextColor(Color.BLACK);
		rp2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Centering the title in the same RelativeLayout keeps it in the middle of the row, apart
		// from the back image on the left.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);	
		rp2.setMargins((0*CzUtils.getScreenDPI(mctx)/320), (30*CzUtils.getScreenDPI(mctx)/320), (0*CzUtils.getScreenDPI(mctx)/320), ((10*CzUtils.getScreenDPI(mctx)/320)));
		rlayout1.addView(title,rp2);
		
		linelp0 =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);	
		// The divider gets side margins of 30 and the rows below it 45, so the line runs wider
		// than the fields.
		linelp0.setMargins((30*CzUtils.getScreenDPI(mctx)/320), 0, (30*CzUtils.getScreenDPI(mctx)/320), (10*CzUtils.getScreenDPI(mctx)/320));	
		dlinelandspace = new ImageView(mctx);	
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
		mainlayout.addView(dlinelandspace,linelp0);	
		
		LinearLayout ulayout=new LinearLayout(mctx);	
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins((45*CzUtils.getScreenDPI(mctx)/320), 0, 0, (15*CzUtils.getScreenDPI(mctx)/320));
		mainlayout.addView(ulayout,lp1);	
		
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15f);
		user.setTextColor(0xFF646464);
		ulayout.addView(user);
		
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15f);
		username.setTextColor(0xFF646464);
		ulayout.addView(username);
		
		// This one LayoutParams object is passed to both password rows, so any change to it
		// resizes both rows together.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins((45*CzUtils.getScreenDPI(mctx)/320), 0, (45*CzUtils.getScreenDPI(mctx)/320),
				(15*CzUtils.getScreenDPI(mctx)/320));
		// Both lock images share this object, so they keep the same left and right padding inside
		// their rows.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins((24*CzUtils.getScreenDPI(mctx)/320), 0, (22*CzUtils.getScreenDPI(mctx)/320), 0);

		LinearLayout pwdlayout=new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx)/320),(2*CzUtils.getScreenDPI(mctx)/320),0xFFAAAAAA));
		mainlayout.addView(pwdlayout,nrlp2);		
		
		RelativeLayout Puserlayout= new RelativeLayout(mctx);
		// The inner RelativeLayout fills the rounded row so that the field can be placed to the
		// right of its image.
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);	
		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(CHANGE_PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx,47));
		Puserlayout.addView(pwdlogo,lp1_1);
		
		input_old_pwd = new EditText(mctx);	
		input_old_pwd.setBackground(null);	
		input_old_pwd.setId(USER_DEF_PWD);
		input_old_pwd.setHint("请输入原密码");
		input_old_pwd.setHintTextColor(0xFFAAAAAA);
		input_old_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_old_pwd.setTextSize(15f);		
		input_old_pwd.setSingleLine(true);
		input_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());		
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF finds the image by its id, which is why setId runs on the image before this
		// rule is added.
		lp1_2.addRule(RelativeLayout.RIGHT_OF,CHANGE_PWDLOGO);		
		// The 110 right margin keeps the text clear of the row's right end.
		lp1_2.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);		
		Puserlayout.addView(input_old_pwd,lp1_2);			

		LinearLayout newpwdlayout=new LinearLayout(mctx);
		newpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		newpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		newpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx)/320),(2*CzUtils.getScreenDPI(mctx)/320),0xFFAAAAAA));
		// The new-password row repeats the old-password row, using its own ids so its RIGHT_OF
		// rule points at its own image.
		mainlayout.addView(newpwdlayout,nrlp2);		
		
		RelativeLayout NPuserlayout= new RelativeLayout(mctx);
		newpwdlayout.addView(NPuserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);	
		
		ImageView pwdlogo2 = new ImageView(mctx);
		pwdlogo2.setId(CHANGE_NEW_PWDLOGO);
		pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx,47));
		NPuserlayout.addView(pwdlogo2,lp1_1);
		
		input_new_pwd = new EditText(mctx);	
		input_new_pwd.setBackground(null);	
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xFFAAAAAA);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15f);		
		input_new_pwd.setSingleLine(true);
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());		
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp1_3.addRule(RelativeLayout.RIGHT_OF,CHANGE_NEW_PWDLOGO);		
		lp1_3.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);		
		NPuserlayout.addView(input_new_pwd,lp1_3);			
		
		btn_bind_login= new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("确认");
		btn_bind_login.setTextSize(18f);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx)/320),0f,0xFFDA544A));
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
		lp6.setMargins((45*CzUtils.getScreenDPI(mctx)/320), (5*CzUtils.getScreenDPI(mctx)/320), (45*CzUtils.getScreenDPI(mctx)/320), 0);	
		mainlayout.addView(btn_bind_login,lp6);	
		// Turns the button grey while pressed and back to red on release, redrawing a new rounded
		// shape each time.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx)/320),0f,0xFFAAAAAA));
				} else if (event.getAction()==MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable((15*CzUtils.getScreenDPI(mctx)/320),0f,0xFFDA544A));					
				}
				// Returning false leaves the touch unconsumed, so the button still handles the
				// click and onClick runs.
				return false;
			}
		});			
		// The button is the only view given this listener in the constructor.
		btn_bind_login.setOnClickListener(this);		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
			case SUBMIT_LOGIN:		
				// The checks run in order and only the first one that fails shows a message, so an
				// empty account hides every password error.
				if (username.getText().toString().length()==0) {	
					toast = Toast.makeText(mctx,"账号不存在",2000);
			        Utils.setToastStyle(toast);
					toast.show();					
				} else if(input_old_pwd.getText().toString().length()==0){										
					toast = Toast.makeText(mctx,"请输入原密码",2000);
			        Utils.setToastStyle(toast);
					toast.show();						
				} else if(input_new_pwd.getText().toString().length()==0){										
					toast = Toast.makeText(mctx,"请输入新密码",2000);
			        Utils.setToastStyle(toast);
					toast.show();							
				} else if((input_old_pwd.getText().toString().length()>0&&input_old_pwd.getText().toString().length()<6)
						||(input_new_pwd.getText().toString().length()>0&&input_new_pwd.getText().toString().length()<6)){										
					// Reached when either password has 1 to 5 characters, such as an old password
					// of "abc" (length 3), since the empty cases were caught above.
					toast = Toast.makeText(mctx,"密码长度至少为6位",2000);
			        Utils.setToastStyle(toast);
					toast.show();						
				}else if((input_old_pwd.getText().toString().length()>20||input_new_pwd.getText().toString().length()>20)){										
					// Applies only to lengths of 6 or more; a new password of 21 characters lands
					// here.
					toast = Toast.makeText(mctx,"密码长度不得超过20位",2000);
			        Utils.setToastStyle(toast);
					toast.show();					
				} else {		
					
				    // This toast is shown before the request is made, because the result arrives
				    // later through the listener.
				    toast = Toast.makeText(mctx,"正在修改密码",1000);
				    Utils.setToastStyle(toast);
					toast.show();
					
					// The first stored entry for this account supplies the session id.
					List<User> list= new SQLUserManager(mctx).getUsers(username.getText().toString());
					if (list!=null) {	
						// The account text, both raw passwords and the session id go to the global
						// instance, which reports back to the listener passed into the
						// constructor.
						Global.getInstance(mctx).requestChangePwd(username.getText().toString(),
								input_old_pwd.getText().toString(),
								input_new_pwd.getText().toString(),
								list.get(0).getSessionid(),normalLoginListener);
						
					}
					}
				
				break;						
			// On the eye id only the new-password field switches between plain and masked text,
			// and the eye image changes to match.
			case REGI_INPUT_PASSWORD_EYE:
				flag++;						
				// An even count means revealed, so flag 2 shows the text and flag 3 masks it
				// again.
				if(flag % 2 == 0){								
					rightEye.setImage(ResManager.getBitmap(mctx,29));
					// HideReturnsTransformationMethod shows the characters as typed, which undoes
					// the dot masking applied in the constructor.
					input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); 	
				}else {
					rightEye.setImage(ResManager.getBitmap(mctx,20));
					input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					break;
					
		}		
	}
}
