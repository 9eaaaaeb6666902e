/*
 * Copies text to the Android clipboard on a background thread with its own looper, and reads plain
 * text back; the shared static clipboard field is set during a copy, so reading before it is set
 * returns the string "null".
 */
package com.android.ClipboardTools;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ClipboardTools {

	// 剪切板管理器
	public static ClipboardManager clipboard = null;
	protected Handler m_handler;
	
	/**
	 * 复制内容到剪切板
	 * 
	 * @param text
	 */
	public void copyTextToClipboard(final Context activity, final String text) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				// Created after Looper.prepare, this handler is bound to the worker thread's
				// looper, so handleMessage runs there.
				m_handler = new Handler() {
					public void handleMessage(Message msg) {
						clipboard = (ClipboardManager) activity
								.getSystemService(Context.CLIPBOARD_SERVICE);
						// 创建ClipData对象
						ClipData textCd = ClipData.newPlainText("data", text);

						// 添加ClipData对象到剪切板中
						clipboard.setPrimaryClip(textCd);
						// Quitting lets loop() return, ending the thread.
						Looper.myLooper().quit();// 复制完成，结束这个线程
					}
				};
				Message message = new Message();
				m_handler.sendMessage(message);
				
				// loop() blocks this thread until the message posted above has been dispatched.
				Looper.loop();
			}
		}).start();
	}

	public String getTextFromClipboard() {
		if (clipboard != null) {
			if (clipboard.hasPrimaryClip()) {
				if (clipboard.getPrimaryClipDescription().hasMimeType(
						ClipDescription.MIMETYPE_TEXT_PLAIN)) {  
					ClipData cdText = clipboard.getPrimaryClip();
					// 从数据集中获取（粘贴）第一条文本数据
					ClipData.Item item = cdText.getItemAt(0);
					// Only the first item of the clip is read.
					return item.getText().toString();
				}
			}
		}
		// This is the literal text "null", not a null reference.
		return "null";
	}
}
