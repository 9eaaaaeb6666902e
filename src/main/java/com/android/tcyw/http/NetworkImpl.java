/*
 * Picks an HttpClient for the current connection. getNetworkTypeName asks ConnectivityManager for
 * the active network's type name, and isCmwapConnection matches it against WAP names.
 * getHttpClient returns null with no network, a proxied client with 30-second timeouts on WAP, or
 * a plain client with 2-second timeouts otherwise.
 */
package com.android.tcyw.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 
 * 判断网络环境并配置HttpClient
 */
public class NetworkImpl {
	public static HttpClient getHttpClient(Context context) {
		HttpClient httpClient = null;
		// Null means there is no active network, so callers receive a null client.
		if (getNetworkTypeName(context) == null)
			return null;
		if (isCmwapConnection(context)) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			HttpConnectionParams.setSocketBufferSize(params, 200 * 1024);
			HttpClientParams.setRedirecting(params, true);

			// 网络类型为cmwap或3gwap
			// 10.0.0.172地址可能需要更改
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			// 网络类型为ctwap
			if ("ctwap".equalsIgnoreCase(getNetworkTypeName(context)))
				// 10.0.0.200地址可能需要更改
				proxy = new HttpHost("10.0.0.200", 80);
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			httpClient = new DefaultHttpClient(params);
		} else {
			httpClient = new DefaultHttpClient();
			// Timeouts are in milliseconds, so 2000 is two seconds, against 30000 on WAP.
			httpClient.getParams().setParameter("http.connection.timeout",  2000);
			httpClient.getParams().setParameter("http.socket.timeout",      2000);
		}
		return httpClient;
	}

	protected static boolean isCmwapConnection(Context ctx) {
		String netMode = getNetworkTypeName(ctx);
		if (netMode != null)
			if ((netMode.compareTo("cmwap") == 0)
					|| (netMode.compareTo("3gwap") == 0)
					|| (netMode.compareTo("uniwap") == 0))
				return true;
		return false;
	}

	public static String getNetworkTypeName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null)
			return null;
		return ni.getTypeName();
	}

}
