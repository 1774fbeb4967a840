package com.draranex.fenrun.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 服务器替身：stands in for the app's commission server (http://203.0.113.10:80/commission/api/appapi/*
 * and the web pages under /commission/app/) and its update server (http://203.0.113.10:8080/omc/installupdate),
 * for tests and local runs. The app reaches it through the system property fenrun.server
 * (e.g. http://127.0.0.1:18080); both the :80 and the :8080 address map to this one server.
 *
 * Listens on 127.0.0.1 only. Members, figures, orders and the update config come from data.json
 * (path: system property fenrun.server.data, default DATA_FILE relative to the project root);
 * everything else (tokens, SMS codes, passwords, web logins, order steps, feedback) is kept in memory
 * and every answer is computed from the request.
 *
 * Alone: java -cp <classes>:<gson jar> com.draranex.fenrun.server.StandInServer [port, default 18080]
 */
public class StandInServer implements HttpHandler {

	public static final String DATA_FILE = "stubs/server/com/draranex/fenrun/server/data.json";
	private static final String API = "/commission/api/appapi/";
	private static final String WEB_PREFIX = "!@#$%^_"; // 网页登录二维码内容前缀

	private final HttpServer http;
	private final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>(); // id -> 会员
	private final Map<String, String> tokens = new HashMap<String, String>(); // 会员 id -> 当前 token
	private final Map<String, String> sms = new HashMap<String, String>(); // phone#type -> 最近发出的验证码
	private final Set<String> usedSms = new HashSet<String>(); // 已用过的 phone#type
	private final Map<String, String> webCodes = new HashMap<String, String>(); // 网页登录码 -> "" 未扫 / 扫码会员 id
	private final Set<String> webSessions = new HashSet<String>(); // 已确认网页登录的会员 id
	private final List<String> feedback = new ArrayList<String>();
	private final List<String> requests = new ArrayList<String>(); // 收到的请求："路径 参数"，按先后
	private final JsonObject update;
	private final SecureRandom random = new SecureRandom();

	private StandInServer(int port) throws IOException {
		String file = System.getProperty("fenrun.server.data", DATA_FILE);
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
				StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement m : data.getAsJsonArray("members")) {
			members.put(str(m.getAsJsonObject(), "id"), m.getAsJsonObject());
		}
		update = data.getAsJsonObject("update");
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.start();
	}

	/** 启动；port 为 0 时任取空闲端口 */
	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("StandInServer at " + s.baseUrl() + "  (run the app with -Dfenrun.server=" + s.baseUrl() + ")");
	}

	// ---- 测试用 ----

	/** 最近一次发给该手机号、该类型（1 登录，2 找回登录密码，3 找回资金密码）的验证码，用过的也返回；没有则 null */
	public synchronized String lastSmsCode(String phone, String smsType) {
		return sms.get(phone + "#" + smsType);
	}

	public synchronized List<String> feedback() {
		return new ArrayList<String>(feedback);
	}

	/** 收到过的请求，每条为 "路径 参数"（如 "/commission/api/appapi/mian_data {list_type=1, ...}"），按先后 */
	public synchronized List<String> requests() {
		return new ArrayList<String>(requests);
	}

	/** 网页登录页的做法：发一个新的登录码，app 扫的是 "!@#$%^_" + 码 */
	public synchronized String issueWebCode() {
		String code = hex(8);
		webCodes.put(code, "");
		System.out.println("WEB code issued: " + code + "  (QR text: " + WEB_PREFIX + code + ")");
		return code;
	}

	public synchronized boolean webSession(String memberId) {
		return webSessions.contains(memberId);
	}

	/** 订单当前状态的副本（含 time_step），没有则 null */
	public synchronized JsonObject order(String id) {
		for (JsonObject m : members.values()) {
			JsonObject o = findOrder(m, id);
			if (o != null) return o.deepCopy();
		}
		return null;
	}

	/** 会员当前数据的副本（passwd / balance_passwd 为 MD5 大写），没有则 null */
	public synchronized JsonObject member(String phone) {
		JsonObject m = byPhone(phone);
		return m == null ? null : m.deepCopy();
	}

	/** 改升级配置：最新 versionCode 与 validTag（"1" 普通升级，其它强制升级） */
	public synchronized void setLatestVersion(int versionCode, String validTag) {
		update.addProperty("versionCode", versionCode);
		update.addProperty("validTag", validTag);
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = new HashMap<String, String>();
		parseForm(ex.getRequestURI().getRawQuery(), p);
		parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String body;
		String type = "application/json;charset=UTF-8";
		int code = 200;
		synchronized (this) {
			requests.add(path + " " + p);
			if (path.startsWith(API)) {
				body = api(path.substring(API.length()), p).toString();
			} else if (path.equals("/omc/installupdate")) {
				body = installUpdate(p).toString();
			} else if (path.startsWith("/commission/app/")) {
				body = page(path);
				type = "text/html;charset=UTF-8";
			} else {
				code = 404;
				body = fail("未知地址").toString();
			}
		}
		System.out.println(ex.getRequestMethod() + " " + path + " " + p + " -> " + (body.startsWith("<") ? "(page)" : body));
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JsonObject api(String name, Map<String, String> p) {
		String phone = p.get("username");
		JsonObject m = byPhone(phone);
		// 不带 member_id/token 的接口
		switch (name) {
		case "member_login": // username, passwd(MD5)
			if (m == null || !str(m, "passwd").equals(p.get("passwd"))) return fail("用户名或密码错误");
			return ok(login(m));
		case "dynamic_login": // username, passwd(短信验证码, sms_type 1)
			if (m == null) return fail("该手机号未注册");
			if (!useSms(phone, "1", p.get("passwd"))) return status("101", "验证码错误");
			return ok(login(m));
		case "sms": { // phone, sms_type
			String type = p.get("sms_type");
			if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) return fail("参数错误");
			if (byPhone(p.get("phone")) == null) return fail("该手机号未注册");
			String code = String.format("%06d", random.nextInt(1000000));
			sms.put(p.get("phone") + "#" + type, code);
			usedSms.remove(p.get("phone") + "#" + type);
			System.out.println("SMS to " + p.get("phone") + " type " + type + ": " + code);
			return ok(new JsonPrimitive(""));
		}
		case "edit_login_passwd": { // username, [passwd], newpasswd, renewpasswd, login_type
			if (m == null) return fail("用户不存在");
			if (newPassError(p) != null) return newPassError(p);
			String loginType = p.get("login_type");
			if ("1".equals(loginType)) { // 原密码
				if (!str(m, "passwd").equals(p.get("passwd"))) return fail("原密码错误");
			} else if ("3".equals(loginType)) { // 忘记密码：passwd 为验证码
				if (!useSms(phone, "2", p.get("passwd"))) return status("101", "验证码错误");
			} else if (!"2".equals(loginType)) { // 2：动态密码登录的用户，不要原密码
				return fail("参数错误");
			}
			return setPass(m, "passwd", p);
		}
		case "edit_review": // username, passwd(原资金密码), newpasswd, renewpasswd
			if (m == null) return fail("用户不存在");
			if (newPassError(p) != null) return newPassError(p);
			if (!str(m, "balance_passwd").equals(p.get("passwd"))) return fail("原资金密码错误");
			return setPass(m, "balance_passwd", p);
		case "edit_dynamic_review": // username, verify(sms_type 3), newpasswd, renewpasswd
			if (m == null) return fail("用户不存在");
			if (newPassError(p) != null) return newPassError(p);
			if (!useSms(phone, "3", p.get("verify"))) return status("101", "验证码错误");
			return setPass(m, "balance_passwd", p);
		case "feedback": // username, token, content
			if (m == null || !tokenOk(str(m, "id"), p.get("token"))) return status("99", "登录已失效");
			if (empty(p.get("content"))) return fail("请输入反馈内容");
			feedback.add(p.get("content"));
			return ok(new JsonPrimitive(""));
		}

		// 以下接口都带 member_id + token
		String id = p.get("member_id");
		m = id == null ? null : members.get(id);
		if (m == null || !tokenOk(id, p.get("token"))) return status("99", "登录已失效");
		String code = p.get("code");
		switch (name) {
		case "mian_data": // list_type 1 佣金，2 分润
			if ("1".equals(p.get("list_type"))) return ok(m.get("commission"));
			if ("2".equals(p.get("list_type"))) return ok(m.get("profit"));
			return fail("参数错误");
		case "webout_check":
			return ok(new JsonPrimitive(webSessions.contains(id) ? "1" : "0"));
		case "appout":
			webSessions.remove(id);
			return ok(new JsonPrimitive(""));
		case "qrcode_login": // code：网页发出且未被扫过
			if (code == null || !"".equals(webCodes.get(code))) return fail("二维码已失效，请刷新网页后重新扫描");
			webCodes.put(code, id);
			return ok(new JsonPrimitive(""));
		case "login_confirmation":
		case "login_cancel": // code：本会员扫过的码
			if (code == null || !id.equals(webCodes.get(code))) return fail("二维码已失效，请刷新网页后重新扫描");
			webCodes.remove(code);
			if (name.equals("login_confirmation")) webSessions.add(id);
			return ok(new JsonPrimitive(""));
		case "receive_detail": { // order_id, list_type
			JsonObject o = findOrder(m, p.get("order_id"));
			if (o == null || !str(o, "list_type").equals(p.get("list_type"))) return fail("订单不存在");
			return ok(o);
		}
		case "receive_check": // id, passwd(资金密码), check_type
		case "receive_refuse": { // 另有 refuse_reason
			JsonObject o = findOrder(m, p.get("id"));
			if (o == null || !"2".equals(str(o, "list_type")) || !"1".equals(str(o, "check"))) return fail("该订单不能审核");
			if (!str(o, "check_status").equals(p.get("check_type"))) return fail("订单状态已变化，请刷新");
			if (!str(m, "balance_passwd").equals(p.get("passwd"))) return fail("资金密码错误");
			boolean refuse = name.equals("receive_refuse");
			if (refuse && empty(p.get("refuse_reason"))) return fail("请输入拒绝原因");
			JsonObject step = new JsonObject();
			step.addProperty("c_member", str(m, "name"));
			step.addProperty("status", refuse ? "0" : "1");
			step.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
			if (refuse) step.addProperty("refuse_reason", p.get("refuse_reason"));
			o.getAsJsonArray("time_step").add(step);
			o.addProperty("check", "0");
			return ok(new JsonPrimitive(""));
		}
		default:
			return fail("未知接口");
		}
	}

	/** packageName, version(versionCode)：配置的 versionCode 更新时 200 + packageInfo，否则 720 */
	private JsonObject installUpdate(Map<String, String> p) {
		JsonObject r = new JsonObject();
		int version;
		try {
			version = Integer.parseInt(p.get("version"));
		} catch (NumberFormatException e) {
			version = 0;
		}
		if (str(update, "packageName").equals(p.get("packageName")) && version < update.get("versionCode").getAsInt()) {
			JsonObject info = update.deepCopy();
			if (str(info, "filepath").startsWith("/")) info.addProperty("filepath", baseUrl() + str(info, "filepath"));
			r.addProperty("code", "200");
			r.add("packageInfo", info);
		} else {
			r.addProperty("code", "720");
		}
		return r;
	}

	/** /commission/app/<页面>/index.html 的替身页：只显示页面名和 app 调来的脚本函数 */
	private String page(String path) {
		return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path + "</h3><p id=\"o\"></p><script>"
				+ "function show(f,s){document.getElementById('o').textContent=f+'('+s+')';}"
				+ "function app(s){show('app',s);} function time(s){show('time',s);} function search(s){show('search',s);}"
				+ "</script></body></html>";
	}

	// ---- 工具 ----

	private JsonObject login(JsonObject m) {
		String token = hex(16);
		tokens.put(str(m, "id"), token); // 旧 token 随之失效
		JsonObject u = new JsonObject();
		u.addProperty("id", str(m, "id"));
		u.addProperty("name", str(m, "name"));
		u.addProperty("phone", str(m, "phone"));
		u.addProperty("token", token);
		return u;
	}

	private boolean tokenOk(String id, String token) {
		return token != null && token.equals(tokens.get(id));
	}

	/** 验证码对且未用过则记为已用 */
	private boolean useSms(String phone, String type, String code) {
		String key = phone + "#" + type;
		return code != null && code.equals(sms.get(key)) && usedSms.add(key);
	}

	/** 新密码两次不一致等：先于验证码检查，免得白白用掉验证码 */
	private static JsonObject newPassError(Map<String, String> p) {
		if (empty(p.get("newpasswd"))) return fail("请输入新密码");
		if (!p.get("newpasswd").equals(p.get("renewpasswd"))) return fail("两次输入的密码不一致");
		return null;
	}

	private JsonObject setPass(JsonObject m, String field, Map<String, String> p) {
		m.addProperty(field, p.get("newpasswd"));
		return ok(new JsonPrimitive(""));
	}

	private JsonObject byPhone(String phone) {
		for (JsonObject m : members.values()) {
			if (str(m, "phone").equals(phone)) return m;
		}
		return null;
	}

	private static JsonObject findOrder(JsonObject m, String id) {
		for (JsonElement o : m.getAsJsonArray("orders")) {
			if (str(o.getAsJsonObject(), "id").equals(id)) return o.getAsJsonObject();
		}
		return null;
	}

	private static JsonObject ok(JsonElement data) {
		JsonObject r = new JsonObject();
		r.addProperty("status", "1");
		r.add("data", data);
		return r;
	}

	private static JsonObject fail(String message) {
		return status("0", message);
	}

	private static JsonObject status(String status, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("status", status);
		r.addProperty("message", message);
		return r;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}
}
