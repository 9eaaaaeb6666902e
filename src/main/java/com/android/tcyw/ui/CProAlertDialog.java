/*
 * Builds a two-button alert dialog in code and reports which button was tapped. The constructor
 * only stores the title, message, button labels, request code and listener. onCreate then builds a
 * white rounded panel with the title, the message and a row of two equal-width buttons. A tap on
 * either button passes the stored request code to the listener, with true for the first button and
 * false for the second, and then closes the dialog. Sizes are written for a 320 baseline and
 * scaled by CzUtils.getScreenDPI(...)/320.
 */
package com.android.tcyw.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

/**
 * ProAlertDialog的界面信息
 * 
 * @describe 事件驱动
 * 
 */
public class CProAlertDialog extends Dialog implements View.OnClickListener {

	// 事件id号
	private static final int BTN_POSITIVE = 1001;// 按钮一
	private static final int BTN_NEGATIVE = 1002;// 按钮二
	
	private Context mctx; //获取上下文
	private LinearLayout mainlayout; //主布局
	private LinearLayout layout; //第二层布局
	private TextView tvTitle; //标题
	private TextView tvMessage; //信息
	private Button btnPositive; //按钮
	private Button btnNegative; //按钮
	
	/**
	 * Passed back unchanged in the callback, so one listener can serve several dialogs and tell
	 * them apart by this code.
	 */
	private int requestCode; //请求码
	private String title; //ProAlertDialog标题
	private String message; //ProAlertDialog信息
	private String strPositive; //按钮一上的文字
	private String strNegative; //按钮二上的文字

	/**
	 * Called on every button tap with no null check, so a listener must be supplied.
	 */
	private OnDialogButtonClickListener listener; //监听器

	public CProAlertDialog(Context context, String title, String message,
			String strPositive, String strNegative, int requestCode,
			OnDialogButtonClickListener listener) {
		super(context);
		this.mctx = context;
		this.title = title;
		this.message = message;
		this.strPositive = strPositive;
		this.strNegative = strNegative;
		this.requestCode = requestCode;
		this.listener = listener;
	}
	
	/**
	 * @see 创建ProAlertDialog的界面
	 * 
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView below, which is why it comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不使用任何标题
		// The back key and outside touches cannot close the dialog, so it only closes through
		// dismiss() in onClick.
		setCancelable(false);  //不可取消
		
		//创建总布局
		mainlayout=new LinearLayout(mctx);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		mainlayout.setOrientation(LinearLayout.VERTICAL);//设置内部布局方向,垂直方向
		mainlayout.setGravity(Gravity.CENTER);//设置子布局居中
		setContentView(mainlayout);
		
		LayoutParams tvlp= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Each margin and radius below is scaled as value*dpi/320. The multiplication comes first
		// so integer division loses little: a 40 margin becomes 60 px at 480 and 20 px at 160.
		int dpi=CzUtils.getScreenDPI(mctx);
		int tv1_top=40*dpi/320;
    	int tv1_left=0;
    	int tv1_right=0;
    	int tv1_bottom=0;
		tvlp.setMargins(tv1_left, tv1_top, tv1_right, tv1_bottom);
		tvTitle=new TextView(mctx); //初始化标题文本显示
		tvTitle.setTextSize(20);
		tvTitle.setTextColor(Color.BLACK);
		mainlayout.addView(tvTitle, tvlp); //标题文本
		
		//信息文本填入总布局
		LayoutParams metlp= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int met_top=30*dpi/320;
		int met_left=30*dpi/320;
		int met_right=30*dpi/320;
		// The larger bottom margin sets the gap between the message and the button row.
		int met_bottom=50*dpi/320;
		metlp.setMargins(met_left, met_top, met_right, met_bottom);
		tvMessage=new TextView(mctx);
		tvMessage.setTextSize(14);
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setTextColor(Color.BLACK);
		mainlayout.addView(tvMessage,metlp); 
		
		layout=new LinearLayout(mctx);
		int layout_left=15*dpi/320;
    	int layout_top=0;
    	int layout_right=15*dpi/320;
    	int layout_bottom=60*dpi/320;
    	// The button row spans the panel's width, less 15-unit side margins, so the weighted
    	// buttons have a fixed width to share.
    	LayoutParams linear0lp= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		linear0lp.setMargins(layout_left, layout_top, layout_right, layout_bottom);
		mainlayout.addView(layout, linear0lp); //把layout布局，填到mainlayout中
		
		//设置按钮
		LayoutParams btnlp= new LayoutParams(0,LayoutParams.WRAP_CONTENT,1f);//设置weight为1，按钮很自动填满整个Layout布局
		int btn_left=15*dpi/320;
		int btn_top=0;
		int btn_right=15*dpi/320;
		int btn_bottom=0;
		btnlp.setMargins(btn_left, btn_top, btn_right, btn_bottom);
		btnPositive=new Button(mctx);
		btnPositive.setId(BTN_POSITIVE);
		btnPositive.setText(strPositive);
		btnPositive.setTextSize(18);
		btnPositive.setTextColor(Color.WHITE);
		// The first button gets a grey fill and the second a red-orange fill, both with a corner
		// radius of 9*dpi/320 and no stroke.
		btnPositive.setBackground(Utils.createRoundCornerShapeDrawable(9*dpi/320, 0, 0xFFB7B7B7));
		layout.addView(btnPositive,btnlp); //把按钮一添加到layout布局中
		
		btnNegative=new Button(mctx);
		btnNegative.setId(BTN_NEGATIVE);
		btnNegative.setText(strNegative);
		btnNegative.setTextSize(18);
		btnNegative.setTextColor(Color.WHITE);
		btnNegative.setBackground(Utils.createRoundCornerShapeDrawable(9*dpi/320, 0, 0xFFE4573B));
		layout.addView(btnNegative,btnlp); //把按钮二添加到layout布局中

		tvTitle.setText(title);
		tvMessage.setText(message);
		// Both buttons use this dialog as their click listener, so onClick must handle every id
		// assigned above.
		btnPositive.setOnClickListener(this);
		btnNegative.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) 
		{
		case  BTN_POSITIVE: //按钮点击事件
			listener.onDialogButtonClick(requestCode, true);
			break;
		case  BTN_NEGATIVE:
			listener.onDialogButtonClick(requestCode, false);
			break;
		default:
			break;
		}
		// Runs after whichever branch was taken, so the listener sees the click before the dialog
		// closes.
		dismiss();
	}
	/**
	 * @name ProAlertDialog监听器
	 * @describe 回调
	 * 
	 * */
	public interface OnDialogButtonClickListener {
		/**
		 * isPositive is true only for the first button, whose id is BTN_POSITIVE.
		 */
		void onDialogButtonClick(int requestCode, boolean isPositive);
	}
}
