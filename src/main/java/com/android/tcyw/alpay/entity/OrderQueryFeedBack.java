/*
 * Parses the reply to an order query into a result code, message, order number, trade status and
 * amount; the amount is kept as a string. Missing keys give 0 or null. A type error is swallowed
 * silently, and the fields after it keep their previous values.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/**
 * 支付宝查询订单反馈
 *
 */
public class OrderQueryFeedBack implements JsonInterface {

	public String ordernumber;//开发者订单号
	public String trade_status;//交易状态
	public String sum;//交易金额
	public String message;//返回信息，一般用来返回错误等信息
	public int result;//返回状态码
	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			result = json.isNull("result")?0:json.getInt("result");
			message=json.isNull("message")?null:json.getString("message");
			ordernumber=json.isNull("ordernumber")?null:json.getString("ordernumber");
			trade_status=json.isNull("trade_status")?null:json.getString("trade_status");
			sum=json.isNull("sum")?null:json.getString("sum");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}
	
	
}
