/*
 * Singleton that stores SDK settings through MsgUtil and launches LoginActivity. It keeps the
 * context from its first getInstance call and uses it for both jobs.
 */
package com.android.tcyw.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.tcyw.utils.MsgUtil;

/**
 * 游戏发起登陆视图
 */
public class VSManager {
	private static VSManager vsManager = null;
	private Context mctx;

	private VSManager(Context ctx) {
		mctx = ctx;
	}

	public static VSManager getInstance(Context ctx) {
		if (vsManager == null) {
			vsManager = new VSManager(ctx);
		}
		return vsManager;
	}

	/**
	 * 数据初始化
	 * @param gameId
	 * @param packageId
	 * @param channelId
	 * @param signkey
	 * @param trackingkey
	 */
	public void initMsg(int gameId,int packageId, int channelId,String signkey,String trackingkey) {
		// Zero ids and null keys are skipped, so they keep whatever MsgUtil already holds instead
		// of overwriting it.
		if(gameId!=0){MsgUtil.saveGameId(mctx, gameId);}
		if(packageId!=0){MsgUtil.savePkgId(mctx, packageId);}
		if(channelId!=0){MsgUtil.saveChannelId(mctx, channelId);}
		if(signkey!=null){MsgUtil.saveSignKey(mctx, signkey);}
		if(trackingkey!=null){MsgUtil.saveTrackingKey(mctx, trackingkey);}
	}
	/**
	 * 发起登录视图
	 */
	public void initView(int mode,final LoginListener listener) {
		
		if(mode!=0){MsgUtil.saveMode(mctx, mode);}
		if(listener!=null){
			// Registration is queued on mhandler, so it runs after the current message finishes,
			// not before the startActivity call below.
			mhandler.post(new Runnable(){
				@Override
				public void run() {
					 Global.getInstance(mctx).setLoginCallBack(listener);
				}
			});
		}
		Intent intent = new Intent();
		intent.setClass(mctx, LoginActivity.class);
		intent.putExtra("mode", mode);
		// mctx may not be an Activity, and starting an activity from any other context requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mctx.startActivity(intent);
		Log.e("DEBGU", "跳转完成");
	}
	
	/**
	 * Binds to the Looper of the thread that constructs VSManager.
	 */
	private Handler mhandler = new Handler();

	
}
