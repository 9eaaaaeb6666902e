/*
 * Builds a fixed-size contact-support card: a header row holding a back image and a centred title,
 * a divider image, and four label/value rows made with MsgLinearLayout, stacked vertically. All
 * text and layout are set once in the constructor, and nothing changes afterwards. Every size is
 * written in 320-dpi units and scaled by CzUtils.getScreenDPI using integer arithmetic.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.ui.MsgLinearLayout;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class CustomMsgViewTab extends LinearLayout implements
		View.OnClickListener {

	/**
	 * The back image carries this id, so a lookup by id 31 on this view tree returns it.
	 */
	public static final int BTN_BACK_TO_LOGIN = 31;

	private Context mctx;
	private LinearLayout mainlayout;

	private RelativeLayout rlayout1;

	private ImageView backBtn;
	private TextView logotext;
	private ImageView dlinelandspace;

	private LinearLayout.LayoutParams linelp0;

	private MsgLinearLayout msglayout1;
	private MsgLinearLayout msglayout2;
	private MsgLinearLayout msglayout3;
	private MsgLinearLayout msglayout4;

	/**
	 * The contact-support card uses the same 660 by 624 scaled size and the same header layout as
	 * the bind page.
	 */
	public CustomMsgViewTab(Context ctx) {
		// No attribute set is given, and the default style is 0, so the outer layout takes only
		// what the code below sets.
		super(ctx, null, 0);
		mctx = ctx;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15.0F, 0.0F,
				-1));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// At 240 dpi the card is 660*240/320 = 495 by 624*240/320 = 468 pixels.
		addView(mainlayout, 660 * CzUtils.getScreenDPI(mctx) / 320, 624
				* CzUtils.getScreenDPI(mctx) / 320);
		rlayout1 = new RelativeLayout(mctx);
		// Added with default params, so in this vertical parent the header row spans the full
		// width and the title can centre in it.
		mainlayout.addView(rlayout1);
		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The back image sits 40 units from the left and 59 from the top, the same offsets the
		// header title uses from the top (60), so the two stay roughly level.
		rlp0.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320,
				59 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		backBtn = new ImageView(mctx);
		backBtn.setId(BTN_BACK_TO_LOGIN);
		backBtn.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rlayout1.addView(backBtn, rlp0);

		logotext = new TextView(mctx);
		logotext.setText("联系客服");
		logotext.setTextSize(22);
		logotext.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp1.setMargins(0, 60 * CzUtils.getScreenDPI(mctx) / 320, 0,
				20 * CzUtils.getScreenDPI(mctx) / 320);
		rlayout1.addView(logotext, rlp1);

		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The bottom margin under the divider is 40 units here, which leaves more space above the
		// first info row than the 30 used on the bind card.
		linelp0.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0,
				30 * CzUtils.getScreenDPI(mctx) / 320,
				40 * CzUtils.getScreenDPI(mctx) / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		msglayout1 = new MsgLinearLayout(mctx);
		// Each row has its own scaled left inset: 180, 166, 138 and 166.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// At 480 dpi this row starts 180*480/320 = 270 pixels from the left and 50*480/320 = 75
		// pixels below the divider. The later rows use a smaller top gap of 20.
		lp.setMargins(180*CzUtils.getScreenDPI(mctx) / 320,50*CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		// The value strings start with two spaces, which are the only gap between each label and
		// its value.
		msglayout1.init("客服QQ:", "  123456789", 15);
		mainlayout.addView(msglayout1, lp);


		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(166*CzUtils.getScreenDPI(mctx) / 320,20*CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		msglayout2 = new MsgLinearLayout(mctx);
		msglayout2.init("客服电话:", "  12345678900", 15);
		mainlayout.addView(msglayout2, lp1);


		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The longest label, the one for the public account, gets the smallest inset of 138.
		lp2.setMargins(138*CzUtils.getScreenDPI(mctx) / 320,20*CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		msglayout3 = new MsgLinearLayout(mctx);
		msglayout3.init("微信公众号:", "  示例服务号", 15);
		mainlayout.addView(msglayout3, lp2);


		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp3.setMargins(166*CzUtils.getScreenDPI(mctx) / 320,20*CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		msglayout4 = new MsgLinearLayout(mctx);
		msglayout4.init("服务时间:", "  每天9:00-21:00", 15);
		mainlayout.addView(msglayout4, lp3);




	}

	/**
	 * The body is empty, so any click delivered here has no effect.
	 */
	@Override
	public void onClick(View v) {
	}
}
