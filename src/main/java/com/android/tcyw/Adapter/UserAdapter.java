/*
 * Shows the saved account names from the shared list, one UserPushView row each, and turns taps
 * into messages on the given Handler instead of calling back directly. The handler's owner reads
 * the row index from the message bundle and changes the list itself. getCount and getView always
 * read the current list, so after a change the owner has to notify the adapter before the rows
 * update.
 */
package com.android.tcyw.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.ui.UserPushView;

import java.util.List;

/**
 * 下拉框中已保存账号的适配器：点账号发送what=1(selIndex)，点删除发送what=2(delIndex)
 */
public class UserAdapter extends BaseAdapter {
	private Context mctx;
	private Handler handler;
	private List<String> list;
	private int textSize;

	public UserAdapter(Context context, Handler handler, List<String> list, int textSize) {
		this.mctx = context;
		this.handler = handler;
		this.list = list;
		this.textSize = textSize;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is created only when none is recycled. The holder caches the two child views found
		// by UserPushView's fixed ids, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = new UserPushView(mctx, textSize);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(UserPushView.T_ID);
			holder.deleteLayout = (LinearLayout) convertView.findViewById(UserPushView.DELETE_ID);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(list.get(position));
		// Listeners are set on every bind, not only at creation, because a recycled row would
		// otherwise report the position it was first built for.
		holder.textView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				send(1, "selIndex", position);
			}
		});
		holder.deleteLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				send(2, "delIndex", position);
			}
		});
		return convertView;
	}

	/**
	 * Each message carries the row index under its own key: tapping the delete area of row 2 sends
	 * what=2 with delIndex=2. Delivery happens on the handler's looper.
	 */
	private void send(int what, String key, int index) {
		Message msg = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putInt(key, index);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
