/*
 * Builds the gift-package list screen in code: a white root holding a vertical main layout with a
 * red "quit login" row and a centered column of three package buttons. Sizes and margins are
 * values based on 320, scaled by CzUtils.getScreenDPI. Each button swaps its rounded background
 * while touched and sends clicks to onClick, which dispatches by view id. The quit row finishes
 * the activity, and the first package sends a payment request through ReqPayManager whose result
 * is printed to stdout.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.game.paymanager.PayListener;
import com.android.game.paymanager.ReqPayManager;
import com.android.tcyw.utils.CzUtils;

/**
 * 礼包列表页面实体类
 */
public class ListProActivity extends Activity implements OnClickListener {
	
	private static String TAG = ListProActivity.class.getSimpleName();
	private RelativeLayout layout;
	
	/**
	 * View ids assigned with setId. onClick switches on these values, so each must stay distinct
	 * among the clickable views.
	 */
	public static final int QUIT_LOGIN=7667777;
	
	public static final int LIBAO1 = 7667779;
	public static final int LIBAO2 = 7667780;
	public static final int LIBAO3 = 7667781;
	
	private LinearLayout mainlayout;// 底层布局
	private LinearLayout layout1;
	private RelativeLayout rlayout1;
	private TextView quitlogin;
	
	private LinearLayout layout_content;
	
