/*
 * Holds the server endpoint URLs, each built by appending a path to CZ_URL. As compile-time
 * constants they are inlined into callers, so changing CZ_URL requires those callers to be
 * recompiled.
 */
package com.android.tcyw.utils;

public class URLMsg {

    public static final String CZ_URL = "https://sdk.platform.example";

    public static final String INIT_URL = CZ_URL + "/sdk/init";
    public static final String ACTIVATE_URL = CZ_URL + "/sdk/activate";
    public static final String GUEST_REGISTER_URL = CZ_URL + "/sdk/guest/register";

    public static final String GUEST_LOGIN_URL = CZ_URL + "/sdk/guest/login";

    /**
     * Each payment provider has a gamepay endpoint paired with an orderquery endpoint.
     */
    public static final String WECHAT_GAMEPAY_URL = CZ_URL + "/payment/weixin/gamepay";
    public static final String WECHAT_ORDER_QUERY_URL = CZ_URL + "/payment/weixin/orderquery";

    public static final String ALIPAY_GAMEPAY_URL = CZ_URL + "//payment/alipay/gamepay";
    public static final String ALIPAY_ORDER_QUERY_URL = CZ_URL + "/payment/alipay/orderquery";


    /**
     * Payment list, SMS code and account endpoints: mobile binding, password recovery and change,
     * and real-name card binding.
     */
    public static final String PAYLIST = CZ_URL + "/payment/list";
    public static final String SMS_REQUEST_URL = CZ_URL + "/sms/code";
    public static final String BINDMOBILE_URL = CZ_URL + "/sdk/user/bindmobile";
    public static final String FORGOT_PASSWORD_URL = CZ_URL + "/sdk/user/forgotPassword";
    public static final String CHANGE_PASSWORD_URL = CZ_URL + "/sdk/user/changePassword";

    public static final String PAYNOW_ORDER_URL = CZ_URL + "/payment/paynow/gamepay";
    public static final String PAYNOW_ORDER_QUERY_URL = CZ_URL + "/payment/paynow/orderquery";
    public static final String REAL_NAME_AUTHENTICATION_URL = CZ_URL + "/sdk/user/bindcardno";

}
