/*
 * Shows the authentication page as one AuthenticatePageViewPort centered over a translucent
 * full-screen RelativeLayout. onCreate first settles the layout mode and locks phones to the
 * orientation that mode names. It then builds the root layout and passes the mode to
 * initAuthenticationUi, which adds the page view.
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

import com.android.tcyw.ui.port.AuthenticatePageViewPort;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

/**
 * 认证页面的实体类
 */
public class AuthenticationActivity extends Activity implements OnClickListener {
	private final static String Tag = AuthenticationActivity.class.getSimpleName();
	private RelativeLayout layout;
	private LinearLayout authView;
	private int mode;// 1、竖屏；2、横屏；3、平板
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = MsgUtil.getMode(this);
		// Tablets always get mode 3 and keep their current orientation. On phones, mode 1 locks
		// portrait and mode 2 locks landscape; any other value falls back to 1 without requesting
		// an orientation change.
		if (Utils.isPad(AuthenticationActivity.this)) {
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
		layout = new RelativeLayout(this);
		// ARGB colour with alpha 0x4C, giving a translucent black backdrop.
		layout.setBackgroundColor(0x4C000000);
		setContentView(layout);
		initAuthenticationUi(mode);

	}
	
	/**
	 * 设置认证界面
	 */
	public void initAuthenticationUi(int mode) {
		// Builds the root only when onCreate has not, so the page view always has a parent to
		// join.
		if (layout == null) {
			layout = new RelativeLayout(this);
			setContentView(layout);
		}
		LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		authView = new AuthenticatePageViewPort(this);
		layout.addView(authView, flp);
	}
	
	public void onClick(View view) {
	}
}
