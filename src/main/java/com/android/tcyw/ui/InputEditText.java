/*
 * An EditText whose constructors all chain to the three-argument form, which defaults to the
 * platform editTextStyle. That constructor obtains a TypedArray and recycles it without reading
 * any value.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputEditText extends EditText {

	public InputEditText(Context context) {
		this(context, null);
	}

	public InputEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		int[] attributes = new int[] { android.R.style.Widget_EditText };
		TypedArray type = context.obtainStyledAttributes(attrs, attributes, 0,defStyleAttr);
		// A TypedArray from obtainStyledAttributes has to be recycled once it is done with.
		type.recycle(); //回收资源
	}
}