	private TextView libao1,libao2,libao3;
	public String libao = null;
	public int money = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        initUiView();
	
	}

	public void initUiView(){
			
		LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout = new RelativeLayout(this);
		
		layout.setBackgroundColor(0xffffffff);
		setContentView(layout);
		
		mainlayout = new LinearLayout(this);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(mainlayout, flp);
		
		layout1 = new LinearLayout(this);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Scaling uses integer math with the multiplication first. At a DPI value of 480,
		// 50*480/320 = 75 and 30*480/320 = 45; dividing first would truncate small values toward
		// zero.
		lp0.setMargins(50 * CzUtils.getScreenDPI(this) / 320, 30 * CzUtils.getScreenDPI(this) / 320, 50 * CzUtils.getScreenDPI(this)
							/ 320, 0);
		mainlayout.addView(layout1, lp0);
		
		// Zero width with weight 1 makes the quit label take all spare width of its row.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1.0f);
		quitlogin=new TextView(this);
		quitlogin.setId(QUIT_LOGIN);
		quitlogin.setText("退出登录");
		quitlogin.setTextSize(20);
		quitlogin.setTextColor(0xffcc0000);
		quitlogin.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(quitlogin,lp1);
		
		// onClick recognises this label by its QUIT_LOGIN id.
		quitlogin.setOnClickListener(this);	
		
		// 创建第二部分
		rlayout1 = new RelativeLayout(this);
		// Fills the height left below the quit row, so the package column is centered in that
		// remaining space.
		mainlayout.addView(rlayout1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rlp.setMargins(10 * CzUtils.getScreenDPI(this) / 320, 0, 10 * CzUtils.getScreenDPI(this) / 320, 0);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		layout_content = new LinearLayout(this);
		layout_content.setOrientation(LinearLayout.VERTICAL);
		rlayout1.addView(layout_content, rlp);
		// 礼包按钮的布局参数
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(285*CzUtils.getScreenDPI(this)/320, 
				85*CzUtils.getScreenDPI(this)/320);
		// A single LayoutParams object is shared by all three buttons: 285 by 85 at 320, e.g. 427
		// by 127 pixels at 480 after truncation, with 20-unit gaps above and below. Changing it
		// changes every button.
		llp.setMargins(0, 20*CzUtils.getScreenDPI(this)/320, 0, 20*CzUtils.getScreenDPI(this)/320);
		
		//创建礼包1
		libao1 = new TextView(this);
		libao1.setGravity(Gravity.CENTER);
		libao1.setTypeface(Typeface.DEFAULT_BOLD);
		libao1.setId(LIBAO1);
		libao1.setText("礼包1");
		libao1.setTextColor(0xffffa200);
		libao1.setTextSize(18);
		// Outer and inner corner radius are both 15 scaled. The 2.0f inset on each side leaves a
		// 2-pixel orange band between the outer and inner round rects.
		libao1.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(this)/320, 2.0f, 0xffffa200));
		// Only DOWN, UP and CANCEL swap the background. Pressed shows a gray shape with zero inset,
		// and release or a cancelled touch restores the orange ring.
		libao1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ListProActivity.this)/320, 0.0f, 0xffaaaaaa));
		        }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
					v.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ListProActivity.this)/320, 2.0f, 0xffffa200));
		        }
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs and the click listener fires on release.
				return false;
			}
		});
		layout_content.addView(libao1,llp);
		libao1.setOnClickListener(ListProActivity.this);
		
		//创建礼包2
		libao2 = new TextView(this);
		libao2.setId(LIBAO2);
		libao2.setGravity(Gravity.CENTER);
		libao2.setTypeface(Typeface.DEFAULT_BOLD);
		libao2.setText("礼包2");
		libao2.setTextColor(0xffffa200);
		libao2.setTextSize(18);
		libao2.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(this)/320, 2.0f, 0xffffa200));
		// Same press feedback as the first button.
		libao2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ListProActivity.this)/320, 0.0f, 0xffaaaaaa));
		        }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
					v.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ListProActivity.this)/320, 2.0f, 0xffffa200));
		        }
				return false;
			}
		});
		layout_content.addView(libao2,llp);
		// This click reaches onClick, but LIBAO2 has no case there, so it falls to default and
		// nothing happens.
		libao2.setOnClickListener(ListProActivity.this);
		
		
		//创建礼包3
		libao3 = new TextView(this);
		libao3.setId(LIBAO3);
		libao3.setGravity(Gravity.CENTER);
		libao3.setTypeface(Typeface.DEFAULT_BOLD);
		libao3.setText("礼包3");
		libao3.setTextColor(0xffffa200);
		libao3.setTextSize(18);
		libao3.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(this)/320, 2.0f, 0xffffa200));
		libao3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ListProActivity.this)/320, 0.0f, 0xffaaaaaa));
		        }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
					v.setBackground(createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ListProActivity.this)/320, 2.0f, 0xffffa200));
		        }		
				return false;
			}
		});
		layout_content.addView(libao3,llp);
		// Like the second button, LIBAO3 has no case in onClick.
		libao3.setOnClickListener(ListProActivity.this);
	}

	// ****************** 生命周期 **********************//  

	@Override  
	protected void onStart() {  
	    super.onStart();  
	}  

	@Override  
	protected void onResume() {  
		super.onResume();
  
	}  

	@Override  
	protected void onPause() {  
	    super.onPause();
	}  

	@Override  
	protected void onStop() {  
	    super.onStop();  
	}  

	@Override  
	protected void onRestart() {  
	    super.onRestart(); 
	    Log.i(TAG,"ListActivity调用");  
	}  

	@Override  
	protected void onDestroy() {  
	    super.onDestroy(); 
	    Log.i(TAG,"ListActivity调用onDestory");  
	} 

	public void onClick(View v) {
		
		// Dispatch by view id: only QUIT_LOGIN and LIBAO1 have actions.
		switch (v.getId()) {
		case QUIT_LOGIN:
			// finish() closes this screen, returning to whatever activity is below it in the task.
			finish();
			break;
		case LIBAO1:
			
			// Sends a request with fixed product, amount and other arguments. The outcome is
			// delivered to payResult, which only prints the code and message.
			ReqPayManager.getInstance(this).sendReq(null, "com.smxbb.1", 0.01, "545", "5645", 100, "456", "quick", "demostudio", new PayListener(){
				@Override
				public void payResult(int noti_code, String msg) {
					System.out.println("当前的支付情况:"+noti_code);
					System.out.println("当前的支付信息:"+msg);
				}
				
			});
			break;
		default:
			break;
		}
	}
	
	public ShapeDrawable createRoundCornerShapeDrawable(float defaultRadius, float padding, int color) {
		// RoundRectShape takes eight radii, an x and y pair for each corner starting at top-left.
		// Filling all eight with one value gives four equal circular corners.
		float[] rids = new float[8];
		float[] innerRids = new float[8];
		for (int i = 0; i < rids.length; i++) {
			rids[i] = defaultRadius;
			innerRids[i] = defaultRadius;
		}

		// The RectF is read as insets (left, top, right, bottom), not as a rectangle. The inner
		// round rect is the bounds shrunk by padding on each side, and only the area between outer
		// and inner is painted.
		ShapeDrawable shapedrawable = new ShapeDrawable(new RoundRectShape(rids,
				new RectF(padding, padding, padding, padding), innerRids));
		shapedrawable.getPaint().setColor(color);
		return shapedrawable;
	}	
	
}
