/*
 * Shows a real-name verification form in portrait: a white rounded card centred on screen, holding
 * a close control, a title, a notice, a name field and an 18-character ID field, each field above
 * a grey rule, and a confirm button. The constructor assembles the card. onClick either closes the
 * hosting activity or checks the two fields in order; once every check passes, it hands the name
 * and ID to Global.getInstance(mctx).requestAuthenticate. Each failed check shows a styled toast
 * and stops at the first failure, so the user sees one message at a time.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

public class AuthenticatePageViewPort extends LinearLayout implements OnClickListener {
	/**
	 * These ids are set on the close control, the confirm button and the two fields. onClick tells
	 * the first two apart by these values, so they must stay distinct.
	 */
	public static final int  CLOSE_AUTH_ID = 121,BTN_CONFIRM_ID=122,BTN_PROTOCOL=123,REGI_INPUT_REALNAME=124,REGI_INPUT_CARDNO=125;

	private LinearLayout mainlayout, Rlayout,Clayout;
	private RelativeLayout rlayout1;
	private Context mctx;

	private LinearLayout.LayoutParams lp0, lp1, lp2, lp3, lp4,lp5;
	private RelativeLayout.LayoutParams rp0, rp1, rp2;
	
	private TextView closeAuthButton,title,guide;
	private Button confirmBtn;
	private EditText inputRealname;
	private EditText inputCard_no;
	private ImageView leftRname,leftCno;
	/**
	 * It is public and reassigned for each message onClick shows, so it holds the most recent
	 * toast, or null before the first one.
	 */
	public Toast toast = null;


	public AuthenticatePageViewPort(Context ctx) {
		super(ctx, null, 0);
		mctx = ctx;

		mainlayout = new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The card is 720 by 682 base units, scaled by getScreenDPI/320 like every size here; with
		// 640 that is 1440 by 1364 pixels.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				720 * CzUtils.getScreenDPI(mctx) / 320, 682 * CzUtils.getScreenDPI(mctx) / 320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rp0.setMargins(0, 40 * CzUtils.getScreenDPI(mctx) / 320, 0,
				10 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(rlayout1,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		// A TextView serves as the close control: it has no text, only a background drawable, and
		// its clicks reach onClick under CLOSE_AUTH_ID.
		closeAuthButton=new TextView(mctx);
		closeAuthButton.setId(CLOSE_AUTH_ID);
		closeAuthButton.setBackground(ResManager.getDrawable(mctx, 36));
		closeAuthButton.setOnClickListener(this);
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rp1.setMargins(0, 40 * CzUtils.getScreenDPI(mctx) / 320, 28 * CzUtils.getScreenDPI(mctx) / 320, 0);
		rlayout1.addView(closeAuthButton,rp1);

		title=new TextView(mctx);
		title.setText("实名认证");
		title.setTextSize(23);
		title.setTextColor(Color.BLACK);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		rp2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		rp2.setMargins(0,50*CzUtils.getScreenDPI(mctx)/320,0,50*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(title,rp2);
		
		guide=new TextView(mctx);
		guide.setText("根据国家规定，网游用户需要进行实名认证。");
		guide.setTextSize(15);
		guide.setTextColor(Color.BLACK);
		guide.setTypeface(Typeface.DEFAULT_BOLD);
		lp0=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp0.setMargins(37*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(guide,lp0);
		
		lp1=new LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);		
		lp1.setMargins(79*CzUtils.getScreenDPI(mctx)/320, 55*CzUtils.getScreenDPI(mctx)/320,50*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320);
		Rlayout=new LinearLayout(mctx);
		Rlayout.setOrientation(LinearLayout.HORIZONTAL);
		
		mainlayout.addView(Rlayout,lp1);
		
		leftRname=new ImageView(mctx);
		leftRname.setImageBitmap(ResManager.getBitmap(mctx, 37));
		Rlayout.addView(leftRname,LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		
		inputRealname=new EditText(mctx);
		// A null background removes the EditText's own underline; the grey 3-unit View added after
		// each row draws the line instead.
		inputRealname.setBackground(null);
		inputRealname.setId(REGI_INPUT_REALNAME);
		inputRealname.setSingleLine();
		inputRealname.setHint("请输入真实姓名");
		inputRealname.setGravity(Gravity.BOTTOM);
		inputRealname.setHintTextColor(0xFF6A6A6A);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the screen with a full-screen
		// edit box, so the card stays visible while typing.
		inputRealname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputRealname.setTextSize(15);
		inputRealname.setTypeface(Typeface.DEFAULT_BOLD);
		lp5=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp5.setMargins(5*CzUtils.getScreenDPI(mctx)/320,8*CzUtils.getScreenDPI(mctx)/320,0,0);
		Rlayout.addView(inputRealname,lp5);
		
		View Rview=new View(mctx);
		Rview.setBackgroundColor(0xFF717171);	
		lp3=new LayoutParams(LayoutParams.MATCH_PARENT, 3*CzUtils.getScreenDPI(mctx)/320);
		lp3.setMargins(53*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 53*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(Rview,lp3);
		
			
		lp2=new LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		
		lp2.setMargins(70*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320,50*CzUtils.getScreenDPI(mctx)/320, 0);
		Clayout=new LinearLayout(mctx);
		Clayout.setOrientation(LinearLayout.HORIZONTAL);	
		mainlayout.addView(Clayout,lp2);
			
		leftCno=new ImageView(mctx);
		leftCno.setImageBitmap(ResManager.getBitmap(mctx, 38));
		Clayout.addView(leftCno,LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		
		inputCard_no=new EditText(mctx);
		inputCard_no.setBackground(null);
		inputCard_no.setId(REGI_INPUT_CARDNO);
		inputCard_no.setSingleLine();
		inputCard_no.setHint("请输入18位数的身份证号");
		inputCard_no.setHintTextColor(0xFF6A6A6A);
		inputCard_no.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputCard_no.setTextSize(15);
		inputCard_no.setTypeface(Typeface.DEFAULT_BOLD);
		Clayout.addView(inputCard_no,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		View Cview=new View(mctx);
		Cview.setBackgroundColor(0xFF717171);
		// It reuses lp3 from the name rule, so both rules match in thickness and side margins.
		mainlayout.addView(Cview,lp3);
		
		
		lp4=new LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		lp4.setMargins(47*CzUtils.getScreenDPI(mctx)/320, 60*CzUtils.getScreenDPI(mctx)/320, 47*CzUtils.getScreenDPI(mctx)/320, 0);
		confirmBtn=new Button(mctx);
		confirmBtn.setId(BTN_CONFIRM_ID);
		confirmBtn.setText("确定");
		confirmBtn.setTextColor(0xFF470000);
		confirmBtn.setTextSize(18);
		confirmBtn.setTypeface(Typeface.DEFAULT_BOLD);
		confirmBtn.setBackgroundColor(0xFFFFA200);
		mainlayout.addView(confirmBtn,lp4);
		// This rounded orange background replaces the plain colour set just above; the touch
		// listener swaps between it and a grey version with the same radius.
		confirmBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFFFA200));
		// Grey background while pressed, restored on release
		confirmBtn.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 if(event.getAction()==MotionEvent.ACTION_DOWN){
					 v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFAAAAAA));
				 }else if(event.getAction()==MotionEvent.ACTION_UP){
					 v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFFFA200));
				 }
				// Returning false leaves the event unconsumed, so the Button's normal handling
				// still runs and onClick fires on release.
				return false;
			}
			
		});
		confirmBtn.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE_AUTH_ID:
			// Ends the activity found from the context, which closes the whole form rather than
			// only this view.
			Utils.getActivity(mctx).finish();
			break;
		case BTN_CONFIRM_ID:
			// All validation runs only when ButtonUtils.isFastClick() returns true; otherwise the
			// click does nothing.
			if (ButtonUtils.isFastClick()) {
				
				if (inputRealname.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入真实姓名", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				// The length rule fails a name of 1 character or of more than 15, e.g. a
				// one-character name or a 16-character one; an empty name was already caught
				// above.
				if ((inputRealname.getText().toString().length() > 0 && inputRealname
						.getText().toString().length() < 2)
						|| inputRealname.getText().toString().length() > 15) {
					toast = Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				// Only the length is checked here, so any 18 characters pass this step, such as 17
				// digits plus X, while a 17-digit entry stops here.
				if (inputCard_no.getText().toString().length() != 18) {
					toast = Toast.makeText(mctx, "请输入18位数的身份证号", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				// The character check comes after the length checks, so a 16-character Chinese
				// name gets the length message; both failures show the same text.
				if(!Utils.isChinese(inputRealname.getText().toString())){
					toast = Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				// This point is reached only after every earlier check passed; the submit toast is
				// shown before the request call.
				if (inputRealname.getText().toString().length() >= 2
						&& inputRealname.getText().toString().length() <= 15
						&& inputCard_no.getText().toString().length() == 18) {
					
					toast = Toast.makeText(mctx, "提交信息...", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					// Passes the field text exactly as read from the two EditTexts, without
					// trimming.
					Global.getInstance(mctx).requestAuthenticate(inputRealname.getText().toString(), inputCard_no.getText().toString());
				}

			}
			break;
		}
		
	}
}
