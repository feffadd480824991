// Stand-in for the fusion pay server: takes the SDK's pay request, checks it and makes the fusion order; never paid.
package payserver;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayServer {
    /** Settings: the pay type it answers, the AES key of pay_args (null: plain), a 1018 need_relogin answer. */
    public static int payType = 2;
    public static String aesKey;
    public static boolean relogin;
    public static KeyPair alipayKeys;
    private static HttpServer server;
    private static int orders;

    public static synchronized void start(String apiUrl) throws Exception {
        if (server != null) return;
        alipayKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        URL url = new URL(apiUrl);
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", exchange -> {
            String out = "<html><body>" + exchange.getRequestURI() + "</body></html>";
            try {
                if (exchange.getRequestURI().getPath().equals(url.getPath())) {
                    out = answer(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")),
                            "http://" + url.getAuthority()).toString();
                }
            } catch (Exception e) {
                out = "{\"code\":1000,\"msg\":\"请求格式错误\"}";
            }
            byte[] bytes = out.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    static JSONObject answer(JSONObject request, String base) throws Exception {
        String billNo = request.optString("fs_bill_no");
        if (billNo.isEmpty() || request.optDouble("money", 0) <= 0) return new JSONObject().put("code", 1001).put("msg", "订单号或金额错误");
        if (relogin) return new JSONObject().put("code", 1018).put("msg", "请重新登录").put("pay_args", new JSONObject().put("need_relogin", 1));
        String fsBillNo = "FS" + (++orders) + billNo, page = base + "/page/" + fsBillNo + "/";
        JSONObject payArgs = new JSONObject().put("fs_notify_url", base + "/notify").put("fs_goods_id", request.optString("goods_id"));
        if (payType == 1) {
            payArgs.put("paydata", new JSONArray()
                    .put(new JSONObject().put("paytype", "alipay").put("subject", request.optString("goods_name"))
                            .put("body", request.optString("goods_desc")).put("rmb", request.optString("money"))
                            .put("notifyurl", base + "/notify").put("outtradeNo", fsBillNo).put("partner", "2088000000000000")
                            .put("sellerid", "pay@example.com")
                            .put("myprivateKey", Base64.getEncoder().encodeToString(alipayKeys.getPrivate().getEncoded())))
                    .put(new JSONObject().put("paytype", "alipaywap").put("alipayWapUrl", page + "alipay").put("alipaySuccessUrl", page + "ok"))
                    .put(new JSONObject().put("paytype", "yeepay").put("yeepayurl", page + "yeepay").put("yeepaysuccessurl", page + "ok"))
                    .put(new JSONObject().put("paytype", "weixinheepay").put("heepayUrl", page + "heepay").put("heepaysuccessUrl", page + "ok"))
                    .put(new JSONObject().put("paytype", "weixinheepay2").put("heepayUrl", page + "h5").put("heepaysuccessUrl", page + "ok"))
                    .put(new JSONObject().put("paytype", "weixinswiftpass").put("swiftpassPayXml", "<xml><out_trade_no>" + fsBillNo
                            + "</out_trade_no><total_fee>" + request.optString("money") + "</total_fee></xml>")));
        }
        Object args = payArgs;
        if (aesKey != null) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES"));
            args = Base64.getEncoder().encodeToString(cipher.doFinal(payArgs.toString().getBytes("UTF-8")));
        }
        return new JSONObject().put("code", 0).put("msg", "ok").put("pay_type", payType).put("enc_type", aesKey != null ? "AES" : "")
                .put("fs_bill_no", fsBillNo).put("pay_args", args);
    }
}
