/*
 * Builds, in code, a white rounded real-name verification panel and checks its two inputs before
 * passing them on. The constructor stacks one vertical column: a header with a close control and a
 * centred title, a guide line, a name row and an ID-card row each followed by a grey divider, and
 * an orange confirm button. Every pixel size is a design value scaled by CzUtils.getScreenDPI(ctx)
 * / 320. onClick serves both the close control and the confirm button. Close finishes the activity
 * that Utils.getActivity returns. Confirm checks the fields in a fixed order and sends name and
 * card number to Global only when every check passes.
 */
package com.android.tcyw.ui.tab;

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

/**
 * Is its own click listener, so onClick tells the close control and the confirm button apart only
 * by the view ids set in the constructor.
 */
public class AuthenticatePageViewTab extends LinearLayout implements View.OnClickListener{
	private LinearLayout mainlayout;
	
	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp3;
	private LinearLayout.LayoutParams lp4;

	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private TextView closeAuthButton;
	private TextView title;
	private TextView guide;

    private LinearLayout Rlayout;
    private LinearLayout Clayout;
	private EditText inputRealname;
    private EditText inputCard_no;
    private Button confirmBtn;
    
    private ImageView leftRname;
    private ImageView leftCno;
    /**
     * Holds the toast most recently shown by onClick; each validation message replaces it.
     */
    public Toast toast = null;

    private Context mctx;
    
    /**
     * View ids given to the widgets with setId; onClick switches on the first two, so they must
     * stay distinct from each other.
     */
    public static final int CLOSE_AUTH_ID = 0x79;
    public static final int BTN_CONFIRM_ID = 0x7a;
    public static final int BTN_PROTOCOL = 0x7b;
    public static final int REGI_INPUT_REALNAME = 0x7c;
    public static final int REGI_INPUT_CARDNO = 0x7d;
    
