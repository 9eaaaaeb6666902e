/*
 * Builds a phone-binding panel entirely in code and handles its two action buttons. The
 * constructor nests a white rounded LinearLayout, centred in a full-size RelativeLayout, inside
 * this view. It stacks a title bar, a divider, an account row, a phone field, a code field with a
 * request button, a submit button and a footer sentence. onClick dispatches on the view ids set
 * during construction. The code button validates input, starts a countdown and asks Global to send
 * a code. The submit button validates input, reads the stored user from SQLUserManager and passes
 * its password and session id to Global.requestBindMobile together with the listener given to the
 * constructor.
 */
package com.android.tcyw.ui.port;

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
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/*
* 手机绑定页面
* */

public class BindPageViewPort extends LinearLayout implements View.OnClickListener {
    /*控件ID*/
    public static final int BACK_LOGIN = 0x51;
    /**
     * These ids are set with setId so that onClick can switch on them and RIGHT_OF rules can refer
     * to the logos; they must stay distinct from each other.
     */
    public static final int USERNAME = 0x52;
    public static final int USER_MOBILE = 0x53;
    public static final int YZM_NUMBER = 0x54;
    public static final int BTN_YZM = 0x55;
    public static final int SUBMIT_LOGIN = 0x56;
    public static final int MOBILELOGO = 0x57;
    public static final int KEY_ID = 0x58;

    /**
     * The rounded white panel holding every visible row; the constructor adds rows to it top to
     * bottom, so the order of addView calls is the order on screen.
     */
    private LinearLayout mainlayout;//父布局
    private RelativeLayout rlayout1;//标题布局;
    private Context mctx;
    private RelativeLayout.LayoutParams contentParams;

    private ImageView  back2login;//返回登录
    private RelativeLayout.LayoutParams backParams;

    private RelativeLayout.LayoutParams titleParams;//标题
    private TextView title;//标题

    private TextView user;
    private TextView username;

    private LinearLayout.LayoutParams dividerParams;
    private ImageView dlinelandspace;

    private EditText input_mob;

    private EditText input_yzm;

    private Button btn_yzm;

    private TextView textmsg1;
    private TextView textmsg2;
    private TextView textmsg3;
    private TextView textmsg4;
    private TextView textmsg5;

    private Button btn_bind_login;//绑定手机并登录

