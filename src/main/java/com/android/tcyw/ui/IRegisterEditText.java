/*
 * A password input with an eye icon on the right. Text is masked by default. A press inside the
 * right padding strip that holds the icon swaps in the pressed eye and shows the text plainly. Any
 * ACTION_UP then restores masking and the default eye. The two icons are ResManager drawables 7
 * and 8, loaded in init from every constructor.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.tcyw.utils.ResManager;

/**
 * @name IRegisterEditText
 * @describe 注册的EditText，点击其中的眼睛图标会改变输入框的密码显示
 */

public class IRegisterEditText extends EditText {

	private Drawable default_eye; // 眼睛图标默认显示
	private Drawable press_eye; //眼睛单击
	private Context mctx;
	private int xUp = 0;

	public IRegisterEditText(Context context) {
		super(context);
		this.mctx = context;
		init();
	}

	public IRegisterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mctx = context;
		init();
	}

	public IRegisterEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mctx = context;
		init();
	}

	public void init() {
		default_eye = ResManager.getDrawable(mctx, 7);
		press_eye = ResManager.getDrawable(mctx, 8);
		setTransformationMethod(PasswordTransformationMethod.getInstance());
		// The icon is placed as the right compound drawable, which is what makes
		// getCompoundPaddingRight cover the icon area in onTouchEvent.
		setCompoundDrawablesWithIntrinsicBounds(null, null, default_eye, null);
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (default_eye != null) {
				xUp = (int) event.getX();
				Log.e("xUp", xUp + "");
				// A touch counts as a hit on the icon when its distance from the right edge fits
				// inside the right compound padding. With width 600 and padding 80, x=540 gives 60
				// and hits, while x=500 gives 100 and misses.
				if (getWidth() - xUp <= getCompoundPaddingRight()) {
					setCompoundDrawablesWithIntrinsicBounds(null,null,press_eye,null);
					setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				}
			}
		}
		else if (default_eye != null) {
		 // Masking is restored on every ACTION_UP, even when the press did not start on the icon.
		 if(event.getAction() == MotionEvent.ACTION_UP) {
			setTransformationMethod(PasswordTransformationMethod.getInstance());
			setCompoundDrawablesWithIntrinsicBounds(null, null, default_eye,null);
		 }
		}
		// Always passes the event to EditText, so the cursor and text editing still work on the
		// icon strip.
		return super.onTouchEvent(event);
	};
}
