/*
 * Builds a fixed-size account registration panel entirely in code: a title row with back arrow and
 * logo, a divider image, account and password input rows, a register-and-login button, and a
 * bottom row with the user-agreement text and a quick-register label. Every size and margin is a
 * design value scaled by CzUtils.getScreenDPI(mctx) / 320. The constructor registers this view as
 * click listener only on the button and the password eye icon. onClick checks the entered lengths
 * and, if they pass, hands account, password and the listener given at construction to the Global
 * singleton, initialising it first when needed.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/*
用户注册
 */
public class RegisterNewPageView2 extends LinearLayout implements View.OnClickListener {
    /**
     * Public and replaced on every validation message in onClick, so it always holds the most
     * recent toast shown by this view.
     */
    public Toast toast = null;
    private Context mctx;
    private NormalLoginMsgListener normalLoginListener;
    private LinearLayout mainlayout;
    private LinearLayout layout1;
    private RelativeLayout rlayout1;
    private ImageView back2login;
    private ImageView titlelogo;
    private ImageView dlinelandspace;
    private RelativeLayout msglayout;
    private TextView protocolMsg1;
    private TextView protocolMsg2;
    private TextView protocolMsg3;
    private EditText inputuser;
    private EditText inputpwd;
    private ImageView rightEye;
    private Button loginBtn;
    private LinearLayout.LayoutParams loginButtonParams;
    private RelativeLayout.LayoutParams titleLayoutParams;

    private RelativeLayout.LayoutParams back2loginParams;
    private RelativeLayout.LayoutParams titleLogoParams;
    private RelativeLayout.LayoutParams protocolRowParams;
    private RelativeLayout.LayoutParams protocolMsg3Params;
    private LinearLayout.LayoutParams lineLayoutParams;
    /**
     * Click counter for the eye icon: it starts odd (1), matching the masked password and icon 61
     * set in the constructor, and each eye click increments it so its parity alone decides the
     * mode.
     */
    private int flag = 1;   //第一次点击操作  使明文显示密码

    /**
     * These ids are given to views with setId and matched in the onClick switch; REGISTERUSERLOGO
     * and REGISTERPWDLOGO are also the anchors for the RIGHT_OF rules that place the input fields.
     */
    public static final int BACK_LOGIN_ID = 8781857;
    public static final int BTN_LOGIN_ID = 8781858;
    public static final int BTN_PROTOCOL = 8781859;
    public static final int REGI_INPUT_USERNAME = 8781860;
    public static final int REGI_INPUT_PASSWORD = 8781861;
    public static final int REGI_INPUT_PASSWORD_LOGO = 8781862;
    public static final int REGI_INPUT_PASSWORD_EYE = 8781863;
    public static final int BTN_MOBILE_REGISTER = 8781864;
    public static final int BTN_USERNAME_REGISTER = 8781865;
    public static final int USER_MOBILE = 8781856;
    public static final int BTN_YZM = 8781866;//验证码按钮
    public static final int BTN_QUICK_REGISTER = 8781867;//一键注册
    public static final int REGISTERUSERLOGO=8781868;
    public static final int REGISTERPWDLOGO=8781869;

