package com.android.tcyw.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.tcyw.utils.MsgUtil;

public class VSManager {
	
	private static VSManager vsManager = null;
	private Context mctx;
	private Handler mhandler = new Handler();
/**
 * 获取单例
 */
	public static VSManager getInstance(Context ctx){
		 // Only the Context from the first call is kept. Later calls return the same instance and
		 // ignore their argument.
		 if(vsManager == null){
			 vsManager = new VSManager(ctx);
		 }
			return vsManager;
	 }
	
	private VSManager(Context ctx){
		mctx = ctx;
	}
	
/**
 * 初始化信息数据 
 */
	public void initMsg(int gameId, int packageId, int channelId, String signkey, String trackingkey){
		// Zero ids and null keys mean "not given" and leave any stored value unchanged.
		if(gameId!=0){
			MsgUtil.saveGameId(mctx, gameId);
			System.out.println(gameId);
		}
		
		if(packageId!=0){
			MsgUtil.savePkgId(mctx, packageId);
			System.out.println(packageId);
		}
		
		if(channelId!=0){
			MsgUtil.saveChannelId(mctx, channelId);
			System.out.println(channelId);
		}
		
		if(signkey!=null){
			MsgUtil.saveSignKey(mctx, signkey);
		}
		
		if(trackingkey!=null){
			MsgUtil.saveTrackingKey(mctx, trackingkey);
			System.out.println(trackingkey);
		}
		Log.e("DEBGU", "保存数据");
		System.out.println("我调用了initMsg接口。。。。。");
	}
	
	
public void initView(int mode, final LoginListener listener){
		
		System.out.println("我进入了vs.initView这个函数。。。。");
		
		// A mode of 0 is not saved, but it is still passed to LoginActivity in the intent below.
		if(mode!=0){
			MsgUtil.saveMode(mctx, mode);
			System.out.println("我只是想打印一下mode为："+mode);
		}
		if(listener!=null){
			System.out.println("顺便打印一下listener是个这个东西："+listener);
			// mhandler belongs to the thread that created this manager. The callback is set after
			// this method returns, possibly after startActivity has run.
			mhandler.post(new Runnable() {
				@Override
				public void run() {
					System.out.println("进入了VSManager.run这个函数。。。。");
					Global.getInstance(mctx).setLoginCallBack(listener);
				}
			});
		}
		
		Intent intent = new Intent();
		intent.setClass(mctx, LoginActivity.class);
		intent.putExtra("mode", mode);
		
		// 从非Activity的Context启动Activity需要FLAG_ACTIVITY_NEW_TASK（0x10000000）
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mctx.startActivity(intent);
		Log.e("DEBGU", "跳转完成");
	}
	
}
