/*
 * Builds a white rounded card entirely in code: a logo, a divider image, three coloured rows for
 * register, login and quick game, then a two-part protocol line. Every size and margin is a value
 * on a 320 base, scaled by CzUtils.getScreenDPI(mctx), so the whole card grows with that value.
 * Views are created and added in constructor order, and that order is their top-to-bottom order
 * inside mainlayout. The three row labels and the protocol text get BTN_ constants as view ids, so
 * a listener can tell them apart by getId().
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class LoginSelectPageViewTab extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * View ids given through setId below. They must stay distinct from each other and from any
     * other id a click handler switches on, because getId() is the only thing that tells these
     * views apart.
     */
    public static final int BTN_USER_REGISTER = 130;
    public static final int BTN_USER_LOGIN = 131;
    public static final int BTN_USER_QUICKGAME = 132;
    public static final int BTN_PROTOCOL = 133;
    private Context mctx;
    // 对应的整个布局和上下布局
    private LinearLayout mainlayout;
    private TextView btnRegister, btnLogin, btnQuickgame;
    // 用户协议的布局
    private RelativeLayout proRelativelayout;
    private RelativeLayout relfst;
    private LinearLayout prolayout;
    private TextView protocolMsg1;// 注册即同意
    private TextView protocolMsg2;// 用户协议
    private ImageView titlelogo, dlinelandspace;// 顶部的logo和上方分隔线
    private LinearLayout layout1, layout2, layout3;
    // 布局参数
    private LayoutParams lp0, lp1, lp2, lp3, linelp0;

    public LoginSelectPageViewTab(Context context) {
        super(context);
        this.mctx = context;

        mainlayout = new LinearLayout(mctx);
        // Integer arithmetic multiplies before it divides. If getScreenDPI returns 480, the card
        // is 480*660/320 = 990 by 480*624/320 = 936 pixels. At 320 it is exactly 660 by 624.
        lp0         = new LayoutParams(CzUtils.getScreenDPI(mctx) * 660/320, CzUtils.getScreenDPI(mctx) * 624/320);

        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15f, 0f, 0xffffffff));
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        addView(mainlayout, lp0);

        relfst = new RelativeLayout(mctx);
        // 参数设置
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
                CzUtils.getScreenDPI(mctx) * 288/320,// 宽度
                CzUtils.getScreenDPI(mctx) * 90/320);// 高度
        // rll positions the logo inside relfst, not relfst itself. The logo is centred there, and
        // its 28/320 top and 20/320 bottom margins set the gap above and below it.
        rll.addRule(RelativeLayout.CENTER_IN_PARENT);
        rll.setMargins(0,CzUtils.getScreenDPI(mctx) * 28/320,0, CzUtils.getScreenDPI(mctx) * 20/320);

        // relfst is added to mainlayout before the logo goes into it. The add order, not the fill
        // order, puts this block first, above the divider.
        mainlayout.addView(relfst);

        titlelogo = new ImageView(mctx);
        titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
        relfst.addView(titlelogo, rll);

        //分割线的布局
        linelp0         = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The 30/320 side margins match the rows below, so the divider lines up with them. The
        // 45/320 bottom margin is the gap before the first row. With getScreenDPI at 241, the side
        // margin is 7230/320 = 22 pixels, with the fraction dropped.
        linelp0.setMargins(CzUtils.getScreenDPI(mctx)*30/320,0,CzUtils.getScreenDPI(mctx)*30/320,CzUtils.getScreenDPI(mctx)*45/320);

        dlinelandspace = new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
        mainlayout.addView(dlinelandspace, linelp0);



        layout1 = new LinearLayout(mctx);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setGravity(Gravity.CENTER_VERTICAL);
        // Each row is a fixed-height horizontal strip of icon, separator image and label,
        // vertically centred by the gravity set above.
        lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85/320);
        lp1.setMargins(CzUtils.getScreenDPI(mctx) * 30/320, 0, CzUtils.getScreenDPI(mctx) * 30/320, 0);
        layout1.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15/320, 0f, 0xFF4D67A7));
        mainlayout.addView(layout1, lp1);
        ImageView register = new ImageView(mctx);
        register.setImageBitmap(ResManager.getBitmap(mctx, 54));
        // lp1_1 is shared by the icons of all three rows, and lp1_2 by all three labels. Editing
        // either one later changes every row at once.
        LayoutParams lp1_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24/320, 0, CzUtils.getScreenDPI(mctx) * 22/320, 0);
        layout1.addView(register, lp1_1);
        ImageView dlineportrait = new ImageView(mctx);
        dlineportrait.setImageBitmap(ResManager.getBitmap(mctx, 62));
        // The separator gets MATCH_PARENT height, so it spans the row's full 85/320 height
        // whatever the bitmap size.
        layout1.addView(dlineportrait, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);


        btnRegister = new TextView(mctx);
        btnRegister.setText("账号注册");
        btnRegister.setId(BTN_USER_REGISTER);
        btnRegister.setTextColor(0xffffffff);
        btnRegister.setTextSize(18);
        LayoutParams lp1_2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 130/320 left margin is measured from the separator, not from the row edge, because a
        // horizontal LinearLayout places children one after another.
        lp1_2.setMargins(CzUtils.getScreenDPI(mctx) * 130/320, 0, 0, 0);
        layout1.addView(btnRegister, lp1_2);

        layout2 = new LinearLayout(mctx);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setGravity(Gravity.CENTER_VERTICAL);
        lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85/320);
        // Unlike lp1, lp2 adds a 30/320 top margin. It is reused for the quick-game row, so both
        // lower rows get the same gap above them.
        lp2.setMargins(CzUtils.getScreenDPI(mctx) * 30/320, CzUtils.getScreenDPI(mctx) * 30/320, CzUtils.getScreenDPI(mctx) * 30/320, 0);
        layout2.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15/320, 0f, 0xFF30B37A));
        mainlayout.addView(layout2, lp2);
        ImageView login = new ImageView(mctx);
        login.setImageBitmap(ResManager.getBitmap(mctx, 51));
        layout2.addView(login, lp1_1);

        ImageView dlineportrait2 = new ImageView(mctx);
        dlineportrait2.setImageBitmap(ResManager.getBitmap(mctx, 62));
        layout2.addView(dlineportrait2, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        btnLogin = new TextView(mctx);
        btnLogin.setText("账号登录");
        btnLogin.setId(BTN_USER_LOGIN);
        btnLogin.setTextColor(0xffffffff);
        btnLogin.setTextSize(18);
        layout2.addView(btnLogin, lp1_2);

        layout3 = new LinearLayout(mctx);
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        layout3.setGravity(Gravity.CENTER_VERTICAL);
        layout3.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15/320, 0f, 0xFFDA544A));
        // Reusing lp2 here ties this row's size and margins to the login row's.
        mainlayout.addView(layout3, lp2);
        ImageView quickgame = new ImageView(mctx);
        quickgame.setImageBitmap(ResManager.getBitmap(mctx, 52));
        layout3.addView(quickgame, lp1_1);

        ImageView dlineportrait3 = new ImageView(mctx);
        dlineportrait3.setImageBitmap(ResManager.getBitmap(mctx, 62));
        layout3.addView(dlineportrait3, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        btnQuickgame = new TextView(mctx);
        btnQuickgame.setText("快速游戏");
        btnQuickgame.setId(BTN_USER_QUICKGAME);
        btnQuickgame.setTextColor(0xffffffff);
        btnQuickgame.setTextSize(18);
        layout3.addView(btnQuickgame, lp1_2);



        lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp3.setMargins(CzUtils.getScreenDPI(mctx) * 30/320, CzUtils.getScreenDPI(mctx) * 15/320, CzUtils.getScreenDPI(mctx)*30/320, 0);


        proRelativelayout = new RelativeLayout(mctx);
        // This container is full width with wrap height, so its height comes from prolayout plus
        // prolayout's 35/320 top margin.
        mainlayout.addView(proRelativelayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        prolayout = new LinearLayout(mctx);
        prolayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rlp0.setMargins(CzUtils.getScreenDPI(mctx) * 30/320, CzUtils.getScreenDPI(mctx) * 35/320, 0,0);
        // Left alignment with a 30/320 left margin lines the protocol text up with the rows' left
        // edges.
        rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        proRelativelayout.addView(prolayout, rlp0);

        protocolMsg1 = new TextView(mctx);
        protocolMsg1.setText("注册即同意");
        protocolMsg1.setTextSize(16);
        protocolMsg1.setTextColor(0xFF646464);
        prolayout.addView(protocolMsg1,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        protocolMsg2 = new TextView(mctx);
        protocolMsg2.setId(BTN_PROTOCOL);
        protocolMsg2.setText("用户协议");
        protocolMsg2.setTextSize(16);
        protocolMsg2.setTextColor(0xFFDA544A);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        prolayout.addView(protocolMsg2,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

}
