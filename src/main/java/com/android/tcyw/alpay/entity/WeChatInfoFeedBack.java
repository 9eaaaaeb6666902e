/*
 * Parses the server reply that carries the parameters for a mobile payment call: partner ID,
 * prepay session ID, random string, package value, signature and timestamp. It also reads the
 * developer order number, result code and message.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

public class WeChatInfoFeedBack implements JsonInterface {

	public String appid;
	public String nonce_str;
	/**
	 * Named packages because package is a Java keyword; its value is read from the JSON key
	 * "package".
	 */
	public String packages;
	public String partnerid;// 微信分配的商户号
	public String prepay_id;// 微信返回的支付交易会话ID
	public String sign;// 签名
	/**
	 * Kept as a string, so it is passed on exactly as the server sent it.
	 */
	public String timestamp;// 时间戳
	public String out_trade_no;// 开发者订单号
	public String message;// 返回信息，一般用来返回错误等信息
	public int result;// 返回状态码

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		// Missing keys give 0 or null. The first type mismatch stops parsing silently, and the
		// fields after it keep their defaults.
		try {
			result = json.isNull("result") ? 0 : json.getInt("result");
			message = json.isNull("message") ? null : json.getString("message");
			partnerid = json.isNull("partnerid") ? null : json
					.getString("partnerid");
			nonce_str = json.isNull("nonce_str") ? null : json
					.getString("nonce_str");
			sign = json.isNull("sign") ? null : json.getString("sign");
			prepay_id = json.isNull("prepay_id") ? null : json
					.getString("prepay_id");
			packages = json.isNull("package") ? null : json.getString("package");
			timestamp = json.isNull("timestamp") ? null : json
					.getString("timestamp");
			out_trade_no = json.isNull("out_trade_no") ? null : json
					.getString("out_trade_no");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}
}
