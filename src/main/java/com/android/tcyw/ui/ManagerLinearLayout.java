/*
 * A small tile showing an image above a grey caption in a centred vertical column. The image and
 * caption are empty after construction, and callers fill them through setImagePic and
 * setTextPicName.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;

public class ManagerLinearLayout extends LinearLayout {

	private Context mctx;
	private LinearLayout mainlayout; //主布局
	private ImageView image; //图片
	private TextView imagename; //图片文字
	
	public ManagerLinearLayout(Context context) {
		super(context);
		this.mctx=context;
		this.mainlayout=new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setGravity(Gravity.CENTER);
		addView(mainlayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		image=new ImageView(mctx);
		mainlayout.addView(image, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LayoutParams llp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// A top margin of 10*dpi/320 separates the caption from the image, for example 15 px at
		// 480.
		llp.setMargins( 0, 10*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		imagename=new TextView(mctx);
		imagename.setTextColor(0XFF3c3c3c);
		mainlayout.addView(imagename,llp);
	}
	/**
	 * Sets the bitmap shown above the caption.
	 */
	public void setImagePic(Bitmap bmp){
		image.setImageBitmap(bmp);
	}	
	/**
	 * Sets the caption text shown under the image.
	 */
	public void setTextPicName(String picName){
		imagename.setText(picName);
	}

}
