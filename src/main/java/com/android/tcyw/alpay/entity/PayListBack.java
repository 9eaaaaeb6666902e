/*
 * Parses the payment-platform reply. The result and message come from the top level, and the
 * platform name and code come from the nested "data" object.
 */
package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/**
 * 支付列表
 *
 */
public class PayListBack implements JsonInterface{
	public int result;//返回状态码
	public String message;//返回信息，一般用来返回错误等信息
	public JSONObject data;//平台信息
	public String payment_name;//平台名称
	public String payment_code;//平台编码
	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			result = json.isNull("result")?0:json.getInt("result");
			message = json.isNull("message")?null:json.getString("message");
			data = json.isNull("data")?null:json.getJSONObject("data");
			// Without a "data" object, both platform fields keep their prior values, which are
			// null on a new instance. A type error anywhere is swallowed.
			if(data!=null){
				payment_name=data.isNull("payment_name")?null:data.getString("payment_name");
				payment_code=data.isNull("payment_code")?null:data.getString("payment_code");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
