package com.android.tcyw.alpay.entity;

import com.android.tcyw.entity.JsonInterface;

import org.json.JSONObject;

/**
 * Payment response. The top level carries result, message, out_trade_no, sign_str and
 * order_amount. The payment parameters arrive in sign_data as a JSON text string.
 */
public class PayNowInfoFeedBack implements JsonInterface {
	public String appId;// 应用ID
	public String mhtCharset;// 字符集,为UTF-8
	public String mhtCurrencyType;// 交易币种,为156
	public String mhtOrderAmt;// 订单金额 [默认单位为元，保留两位小数]
	public String mhtOrderDetail;
	public String mhtOrderName;// 订单名称
	public String mhtOrderNo;// 订单号
	public String mhtOrderStartTime;// 订单生成时间
	public String mhtOrderTimeOut;// 订单过期时间
	public String mhtOrderType;// 订单类型,为01
	public String notifyUrl;// 支付完成后服务器通知URL
	public String payChannelType;// 支付渠道，为04(默认讯联App)
	public String mhtSignature;
	public String mhtSignType;// MD5 算法签名。
	public String out_trade_no;// 开发者订单号
	public String message;// 返回信息，一般用来返回错误等信息
	public int result;// 返回状态码
	public String order_amount;// 提供给开发者核实支付金额，开发者可以使用此金额作判断是否是付款记录中的数据是否准确
	public String sign_str;// 开发者透传字符串，提供给开发者在交易完成后会原样返回此字段

	public String sign_data;// 讯联支付参数（仅讯联支付有）
	
	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
			result = json.isNull("result") ? 0 : json.getInt("result");
			message = json.isNull("message") ? null : json.getString("message");
			out_trade_no = json.isNull("out_trade_no") ? null : json
					.getString("out_trade_no");
			sign_data = json.isNull("sign_data") ? null : json
					.getString("sign_data");

			// sign_data holds JSON as text, so it is parsed a second time here. Without sign_data the
			// payment parameters stay null. If it is malformed this throws and the catch swallows it:
			// every field below then stays unset, including the top-level sign_str and order_amount.
			JSONObject sjson = new JSONObject(sign_data == null ? "{}" : sign_data);
			appId = sjson.isNull("appId") ? null : sjson.getString("appId");
			mhtCharset = sjson.isNull("mhtCharset") ? null : sjson.getString(
					"mhtCharset");
			mhtCurrencyType = sjson.isNull("mhtCurrencyType") ? null : sjson.getString(
					"mhtCurrencyType");
			mhtOrderAmt = sjson.isNull("mhtOrderAmt") ? null : sjson.getString(
					"mhtOrderAmt");
			mhtOrderDetail = sjson.isNull("mhtOrderDetail") ? null : sjson.getString(
					"mhtOrderDetail");
			mhtOrderName= sjson.isNull("mhtOrderName") ? null : sjson.getString(
					"mhtOrderName");
			mhtOrderNo= sjson.isNull("mhtOrderNo") ? null : sjson.getString(
					"mhtOrderNo");
			mhtOrderStartTime= sjson.isNull("mhtOrderStartTime") ? null : sjson.getString(
					"mhtOrderStartTime");
			mhtOrderTimeOut= sjson.isNull("mhtOrderTimeOut") ? null : sjson.getString(
					"mhtOrderTimeOut");
			mhtOrderType= sjson.isNull("mhtOrderType") ? null : sjson.getString(
					"mhtOrderType");
			notifyUrl= sjson.isNull("notifyUrl") ? null : sjson.getString(
					"notifyUrl");
			payChannelType= sjson.isNull("payChannelType") ? null : sjson.getString(
					"payChannelType");
			mhtSignature= sjson.isNull("mhtSignature") ? null : sjson.getString(
					"mhtSignature");
			mhtSignType= sjson.isNull("mhtSignType") ? null : sjson.getString(
					"mhtSignType");
			// sign_str and order_amount are read from the outer json, not from sjson.
			sign_str= json.isNull("sign_str") ? null : json.getString(
					"sign_str");
			order_amount= json.isNull("order_amount") ? null : json.getString(
					"order_amount");
			} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