    /**
     * Kept only so it can be forwarded to requestBindMobile on submit; this class never calls it
     * itself.
     */
    private NormalLoginMsgListener normalLoginListener;
    public BindPageViewPort(Context context, NormalLoginMsgListener loginListener) {
        super(context);
        mctx = context;
        normalLoginListener = loginListener;

        mainlayout = new LinearLayout(mctx);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        // The panel's own background, with radius 15 and stroke width 0 passed unscaled, unlike
        // the scaled radii used on the input rows below.
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
        //圆角
        RelativeLayout mainRelayout = new RelativeLayout(mctx);
        // mainRelayout fills this view, so the CENTER_IN_PARENT rule on flp centres the panel
        // within the whole area this view gets.
        this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        // Every size in this file is a design value times CzUtils.getScreenDPI divided by 320,
        // using integer division. For example, with a returned value of 480 the panel is
        // 660*480/320 = 990 by 624*480/320 = 936, and a 45 icon becomes 67 because 67.5 is
        // truncated.
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams
                (660 * CzUtils.getScreenDPI(mctx)/320,624 * CzUtils.getScreenDPI(mctx)/320);
        flp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainRelayout.addView(mainlayout,flp);




        //rlayout1 父布局中的头布局---------------------------
         rlayout1 = new RelativeLayout(mctx);
        // The title bar spans the panel width and only gets a small left margin, so the back
        // icon's own 40 margin sets its horizontal position.
        contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
        mainlayout.addView(rlayout1,contentParams);

        //2，标题栏子布局组成：
        //返回登陆
        back2login = new ImageView(mctx);
        back2login.setId(BACK_LOGIN);
        back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));

        backParams = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
        //要设置子元素的对齐方式，就给子元素设置addRule，给父容器addView
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
        rlayout1.addView(back2login,backParams);

        //标题
        title= new TextView(mctx);
        title.setText("绑定手机");
        title.setTextSize(22);
        title.setTextColor(Color.BLACK);
        titleParams = new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
        //Margin是相对于自己自身而言的
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(0,28*CzUtils.getScreenDPI(mctx)/320,0,20*CzUtils.getScreenDPI(mctx)/320);

        LinearLayout title_layout = new LinearLayout(mctx);
        title_layout.setGravity(Gravity.CENTER);
        rlayout1.addView(title_layout,titleParams);
        title_layout.addView(title,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        //3、分割线
        dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dividerParams.setMargins(30 * CzUtils.getScreenDPI(mctx)/320,0, 30 * CzUtils.getScreenDPI(mctx)/320, 30 * CzUtils.getScreenDPI(mctx)/320);
        dlinelandspace = new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
        mainlayout.addView(dlinelandspace,dividerParams);

        // The account row pairs a fixed label with the username TextView, whose text both onClick
        // branches read as the account name.
        LinearLayout ulayout = new LinearLayout(mctx);
        ulayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.setMargins(30 * CzUtils.getScreenDPI(mctx)/320,0,0,15 * CzUtils.getScreenDPI(mctx)/320);
        mainlayout.addView(ulayout,lp1);

        user = new TextView(mctx);
        user.setText("账户 :");
        user.setTextSize(15);
        user.setTextColor(Color.BLACK);
        ulayout.addView(user);

        username = new TextView(mctx);
        username.setId(USERNAME);
        username.setTextSize(15);
        username.setTextColor(Color.BLACK);

        ulayout.addView(username);




        /********************构建一个子LAYout  以及EditText输入手机号码**************************************/
        //3、第一个输入布局
        LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
        // nrlp2 is reused for both the phone row and the code row, so changing its height or
        // margins changes both rows together.
        nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 25*CzUtils.getScreenDPI(mctx)/320);

        LinearLayout moblayout = new LinearLayout(mctx);
        moblayout.setOrientation(LinearLayout.HORIZONTAL);
        moblayout.setGravity(Gravity.CENTER_VERTICAL);
        // Each input row gets a rounded outline drawable with a scaled radius of 15 and a scaled
        // stroke of 2 in grey (170,170,170).
        moblayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, Color.rgb(170, 170, 170)));
        mainlayout.addView(moblayout,nrlp2);


        //构建子布局里面的两个元素东西；
        //1，手机号的logo
        RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
        lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320,0,0,0);

        RelativeLayout Rmoblayout = new RelativeLayout(mctx);
        moblayout.addView(Rmoblayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);


        //logo 的layOutId
        ImageView moblogo = new ImageView(mctx);
        // The id must be set before the RIGHT_OF rule below reads moblogo.getId(). That rule
        // stores the id at call time, and an unset id would be View.NO_ID.
        moblogo.setId(MOBILELOGO);
        moblogo.setImageBitmap(ResManager.getBitmap(mctx, 69));
        Rmoblayout.addView(moblogo,lp1_1);

        //构建EditText
        input_mob= new EditText(mctx);
        // Removing the EditText background lets the row's rounded outline act as the field border.
        input_mob.setBackground(null);
        //id  手机号码
        input_mob.setId(USER_MOBILE);
        input_mob.setHint("请输入绑定的手机号");
        input_mob.setHintTextColor(Color.rgb(170, 170, 170));
        input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        input_mob.setTextSize(15);
        input_mob.setSingleLine(true);
        // TYPE_CLASS_PHONE gives a phone keypad, but any text entered is still checked by
        // Utils.isMobileNO before a code is requested.
        input_mob.setInputType(InputType.TYPE_CLASS_PHONE);

        RelativeLayout.LayoutParams lp2_2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp2_2.addRule(RelativeLayout.RIGHT_OF, moblogo.getId());
        // The 110 scaled right margin keeps the phone text from reaching the row's right edge, and
        // the 10 top margin nudges it down within the row.
        lp2_2.setMargins(0,10*CzUtils.getScreenDPI(mctx)/320,110*CzUtils.getScreenDPI(mctx)/320,0);
        Rmoblayout.addView(input_mob,lp2_2);

        /**************************构建一个子LAYout用来输入验证码****************************************************/

        LinearLayout ylayout = new LinearLayout(mctx);
        ylayout.setOrientation(LinearLayout.HORIZONTAL);
        ylayout.setGravity(Gravity.CENTER_VERTICAL);
        // Added with the same nrlp2 as the phone row, so the two rows match in size and spacing.
        mainlayout.addView(ylayout,nrlp2);
        ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, Color.rgb(170, 170, 170)));

        RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
        ylayout.addView(Ryzmlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        //2，验证码的logo
        ImageView keylogo = new ImageView(mctx);
        keylogo.setId(KEY_ID);
        keylogo.setImageBitmap(ResManager.getBitmap(mctx, 68));
        Ryzmlayout.addView(keylogo,lp1_1);
        //构建EditText
        input_yzm= new EditText(mctx);
        input_yzm.setBackground(null);
        //id  验证码
        input_yzm.setId(YZM_NUMBER);
        input_yzm.setHint("请输入6位验证码");
        input_yzm.setHintTextColor(Color.rgb(170, 170, 170));
        // Only the input type and hint point to a numeric code; neither handler checks its length,
        // only that it is non-empty.
        input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
        //去掉输入法出现时的黑边框
        input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        input_yzm.setTextSize(15);

        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // As with the phone field, keylogo's id is set first so this RIGHT_OF rule can place the
        // code field after the key icon.
        lp4.addRule(RelativeLayout.RIGHT_OF, keylogo.getId());
        lp4.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 0, 0);
        Ryzmlayout.addView(input_yzm,lp4);

        //3，获取验证码按钮
        btn_yzm = new Button(mctx);
        btn_yzm.setId(BTN_YZM);
        btn_yzm.setText("获取验证码");
        btn_yzm.setSingleLine(true) ;
        btn_yzm.setTextSize(16);
        btn_yzm.setTextColor(Color.WHITE);
        // The setBackground call on the next line replaces this plain colour, so the rounded red
        // drawable with radius 50 scaled is what appears.
        btn_yzm.setBackgroundColor(Color.rgb(218, 84, 74));
        btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, Color.rgb(218, 84, 74)));


        RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT
                , 75*CzUtils.getScreenDPI(mctx)/320);
        // Right-aligned and vertically centred inside the code row's RelativeLayout, on top of the
        // match-parent EditText, which carries no right margin.
        lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_2.setMargins(0,0,22*CzUtils.getScreenDPI(mctx)/320,0);
        Ryzmlayout.addView(btn_yzm,lp1_2);
        btn_yzm.setOnClickListener(this);

        /*******************最下面的登陆按钮****************************/

        //绑定并登录按钮
        btn_bind_login= new Button(mctx);
        btn_bind_login.setId(SUBMIT_LOGIN);
        btn_bind_login.setText("绑定并登录");
        btn_bind_login.setTextSize(18);
        btn_bind_login.setTextColor(Color.WHITE);

        btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, Color.rgb(218, 84, 74)));
        // The submit button spans the panel width minus 30 scaled on each side and is 80 scaled
        // units tall.
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
        lp6.setMargins(30 * CzUtils.getScreenDPI(mctx)/320,0, 30 * CzUtils.getScreenDPI(mctx)/320, 0);
        mainlayout.addView(btn_bind_login, lp6);
        btn_bind_login.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, Color.rgb(170, 170, 170)));
                }else if(event.getAction()== MotionEvent.ACTION_UP){
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, Color.rgb(218, 84, 74)));
                }
                // Returning false leaves the event unconsumed, so the button's normal handling
                // still runs and the click listener set below still fires.
                return false;
            }
        });
        btn_bind_login.setOnClickListener(this);


        /******************************Text水平layout*******************/

        //1、，10登陆文本区域
        LinearLayout footlayout = new LinearLayout(mctx);
        footlayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT );
       lp7.setMargins(30 * CzUtils.getScreenDPI(mctx)/320, 20 * CzUtils.getScreenDPI(mctx)/320, 30 * CzUtils.getScreenDPI(mctx)/320, 0);
        mainlayout.addView(footlayout, lp7);

        textmsg1 = new TextView(mctx);
        textmsg1.setText("温馨提示:绑定后即可使用");
        textmsg1.setTextSize(13);
        textmsg1.setTextColor(Color.BLACK);
        footlayout.addView(textmsg1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textmsg2 = new TextView(mctx);
        textmsg2.setText("手机号登录");
        textmsg2.setTextSize(13);
        textmsg2.setTextColor(Color.rgb(218, 84, 74));//主画布红色
        footlayout.addView(textmsg2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textmsg3 = new TextView(mctx);
        textmsg3.setText("以及");
        textmsg3.setTextSize(13);
        textmsg3.setTextColor(Color.BLACK);
        footlayout.addView(textmsg3,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textmsg4 = new TextView(mctx);
        textmsg4.setText("密码找回");
        textmsg4.setTextSize(13);
        textmsg4.setTextColor(Color.rgb(218, 84, 74));//主画布红色
        footlayout.addView(textmsg4,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textmsg5 = new TextView(mctx);
        textmsg5.setText("。");
        textmsg5.setTextSize(13);
        textmsg5.setTextColor(Color.BLACK);
        footlayout.addView(textmsg5,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);




    }

    /**
     * Holds the most recent validation toast; each failed check replaces it with a newly created
     * toast before showing it.
     */
    private Toast toast = null; // 优化对象
    @Override
    public void onClick(View v) {

        // Only the code button and the submit button have this class as their click listener, so
        // these two cases cover every click it receives.
        switch (v.getId()){
            case BTN_YZM:
                // Checks stop at the first failure with a toast, so the account is checked before
                // the phone number is checked at all.
                if (username.getText().toString().length() == 0) {

                    toast = Toast.makeText(mctx, "账号不存在", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    return;
                }

                if (input_mob.getText().toString().length() == 0) {
                    toast = Toast.makeText(mctx, "请输入手机号码", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    return;
                }
                // A non-empty number still has to pass Utils.isMobileNO, and a number that fails
                // gets a different message from an empty field.
                if (!Utils.isMobileNO(input_mob.getText().toString())) {
                    toast = Toast.makeText(mctx, "手机格式不正确", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    return;
                }
                    // The countdown is built with 90000 ms total and 1000 ms steps on btn_yzm and
                    // is started before the SMS request is issued.
                    new ButtonCountDownTimer(90000, 1000,mctx,btn_yzm).start();
                // Sends the account name and phone number with a final argument of 1 to Global's
                // getSMS; the result is not read here.
                Global.getInstance(mctx).getSMS(username.getText().toString(),input_mob.getText().toString(),
                        1);
                break;

            case SUBMIT_LOGIN:

                // The whole submit path runs only when ButtonUtils.isFastClick() returns true;
                // otherwise the click falls through to break and no toast is shown.
                if(ButtonUtils.isFastClick()){
                if (username.getText().toString().length() == 0) {
                    toast = Toast.makeText(mctx, "账号不存在", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    return;
                }
                // Order matters for feedback: with both the code and the phone empty, only the
                // code message appears, because this check returns first.
                if (input_yzm.getText().toString().length() == 0) {
                    toast = Toast.makeText(mctx, "请输入验证码", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    return;
                }
                if (input_mob.getText().toString().length() == 0) {
                    toast = Toast.makeText(mctx, "请输入手机号码", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    return;
                }

                    if (input_mob.getText().toString().length() > 0 && input_yzm.getText().toString().length() > 0) {

                        // Stored users are looked up by the account name in the username view;
                        // only a non-null result leads to a bind request, and its first entry
                        // supplies the password and session id.
                        List<User> lastUser = new SQLUserManager(mctx).getUsers(username.getText().toString());
                        if(lastUser != null){
                            // Passes account, stored password, phone, code, the constant 1,
                            // session id, null and the listener; any outcome is reported through
                            // normalLoginListener, not through this view.
                            Global.getInstance(mctx).requestBindMobile(username.getText().toString(),
                                     lastUser.get(0).getPassword(),input_mob.getText().toString(), input_yzm.getText().toString(), 1,
                                        lastUser.get(0).getSessionid(),null, normalLoginListener);



                        }

                    }
                }

                break;

            default:
                break;
        }
    }


}
