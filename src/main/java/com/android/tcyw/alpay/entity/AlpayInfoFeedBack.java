/*
 * Holds the server reply to a third-party payment request. parseJson copies the result code,
 * message, developer order number and ready-to-use request string out of a JSONObject.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

public class AlpayInfoFeedBack implements JsonInterface{
	
	public String request_string;//调用第三方SDK参数,格式为[参数K]="[参数V]"&…可直接调用
	public String out_trade_no;//开发者订单号
	public String message;//返回信息，一般用来返回错误等信息
	public int result;//返回状态码

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			// An absent or JSON-null "result" reads as 0, and absent strings read as null. A type
			// error is printed and stops the remaining reads.
			result = json.isNull("result")?0:json.getInt("result");
			request_string=json.isNull("request_string")?null:json.getString("request_string");
			out_trade_no=json.isNull("out_trade_no")?null:json.getString("out_trade_no");
			message=json.isNull("message")?null:json.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
