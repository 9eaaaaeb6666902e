/*
 * Builds a contact-support card: a rounded white panel centred inside a full-size RelativeLayout,
 * holding a header with a back icon and the title, a divider image, and four label/value rows. The
 * whole layout is built once in the constructor. Every size is a base-320 value multiplied by
 * CzUtils.getScreenDPI and then divided by 320.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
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

/*
* 联系客服页面
* */

public class CustomMsgViewPort extends LinearLayout implements View.OnClickListener {
    /*控件ID*/
    public static final int BTN_BACK_TO_LOGIN = 0x1f;

    private LinearLayout mainlayout;//父布局
    private RelativeLayout rlayout1;//标题布局;
    private Context mctx;

    private TextView logotext;//标题文字

    private ImageView backBtn;//返回登录

    private LinearLayout.LayoutParams dividerParams;
    private ImageView dlinelandspace;

    /**
     * Each row is a MsgLinearLayout filled by init with a label, a value and a text size of 15.
     */
    private MsgLinearLayout msglayout1;
    private MsgLinearLayout msglayout2;
    private MsgLinearLayout msglayout3;
    private MsgLinearLayout msglayout4;

/**
 * Contact-support card. It uses the same frame as the bind page: 660 by 624 at base 320, scaled by
 * CzUtils.getScreenDPI and centred.
 */
public CustomMsgViewPort(Context context){
    // Passes a null attribute set and a default style of 0, so no XML styling applies to this
    // view.
    super(context,null,0);
    mctx = context;

    mainlayout = new LinearLayout(mctx);
    // The radius of 15 is passed as-is, not scaled like the other sizes.
    mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));

    mainlayout.setOrientation(LinearLayout.VERTICAL);

    RelativeLayout mainRelayout = new RelativeLayout(mctx);
    // The RelativeLayout wrapper lets CENTER_IN_PARENT centre the card, which the outer
    // LinearLayout cannot do by itself.
    this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

    // Multiplying before dividing keeps the integer result exact where it can be. At a
    // getScreenDPI of 480 the card is 990 by 936 px; at 240 it is 495 by 468 px.
    RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams
            (660 * CzUtils.getScreenDPI(mctx)/320,624 * CzUtils.getScreenDPI(mctx)/320);
    flp.addRule(RelativeLayout.CENTER_IN_PARENT);
    mainRelayout.addView(mainlayout,flp);

    //1,一级布局   rlayout1  头像布局  Logo  text
    rlayout1 = new RelativeLayout(mctx);
    // Added without params, so the vertical LinearLayout gives it MATCH_PARENT width, which lets
    // the title centre across the full card width.
    mainlayout.addView(rlayout1);

    //2，构建3layout的组件
    //返回logo
    RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    // Keeps the back icon at the card's top-left. At 480 the margins become 60 px left and 88 px
    // top.
    rlp0.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
    backBtn = new ImageView(mctx);
    // This is the only view in this class that is given an ID.
    backBtn.setId(BTN_BACK_TO_LOGIN);
    backBtn.setImageBitmap(ResManager.getBitmap(mctx, 44));
    rlayout1.addView(backBtn,rlp0);

//text
    logotext= new TextView(mctx);
    logotext.setText("联系客服");
    logotext.setTextSize(22);
    logotext.setTextColor(Color.BLACK);
    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams
            (288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
    //Margin是相对于自己自身而言的
    rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
    rlp1.setMargins(0,28*CzUtils.getScreenDPI(mctx)/320,0,20*CzUtils.getScreenDPI(mctx)/320);
    LinearLayout title_layout = new LinearLayout(mctx);
    // Gravity.CENTER centres the 22sp title text inside the fixed 288 by 90 box.
    title_layout.setGravity(Gravity.CENTER);
    rlayout1.addView(title_layout,rlp1);
    title_layout.addView(logotext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

    //二级面板的布局的分隔布局
    dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Insets the divider by 30 on each side and leaves 40 below it. At 480 these are 45 px and 60
    // px.
    dividerParams.setMargins(30 * CzUtils.getScreenDPI(mctx)/320,0, 30 * CzUtils.getScreenDPI(mctx)/320, 40 * CzUtils.getScreenDPI(mctx)/320);
    dlinelandspace = new ImageView(mctx);
    dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
    mainlayout.addView(dlinelandspace,dividerParams);

    //区域一
    LinearLayout.LayoutParams ntp = new LinearLayout.LayoutParams
            (LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
    // Each row has its own scaled left margin (180, 166, 138, 166 at base 320). At 480 the first
    // becomes 270 px.
    ntp.setMargins(180 * CzUtils.getScreenDPI(mctx)/320,50 * CzUtils.getScreenDPI(mctx)/320, 0, 0);
    msglayout1 = new MsgLinearLayout(mctx);
    // The values begin with two spaces, which puts a gap between each label and its value.
    msglayout1.init("客服QQ:","  123456789",15);

    mainlayout.addView(msglayout1,ntp);

    //区域二
    ntp = new LinearLayout.LayoutParams
            (LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
    // Rows after the first sit 20 apart, against 50 above the first row. The fourth row reuses
    // this row's 166 left margin.
    ntp.setMargins(166 * CzUtils.getScreenDPI(mctx)/320,20 * CzUtils.getScreenDPI(mctx)/320, 0, 0);
    msglayout2 = new MsgLinearLayout(mctx);
    msglayout2.init("客服电话:","  10000000000",15);

    mainlayout.addView(msglayout2,ntp);

    //区域三
    ntp = new LinearLayout.LayoutParams
            (LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
    ntp.setMargins(138 * CzUtils.getScreenDPI(mctx)/320,20 * CzUtils.getScreenDPI(mctx)/320, 0, 0);
    msglayout3 = new MsgLinearLayout(mctx);
    msglayout3.init("微信公众号:","  示例游戏",15);

    mainlayout.addView(msglayout3,ntp);


    //区域四
    ntp = new LinearLayout.LayoutParams
            (LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
    ntp.setMargins(166 * CzUtils.getScreenDPI(mctx)/320,20 * CzUtils.getScreenDPI(mctx)/320, 0, 0);
    msglayout4 = new MsgLinearLayout(mctx);
    msglayout4.init("服务时间:","  每天9:00-21:00",15);

    mainlayout.addView(msglayout4,ntp);


}

    @Override
    public void onClick(View v) {}

}
