/*
 * Lays out a cell whose text label fills an inner layout, with an image view centered over it. The
 * constructor builds the views and the scaled background; setTextName later styles and fills the
 * label, setImage supplies the bitmap, and either may be called in any order after construction.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

/**
 * Label cell with a right-rounded orange background, underlined text and an optional image
 * centered over it.
 */
public class RightRelativeLayout  extends RelativeLayout {
	private RelativeLayout mainlayout;  
	private TextView itext;
	private ImageView image;
	private Context mctx;
	
	public RightRelativeLayout(Context ctx) {
		super(ctx);
		mctx=ctx;
		mainlayout =new RelativeLayout(mctx);
		addView(mainlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		//左面的文字
		RelativeLayout.LayoutParams leftlp0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		leftlp0.addRule(RelativeLayout.CENTER_IN_PARENT);
		itext =new TextView(mctx);
		// Both size arguments scale from a 320 baseline in integer maths: a getScreenDPI of 480
		// gives 15*480/320 = 22 and 2*480/320 = 3.
		itext.setBackground(Utils.createRightRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffffa200));
		mainlayout.addView(itext, leftlp0);
		
		RelativeLayout.LayoutParams leftlp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		image =new ImageView(mctx);
		// Added after itext, so the image is drawn on top of the text.
		mainlayout.addView(image, leftlp1);
	}
	
	
	public void setImage(Bitmap bm){
		image.setImageBitmap(bm);
	}
	
	public void setTextName(String s){
		itext.setTextSize(16);
		itext.setTypeface(Typeface.DEFAULT_BOLD);
		itext.setTextColor(Color.BLACK);
		itext.setText(s);
		itext.setGravity(Gravity.CENTER);
		// ORing keeps the paint's existing flags, and repeat calls leave the flag set unchanged.
		itext.getPaint().setFlags(itext.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}

}
