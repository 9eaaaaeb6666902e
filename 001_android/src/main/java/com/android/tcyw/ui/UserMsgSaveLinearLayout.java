package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

/**
 * Panel confirming a registration. It shows the account and password passed to saveTextUserPwd.
 */
public class UserMsgSaveLinearLayout extends LinearLayout{

	private TextView text_remind,title;
	private TextView text_sm,user,pwd;
	private TextView username,password;
	private LinearLayout layout0, layout1, layout2, layout3, main;
	private TextView bottom;
	private TextView title1;
	private Context mctx;
	private ImageView titlelogo;
	
	public UserMsgSaveLinearLayout(Context context){
		super(context);
		this.mctx = context;
		
		main = new LinearLayout(mctx);
		main.setOrientation(LinearLayout.VERTICAL);
		// Gravity value 1 is Gravity.CENTER_HORIZONTAL.
		main.setGravity(1);
		main.setBackgroundColor(Color.WHITE);
		// Sizes are given for a 320 dpi screen and scaled by the screen DPI. At 480 dpi, 400
		// becomes 400*480/320 = 600. Multiplying before the integer division matters:
		// 400*(480/320) would give 400.
		addView(main, 400*CzUtils.getScreenDPI(mctx)/320, 400*CzUtils.getScreenDPI(mctx)/320);
		title = new TextView(mctx);
		title.setText("示例平台账号保存");
		title.setTextSize(18);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		
		layout3 = new LinearLayout(mctx);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, here and in the addView calls below.
		main.addView(layout3, -1, -2);
		titlelogo = new ImageView(mctx);
		Bitmap bmplogo = ResManager.getBitmap(mctx,70);
		titlelogo.setImageBitmap(bmplogo);
		// The logo box is 320x140 at 320 dpi. Its 30 left margin is added to the 400-wide panel.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(320*CzUtils.getScreenDPI(mctx)/320, 140*CzUtils.getScreenDPI(mctx)/320);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 3*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		layout3.addView(titlelogo, lp1);
		
		title1 = new TextView(mctx);
		title1.setText("-----------------------------------");
		title1.setTextColor(0xffaaaaaa);
		title1.setTypeface(Typeface.DEFAULT_BOLD);
		main.addView(title1, -2, -2);
		
		text_remind = new TextView(mctx);
		text_remind.setText("恭喜您注册成功");
		text_remind.setTextColor(Color.BLACK);
		text_remind.setTextSize(12);
		main.addView(text_remind, -2, -2);
		
		layout0 = new LinearLayout(mctx);
		layout0.setOrientation(LinearLayout.VERTICAL);
		main.addView(layout0, -2, -2);
		
		text_sm = new TextView(mctx);
		text_sm.setText("  请妥善保管您的账号信息,您的账号如下:");
		text_sm.setTextSize(12);
		text_sm.setTextColor(Color.BLACK);
		layout0.addView(text_sm, -2, -2);
		
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout0.addView(layout1, -2, -2);
		user = new TextView(mctx);
		user.setText("  账号:");
		user.setTextSize(12);
		user.setTextColor(Color.BLACK);
		layout1.addView(user, -2, -2);
		
		username = new TextView(mctx);
		username.setTextColor(Color.BLACK);
		layout1.addView(username, -2, -2);
		
		layout2 = new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout0.addView(layout2, -2, -2);
		pwd = new TextView(mctx);
		pwd.setText("  密码:");
		pwd.setTextSize(12);
		pwd.setTextColor(Color.BLACK);
		layout2.addView(pwd, -2, -2);
		password = new TextView(mctx);
		password.setTextColor(Color.BLACK);
		layout2.addView(password, -2, -2);
		
		// Blank text at size 36 only adds space under the account rows.
		bottom=new TextView(mctx);
		bottom.setTextSize(36);
		bottom.setText("          ");
		main.addView(bottom, -2, -2);
	}
	
	/**
	 * The views are created in the constructor, so this can be called any time after construction,
	 * from the UI thread.
	 */
	public void saveTextUserPwd(String username1,String password1){
		username.setText(username1);
		password.setText(password1);
	}

}
