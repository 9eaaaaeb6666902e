/*
 * A modal dialog with a title, a message and two side-by-side buttons, all built in code. The
 * constructor only stores the texts, a request code and a callback. onCreate builds the views and
 * fills them in. Either button reports its choice and the stored request code to the callback,
 * then the dialog dismisses itself, so one listener can serve several dialogs told apart by
 * request code.
 */
package com.android.tcyw.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class ProAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * These ids let onClick tell the two buttons apart, since both share this one listener.
     */
    private static final int BTN_POSITIVE = 901;
    private static final int BTN_NEGATIVE = 902;

    private Context mctx;
    private LinearLayout mainlayout;
    private LinearLayout layout;
    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnPositive;
    private Button btnNegative;

    // 默认的前后按钮和标题
    private String strPositive;
    private String strNegative;
    private String title;
    private String message;
    /**
     * Passed back unchanged in the callback so the caller can tell which dialog answered.
     */
    private int requestCode;

    /**
     * Called with no null check in onClick, so it must be non-null before a button can be pressed.
     */
    private OnDialogButtonClickListener listener;

    public ProAlertDialog(Context context, String title, String msg, String strPositive, String strNegative,int requestCode,
                          OnDialogButtonClickListener listener) {
        super(context);
        this.mctx = context;
        this.title=title;
        this.message=msg;
        this.strPositive=strPositive;
        this.strNegative=strNegative;
        this.requestCode=requestCode;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);

        mainlayout=new LinearLayout(mctx);
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setGravity(Gravity.CENTER);
        setContentView(mainlayout);
        //弹窗布局
        LinearLayout.LayoutParams lp0=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp0.setMargins(0, 40*CzUtils.getScreenDPI(mctx)/320, 0, 0);
        tvTitle=new TextView(mctx);
        tvTitle.setTextSize(20);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mainlayout.addView(tvTitle, lp0);
        //文字信息
        LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320);
        tvMessage=new TextView(mctx);
        tvMessage.setTextSize(16);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.BLACK);
        mainlayout.addView(tvMessage, lp1);
        //分割线
        View lview=new View(mctx);
        lview.setBackgroundColor(0xffd9d9d9);
        mainlayout.addView(lview, LayoutParams.MATCH_PARENT, (2*CzUtils.getScreenDPI(mctx)/320));
        //底部布局
        layout=new LinearLayout(mctx);
        mainlayout.addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A zero width with weight 1, shared by both buttons, splits the row space left after the
        // thin divider equally between them.
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        btnPositive=new Button(mctx);
        btnPositive.setId(BTN_POSITIVE);
        btnPositive.setText(strPositive);
        btnPositive.setTextSize(18);
        btnPositive.setTextColor(0xff4a86e8);
        btnPositive.setBackgroundColor(Color.WHITE);
        layout.addView(btnPositive, lp2);
        //中间分割线（取消与确定）
        View sview=new View(mctx);
        sview.setBackgroundColor(0xffd9d9d9);
        layout.addView(sview, (2*CzUtils.getScreenDPI(mctx)/320), LayoutParams.MATCH_PARENT);
        btnNegative=new Button(mctx);
        btnNegative.setId(BTN_NEGATIVE);
        btnNegative.setText(strNegative);
        btnNegative.setTextSize(18);
        btnNegative.setTextColor(Color.RED);
        btnNegative.setBackgroundColor(Color.WHITE);
        layout.addView(btnNegative, lp2);

        // The texts are applied only here, after the views exist, so values stored by the
        // constructor take effect when the dialog is first created.
        tvTitle.setText(title);
        tvMessage.setText(message);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case BTN_POSITIVE:
                // The callback runs before dismiss, so it still sees the dialog as showing.
                listener.onDialogButtonClick(requestCode,true);
                break;
            case BTN_NEGATIVE:
                listener.onDialogButtonClick(requestCode,false);
                break;
        }
        // Dismissal sits outside the switch and happens after any click routed here.
        dismiss();
    }


    public interface OnDialogButtonClickListener{
        /**
         * 对话框按钮点击事件
         *
         * @param requestCode 对话框的标识码
         * @param isPositiveBtn 是否是肯定按钮
         */
        void onDialogButtonClick(int requestCode, boolean isPositiveBtn);

    }
}
