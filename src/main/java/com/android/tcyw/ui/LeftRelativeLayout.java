/*
 * Layers an orange background TextView, rounded on its left side, under an ImageView, both centred
 * in an inner RelativeLayout. setImage supplies the icon after construction.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class LeftRelativeLayout extends RelativeLayout {

	private Context mctx;
	private RelativeLayout mainlayout;
	private TextView itext;
	private ImageView image;
	public LeftRelativeLayout(Context ctx) {
		super(ctx);
		this.mctx=ctx;
		mainlayout=new RelativeLayout(mctx);
		addView(mainlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LayoutParams leftlp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		leftlp0.addRule(RelativeLayout.CENTER_IN_PARENT);  //某控件在父控件内中部居中
		itext=new TextView(mctx);
		// The left-side corner radius is 15*dpi/320, for example 22 px at 480 because 7200/320
		// truncates.
		itext.setBackground(Utils.createLeftRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0XFFffa200));
		mainlayout.addView(itext,leftlp0);
		
		LayoutParams leftlp1= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The image is added after the text, so it draws on top of the orange background.
		leftlp1.addRule(RelativeLayout.CENTER_IN_PARENT);  //某控件在父控件内中部居中
		image=new ImageView(mctx);
		mainlayout.addView(image,leftlp1);
	}
	/**
	 * Replaces the icon shown over the orange background.
	 */
	public void setImage(Bitmap bm){
		image.setImageBitmap(bm);
	}
}
