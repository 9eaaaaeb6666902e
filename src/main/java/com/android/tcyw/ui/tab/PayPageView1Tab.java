/*
 * Builds a centred white payment card showing the amount, a close icon and two payment-method
 * images, and routes their clicks through onClick. All order data is read on demand from the
 * intent of the hosting Activity. The Context passed in must therefore be an Activity whose intent
 * already carries the extras when the constructor runs, because the amount label reads money
 * there. Closing finishes that Activity, while choosing a method hands the intent values and the
 * card's scaled size to PayManager. The two method images swap bitmaps while pressed and return
 * false from onTouch, so the click still reaches onClick.
 */
package com.android.tcyw.ui.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class PayPageView1Tab extends LinearLayout implements View.OnClickListener {
    /**
     * Used both as view ids and as the cases of the switch in onClick, so each must be unique
     * among the ids that switch sees.
     */
    public static final int QUIT_PAY   = 0x003d;//退出支付的标记
    public static final int WECHAT_PAY = 0x003e;//微信支付的标记
    public static final int ZFB_PAY    = 0x003f;//支付宝支付的标记

    private TextView showpay;//显示需要支付的金额
    private Context mctx;
    private LinearLayout mainlayout;
    private RelativeLayout rlayout1;
    private ImageView quitpay;//退出支付
    private LinearLayout layout1,layout2;
    private TextView text;
    private ImageView wxpayView,alipayView;//微信支付和支付宝支付

    public PayPageView1Tab(Context context) {
        super(context);
        this.mctx = context;
        mainlayout = new LinearLayout(mctx);
        // Centres mainlayout, the fixed-size card, inside this view.
        setGravity(Gravity.CENTER);
        mainlayout.setOrientation(LinearLayout.VERTICAL);

        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10f, 0f, 0xffffffff));
        // The card is 600 by 540 on the 320 base, for example 900 by 810 pixels when getScreenDPI
        // returns 480. The same two expressions are passed to PayManager in onClick.
        addView(mainlayout,CzUtils.getScreenDPI(mctx)*600/320,CzUtils.getScreenDPI(mctx)*540/320);
        rlayout1 = new RelativeLayout(mctx);
        mainlayout.addView(rlayout1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        showpay = new TextView(mctx);

        RelativeLayout.LayoutParams rlp1= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp1.setMargins(CzUtils.getScreenDPI(mctx)*29/320, CzUtils.getScreenDPI(mctx)*41/320, 0, CzUtils.getScreenDPI(mctx)*26/320);

        // getDoubleExtra falls back to 0, so a missing money extra shows 金额:0.0元. The text is set
        // once here and does not follow later changes to the intent.
        showpay.setText("金额:"+getOrderMoney()+"元");
        showpay.setTextSize(15);
        showpay.setTypeface(Typeface.DEFAULT_BOLD);
        showpay.setTextColor(0xffffa200);
        rlayout1.addView(showpay,rlp1);

        quitpay = new ImageView(mctx);
        quitpay.setId(QUIT_PAY);
        quitpay.setImageBitmap(ResManager.getBitmap(mctx, 13));
        RelativeLayout.LayoutParams rlp2= new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*40/320,CzUtils.getScreenDPI(mctx)*40/320);
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//放置的磨人位置是 小部件的右边
        rlp2.setMargins(0, CzUtils.getScreenDPI(mctx)*27/320, CzUtils.getScreenDPI(mctx)*30/320, 0);
        rlayout1.addView(quitpay,rlp2);

        quitpay.setOnClickListener(this);

        LinearLayout layout3 = new LinearLayout(mctx);
        // Horizontal centring places the 544/320-wide grey rule in the middle. Its height of
        // 1*dpi/320 becomes 0 whenever getScreenDPI returns less than 320; at 240, 240/320 = 0.
        layout3.setGravity(Gravity.CENTER_HORIZONTAL);
        mainlayout.addView(layout3,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);


        View v1 = new View(mctx);
        v1.setBackgroundColor(0xff797979);
        layout3.addView(v1, CzUtils.getScreenDPI(mctx)*544/320,CzUtils.getScreenDPI(mctx)*1/320);
        layout1 = new LinearLayout(mctx);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp2.setMargins(CzUtils.getScreenDPI(mctx)*29/320, CzUtils.getScreenDPI(mctx)*18/320, 0, 0);
        mainlayout.addView(layout1,lp2);

        text = new TextView(mctx);
        text.setText("请选择支付方式");
        text.setTextColor(0xff9a9696);
        text.setTextSize(12);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        layout1.addView(text,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layout2 = new LinearLayout(mctx);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*88/320);
        lp3.setMargins(CzUtils.getScreenDPI(mctx)*40/320, CzUtils.getScreenDPI(mctx)*53/320, 0, 0);
        mainlayout.addView(layout2,lp3);
        wxpayView = new ImageView(mctx);
        wxpayView.setId(WECHAT_PAY);
        wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
        // Fixed width of 240/320, with height filling layout2's 88/320.
        layout2.addView(wxpayView,CzUtils.getScreenDPI(mctx)*240/320, LayoutParams.MATCH_PARENT);
        wxpayView.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP swap images. Returning false leaves the event unconsumed, so
                // the view's own click handling still calls onClick.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 15));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
                }
                return false;
            }

        });
        wxpayView.setOnClickListener(this);

        alipayView = new ImageView(mctx);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*240/320, LinearLayout.LayoutParams.MATCH_PARENT);
        // lp1 serves only the Alipay image; its 40/320 left margin is the gap between the two
        // method images.
        lp1.setMargins(CzUtils.getScreenDPI(mctx)*40/320, 0, 0, 0);
        alipayView.setId(ZFB_PAY);
        alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
        layout2.addView(alipayView,lp1);
        alipayView.setOnTouchListener(new OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    alipayView.setImageBitmap(ResManager.getBitmap(mctx, 17));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
                }
                return false;
            }
        });
        alipayView.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case QUIT_PAY://退出
                // getActivity casts mctx, so this closes the whole hosting Activity, not just the
                // card.
                getActivity(mctx).finish();
                break;
            case WECHAT_PAY: //请求微信支付
                CXLog.i("请求微信支付");
                // The order is sent only when ButtonUtils.isFastClick() returns true; otherwise
                // this branch does nothing beyond the log line.
                if (ButtonUtils.isFastClick()) {
                    PayManager.getInstance(mctx).requestPayNowOrder(getOrder(), getOrderMoney(), getGcid(), getGname()
                            , getGlv(), getGrid(), getOrder_Type(), getExtend_params(), CzUtils.getScreenDPI(mctx)*600/320,CzUtils.getScreenDPI(mctx)*540/320,mctx);
                }
                break;
            case ZFB_PAY://请求支付宝支付
                if (ButtonUtils.isFastClick()) {
                    CXLog.i("请求支付宝支付"+getOrder());
                }
                System.out.println("请求支付宝支付"+getOrder());
                // Receives the same intent-derived arguments and card size as the WeChat request;
                // only the PayManager method differs.
                PayManager.getInstance(mctx).requestAlPayOrder(getOrder(), getOrderMoney(), getGcid(), getGname()
                        , getGlv(), getGrid(), getOrder_Type(), getExtend_params(), CzUtils.getScreenDPI(mctx)*600/320,CzUtils.getScreenDPI(mctx)*540/320,mctx);
                break;


        }

    }

    /**
     * Every getter reads the current intent on each call. String getters return null when the
     * extra is absent, and the int and double ones fall back to 0. The order id comes from the
     * libao extra.
     */
    public String getOrder(){
        return getActivity(mctx).getIntent().getStringExtra("libao");
    }

    public double getOrderMoney(){
        return getActivity(mctx).getIntent().getDoubleExtra("money", 0);
    }

    public String getAppId(){
        return getActivity(mctx).getIntent().getStringExtra("appid");
    }


    public String getGcid(){
        return getActivity(mctx).getIntent().getStringExtra("gcid");
    }

    public String getGname(){
        return getActivity(mctx).getIntent().getStringExtra("gname");
    }

    public int getGlv(){
        return getActivity(mctx).getIntent().getIntExtra("glv", 0);
    }

    public String getGrid(){
        return getActivity(mctx).getIntent().getStringExtra("grid");
    }

    public String getOrder_Type(){
        return getActivity(mctx).getIntent().getStringExtra("order_type");
    }

    public String getExtend_params(){
        return getActivity(mctx).getIntent().getStringExtra("extend_params");
    }

    /**
     * A plain cast: a Context that is not an Activity throws ClassCastException on the first
     * getter call. That call already happens in the constructor, through getOrderMoney.
     */
    public Activity getActivity(Context context) {
        return (Activity) context;
    }
}
