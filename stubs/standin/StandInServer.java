/*
 * Stand-in for two outside servers (not part of this project), on 127.0.0.1 and a free port,
 * with the JDK's HttpServer:
 * - the 9game server's account.verifySession (POST /cp/account.verifySession);
 * - the GameMix server's login (POST /fire-3sdk/api/account/login) and order creation
 *   (POST /fire-3sdk/payment/create).
 * Every answer is computed from its request. start() points the settings JYVerifyUrl and
 * proxy3sdk at it.
 */
package standin;

import cn.uc.paysdk.common.security.SecurityUtil;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class StandInServer {

    private static final AtomicLong ORDERS = new AtomicLong();
    private static String baseUrl;

    /**
     * Starts the server once for the run; apiKey is the game's 9game API key, which signs
     * verifySession. Returns the server's base URL.
     */
    public static synchronized String start(String apiKey) throws IOException {
        if (baseUrl != null) {
            return baseUrl;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cp/account.verifySession", handler(request -> verifySession(request, apiKey)));
        server.createContext("/fire-3sdk/api/account/login", handler(StandInServer::gameMixLogin));
        server.createContext("/fire-3sdk/payment/create", handler(StandInServer::createOrder));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("proxy3sdk", baseUrl);
        System.setProperty("JYVerifyUrl", baseUrl + "/cp/account.verifySession");
        return baseUrl;
    }

    /**
     * 9game: checks sign = md5("sid=" + sid + apiKey) and answers the sid's accountId.
     */
    static JSONObject verifySession(JSONObject request, String apiKey) {
        JSONObject data = request.getJSONObject("data");
        String sid = data == null ? null : data.getString("sid");
        JSONObject answer = new JSONObject();
        JSONObject state = new JSONObject();
        answer.put("state", state);
        if (sid == null || sid.isEmpty()) {
            state.put("code", 10);
            state.put("msg", "sid is empty");
        } else if (!SecurityUtil.md5("sid=" + sid + apiKey).equals(request.getString("sign"))) {
            state.put("code", 40);
            state.put("msg", "sign does not match");
        } else {
            state.put("code", 1);
            state.put("msg", "ok");
            JSONObject account = new JSONObject();
            account.put("accountId", "jy" + SecurityUtil.md5(sid).substring(0, 16));
            answer.put("data", account);
        }
        return answer;
    }

    /**
     * GameMix: the account of the channel token in the login data, and a new token.
     */
    static JSONObject gameMixLogin(JSONObject request) {
        String data = request.getString("data");
        String token = data == null ? null : JSONObject.parseObject(data).getString("token");
        if (token == null || token.isEmpty()) {
            return refused("no channel token");
        }
        JSONObject user = new JSONObject();
        user.put("account", "gm" + SecurityUtil.md5(request.getString("name") + ":" + token).substring(0, 12));
        user.put("token", UUID.randomUUID().toString());
        return accepted(user);
    }

    /**
     * GameMix: a new order id for an order with money.
     */
    static JSONObject createOrder(JSONObject request) {
        String money = request.getString("money");
        if (money == null || money.isEmpty()) {
            return refused("no money");
        }
        JSONObject order = new JSONObject();
        order.put("orderId", "GM" + System.currentTimeMillis() + "-" + ORDERS.incrementAndGet());
        return accepted(order);
    }

    private static JSONObject accepted(JSONObject data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject refused(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", 1);
        answer.put("msg", msg);
        return answer;
    }

    private static HttpHandler handler(Function<JSONObject, JSONObject> answer) {
        return (HttpExchange exchange) -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.apply(JSONObject.parseObject(body)).toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        };
    }
}
