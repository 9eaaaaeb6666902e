/*
 * Posts one JsonInterface message. doPost serialises buildJson as UTF-8 bytes for the request body
 * and sends it with the client from NetworkImpl. It reads a 200 response into a buffer and returns
 * the buffer decoded as UTF-8.
 */
package com.android.tcyw.http;

import android.content.Context;

import com.android.tcyw.entity.JsonInterface;
import com.android.tcyw.utils.CXLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class PostRequest {
	/**
	 * The context is used only to choose the HTTP client when posting.
	 */
	private Context ctx;
	private String url;
	private JsonInterface params;

	public PostRequest(Context ctx, String url, JsonInterface jsonInterface) {
		this.ctx = ctx;
		this.url = url;
		this.params = jsonInterface;
	}

	public String doPost() {
		ByteArrayOutputStream out = null;
		try {
			HttpPost post = new HttpPost(url);
			HttpClient client = NetworkImpl.getHttpClient(ctx);
			Object obj = params.buildJson();
			String sParam = obj.toString();
			// Logs the request body here, then the status code and response text below.
			CXLog.i(sParam);
			byte[] myByte = sParam.getBytes("utf-8");
			HttpEntity entity = new ByteArrayEntity(myByte);
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			CXLog.i(code);
			if (code == 200) {
				InputStream is = response.getEntity().getContent();
				byte[] buffer = new byte[1024];
				int len = 0;
				out = new ByteArrayOutputStream();
				// Reads 1024 bytes at a time until end of stream, so response size is bounded only
				// by memory.
				while ((len = is.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.flush();
			}
			String ret =    new String(out.toByteArray(), "utf-8");
			CXLog.i(ret);
			return ret;
		} catch (Exception e) {
			return null;
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}
}
