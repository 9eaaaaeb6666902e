// Stand-in for the PayNow plugin's ResponseParams: the result fields WNowPay reads.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
	public String respCode;
	public String errorCode;
	public String respMsg;
}
