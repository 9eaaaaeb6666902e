// Stand-in for the game's account-and-payment server (it cannot be had): answers the kit's JSON POSTs from memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves http://service.example/... (mapped to 127.0.0.1 by the hosts file) on 127.0.0.1:80.
 * Every answer is HTTP 200 with a JSON object: result 1 for success, or 0 with a message.
 */
public class KitServer {

	private static final String BASE = "http://service.example";
	// Salt and key the kit's entities hash passwords with (GuestLogin; LoginMsg, RegisterMsg, PwdChangeMsg).
	private static final String GUEST_SALT = "YOUR_PASSWORD_SALT";
	private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
	// gameId -> {sign key, game name}; game 7 is the demo's (login/Run.java).
	private static final Map<Integer, String[]> GAMES = new HashMap<Integer, String[]>();
	// Gift pack id (OrderInfo.mcode) -> price in yuan.
	private static final Map<String, String> PRICES = new HashMap<String, String>();
	static {
		GAMES.put(7, new String[] { "YOUR_SIGN_KEY", "演示游戏" });
		PRICES.put("com.smxbb.1", "0.01");
		PRICES.put("libao1", "1.00");
	}

	private static KitServer running;

	private HttpServer server;
	private final Random random = new Random();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<Integer, String> sessions = new HashMap<Integer, String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> orders = new HashMap<String, String>();
	private final Set<String> authRequired = new HashSet<String>();
	private final Set<String> verified = new HashSet<String>();
	private int seq;

	private static class Account {
		String name;
		String hash;// MD5(password + PRIVATE_KEY)
		String plain;// guests only, until the password changes
		String mobile = "";
	}

	public static void main(String[] args) {
		start();
		System.out.println("KitServer listening on 127.0.0.1:80");
	}

