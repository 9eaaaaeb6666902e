/*
 * A single row for a saved-account list: a user icon on the left, a one-line user-name text in the
 * middle and a delete icon area on the right. The row has a fixed scaled height. Its children
 * carry public ids, so code outside this class can find the name text and the delete area; no
 * click handling is attached here.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

public class UserPushView extends RelativeLayout {
	private RelativeLayout main;
	private TextView stext;
	private LinearLayout xlayout;
	private ImageView xicon;
	private Context mctx;
	/**
	 * View ids for the name text, the delete area and the icon. LISTUSERLOGO is also the anchor
	 * the name text uses to sit right of the icon.
	 */
	public static final int T_ID=151;
	public static final int DELETE_ID=152;
	public static final int LISTUSERLOGO=153;
	public UserPushView(Context context,int textSize) {
		super(context);
		mctx=context;
		main=new RelativeLayout(context);
		// Row height is 80 scaled by getScreenDPI/320, for example 120 pixels when it returns 480.
		addView(main, LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(context)/320);
		//布局一 保存的账号图表用户名
		RelativeLayout Ruserlayout=new RelativeLayout(mctx);
		main.addView(Ruserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView userlogo=new ImageView(mctx);
		userlogo.setId(LISTUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		RelativeLayout.LayoutParams lp1_1=new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(context)/320, 45*CzUtils.getScreenDPI(context)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		//用户名展示选择框
		stext =new TextView(context);
		stext.setId(T_ID);
		stext.setSingleLine(true);
		stext.setTextSize(textSize);
		stext.setTextColor(0xff646464);
		stext.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves only because userlogo received LISTUSERLOGO and sits in the same
		// RelativeLayout.
		rlp.addRule(RelativeLayout.RIGHT_OF, LISTUSERLOGO);
		// The 80 right margin equals the width of the delete area, so the name text stops before
		// the icon instead of running under it.
		rlp.setMargins(20 * CzUtils.getScreenDPI(mctx)/320,0, 80 * CzUtils.getScreenDPI(mctx)/320, 0);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		Ruserlayout.addView(stext, rlp);
		//叉图标
		xlayout =new LinearLayout(mctx);
		xlayout.setGravity(Gravity.CENTER);
		// Given DELETE_ID so callers can find this area and attach their own click handling.
		xlayout.setId(DELETE_ID);
		xicon =new ImageView(mctx);
		xicon.setImageBitmap(ResManager.getBitmap(mctx, 41));
	    RelativeLayout.LayoutParams lp1_2=new RelativeLayout.LayoutParams(80*CzUtils.getScreenDPI(mctx)/320,  LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		Ruserlayout.addView(xlayout, lp1_2);
		xlayout.addView(xicon, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
	}

}
