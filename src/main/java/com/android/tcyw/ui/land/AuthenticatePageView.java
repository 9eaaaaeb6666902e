/*
 * Builds the real-name verification dialog in code. It is a white rounded panel with a close
 * control, a bold title and a notice line. Below these sit a name field and an 18-character ID
 * field, each behind an icon and above a grey divider, then an orange confirm button. Every size
 * is a base value times CzUtils.getScreenDPI divided by 320, so the layout scales with screen
 * density. The close control and the confirm button both send clicks to onClick, which either
 * finishes the hosting activity or checks the two fields in a fixed order, toasting the first
 * failure and, once all pass, handing both values to Global.requestAuthenticate.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.android.tcyw.login.Global;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class AuthenticatePageView extends LinearLayout implements	
						View.OnClickListener{
	/**
	 * View ids that onClick switches on; the two clickable ids must stay distinct, or both
	 * controls would land in the same case.
	 */
	public static final int CLOSE_AUTH_ID = 0x79;
	public static final int BTN_CONFIRM_ID = 0x7A;
	public static final int BTN_PROTOCOL = 0x7B;
	public static final int REGI_INPUT_REALNAME = 0x7C;
	public static final int REGI_INPUT_CARDNO = 0x7D;
	
	private LinearLayout mainlayout,Rlayout,Clayout;
	private RelativeLayout rlayout1;	
	private LinearLayout.LayoutParams lp0,lp1, lp2,lp3,lp4;
	private RelativeLayout.LayoutParams rp0,rp1,rp2;
	private TextView closeAuthButton,title,guide;
	private Button confirmBtn;
	private EditText inputRealname,inputCard_no;
	private ImageView leftRname,leftCno;
	private Context mctx;
	/**
	 * Holds the most recent toast from onClick; each failed check or the submit step replaces it
	 * with a new one.
	 */
	public Toast toast = null;
	public AuthenticatePageView(Context context ) {
		super(context, null ,0 );
		this.mctx=context;		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5 , 0, Color.WHITE));
		// The panel is 800x490 base units scaled by DPI/320; a density of 480 gives 1200x735
		// pixels, and integer division drops any remainder.
		addView(mainlayout,800*CzUtils.getScreenDPI(mctx)/320,490*CzUtils.getScreenDPI(mctx)/320);

			rlayout1 = new RelativeLayout(mctx);
			rp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT ,
					 LayoutParams.WRAP_CONTENT);
			rp0.setMargins(0, 40*CzUtils.getScreenDPI(mctx)/320, 0,
								  10*CzUtils.getScreenDPI(mctx)/320);			
			mainlayout.addView(rlayout1,LayoutParams.FILL_PARENT ,LayoutParams.WRAP_CONTENT);
			
			closeAuthButton = new TextView(mctx);
			closeAuthButton.setId(CLOSE_AUTH_ID);
			closeAuthButton.setBackground(ResManager.getDrawable(mctx, 36));
			closeAuthButton.setOnClickListener(this);
			rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,
					 LayoutParams.WRAP_CONTENT);
			// Pinned to the right edge of the header row and centered vertically, while the title
			// below is centered in the same row.
			rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rp1.addRule(RelativeLayout.CENTER_VERTICAL);
			rp1.setMargins(0, 15*CzUtils.getScreenDPI(mctx)/320, 
							  28*CzUtils.getScreenDPI(mctx)/320, 0);
			rlayout1.addView(closeAuthButton,rp1);

			title = new TextView(mctx);
			title.setText("实名认证");
			title.setTextSize(23);
			title.setTextColor(Color.BLACK);			
			title.setTypeface(Typeface.DEFAULT_BOLD);
			rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,
					LayoutParams.WRAP_CONTENT);
			rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp2.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 
							  0, 20*CzUtils.getScreenDPI(mctx)/320);
			rlayout1.addView(title,rp2);
			
			guide = new TextView(mctx);
			guide.setText("根据国家规定，网游用户需要进行实名认证。");
			guide.setTextSize(15);
			guide.setTextColor(Color.BLACK);			
			guide.setTypeface(Typeface.DEFAULT_BOLD);
			lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT ,
					 LayoutParams.WRAP_CONTENT);
			lp0.setMargins(42*CzUtils.getScreenDPI(mctx)/320, 0,0,0);
			mainlayout.addView(guide,lp0);
			
			// Each input row has a fixed height of 85 scaled units, so the icon, which fills the
			// row's height, shares that height.
			this.lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
			this.lp1.setMargins(67*CzUtils.getScreenDPI(mctx)/320, 12*CzUtils.getScreenDPI(mctx)/320,
								60*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320);
				Rlayout = new LinearLayout(mctx);
				Rlayout.setOrientation(HORIZONTAL);
				mainlayout.addView(Rlayout,lp1);
					leftRname = new ImageView(mctx);
					leftRname.setImageBitmap(ResManager.getBitmap(mctx, 37));
					Rlayout.addView(leftRname,LayoutParams.WRAP_CONTENT , LayoutParams.FILL_PARENT);
					
					inputRealname = new EditText(mctx);
					// Removing the default field background drops its underline; the grey divider
					// views added after each row draw the line instead.
					inputRealname.setBackground(null);
					inputRealname.setId(REGI_INPUT_REALNAME);
					inputRealname.setSingleLine(true);
					inputRealname.setHint("请输入真实姓名");			
					inputRealname.setHintTextColor(Color.rgb(0x6A,0x6A,0x6A));
					// Stops the keyboard from switching to a full-screen extracted editor in
					// landscape, so the dialog stays visible while typing.
					inputRealname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					inputRealname.setTextSize(15);
					inputRealname.setTypeface(Typeface.DEFAULT_BOLD);
					Rlayout.addView(inputRealname,LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
					
					View Rview = new View(mctx);
					Rview.setBackgroundColor(Color.rgb(0x71,0x71,0x71));
					// A 3-unit divider becomes 3*160/320 = 1 pixel at density 160. This same lp3
					// object is reused for the card divider, so editing it changes both lines.
					lp3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,3*CzUtils.getScreenDPI(mctx)/320);
					lp3.setMargins(55*CzUtils.getScreenDPI(mctx)/320, 5*CzUtils.getScreenDPI(mctx)/320,
						 	55*CzUtils.getScreenDPI(mctx)/320, 0);
					mainlayout.addView(Rview,lp3);
					
			this.lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
			this.lp2.setMargins(60*CzUtils.getScreenDPI(mctx)/320, 5*CzUtils.getScreenDPI(mctx)/320,
								60*CzUtils.getScreenDPI(mctx)/320, 0);
				Clayout = new LinearLayout(mctx);
				Clayout.setOrientation(HORIZONTAL);		
				mainlayout.addView(Clayout,lp2);
					leftCno = new ImageView(mctx);
					leftCno.setImageBitmap(ResManager.getBitmap(mctx, 38));
					Clayout.addView(leftCno,LayoutParams.WRAP_CONTENT , LayoutParams.FILL_PARENT);
					inputCard_no = new EditText(mctx);
					inputCard_no.setBackground(null);
					inputCard_no.setId(REGI_INPUT_CARDNO);
					inputCard_no.setSingleLine(true);
					inputCard_no.setHint("请输入18位数的身份证号");			
					inputCard_no.setHintTextColor(Color.rgb(0x6A,0x6A,0x6A));
					inputCard_no.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					inputCard_no.setTextSize(15);
					inputCard_no.setTypeface(Typeface.DEFAULT_BOLD);
					Clayout.addView(inputCard_no, LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT);
					
					View Cview = new View(mctx);
					Cview.setBackgroundColor(Color.rgb(0x71,0x71,0x71));
					mainlayout.addView(Cview,lp3);
				
				
			this.lp4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
			this.lp4.setMargins(55*CzUtils.getScreenDPI(mctx)/320, 25*CzUtils.getScreenDPI(mctx)/320,
								55*CzUtils.getScreenDPI(mctx)/320, 0);
			confirmBtn = new Button(mctx);
			confirmBtn.setId(BTN_CONFIRM_ID);
			confirmBtn.setText("确定");
			confirmBtn.setTextColor(0xff470000);
			confirmBtn.setTextSize(18);
			confirmBtn.setTypeface(Typeface.DEFAULT_BOLD);
			confirmBtn.setBackgroundColor(0xffffa200);
			mainlayout.addView(confirmBtn,lp4);
			// This rounded drawable replaces the flat color set just above, so the button ends up
			// orange with 15-unit corners.
			confirmBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffffa200));
			// Shows grey on press and orange on release; returning false leaves the event
			// unconsumed so onClick still fires.
			confirmBtn.setOnTouchListener(new OnTouchListener() {
	            public boolean onTouch(View v,MotionEvent event) {  
	            	if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            		v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffaaaaaa));
	            	} else if (event.getAction() == MotionEvent.ACTION_UP) {
	            		v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffffa200));
	            	}
					return false;  
	            }  
	        });  
			confirmBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case CLOSE_AUTH_ID:
				// Ends the activity that Utils.getActivity resolves from the context, closing the
				// dialog with its host.
				Utils.getActivity(mctx).finish();
				break;
			case BTN_CONFIRM_ID:
				// The checks run only when ButtonUtils.isFastClick returns true; otherwise this
				// click does nothing.
				if (ButtonUtils.isFastClick()){				
				// Each check below shows one toast and breaks out of the switch on failure, so
				// only the first problem is ever reported.
				if (inputRealname.getText().toString().length()==0) {
                	toast = Toast.makeText(mctx,    			   			                   	          
                			"请输入真实姓名", 2000);
            		Utils.setToastStyle(toast);
                	toast.show();
                   break;
                }
                // Because && binds tighter than ||, this means length 1 or length over 15. A
                // 1-character or 16-character name is rejected, and 2 to 15 passes.
                if(inputRealname.getText().toString().length()>0 && inputRealname.getText().toString().length()<2 || 
                		inputRealname.getText().toString().length()>15) {
                	toast = Toast.makeText(mctx,    			   			                   	          
                			"姓名需由2-15位的中文字符组成", 2000);
                	Utils.setToastStyle(toast);
                	toast.show();
                	break;
                }
                // Only the length is tested here, so 17 or 19 characters fail but any 18
                // characters pass.
                if(inputCard_no.getText().toString().length() != 18) {
                	toast = Toast.makeText(mctx,    			   			                   	          
                			"请输入18位数的身份证号", 2000);
                	Utils.setToastStyle(toast);
                	toast.show();
                	break;
                }
                // Runs after the length checks, so a name of valid length that Utils.isChinese
                // rejects gets the same message as a bad length.
                if(!Utils.isChinese(inputRealname.getText().toString())) {
                	toast = Toast.makeText(mctx,    			   			                   	          
                			"姓名需由2-15位的中文字符组成", 2000);
                	Utils.setToastStyle(toast);
                	toast.show();
                   break;
                }
				// Every earlier check has passed by here, so this length test is always true.
				if (inputRealname.getText().toString().length() >= 2 && 
				   	 inputRealname.getText().toString().length() <= 15 && 
				   	 inputCard_no.getText().toString().length() == 18) {
                	toast = Toast.makeText(mctx,    			   			                   	          
                			"提交信息...", 2000);
                	Utils.setToastStyle(toast);
                	toast.show();					
					// Both fields are read again at submit time and passed as typed; this view
					// does nothing more after the call.
					Global.getInstance(mctx).requestAuthenticate(
							inputRealname.getText().toString(),
							inputCard_no.getText().toString());					
				}
                   
				}
				break;
		}
	}
	
}//class Authenticate
