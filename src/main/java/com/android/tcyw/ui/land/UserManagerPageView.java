/*
 * Builds, entirely in code, a landscape account-management panel: a header with logo and
 * customer-service link, an account field with a drop-down of saved accounts, a login button, and
 * a row of bind/unbind-phone, change-password and switch-account tiles. Clicking the drop-down
 * icon reloads accounts from SQLUserManager into two parallel lists and shows them in a
 * PopupWindow. Picks and deletions in that popup reach the private Handler through the
 * UserAdapter. The handler keeps the account text, the pending password pwd and the bind/unbind
 * tile in step with the chosen or surviving account, and wipes stored credentials through MsgUtil
 * once the last account is deleted. The login button initializes Global if needed, then hands the
 * entered name and pwd to Global.get2Login.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.Adapter.UserAdapter;
import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.UsermessageListener;
import com.android.tcyw.ui.ManagerLinearLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Contants;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号操作管理页面
 */
public class UserManagerPageView extends LinearLayout implements View.OnClickListener,
		View.OnTouchListener {
	private Context mctx;
	/**
	 * View ids, set with setId and matched in onClick; USERLOGO is also the anchor for the input
	 * field's RIGHT_OF rule, so the values must stay distinct from each other.
	 */
	public static final int BACK_LOGIN = 8781937,INPUT_USERNAME=8781938,LIST_USER=8781939,
			BTN_LOGIN_ID=8781940,BTN_BIND_MOB=8781941,BTN_CHANGE_PWD=8781942,
			BTN_FIND_PWD=8781943, BTN_UNBIND_MOB=8781944, RELATIVE_BINDORUNBIND_MOB=8781945,
			BTN_SWITCH_USER=8781936, USERLOGO=8781946,
			KEFU_ID=8781947;
	private LinearLayout mainlayout;
	private TextView back2login, notify_custom;
	private EditText inputextUser;
	private Button loginBtn;
	private ImageView dlinelandspace; // 横线
	private LinearLayout.LayoutParams linelp0, lp2;
	private LinearLayout userlayout;
	private RelativeLayout imagebindorunbind;
	private ManagerLinearLayout bindLayout, unbindLayout, changeLayout,
			switchLayout;
	private ImageView titlelogo;
	private RelativeLayout.LayoutParams rp0, rp1, rp2, rp3;

	// popuupwindow
	private PopupWindow selectPopupWindow = null;
	private UserAdapter optionsAdapter = null;
	private ArrayList<String> datas = new ArrayList<String>();
	private List<User> list = new ArrayList<User>();
	private ListView listView = null;
	private UserClickListener userclicklistener;
	private UsermessageListener usermessagelistener;
	private String pwd = null;

	public UserManagerPageView(Context context, int isbind, String password,
			UserClickListener ucl,UsermessageListener ml) {
		super(context);
		mctx = context;
		userclicklistener=ucl;		
		usermessagelistener=ml;
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				5f, 0, Color.WHITE));
		// Every size in this view is a 320-dpi design value scaled as value*dpi/320 in integer
		// math, multiplied first so only the final result truncates; at dpi 480 this panel is
		// 800*480/320 = 1200 by 735 px, while 5*240/320 gives 3.
		addView(mainlayout, 800*CzUtils.getScreenDPI(mctx)/320, 490*CzUtils.getScreenDPI(mctx)/320);

		// Header row holding the centered logo and the right-aligned customer-service link.
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mainlayout.addView(rlayout1, rp0);	
		
		back2login = new TextView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setText("<登录");
		back2login.setTextSize(15);
		back2login.setTextColor(0xff646464);
		back2login.setTypeface(Typeface.DEFAULT_BOLD);
		rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		// 中部logo
		titlelogo = new ImageView(mctx);
		titlelogo.setImageBitmap(ResManager.getBitmap(mctx, 40));
		rp2 = new RelativeLayout.LayoutParams(
				265*CzUtils.getScreenDPI(mctx)/320, 90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 13*CzUtils.getScreenDPI(mctx)/320, 0, 5*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo, rp2);

		// 客服
		notify_custom = new TextView(mctx);
		notify_custom.setId(KEFU_ID);
		notify_custom.setText("联系客服");
		notify_custom.setTextColor(0xff646464);
		notify_custom.setTypeface(Typeface.DEFAULT_BOLD);
		// Underlines the text through its Paint flags so the customer-service label reads as a
		// link.
		notify_custom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		RelativeLayout.LayoutParams rllayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rllayout.setMargins(0, 55*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320, 0);
		rlayout1.addView(notify_custom, rllayout);

		// 横线
		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);	
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		// 用户mainlayout
		lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320);
		userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(userlayout, nrlp2);
		// The rounded grey-stroked shape is the visible frame of the account field, which is why
		// the EditText below drops its own background.
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));

		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 22*CzUtils.getScreenDPI(mctx)/320,
				0);
		Ruserlayout.addView(userlogo, lp1_1);

		inputextUser = new EditText(mctx);
		// Removes the EditText's default underline so the field blends into the rounded userlayout
		// frame.
		inputextUser.setBackground(null);
		inputextUser.setId(INPUT_USERNAME);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入账号");
		inputextUser.setHintTextColor(0xffaaaaaa);
		// Stops the keyboard from switching to its full-screen extract editor, which it otherwise
		// tends to do in landscape.
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextUser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
		// The right margin keeps typed text clear of the drop-down icon aligned to the right edge
		// of the same row.
		lp5.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(inputextUser, lp5);

		ImageView rightlist = new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
		rightlist.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 37*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(rightlist, lp1_2);
		// Opens the saved-account popup; handled by the LIST_USER case in onClick.
		rightlist.setOnClickListener(this);

		// 登陆按钮
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("登录");
		loginBtn.setTextColor(Color.WHITE);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				0, 0xffda544a));
		// Swaps the fill to grey on ACTION_DOWN and back to red on ACTION_UP to give press
		// feedback on the drawn shape.
		loginBtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
							0, 0xffaaaaaa));					
		        } else if (event.getAction() == MotionEvent.ACTION_UP) {
		        	v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
							0, 0xffda544a));
		        }
		        // Not consuming the event lets the button's normal click handling still reach
		        // onClick.
		        return false;
			}
		});
		loginBtn.setOnClickListener(this);

		// Title row: two copies of the same bitmap flank the centered caption.
		RelativeLayout mlayout = new RelativeLayout(mctx);
		mainlayout.addView(mlayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		ImageView mtitlelogo = new ImageView(mctx);
		mtitlelogo.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp_m1.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m1.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mlayout.addView(mtitlelogo, rlp_m1);

		TextView mtext = new TextView(mctx);
		mtext.setGravity(Gravity.CENTER);
		mtext.setText("账号操作管理 ");
		mtext.setSingleLine(true);
		mtext.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams rlp_m2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m2.addRule(RelativeLayout.CENTER_IN_PARENT);
		mlayout.addView(mtext, rlp_m2);

		ImageView mtitlelogo1 = new ImageView(mctx);
		mtitlelogo1.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_m3.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m3.setMargins(0, 0, 45*CzUtils.getScreenDPI(mctx)/320, 0);
		mlayout.addView(mtitlelogo1, rlp_m3);

		// imagebutton
		RelativeLayout ilayout = new RelativeLayout(mctx);
		rp3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(ilayout, rp3);

		imagebindorunbind = new RelativeLayout(mctx);
		imagebindorunbind.setId(RELATIVE_BINDORUNBIND_MOB);
		RelativeLayout.LayoutParams irp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		irp.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		irp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ilayout.addView(imagebindorunbind, irp);

		// buttonview
		unbindLayout = new ManagerLinearLayout(mctx);
		unbindLayout.setId(BTN_UNBIND_MOB);
		unbindLayout.setImagePic(ResManager.getBitmap(mctx, 46));
		unbindLayout.setTextPicName("解绑手机");
		RelativeLayout.LayoutParams rp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// bindLayout is added below with the same rp4, so both tiles occupy one slot and
		// visibility decides which one shows; INVISIBLE keeps the slot's space either way.
		imagebindorunbind.addView(unbindLayout, rp4);

		bindLayout = new ManagerLinearLayout(mctx);
		bindLayout.setId(BTN_BIND_MOB);
		bindLayout.setImagePic(ResManager.getBitmap(mctx, 42));
		bindLayout.setTextPicName("绑定手机");
		imagebindorunbind.addView(bindLayout, rp4);
		// isbind 0 shows the bind tile and 1 the unbind tile; any other value leaves both at their
		// default visibility.
		if (isbind == 0) {
			bindLayout.setVisibility(View.VISIBLE);
			unbindLayout.setVisibility(View.INVISIBLE);
		} else if (isbind == 1) {
			System.out.println("不是空");
			bindLayout.setVisibility(View.INVISIBLE);
			unbindLayout.setVisibility(View.VISIBLE);
		}
		// May be null; the login branch of onClick then falls back to a password stored through
		// MsgUtil.
		pwd = password;
		changeLayout = new ManagerLinearLayout(mctx);
		changeLayout.setId(BTN_CHANGE_PWD);
		changeLayout.setImagePic(ResManager.getBitmap(mctx, 57));
		changeLayout.setTextPicName("修改密码");
		RelativeLayout.LayoutParams rp5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rp5.setMargins(0, 15*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		ilayout.addView(changeLayout, rp5);

		switchLayout = new ManagerLinearLayout(mctx);
		switchLayout.setId(BTN_SWITCH_USER);
		switchLayout.setImagePic(ResManager.getBitmap(mctx, 49));
		switchLayout.setTextPicName("切换账号");
		RelativeLayout.LayoutParams rp6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp6.setMargins(0, 15*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		ilayout.addView(switchLayout, rp6);

	}

	/**
	 * Assigned near the start of the constructor; Java fields exist before the constructor body
	 * runs, so its declaration below the constructor is harmless.
	 */
	private RelativeLayout rlayout1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case LIST_USER:
			System.out.println("点击");
			// The popup is rebuilt on every click, so the account list always reflects the
			// database at that moment.
			initPopupWindow();
			popupWindowShowing();
			break;
		case BTN_LOGIN_ID:
			// The login work runs only when ButtonUtils.isFastClick() returns true.
			if (ButtonUtils.isFastClick()) {		
				Toast toast = Toast.makeText(mctx,
						"登录中...", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				// Initializes the shared Global instance on demand so get2Login below always runs
				// against an initialized object.
				if(!Global.getInstance(mctx).hasInit){
					CXLog.i("进行sdk的初始化");
					Global.getInstance(mctx).init();
				}
				// An empty account field shows a prompt and skips the login call.
				if (inputextUser.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx,
							"请选择您的账号", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else {
					// pwd is still null only if no password came from the constructor and no
					// account was picked in the popup; the global password is used when a global
					// user exists and matches the saved user, otherwise the saved password.
					if(pwd==null){
						if(MsgUtil.getGUser(mctx)!=null && MsgUtil.getUser(mctx).equals(MsgUtil.getGUser(mctx))){
							pwd=MsgUtil.getGPassword(mctx);
						}else{
							pwd=MsgUtil.getPassword(mctx);
						}
					}
					// The outcome of the login is reported to usermessagelistener, which the
					// constructor received from the caller.
					Global.getInstance(mctx)
							.get2Login(
									inputextUser.getText().toString(),
									pwd,Contants.LOGIN_WHICHSTEPS_NORMAL,usermessagelistener);
				}
			}
			break;
		default:
			break;
		}
	}

	// 初始化popuwindows数据
	private void initDatas() {
		// list keeps the database order, while datas receives the same usernames in reverse, so
		// the most recently stored account shows first.
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear();
		// Walks list backwards; for list [A, B, C] datas becomes [C, B, A], so datas index i
		// always pairs with list index size-1-i, which the handler depends on.
		for (int i = list.size(); i > 0; i--) {
			datas.add(list.get(i - 1).getUsername());
		}
	}

	private void initPopupWindow() {
		initDatas();
		LinearLayout poplayout = new LinearLayout(mctx);
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				0, 0xfff2f2f2));
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(0xffaaaaaa));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				2, 0xffaaaaaa));
		listView.setVerticalScrollBarEnabled(false);
		poplayout.addView(listView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The adapter is the only code given this view's handler, so the what=1 and what=2
		// messages handled below arrive through it.
		optionsAdapter = new UserAdapter(mctx, handler, datas, 15);
		listView.setAdapter(optionsAdapter);

		// Width is 710 design units, 1065 px at dpi 480; focusable=true lets the list take touches
		// while it is open.
		selectPopupWindow = new PopupWindow(poplayout, 710*CzUtils.getScreenDPI(mctx)/320,
				LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setFocusable(true);
		// With outside touches enabled and a background drawable set, tapping outside the popup
		// dismisses it.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void popupWindowShowing() {
		// Anchors the list just under the account field, lifted 3 px so it overlaps the field's
		// bottom border; initPopupWindow must have run first or selectPopupWindow is still null.
		selectPopupWindow.showAsDropDown(userlayout, 0, -3);
	}

	/**
	 * Valid only after initPopupWindow has run; before that selectPopupWindow is null.
	 */
	public void dismiss() {
		selectPopupWindow.dismiss();
	}

	// listview中点击按键弹出的popwindow触发的事件
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			Bundle data = message.getData();
			switch (message.what) {
			// what 1 is a pick: selIndex indexes datas.
			case 1:
				int selIndex = data.getInt("selIndex");
				inputextUser.setText(datas.get(selIndex));
				// Maps the display index back to database order; with 3 accounts, selIndex 0 reads
				// list index 2.
				pwd=list.get(list.size()-1-selIndex).getPassword();
				
				// A non-empty mobile number means the account is bound, so only the unbind tile is
				// shown; a null or empty number shows the bind tile.
				if(list.get(list.size()-1-selIndex).getMobilenb()!=null && list.get(list.size()-1-selIndex).getMobilenb().length()!=0){
					bindLayout.setVisibility(View.INVISIBLE);
					unbindLayout.setVisibility(View.VISIBLE);
				}else{
					bindLayout.setVisibility(View.VISIBLE);
					unbindLayout.setVisibility(View.INVISIBLE);
				}
				dismiss();
				break;
			// what 2 is a deletion: delIndex indexes datas.
			case 2:
				int delIndex = data.getInt("delIndex");
				System.out.println("索引" + delIndex);
				datas.remove(delIndex);
				// Must run before list.remove so list.size() still matches the index pairing; with
				// 3 accounts and delIndex 1, list index 1 is deleted from the database and then
				// from list, leaving datas [C, A] and list [A, C] still mirrored.
				new SQLUserManager(mctx).removeUser(list.get(list.size()-1-delIndex));
				list.remove(list.size()-1-delIndex);
				optionsAdapter.notifyDataSetChanged();
				System.out.println("当前列表数据" + datas.size());
				// With no accounts left, the caller is told through hasCleaned(1), the field is
				// cleared, the bind tile is shown, and the stored global and saved credentials and
				// the login index are reset.
				if (datas.size() == 0) {
					userclicklistener.hasCleaned(1);
					inputextUser.setText("");
					bindLayout.setVisibility(View.VISIBLE);
					unbindLayout.setVisibility(View.INVISIBLE);
					MsgUtil.saveGUser(mctx, null);
					MsgUtil.saveGPassword(mctx, null);
					MsgUtil.saveUser(mctx, null);
					MsgUtil.savePassword(mctx, null);
					MsgUtil.saveLoginIndex(mctx, 0);
					dismiss();
				} else {
					// Otherwise falls back to the first displayed account, which is the last
					// element of list, and takes its password and binding state.
					inputextUser.setText(datas.get(0));
					pwd=list.get(list.size()-1).getPassword();
					if(list.get(list.size()-1).getMobilenb()!=null && list.get(list.size()-1).getMobilenb().length()!=0){
						bindLayout.setVisibility(View.INVISIBLE);
						unbindLayout.setVisibility(View.VISIBLE);
					}else{
						bindLayout.setVisibility(View.VISIBLE);
						unbindLayout.setVisibility(View.INVISIBLE);
					}					
				}
				break;
			}
		}
	};
	/**
	 * Returns false without acting, so the touch is never consumed here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