    public RegisterNewPageView2(Context ctx, NormalLoginMsgListener normalLoginListener) {
        super(ctx, null, 0);
        this.mctx = ctx;
        this.normalLoginListener = normalLoginListener;

        mainlayout = new LinearLayout(ctx);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5f, 0f, 0xFFFFFFFF));

        // The whole panel has a fixed pixel size; multiplying before dividing keeps integer
        // precision, e.g. a value of 480 from getScreenDPI gives 800 * 480 / 320 = 1200 by 490 *
        // 480 / 320 = 735 pixels.
        addView(mainlayout, 800 * CzUtils.getScreenDPI(mctx) / 320, 490 * CzUtils.getScreenDPI(mctx) / 320);

        //第0行--logo处
        rlayout1 = new RelativeLayout(mctx);
        titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.setMargins(15 * CzUtils.getScreenDPI(mctx) / 320, 27 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
        mainlayout.addView(rlayout1, titleLayoutParams);

        back2login = new ImageView(mctx);
        back2login.setId(BACK_LOGIN_ID);
        back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
        back2loginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        back2loginParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Scaled the same way as all other sizes, so at a getScreenDPI value of 320 these margins
        // are the raw numbers 40 and 47 pixels.
        back2loginParams.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320, 47 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
        rlayout1.addView(back2login, back2loginParams);

        titlelogo = new ImageView(mctx);


        titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
        // Fixed 265 x 90 design size, centred in the title row independently of the back arrow on
        // the left.
        titleLogoParams = new RelativeLayout.LayoutParams(265 * CzUtils.getScreenDPI(mctx) / 320, 90 * CzUtils.getScreenDPI(mctx) / 320);
        titleLogoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLogoParams.setMargins(0, 13 * CzUtils.getScreenDPI(mctx) / 320, 0, 10 * CzUtils.getScreenDPI(mctx) / 320);
        rlayout1.addView(titlelogo, titleLogoParams);

        //第一行分隔条
        lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 45 * CzUtils.getScreenDPI(mctx) / 320, 20 * CzUtils.getScreenDPI(mctx) / 320);
        dlinelandspace = new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
        mainlayout.addView(dlinelandspace, lineLayoutParams);

        //第二行用户输入处
        LinearLayout rinputuserlayout = new LinearLayout(mctx);
        rinputuserlayout.setOrientation(LinearLayout.HORIZONTAL);
        rinputuserlayout.setGravity(Gravity.CENTER_VERTICAL);
        // Row height and margins for the account row; the same params object is reused for the
        // password row below, so both rows always share height and margins.
        LinearLayout.LayoutParams rinputuserlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
        rinputuserlayoutParams.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 45 * CzUtils.getScreenDPI(mctx) / 320, 15 * CzUtils.getScreenDPI(mctx) / 320);
        mainlayout.addView(rinputuserlayout, rinputuserlayoutParams);

        // Rounded grey background drawn on the row container, since the EditText itself has its
        // background removed.
        rinputuserlayout.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 2 * CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));


        RelativeLayout rmainlayout = new RelativeLayout(mctx);
        rinputuserlayout.addView(rmainlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView userlogo = new ImageView(mctx);
        userlogo.setId(REGISTERUSERLOGO);
        userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This params object is shared by the account and password icons, so any change here moves
        // both icons.
        logoParams.setMargins(39 * CzUtils.getScreenDPI(mctx) / 320, 0, 22 * CzUtils.getScreenDPI(mctx) / 320, 0);
        rmainlayout.addView(userlogo, logoParams);

        inputuser = new EditText(mctx);//用户名输入框
        // Removing the default background lets the row's rounded border act as the field outline.
        inputuser.setBackground(null);
        inputuser.setId(REGI_INPUT_USERNAME);
        inputuser.setSingleLine(true);
        inputuser.setHint("请输入账号");
        inputuser.setHintTextColor(0xffaaaaaa);
        // Keeps the keyboard from switching to the full-screen extracted editor, which Android
        // otherwise uses in landscape.
        inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputuser.setTextSize(15);

        RelativeLayout.LayoutParams inputuserParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Depends on the icon's id being set before this rule is resolved; without setId the field
        // would not sit to the right of the icon.
        inputuserParams.addRule(RelativeLayout.RIGHT_OF, REGISTERUSERLOGO);
        rmainlayout.addView(inputuser, inputuserParams);


        //第三行///////编辑密码区////////
        LinearLayout rinputpwdlayout = new LinearLayout(mctx);
        rinputpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
        rinputpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
        rinputpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 2 * CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));

        // Reuses the account row's params, giving the password row the same 85-unit height and
        // margins.
        mainlayout.addView(rinputpwdlayout, rinputuserlayoutParams);

        rmainlayout = new RelativeLayout(mctx);
        rinputpwdlayout.addView(rmainlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView pwdlogo = new ImageView(mctx);
        pwdlogo.setId(REGISTERPWDLOGO);
        pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
        // Same logoParams as the account icon; a separate RelativeLayout parent is used, so the
        // shared rules apply in each row independently.
        rmainlayout.addView(pwdlogo, logoParams);

        inputpwd = new EditText(mctx);//密码输入框
        inputpwd.setBackground(null);
        inputpwd.setId(REGI_INPUT_PASSWORD);
        inputpwd.setHint("请输入密码");
        inputpwd.setHintTextColor(0xffaaaaaa);
        inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputpwd.setTextSize(15);
        inputpwd.setSingleLine(true);
        // Starts masked, matching the odd initial flag value and the closed-eye bitmap 61.
        inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        RelativeLayout.LayoutParams inputpwdParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inputpwdParams.addRule(RelativeLayout.RIGHT_OF, REGISTERPWDLOGO);
        // Right margin reserves room so typed text does not run under the eye icon aligned to the
        // parent's right edge.
        inputpwdParams.setMargins(0,0,110 * CzUtils.getScreenDPI(mctx)/320,0);

        rmainlayout.addView(inputpwd, inputpwdParams);


        //密码显示处眼睛
        rightEye = new ImageView(mctx);
        rightEye.setId(REGI_INPUT_PASSWORD_EYE);
        rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
        RelativeLayout.LayoutParams rightEyeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightEyeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightEyeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightEyeParams.setMargins(0, 0, 37 * CzUtils.getScreenDPI(mctx) / 320, 0);
        rmainlayout.addView(rightEye, rightEyeParams);
        // Eye taps are routed to onClick, where the REGI_INPUT_PASSWORD_EYE case toggles masking.
        rightEye.setOnClickListener(this);

        loginBtn = new Button(mctx);
        loginBtn.setId(BTN_LOGIN_ID);
        loginBtn.setText("注册并登录");
        loginBtn.setTextColor(0xFFFFFFFF);
        loginBtn.setTextSize(18);
        loginBtn.setBackgroundColor(0xFFDA544A);
        loginButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80 * CzUtils.getScreenDPI(mctx) / 320);
        loginButtonParams.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 45 * CzUtils.getScreenDPI(mctx) / 320, 0);
        mainlayout.addView(loginBtn, loginButtonParams);


        loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xFFDA544A));
        // Gives press feedback by swapping the rounded background to grey on press and back to the
        // button colour on release.
        loginBtn.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //手指按下时
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffaaaaaa));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    //手指抬起时
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xFFDA544A));
                }
                // Returning false leaves the event unconsumed, so the button's normal click
                // handling still fires and onClick receives the tap.
                return false;
            }
        });

        // Register taps arrive in onClick under BTN_LOGIN_ID.
        loginBtn.setOnClickListener(this);

        //第四行
        msglayout = new RelativeLayout(mctx);
        // Holds the bottom row: the agreement text anchored left and the quick-register label
        // anchored right.
        mainlayout.addView(msglayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout1 = new LinearLayout(mctx);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        protocolRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        protocolRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        protocolRowParams.setMargins(49 * CzUtils.getScreenDPI(mctx) / 320, 20 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
        msglayout.addView(layout1, protocolRowParams);

        protocolMsg1 = new TextView(mctx);
        protocolMsg1.setText("注册即同意");
        protocolMsg1.setTextSize(14);
        protocolMsg1.setTextColor(0xFF646464);

        layout1.addView(protocolMsg1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //点击《用户协议》
        protocolMsg2 = new TextView(mctx);
        protocolMsg2.setId(BTN_PROTOCOL);
        protocolMsg2.setText("《用户协议》");
        protocolMsg2.setTextSize(14);
        protocolMsg2.setTextColor(0xFFDA544A);
        // Underlines the agreement text through the view's Paint flags.
        protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout1.addView(protocolMsg2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //一键注册
        protocolMsg3 = new TextView(mctx);
        protocolMsg3.setText("一键注册>");
        // Gets an id like the other controls, but the constructor registers no click listener on
        // this label.
        protocolMsg3.setId(BTN_QUICK_REGISTER);
        protocolMsg3.setTextSize(14);
        protocolMsg3.setTextColor(0xFF646464);

        protocolMsg3Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        protocolMsg3Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        protocolMsg3Params.setMargins(0, 20 * CzUtils.getScreenDPI(mctx) / 320, 49 * CzUtils.getScreenDPI(mctx) / 320, 0);
        msglayout.addView(protocolMsg3, protocolMsg3Params);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so only the ids set in the constructor reach a
        // case.
        switch (v.getId()) {
            case BTN_LOGIN_ID:
                //注册
                if (ButtonUtils.isFastClick()) {//防连点机制
                    // Checks run in a fixed order and only the first match shows a toast: both
                    // empty, account empty, password empty, either shorter than 6, either longer
                    // than 20, else submit.
                    if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() == 0) {//没有用户名没有密码
                        toast = Toast.makeText(mctx, "请输入您的账号和密码", Toast.LENGTH_SHORT);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() != 0) {//没有用户名只有密码
                        toast = Toast.makeText(mctx, "请输入您的账号", Toast.LENGTH_SHORT);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (inputuser.getText().toString().length() != 0 && inputpwd.getText().toString().length() == 0) {//只有用户名没有密码
                        toast = Toast.makeText(mctx, "请输入您的密码", Toast.LENGTH_SHORT);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (inputuser.getText().toString().length() > 0 && inputuser.getText().toString().length() < 6 || inputpwd.getText().toString().length() > 0 && inputpwd.getText().toString().length() < 6) {
                        toast = Toast.makeText(mctx, "账号和密码至少为6位", 1000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (inputuser.getText().toString().length() > 20 || inputpwd.getText().toString().length() > 20) {
                        toast = Toast.makeText(mctx, "账号和密码不得超过20位", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else {
                        // Passing input shows a progress toast before the request is made.
                        toast = Toast.makeText(mctx, "正在请求注册", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                        // Makes sure the Global singleton is initialised before the register call,
                        // which uses the same instance.
                        if (!Global.getInstance(mctx).hasInit) {//如果没有初始化
                            CXLog.i("进行sdk的初始化");
                            Global.getInstance(mctx).init();
                        }
                        // Reads the field text again at submit time and passes the listener
                        // supplied to the constructor, so the register result goes to that
                        // listener.
                        Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(), inputpwd.getText().toString(), normalLoginListener);
                    }
                }
                break;

            case REGI_INPUT_PASSWORD_EYE:
                //密码显示处眼睛，使明文显示密码

                flag++;
                if (flag % 2 == 0) {   //双数  显示密码明文
                    rightEye.setImageBitmap(ResManager.getBitmap(mctx, 43));

                    // Shows the password as plain characters and switches the icon to bitmap 43 to
                    // match.
                    inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {               //显示密码暗文
                    rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
                    // Restores masking and the initial eye bitmap, the same state the constructor
                    // sets.
                    inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;

        }
    }
}
