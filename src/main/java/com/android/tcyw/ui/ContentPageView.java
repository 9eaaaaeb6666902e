/*
 * Builds a white panel with a "退出登录" text at the top and three gift ("礼包") buttons stacked and
 * centred below it. The constructor creates every view, and this class is the click listener for
 * all four items. Quit finishes the hosting Activity. The first gift sends a payment request
 * through ReqPayManager with fixed arguments. The second and third gifts only change their
 * background while pressed, because their ids reach the default branch of onClick. All sizes use a
 * 320 baseline scaled by the screen DPI.
 */
package com.android.tcyw.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.game.paymanager.ReqPayManager;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class ContentPageView extends LinearLayout implements View.OnClickListener{
	
	/**
	 * These ids are what onClick switches on, so each must be unique among the views here.
	 */
	public final static int QUIT_LOGIN=7667777;
	public final static int LIBAO1=7667779;
	public final static int LIBAO2=7667780;
	public final static int LIBAO3=7667781;
	
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout layout1;
	private RelativeLayout rlayout1;
	private LinearLayout layout_content;
	private TextView quitlogin;
	private TextView libao1;
	private TextView libao2;
	private TextView libao3;
	public  String libao = null;  //礼包类型
	public  int money = 0;
	
	public ContentPageView(Context ctx) {
		super(ctx);	
		this.mctx = ctx;
		mainlayout=new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);//设置内部布局方向，垂直方向
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		// The vertical inner panel fills this view and carries the rounded white background.
		addView(mainlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//第一层布局
		layout1=new LinearLayout(mctx);
		LayoutParams linear1lp= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Margins scale as value*dpi/320. At 480 the 50 side margin becomes 75 px and the 30 top
		// margin becomes 45 px.
		int dpi=CzUtils.getScreenDPI(mctx);
		int linear1_left=50*dpi/320;
    	int linear1_top=30*dpi/320;
    	int linear1_right=50*dpi/320;
    	int linear1_bottom=0;
		linear1lp.setMargins(linear1_left, linear1_top, linear1_right, linear1_bottom);
		mainlayout.addView(layout1, linear1lp);
		
		//第一层布局中添加登出文字
		LayoutParams quitloginlp= new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1);//后面的数字为weight
		quitlogin=new TextView(mctx);
		quitlogin.setId(QUIT_LOGIN);
		quitlogin.setText("退出登录");
		quitlogin.setTextSize(20);
		quitlogin.setTextColor(0XFFcc0000);
		quitlogin.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(quitlogin, quitloginlp); //把quitlogin放到layout1中
		quitlogin.setOnClickListener(this);
		
		//第二层布局
		rlayout1=new RelativeLayout(ctx);
		// The relative layout fills the height left below the quit row, so the centred gift column
		// sits in the middle of that space.
		mainlayout.addView(rlayout1,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//第二层布局中,把三个礼包按钮合起来放到一起
		RelativeLayout.LayoutParams linear_contentlp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		int  linear_contentlp_left=10*dpi/320;
	    int  linear_contentlp_top=0;
	    int  linear_contentlp_right=10*dpi/320;
	    int  linear_contentlp_bottom=0;
		linear_contentlp.setMargins(linear_contentlp_left, linear_contentlp_top, linear_contentlp_right, linear_contentlp_bottom);
		// CENTER_IN_PARENT centres the gift column both horizontally and vertically within the
		// relative layout.
		linear_contentlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout_content=new LinearLayout(ctx);
		layout_content.setOrientation(LinearLayout.VERTICAL);//设置内部布局方向,垂直方向
		rlayout1.addView(layout_content, linear_contentlp);//第三层布局
	
		
		                             //  ********第一个按钮代码**************
		LayoutParams btnlp= new LayoutParams(285*dpi/320,85*dpi/320);
		int btn_left=0;
		int btn_top=20*dpi/320;
		int btn_right=0;
		int btn_bottom=20*dpi/320;	
		btnlp.setMargins(btn_left, btn_top, btn_right, btn_bottom);
		libao1=new TextView(ctx);
		libao1.setGravity(Gravity.CENTER);
		libao1.setTypeface(Typeface.DEFAULT_BOLD);
		libao1.setId(LIBAO1);
		libao1.setText("礼包1");
		libao1.setTextColor(0XFFffa200);
		libao1.setTextSize(18);
		// The normal state is an orange outline with stroke width 2. The pressed state below is a
		// grey fill with no stroke.
		libao1.setBackground(Utils.createRoundCornerShapeDrawable(15*dpi/320, 2, 0XFFffa200));
		libao1.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN swaps in the grey pressed background, and ACTION_UP restores the
				// orange outline. The radius is recomputed from the DPI on every touch.
				if(event.getAction() == MotionEvent.ACTION_DOWN)  //按下按钮改变背景颜色
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0,0XFFaaaaaa));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) //松开，按钮还原
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2,0XFFffa200));
				}		
				// Returning false leaves the event unconsumed, so the view still handles it and
				// the click listener can fire. Returning true would stop onClick from being
				// called.
				return false;
			}
		});
		layout_content.addView(libao1,btnlp);
		
		libao1.setOnClickListener(this);
		                           //  ********第二个按钮代码**************
		libao2=new TextView(ctx);
		libao2.setId(LIBAO2);
		libao2.setGravity(Gravity.CENTER);
		libao2.setTypeface(Typeface.DEFAULT_BOLD);
		libao2.setText("礼包2");
		libao2.setTextColor(0XFFffa200);
		libao2.setTextSize(18);
		libao2.setBackground(Utils.createRoundCornerShapeDrawable(15*dpi/320, 2, 0XFFffa200));
		libao2.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)  //按下按钮改变背景颜色
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0,0XFFaaaaaa));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) //松开，按钮还原
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2,0XFFffa200));
				}		
				// Same pressed and released background handling as the first gift button.
				return false;
			}
		});
			                      //按钮添加到容器中
		layout_content.addView(libao2,btnlp);
		libao2.setOnClickListener(this);
		
		                             //********第三个按钮代码**************
		libao3=new TextView(ctx);
		libao3.setId(LIBAO3);
		libao3.setGravity(Gravity.CENTER);
		libao3.setTypeface(Typeface.DEFAULT_BOLD);
		libao3.setText("礼包3");
		libao3.setTextColor(0XFFffa200);
		libao3.setTextSize(18);
		libao3.setBackground(Utils.createRoundCornerShapeDrawable(15*dpi/320, 2, 0XFFffa200));
		libao3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)  //按下按钮改变背景颜色
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0,0XFFaaaaaa));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) 
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2,0XFFffa200));
				}				
				// Same pressed and released background handling as the other two gift buttons.
				return false;
			}
		});		
		layout_content.addView(libao3,btnlp);
		libao3.setOnClickListener(this);		
	}


	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case QUIT_LOGIN:
			((Activity)mctx).finish();
			break;
		case LIBAO1:
			// Only the first gift starts a payment. Every argument is a literal, including null
			// for the first and the last three.
			ReqPayManager.getInstance(mctx).sendReq(null,
						"libao1",//礼包名称
						1.0,
						"545",
						"5645",
						100,
						"456",
						null,
						null,
						null
						);
			break;
		// The second and third gift ids fall through here, so a click on them does nothing.
		default:
			break;
		}
	}
}
