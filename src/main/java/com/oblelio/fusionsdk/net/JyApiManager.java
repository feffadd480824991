/*
 * Sends one order to the pay server named by the FS_API_URL setting and hands the answer back as a
 * map. The request is a JSON object built from the bill number, the game's FsPayParams, three role
 * fields and the pay tokens; the top-level keys of the response JSON are copied into the map
 * unchanged. Network and parsing run on a new thread, and the callback runs on the main looper
 * whether the call succeeds or fails.
 */
package com.oblelio.fusionsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JyApiManager {
    private static final JyApiManager INSTANCE = new JyApiManager();

    public static JyApiManager getInstance() {
        return INSTANCE;
    }

    /** Posts the order on a worker thread; the answer reaches the callback on the main thread. */
    public void callPayRequest(Context context, String fsBillNo, FsPayParams payParams, GameRoleInfo roleInfo,
                               String tokens, ApiPayRequestCallback callback) {
        // The handler is created on the calling thread but bound to the main looper, so callers
        // may use any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // If any step throws, code -1 and msg are put over whatever was copied, so the
            // callback always receives a map.
            Map<String, Object> map = new HashMap<>();
            try {
                JSONObject request = new JSONObject().put("fs_bill_no", fsBillNo).put("goods_id", payParams.getGoodsId())
                        .put("goods_name", payParams.getGoodsName()).put("goods_desc", payParams.getGoodsDesc())
                        .put("money", payParams.getPayMoney()).put("goods_count", payParams.getGoodsCount())
                        .put("cp_ext", payParams.getCpExt()).put("is_sandbox", payParams.getIsSandbox())
                        .put("exchange_rate", payParams.getExchangeGoldRate()).put("role_id", roleInfo.getRoleID())
                        .put("role_name", roleInfo.getRoleName()).put("server_id", roleInfo.getServerID()).put("pay_tokens", tokens);
                HttpURLConnection connection = (HttpURLConnection) new URL(FusionConfigHelper.getInstance().getConfig("FS_API_URL")).openConnection();
                // setDoOutput makes HttpURLConnection send the body as a POST.
                connection.setDoOutput(true);
                connection.getOutputStream().write(request.toString().getBytes("UTF-8"));
                // Opening the input stream sends the request; a 4xx or 5xx status throws here and
                // lands in the catch.
                JSONObject answer = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
                for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, answer.get(key));
                }
            } catch (Exception e) {
                map.put("code", -1);
                map.put("msg", "支付请求失败:" + e.getMessage());
            }
            mainHandler.post(() -> callback.onPayRequestCallback(map));
        }).start();
    }
}