    public AuthenticatePageViewTab(Context ctx) {
        super(ctx, null, 0);
        mctx = ctx;

        mainlayout = new LinearLayout(ctx);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
        // Design units are multiplied before dividing so the integer division truncates only once,
        // e.g. with getScreenDPI returning 480 the panel is 640*480/320 = 960 by 526*480/320 = 789
        // pixels.
        addView(mainlayout, 640 * CzUtils.getScreenDPI(mctx) / 320, 526 * CzUtils.getScreenDPI(mctx) / 320);
        
        // Header row: the RelativeLayout lets the close control pin to the right edge while the
        // title stays centred on the full width.
        rlayout1 = new RelativeLayout(mctx);
        rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rp0.setMargins(0, 40 * CzUtils.getScreenDPI(mctx) / 320, 0, 10 * CzUtils.getScreenDPI(mctx) / 320);
        mainlayout.addView(rlayout1, rp0);
        
        closeAuthButton = new TextView(mctx);
        closeAuthButton.setId(CLOSE_AUTH_ID);
        closeAuthButton.setBackground(ResManager.getDrawable(mctx, 0x24));
        closeAuthButton.setOnClickListener(this);
        rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp1.addRule(RelativeLayout.CENTER_VERTICAL);
        rp1.setMargins(0, 20 * CzUtils.getScreenDPI(mctx) / 320, 28 * CzUtils.getScreenDPI(mctx) / 320, 0);
        rlayout1.addView(closeAuthButton, rp1);
        
        title = new TextView(mctx);
        title.setText("实名认证");
        title.setTextSize(23);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp2.setMargins(0, 25 * CzUtils.getScreenDPI(mctx) / 320, 0, 25 * CzUtils.getScreenDPI(mctx) / 320);
        rlayout1.addView(title, rp2);
        
        guide = new TextView(mctx);
        guide.setText("根据国家规定，网游用户需要进行实名认证。");
        guide.setTextSize(15);
        guide.setTextColor(Color.BLACK);
        guide.setTypeface(Typeface.DEFAULT_BOLD);
        lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp0.setMargins(32 * CzUtils.getScreenDPI(mctx) / 320, 0 , 0, 0);
        mainlayout.addView(guide, lp0);

        // The name and card rows share the same 85-unit height and differ only in their side
        // margins.
        lp1 = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
        lp1.setMargins(57 * CzUtils.getScreenDPI(mctx) / 320, 25 * CzUtils.getScreenDPI(mctx) / 320, 50 * CzUtils.getScreenDPI(mctx) / 320, 0 * CzUtils.getScreenDPI(mctx) / 320);//left,top,right,bottom
        Rlayout = new LinearLayout(mctx);
        Rlayout.setOrientation(LinearLayout.HORIZONTAL);
        mainlayout.addView(Rlayout, lp1);
        leftRname = new ImageView(mctx);
        leftRname.setImageBitmap(ResManager.getBitmap(mctx, 0x25));
        // The icon fills the row height so it lines up with the text field beside it.
        Rlayout.addView(leftRname, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        
        inputRealname = new EditText(mctx);
        inputRealname.setBackground(null);
        inputRealname.setId(REGI_INPUT_REALNAME);
        inputRealname.setSingleLine(true);
        inputRealname.setHint("请输入真实姓名");
        inputRealname.setHintTextColor(Color.rgb(106,106,106));
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen edit box over the
        // panel, which matters in landscape.
        inputRealname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputRealname.setTextSize(15);
        inputRealname.setTypeface(Typeface.DEFAULT_BOLD);
        Rlayout.addView(inputRealname, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        View Rview = new View(mctx);
        Rview.setBackgroundColor(Color.rgb(113,113,113));
        // lp3 is used for both dividers (again for Cview), so changing its size or margins moves
        // both lines.
        lp3 = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, 3 * CzUtils.getScreenDPI(mctx) / 320);
        lp3.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 5 * CzUtils.getScreenDPI(mctx) / 320, 45 * CzUtils.getScreenDPI(mctx) / 320, 0);
        mainlayout.addView(Rview, lp3);
        
        lp2 = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
        lp2.setMargins(50 * CzUtils.getScreenDPI(mctx) / 320, 5 * CzUtils.getScreenDPI(mctx) / 320, 50 * CzUtils.getScreenDPI(mctx) / 320, 0);
        Clayout = new LinearLayout(mctx);
        Clayout.setOrientation(LinearLayout.HORIZONTAL);
        mainlayout.addView(Clayout, lp2);
        leftCno = new ImageView(mctx);
        leftCno.setImageBitmap(ResManager.getBitmap(mctx, 0x26));
        Clayout.addView(leftCno, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        
        inputCard_no = new EditText(mctx);
        inputCard_no.setBackground(null);
        inputCard_no.setId(REGI_INPUT_CARDNO);
        inputCard_no.setSingleLine(true);
        inputCard_no.setHint("请输入18位数的身份证号");
        inputCard_no.setHintTextColor(Color.rgb(106,106,106));
        inputCard_no.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputCard_no.setTextSize(15);
        inputCard_no.setTypeface(Typeface.DEFAULT_BOLD);
        Clayout.addView(inputCard_no, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        View Cview = new View(mctx);
        Cview.setBackgroundColor(Color.rgb(113,113,113));
        mainlayout.addView(Cview, lp3);

        lp4 = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
        lp4.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 35 * CzUtils.getScreenDPI(mctx) / 320, 45 * CzUtils.getScreenDPI(mctx) / 320, 0);
        confirmBtn = new Button(mctx);
        confirmBtn.setId(BTN_CONFIRM_ID);
        confirmBtn.setText("确定");
        confirmBtn.setTextColor(Color.rgb(71,0,0));
        confirmBtn.setTextSize(18);
        confirmBtn.setTypeface(Typeface.DEFAULT_BOLD);
        confirmBtn.setBackgroundColor(Color.rgb(255,162,0));
        mainlayout.addView(confirmBtn, lp4);
        // Replaces the flat colour set above with a rounded shape in the same orange; the touch
        // listener restores this exact drawable on release.
        confirmBtn.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, Color.rgb(255,162,0)));
        // Gives press feedback: grey on ACTION_DOWN, orange again on ACTION_UP.
        confirmBtn.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, Color.rgb(170,170,170)));
				}else if(event.getAction() ==  MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, Color.rgb(255,162,0)));
				}
				// Returning false leaves the event unconsumed, so the button still receives the
				// click and onClick runs.
				return false;
			}
		});
        confirmBtn.setOnClickListener(this);
    }

	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE_AUTH_ID:
			Utils.getActivity(mctx).finish();
			break;
		case BTN_CONFIRM_ID:
			// The whole confirm branch, validation included, runs only when
			// ButtonUtils.isFastClick() returns true; otherwise the tap is ignored.
			if(ButtonUtils.isFastClick()){
				// Checks run in order and the first failure shows its toast and stops, so an empty
				// name is reported before any card-number problem.
				if(inputRealname.getText().toString().length() == 0){
					toast = Toast.makeText(mctx, "请输入真实姓名", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if((inputRealname.getText().toString().length() > 0 && inputRealname.getText().toString().length() < 2 ) ||
						inputRealname.getText().toString().length() > 15){
					toast = Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(inputCard_no.getText().toString().length() != 18){
					toast = Toast.makeText(mctx, "请输入18位数的身份证号", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else if(!Utils.isChinese(inputRealname.getText().toString())){
					toast = Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else{
					toast = Toast.makeText(mctx, "提交信息...", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					// Both values are read again from the fields at this moment and passed as they
					// are.
					Global.getInstance(mctx).requestAuthenticate(inputRealname.getText().toString(), inputCard_no.getText().toString());
				}
			}
			break;
		default:
			break;
		}
	}
}
