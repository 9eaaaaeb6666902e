/*
 * Hands a pay request to PayActivity. sendReq stores the app id, passes the listener on to
 * PayManager, and starts PayActivity with the order fields as intent extras. One instance serves
 * the whole process and keeps the context it was first created with.
 */
package com.android.game.paymanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.android.tcyw.login.PayActivity;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.MsgUtil;

public class ReqPayManager {
	private Context mContext;
	private static ReqPayManager instance = null;
	private ReqPayManager(Context mContext) {
		this.mContext = mContext;
	}

	public static ReqPayManager getInstance(Context mContext) {
		// Later calls return the first instance and ignore the context they pass.
		if (null == instance) {
			instance = new ReqPayManager(mContext);
		}
		return instance;
	}

	/**
	 * @param appid 应用ID
	 * @param libao 礼包ID
	 * @param money 礼包价格
	 * @param gcid 游戏CPID
	 * @param gname 游戏名
	 * @param glv 游戏等级
	 * @param grid 游戏角色，区服
	 * @param order_type 指定渠道
	 * @param extend_params 扩展参数
	 * @param payListener 支付监听器			
	 */
	public void sendReq(String appid,String libao, double money,
			String gcid, String gname, int glv, String grid, String order_type,
			String extend_params 
			,PayListener payListener){
		// A null appid leaves any previously saved id in place.
		if (null != appid) {
			MsgUtil.saveAppId(mContext, appid);
		}
		//把订单监听器给管理器
		if(payListener!=null){
			// The listener reaches PayManager only when the handler's looper runs this task, which
			// is after sendReq has returned and the activity start has been requested.
			handler.post(new Runnable() {
				@Override
				public void run() {
					PayManager.getInstance(mContext).setPayListener(payListener);
				}
			});
		}
		Intent intent = new Intent(mContext,PayActivity.class);
		// Needed because mContext need not be an Activity, and starting an activity from a
		// non-activity context requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("appid", "YOUR_WECHAT_APP_ID");
		intent.putExtra("libao", libao);
		intent.putExtra("money", money);
		intent.putExtra("gcid", gcid);
		intent.putExtra("gname", gname);
		intent.putExtra("glv", glv);
		intent.putExtra("grid", grid);
		intent.putExtra("order_type", order_type);
		intent.putExtra("extend_params", extend_params);
		mContext.startActivity(intent);
	}

	/**
	 * Field initializers run before the constructor body, so this Handler binds to the looper of
	 * the thread that first calls getInstance; that thread must have a looper.
	 */
	private Handler handler = new Handler();

}
