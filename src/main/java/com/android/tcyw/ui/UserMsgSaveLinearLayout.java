/*
 * Shows the account and password just created, in a fixed-size white card. The constructor lays
 * out a logo row, a dashed separator, a success line and a block holding an explanation plus "账号:"
 * and "密码:" rows. The value fields stay empty until saveTextUserPwd fills them, so callers must
 * call it after construction for the card to show real credentials.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

public class UserMsgSaveLinearLayout extends LinearLayout {
	private LinearLayout main;
	private TextView title;
	private ImageView titlelogo;
	private TextView title1;
	private LinearLayout layout0;
	private TextView text_sm;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private TextView user;
	private TextView username;
	private TextView pwd;
	private TextView password;
	private TextView bottom;
	private TextView text_remind;
	private Context mctx;

	//账号保存
	public UserMsgSaveLinearLayout(Context context) {
		super(context);
		mctx=context;
		//设置大背景
		main =new LinearLayout(mctx);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setGravity(Gravity.CENTER_HORIZONTAL);
		main.setBackgroundColor(Color.WHITE);
		// The card is a fixed square, 400 scaled by getScreenDPI/320 on each side, so long content
		// is clipped rather than growing the card.
		addView(main, 400*CzUtils.getScreenDPI(mctx)/320, 400*CzUtils.getScreenDPI(mctx)/320);
		//标题
		title=new TextView(mctx);
		title.setText("星河平台账号保存");
		title.setTextSize(18);
		title.setTypeface(Typeface.DEFAULT_BOLD);
        //标题图标
		layout3 =new LinearLayout(mctx);
		main.addView(layout3, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		titlelogo =new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(200*CzUtils.getScreenDPI(mctx)/320, 56*CzUtils.getScreenDPI(mctx)/320);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		layout3.addView(titlelogo, lp1);
		
		//隔断效果
		title1=new TextView(mctx);
		// A row of dashes in light grey serves as the visual separator under the logo.
		title1.setText("-----------------------------------");
		title1.setTextColor(0xffaaaaaa);
		title1.setTypeface(Typeface.DEFAULT_BOLD);
		main.addView(title1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		//主体内容保存的账号信息
		text_remind =new TextView(mctx);
		text_remind.setText("恭喜您注册成功");
		text_remind.setTextColor(Color.BLACK);
		text_remind.setTextSize(12);
		main.addView(text_remind, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		
		// A vertical block that holds the explanation line and then the account row and the
		// password row, in that order.
		layout0 =new LinearLayout(mctx);
		layout0.setOrientation(LinearLayout.VERTICAL);
		main.addView(layout0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		text_sm =new TextView(mctx);
		text_sm.setText("  请妥善保管您的账号信息,您的账号如下:");
		text_sm.setTextSize(12);
		text_sm.setTextColor(Color.BLACK);
		layout0.addView(text_sm, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		layout1=new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout0.addView(layout1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		user=new TextView(mctx);
		user.setText("  账号:");
		user.setTextSize(12);
		user.setTextColor(Color.BLACK);
		layout1.addView(user, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		username=new TextView(mctx);
		username.setTextColor(Color.BLACK);
		// Left empty here; saveTextUserPwd supplies the account text.
		layout1.addView(username, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		layout2=new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout0.addView(layout2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pwd=new TextView(mctx);
		pwd.setText("  密码:");
		pwd.setTextSize(12);
		pwd.setTextColor(Color.BLACK);
		layout2.addView(pwd, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		password=new TextView(mctx);
		password.setTextColor(Color.BLACK);
		layout2.addView(password, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// A line of spaces at text size 36 gives only blank height, acting as bottom padding
		// inside the card.
		bottom =new TextView(mctx);
		bottom.setTextSize(36);
		bottom.setText("          ");
		main.addView(bottom, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Replaces both value fields each time it is called, so a later call overwrites the earlier
	 * values.
	 */
	public void saveTextUserPwd(String u,String p){
		username.setText(u);
		password.setText(p);
	}
}
