/*
 * Shows the payment page centered over a translucent full-screen layout, choosing mode and
 * orientation as the authentication screen does. Tablets get mode 3, phones lock to portrait for
 * mode 1 or landscape for mode 2, and other values become 1. The currTag string survives
 * recreation: onSaveInstanceState writes it, and onCreate and onRestoreInstanceState read it back.
 * The remaining lifecycle callbacks only log.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.android.tcyw.ui.land.PayPageView1;
import com.android.tcyw.ui.port.PayPageView1Port;
import com.android.tcyw.ui.tab.PayPageView1Tab;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class PayActivity extends Activity implements OnClickListener {
	private final static String Tag = PayActivity.class.getSimpleName();
	private RelativeLayout layout;// 父节点
	private LinearLayout pView;
	/**
	 * Starts empty. Within this class it is only written from a saved Bundle; Bundle.getString
	 * returns null when the key is absent.
	 */
	private String currTag = "";// 当前视图标签
	private int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Bundle is non-null only when the activity is being recreated, e.g. after a rotation,
		// so a first launch keeps the empty tag.
		if (savedInstanceState != null) {// 恢复当前状态
			currTag = savedInstanceState.getString("currTag");
		}
		// 获取屏幕方向获视图
		Log.i(Tag, "PayActivity调用了OnCreate方法");
		mode = MsgUtil.getMode(this);
		if (Utils.isPad(PayActivity.this)) {
			Log.i(Tag, "当前的设备为android平板 ");
			mode = 3;
		} else {
			Log.i(Tag, "当前的设备为手机设备 ");
			if (mode == 1) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else if (mode == 2) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				mode = 1;
			}
		}
		Log.i(Tag, "mode-------------->" + mode);
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(0x4C000000);
		setContentView(layout);
		initPayUi(mode);
	}
	
	/**
	 * 设置支付界面
	 */
	public void initPayUi(int mode) {
		// Builds the root only when onCreate has not, so the page view always has a parent.
		if (layout == null) {
			layout = new RelativeLayout(this);
			setContentView(layout);
		}
		LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		if (mode == 1) {
			pView = new PayPageView1Port(this);
		} else if (mode == 2) {
			pView = new PayPageView1(this);
		} else if (mode == 3) {
			pView = new PayPageView1Tab(this);
		}
		pView = new PayPageView1Port(this);
		// The tag lets this view be found later with findViewWithTag("pay").
		pView.setTag("pay");// 设置当前视图的标签
		layout.addView(pView, flp);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Uses the same key that onCreate and onRestoreInstanceState read.
		outState.putString("currTag", currTag);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		// onRestoreInstanceState runs after onStart, so on recreation currTag is assigned a second
		// time, with the same saved value.
		currTag = savedInstanceState.getString("currTag");
	}
	public void onClick(View v) {
	}
	// ******************生命周期**********************//
	@Override
	protected void onStart() {
		super.onStart();
		Log.i(Tag, "PayActivity调用了OnStart方法");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(Tag, "PayActivity调用了OnResume方法" + currTag);

	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(Tag, "PayActivity调用了OnPause方法");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(Tag, "PayActivity调用了OnStop方法");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(Tag, "PayActivity调用了OnRestart方法");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(Tag, "PayActivity调用了OnDestroy方法");
	}
}
