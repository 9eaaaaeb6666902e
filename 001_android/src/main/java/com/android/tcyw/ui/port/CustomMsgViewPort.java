package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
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
 * Contact-support screen: a back button and a title above four label/value rows, centered in a
 * rounded white card.
 */
public class CustomMsgViewPort extends LinearLayout implements View.OnClickListener{
	
	private Context mctx;
	/**
	 * Set as the back button's view id so other code can find it. It must not collide with other
	 * ids in the same view tree.
	 */
	public static final int BTN_BACK_TO_LOGIN = 31;
	
	private LinearLayout mainlayout;
	
	private RelativeLayout rlayout1, rlayout2, rlayout3;
	private ImageView backBtn;
	
	private ImageView logo;
	private TextView logotext;
	
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	
	private MsgLinearLayout msglayout1,msglayout2,msglayout3,msglayout4;

	public CustomMsgViewPort(Context context) {
		super(context, null, 0);
		mctx = context;
		
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffffff));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		addView(mainRelayout, -1, -1);
		// The card is 660x624 at 320 dpi and scales with screen DPI. At 240 dpi it is 660*240/320
		// = 495 by 624*240/320 = 468. Integer division drops fractions.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		rlayout1 = new RelativeLayout(mctx);
		// Header row: the back button is pinned left and the title box is centered across the
		// whole row. Because of that, the title stays centered whatever the button's width.
		mainlayout.addView(rlayout1);
		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp0.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		backBtn = new ImageView(mctx);
		backBtn.setId(BTN_BACK_TO_LOGIN);
		Bitmap backBmp = ResManager.getBitmap(mctx,44);
		backBtn.setImageBitmap(backBmp);
		rlayout1.addView(backBtn,rlp0);
		
		
		logotext = new TextView(mctx);
		logotext.setText("联系客服");
		logotext.setTextSize(22);
		logotext.setTextColor(0xff000000);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);	
		// The title box has a fixed size, and Gravity.CENTER centers the text inside it. A longer
		// title may need a wider box.
		rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp1.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout, rlp1);
		title_layout.addView(logotext,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		
		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The divider is inset 30 on each side with 40 below, all at 320 dpi.
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
		mainlayout.addView(dlinelandspace,linelp0);
		
		msglayout1 = new MsgLinearLayout(mctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each row has its own left margin (180, 166, 138, 166). There is no shared alignment
		// column, so editing a label's text can shift it relative to the other rows.
		lp.setMargins(180*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		msglayout1.init("客服QQ:","  100000001",15);
		mainlayout.addView(msglayout1,lp);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Rows after the first use a 20 top margin. The first uses 50 to separate it from the
		// divider.
		lp1.setMargins(166*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		msglayout2 = new MsgLinearLayout(mctx);
		msglayout2.init("客服电话:","  10000000000",15);
		mainlayout.addView(msglayout2,lp1);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.setMargins(138*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		msglayout3 = new MsgLinearLayout(mctx);
		msglayout3.init("微信公众号:","  示例公众号",15);
		mainlayout.addView(msglayout3,lp2);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp3.setMargins(166*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		msglayout4 = new MsgLinearLayout(mctx);
		msglayout4.init("服务时间:","  每天9:00-21:00",15);
		mainlayout.addView(msglayout4,lp3);
		
	}

	@Override
	public void onClick(View v) {
		
	}
}