	public static synchronized KitServer start() {
		if (running == null) {
			final KitServer s = new KitServer();
			try {
				s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			} catch (IOException e) {
				throw new IllegalStateException("cannot listen on 127.0.0.1:80", e);
			}
			s.server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange ex) throws IOException {
					s.answer(ex);
				}
			});
			s.server.start();
			// The setting -DauthRequired=name1,name2 marks accounts that must pass the real-name check.
			for (String name : System.getProperty("authRequired", "").split(",")) {
				if (name.length() > 0) {
					s.setAuthRequired(name, true);
				}
			}
			running = s;
		}
		return running;
	}

	public void stop() {
		synchronized (KitServer.class) {
			server.stop(0);
			if (running == this) {
				running = null;
			}
		}
	}

	public synchronized void reset() {
		accounts.clear();
		sessions.clear();
		codes.clear();
		orders.clear();
		authRequired.clear();
		verified.clear();
		seq = 0;
	}

	/** The last code sent to this phone number, or null. */
	public synchronized String lastSmsCode(String mobile) {
		return codes.get(mobile);
	}

	/** A required account logs in with auth_status 1 and is_bind_card 0 until a real-name check passes. */
	public synchronized void setAuthRequired(String account, boolean required) {
		if (required) {
			authRequired.add(account);
			verified.remove(account);
		} else {
			authRequired.remove(account);
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		JSONObject ans;
		try {
			String body = read(ex.getRequestBody());
			JSONObject req = body.trim().length() == 0 ? new JSONObject() : new JSONObject(body);
			// The raw target: getPath() would read "//payment/..." (the Alipay order URL) as a host.
			String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "");
			path = path.replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceAll("/{2,}", "/");
			synchronized (this) {
				ans = route(path, req);
			}
		} catch (Exception e) {
			ans = new JSONObject();
			try {
				ans.put("result", 0);
				ans.put("message", "请求数据错误");
			} catch (JSONException ignored) {
			}
		}
		byte[] out = ans.toString().getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private JSONObject route(String path, JSONObject req) throws JSONException {
		if (path.equals("/sdk/init")) {
			JSONObject a = ok("初始化成功");
			a.put("device_id", md5(req.optString("imei") + req.optInt("gameId") + (++seq) + random.nextInt()).substring(0, 16));
			return a;
		} else if (path.equals("/sdk/activate")) {
			String[] game = GAMES.get(req.optInt("gameId"));
			if (game == null) {
				return fail("游戏不存在");
			}
			JSONObject a = ok("激活成功");
			a.put("register_url", BASE + "/sdk/user/register");
			a.put("login_url", BASE + "/sdk/user/login");
			a.put("game_name", game[1]);
			return a;
		} else if (path.equals("/sdk/guest/register")) {
			return guestRegister(req);
		} else if (path.equals("/sdk/guest/login")) {
			Account acc = accounts.get(req.optString("login_account"));
			if (acc == null || acc.plain == null
					|| !md5(acc.plain + GUEST_SALT).equalsIgnoreCase(req.optString("password"))) {
				return loginAnswer(fail("账号或密码错误"), req, null, 0);
			}
			return loginAnswer(ok("登录成功"), req, acc, newSession(acc));
		} else if (path.equals("/sdk/user/login")) {
			Account acc = find(req.optString("login_account"));
			if (acc == null || !acc.hash.equalsIgnoreCase(req.optString("password"))) {
				return loginAnswer(fail("账号或密码错误"), req, null, 0);
			}
			return loginAnswer(ok("登录成功"), req, acc, newSession(acc));
		} else if (path.equals("/sdk/user/register")) {
			String name = req.optString("login_account");
			if (name.length() == 0 || req.optString("password").length() == 0) {
				return fail("账号或密码不能为空");
			}
			if (find(name) != null) {
				return fail("账号已存在");
			}
			Account acc = new Account();
			acc.name = name;
			acc.hash = req.optString("password");
			accounts.put(name, acc);
			return ok("注册成功");
		} else if (path.equals("/sms/code")) {
			return smsCode(req);
		} else if (path.equals("/sdk/user/bindmobile")) {
			return bindMobile(req);
		} else if (path.equals("/sdk/user/changePassword")) {
			Account acc = find(req.optString("login_account"));
			if (acc == null) {
				return fail("账号不存在");
			}
			if (!acc.hash.equalsIgnoreCase(req.optString("old_password"))) {
				return fail("原密码错误");
			}
			return setPassword(acc, req.optString("password"));
		} else if (path.equals("/sdk/user/forgotPassword")) {
			Account acc = find(req.optString("login_account"));
			if (acc == null) {
				return fail("账号不存在");
			}
			String mobile = req.optString("mobile_number");
			if (mobile.length() == 0) {
				mobile = acc.mobile;
			}
			if (mobile.length() == 0 || !mobile.equals(acc.mobile)) {
				return fail("该账号未绑定此手机");
			}
			if (!codeMatches(mobile, req.optString("captcha"))) {
				return fail("验证码错误");
			}
			return setPassword(acc, req.optString("password"));
		} else if (path.equals("/sdk/user/bindcardno")) {
			String name = sessions.get(req.optInt("sessionId"));
			if (name == null) {
				return fail("登录已失效，请重新登录");
			}
			if (req.optString("realname").trim().length() == 0) {
				return fail("请输入真实姓名");
			}
			if (!req.optString("card_no").matches("\\d{17}[\\dXx]")) {
				return fail("身份证号码格式错误");
			}
			verified.add(name);
			return ok("实名认证成功");
		} else if (path.equals("/payment/alipay/gamepay") || path.equals("/payment/weixin/gamepay")
				|| path.equals("/payment/paynow/gamepay")) {
			return order(req, path);
		} else if (path.equals("/payment/alipay/orderquery") || path.equals("/payment/weixin/orderquery")
				|| path.equals("/payment/paynow/orderquery")) {
			String no = req.optString("out_trade_no");
			String amount = orders.get(no);
			if (amount == null) {
				return fail("订单不存在");
			}
			JSONObject a = ok("查询成功");
			a.put("ordernumber", no);
			// Nothing here ever gets paid, so every order stays unpaid.
			a.put("trade_status", "WAIT_BUYER_PAY");
			a.put("sum", amount);
			return a;
		}
		return fail("未知接口: " + path);
	}

	private JSONObject guestRegister(JSONObject req) throws JSONException {
		int gameId = req.optInt("gameId");
		String[] game = GAMES.get(gameId);
		if (game == null) {
			return fail("游戏不存在");
		}
		// Same text entity/GuestRegister signs: gameId, packageId, time, sign key.
		String sign = md5("" + gameId + req.optInt("packageId") + req.optInt("time") + game[0]);
		if (!sign.equalsIgnoreCase(req.optString("sign"))) {
			return fail("签名错误");
		}
		Account acc = new Account();
		do {
			acc.name = "yk" + (100000 + random.nextInt(900000));
		} while (find(acc.name) != null);
		acc.plain = randomText(8);
		acc.hash = md5(acc.plain + PRIVATE_KEY);
		accounts.put(acc.name, acc);
		JSONObject a = ok("注册成功");
		a.put("login_account", acc.name);
		a.put("password", acc.plain);
		return a;
	}

	/** Puts every key GuestLoginFeedBack reads; a null acc gives the defaults of a failed login. */
	private JSONObject loginAnswer(JSONObject a, JSONObject req, Account acc, int sid) throws JSONException {
		a.put("login_account", acc == null ? req.optString("login_account") : acc.name);
		a.put("session_id", sid);
		a.put("device_code", req.optString("device_id"));
		a.put("mobile", acc == null ? "" : acc.mobile);
		a.put("is_bind_mobile", acc != null && acc.mobile.length() > 0 ? 1 : 0);
		a.put("is_bind_card", acc != null && verified.contains(acc.name) ? 1 : 0);
		a.put("auth_status", acc != null && authRequired.contains(acc.name) ? 1 : 0);
		return a;
	}

	private int newSession(Account acc) {
		int sid;
		do {
			sid = 100000 + random.nextInt(900000000);
		} while (sessions.containsKey(sid));
		sessions.put(sid, acc.name);
		return sid;
	}

	private JSONObject smsCode(JSONObject req) throws JSONException {
		String mobile = req.optString("mobile_number");
		if (mobile.length() == 0) {
			// Forgot password sends the account only: the code goes to the phone bound to it.
			Account acc = find(req.optString("login_account"));
			if (acc == null) {
				return fail("账号不存在");
			}
			if (acc.mobile.length() == 0) {
				return fail("该账号未绑定手机");
			}
			mobile = acc.mobile;
		}
		if (!mobile.matches("1\\d{10}")) {
			return fail("手机号码格式错误");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(mobile, code);
		System.out.println("SMS code for " + mobile + ": " + code);
		return ok("验证码已发送");
	}

	/** binding_state 1 binds mobile_number to the account, 0 unbinds it (as login/Global sends them). */
	private JSONObject bindMobile(JSONObject req) throws JSONException {
		Account acc = find(req.optString("login_account"));
		if (acc == null) {
			return fail("账号不存在");
		}
		String mobile = req.optString("mobile_number");
		if (!codeMatches(mobile, req.optString("captcha"))) {
			return fail("验证码错误");
		}
		if (req.optInt("binding_state") == 0) {
			if (!mobile.equals(acc.mobile)) {
				return fail("该账号未绑定此手机");
			}
			acc.mobile = "";
			return ok("解绑成功");
		}
		Account other = boundTo(mobile);
		if (other != null && other != acc) {
			return fail("该手机号已绑定其他账号");
		}
		acc.mobile = mobile;
		return ok("绑定成功");
	}

	private JSONObject setPassword(Account acc, String hash) throws JSONException {
		if (hash.length() == 0) {
			return fail("密码不能为空");
		}
		acc.hash = hash;
		acc.plain = null;
		return ok("密码修改成功");
	}

	private JSONObject order(JSONObject req, String path) throws JSONException {
		if (sessions.get(req.optInt("sessionId")) == null) {
			return fail("登录已失效，请重新登录");
		}
		String mcode = req.optString("mcode");
		String amount = PRICES.get(mcode);
		if (amount == null) {
			return fail("商品不存在");
		}
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String no = time + String.format("%06d", ++seq);
		orders.put(no, amount);
		JSONObject a = ok("下单成功");
		a.put("out_trade_no", no);
		a.put("order_amount", amount);
		if (path.contains("alipay")) {
			a.put("request_string", "out_trade_no=\"" + no + "\"&subject=\"" + mcode + "\"&total_fee=\"" + amount
					+ "\"&notify_url=\"" + BASE + "/payment/alipay/notify\"");
			return a;
		}
		String[][] params = { { "appId", "stubapp" }, { "mhtCharset", "UTF-8" }, { "mhtCurrencyType", "156" },
				{ "mhtOrderAmt", amount }, { "mhtOrderDetail", mcode }, { "mhtOrderName", mcode },
				{ "mhtOrderNo", no }, { "mhtOrderStartTime", time }, { "mhtOrderTimeOut", "3600" },
				{ "mhtOrderType", "01" }, { "notifyUrl", BASE + "/payment/paynow/notify" },
				{ "payChannelType", "04" } };
		JSONObject data = new JSONObject();
		StringBuilder sb = new StringBuilder();
		for (String[] kv : params) {
			data.put(kv[0], kv[1]);
			sb.append(sb.length() == 0 ? "" : "&").append(kv[0]).append('=').append(kv[1]);
		}
		String signature = md5(sb.toString());
		data.put("mhtSignature", signature);
		data.put("mhtSignType", "MD5");
		a.put("sign_data", data);
		a.put("sign_str", sb + "&mhtSignType=MD5&mhtSignature=" + signature);
		if (path.contains("weixin")) {
			// doWeChatPayOrder reads this path through WeChatInfoFeedBack.
			String nonce = randomText(16);
			String stamp = String.valueOf(System.currentTimeMillis() / 1000);
			a.put("partnerid", "stubpartner");
			a.put("prepay_id", "wx" + no);
			a.put("nonce_str", nonce);
			a.put("package", "Sign=WXPay");
			a.put("timestamp", stamp);
			a.put("sign", md5("wx" + no + nonce + stamp).toUpperCase());
		}
		return a;
	}

	private boolean codeMatches(String mobile, String captcha) {
		return mobile.length() > 0 && captcha.length() > 0 && captcha.equals(codes.get(mobile));
	}

	/** An account by name, or else by its bound phone number. */
	private Account find(String nameOrMobile) {
		Account acc = accounts.get(nameOrMobile);
		return acc != null ? acc : boundTo(nameOrMobile);
	}

	private Account boundTo(String mobile) {
		if (mobile.length() == 0) {
			return null;
		}
		for (Account acc : accounts.values()) {
			if (acc.mobile.equals(mobile)) {
				return acc;
			}
		}
		return null;
	}

	private String randomText(int len) {
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	private static JSONObject ok(String message) throws JSONException {
		JSONObject a = new JSONObject();
		a.put("result", 1);
		a.put("message", message);
		return a;
	}

	private static JSONObject fail(String message) throws JSONException {
		JSONObject a = new JSONObject();
		a.put("result", 0);
		a.put("message", message);
		return a;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return new String(out.toByteArray(), "UTF-8");
	}
}
