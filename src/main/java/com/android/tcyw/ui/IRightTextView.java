/*
 * A TextView that, each time it draws, sets itself a white background with a 2 px orange stroke,
 * with only the right-side corners rounded (radius 15).
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class IRightTextView extends TextView {

	public IRightTextView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);	
		int radius=15;
		int STROKE=2;
		GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);    
        gd.setColor(0xFFFFFFFF);  
        this.setBackground(gd);  
        // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the right corners are rounded.
        gd.setCornerRadii(new float[] {0,0,radius,radius,radius,radius,0,0});  
        gd.setStroke(STROKE, 0XFFffa200);  
        this.setBackgroundDrawable(gd);  		
	}
}
