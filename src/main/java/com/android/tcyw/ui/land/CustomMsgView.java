/*
 * Builds a customer-contact panel in code. It has a header with a back image and a centered title,
 * then a divider image, then four label/value rows, each filled by MsgLinearLayout.init with text
 * size 15. Every measure is scaled by CzUtils.getScreenDPI over 320, as in BindPageView.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.ui.MsgLinearLayout;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * 联系客服
 */
public class CustomMsgView extends LinearLayout implements View.OnClickListener {

	/**
	 * Id given to the back image, which uses ResManager bitmap 44, the same index BindPageView
	 * uses for its back image.
	 */
	public static final int BTN_BACK_TO_LOGIN = 31;
	
	private Context mctx;
	private LinearLayout mainlayout;
	
	private RelativeLayout rlayout1;//头部

	private ImageView backBtn;
	private TextView logotext;//联系客服
	
	private ImageView dlinelandspace;
	
	private LinearLayout.LayoutParams linelp0;
	
	private MsgLinearLayout msglayout1;
	private MsgLinearLayout msglayout2;
	private MsgLinearLayout msglayout3;
	private MsgLinearLayout msglayout4;
	
	/**
	 * The three-argument super call passes no attribute set and default style 0.
	 */
	@SuppressWarnings("deprecation")
	public CustomMsgView(Context ctx) {
		super(ctx,null,0);
		mctx = ctx;
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xffffffff));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// 800 by 490 scaled units, the same panel size as BindPageView. For example, a returned
		// DPI of 640 gives 1600 by 980.
		this.addView(mainlayout,(800*CzUtils.getScreenDPI(mctx))/320, (490*CzUtils.getScreenDPI(mctx))/320);
    	//rlayout1上部
    	rlayout1 = new RelativeLayout(mctx);
		// Added without LayoutParams, so the vertical LinearLayout applies its defaults of full
		// width and wrapped height. That full width is what lets CENTER_IN_PARENT center the title
		// across the whole panel.
		mainlayout.addView(rlayout1);
		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp0.setMargins((30*CzUtils.getScreenDPI(mctx))/320, (47*CzUtils.getScreenDPI(mctx))/320, 0, 0);
		backBtn = new ImageView(mctx);
		backBtn.setId(BTN_BACK_TO_LOGIN);
		backBtn.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rlayout1.addView(backBtn, rlp0);
		
		logotext = new TextView(mctx);
		logotext.setText("联系客服");
		logotext.setTextSize(22);
		logotext.setTextColor(0xff000000);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp1.setMargins(0, (55*CzUtils.getScreenDPI(mctx))/320, 0, (10*CzUtils.getScreenDPI(mctx))/320);
		rlayout1.addView(logotext, rlp1);
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins((45*CzUtils.getScreenDPI(mctx))/320, 0, (45*CzUtils.getScreenDPI(mctx))/320, (20*CzUtils.getScreenDPI(mctx))/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		msglayout1 = new MsgLinearLayout(mctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The rows get different left margins of 200, 178, 142 and 178 scaled units, with the
		// smallest going to the third row, whose label is longest. This first row also has a
		// 50-unit top gap, against 20 for the others.
		lp.setMargins((200*CzUtils.getScreenDPI(mctx))/320, (50*CzUtils.getScreenDPI(mctx))/320, 0, 0);
		msglayout1.init("客服QQ:", "  100000001", 15);
		mainlayout.addView(msglayout1, lp);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins((178*CzUtils.getScreenDPI(mctx))/320, (20*CzUtils.getScreenDPI(mctx))/320, 0, 0);
		msglayout2 = new MsgLinearLayout(mctx);
		msglayout2.init("客服电话:", "  10000000000", 15);
		mainlayout.addView(msglayout2, lp1);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins((142*CzUtils.getScreenDPI(mctx))/320, (20*CzUtils.getScreenDPI(mctx))/320, 0, 0);
		msglayout3 = new MsgLinearLayout(mctx);
		msglayout3.init("微信公众号:", "  示例服务号", 15);
		mainlayout.addView(msglayout3, lp2);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp3.setMargins((178*CzUtils.getScreenDPI(mctx))/320, (20*CzUtils.getScreenDPI(mctx))/320, 0, 0);
		msglayout4 = new MsgLinearLayout(mctx);
		msglayout4.init("服务时间:", "  每天9:00-21:00", 15);
		mainlayout.addView(msglayout4, lp3);
	}

	
	@Override
	public void onClick(View v) {
		
	}

}
