/*
 * Plain holder for a LinearLayout and a TextView, with package-private fields and no behavior.
 */
package com.android.tcyw.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
		LinearLayout deleteLayout;
		TextView textView;
}
