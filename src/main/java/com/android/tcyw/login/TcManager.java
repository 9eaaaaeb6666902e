/*
 * Singleton entry point: the first getInstance call builds the instance and passes its ids and
 * keys to VSManager.initMsg. show forwards to VSManager.initView.
 */
package com.android.tcyw.login;

import android.content.Context;

/**
 * 出口管理类,用于显示游戏SDK登录界面
 */
public class TcManager
{
	private static TcManager cManager = null;
	private VSManager vs = null;

	private TcManager(Context ctx, int gameId, int packageId, int channelId, String signkey, String trackingkey)
	{
		vs = VSManager.getInstance(ctx);
		vs.initMsg(gameId, packageId, channelId, signkey, trackingkey);
	}
	
	public static TcManager getInstance(Context ctx, int gameId, int packageId, int channelId, String signkey,
			String trackingkey)
	{
		// Later calls return the existing instance and ignore their arguments, so values passed
		// after the first call are never stored.
		if (cManager == null)
		{
			cManager = new TcManager(ctx, gameId, packageId, channelId, signkey, trackingkey);
		}

		return cManager;
	}

	public void show(int mode,LoginListener listener)
	{
		vs.initView(mode, listener);
	}
}
