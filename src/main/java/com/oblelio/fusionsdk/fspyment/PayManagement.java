/*
 * Routes a game payment through the fusion server to the matching payment channel. fusionSdkPay
 * lets the MSDK check stop the request first, then sends the order with the adapter's pay tokens
 * through JyApiManager. With code 0 the pay_args are decoded, decrypted when enc_type is AES, and
 * pay_type picks pay4Oblelio, pay4ThirdSdk or pay4Adapter. Code 1018 may hand a relogin to the
 * adapter, while other codes and parse errors go to afterPaySDKFailed. All state is static, and
 * createManagement must have stored an activity before a pay_type 1 payment arrives.
 */
package com.oblelio.fusionsdk.fspyment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.define.FusionPlatform;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.fspyment.jyoupay.MainPaymentActivity;
import com.oblelio.fusionsdk.fspyment.jyoupay.args.AlipayPayArgs;
import com.oblelio.fusionsdk.fspyment.jyoupay.args.AlipayWapPayArgs;
import com.oblelio.fusionsdk.fspyment.jyoupay.args.HeepayH5PayArgs;
import com.oblelio.fusionsdk.fspyment.jyoupay.args.HeepayPayArgs;
import com.oblelio.fusionsdk.fspyment.jyoupay.args.WftpayPayArgs;
import com.oblelio.fusionsdk.fspyment.jyoupay.args.YeepayPayArgs;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.CryptAES;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManagement {
    /**
     * Compared with pay_type from the server response: 1 opens the built-in payment screen, 3 goes
     * to ThirdSdkUtil, and 2 or any other value falls through to the adapter.
     */
    public static final int FUSION_PAY_TYPE_OBLELIO = 1;
    public static final int FUSION_PAY_TYPE_SDK_SELF = 2;
    public static final int FUSION_PAY_TYPE_3RD_SDK = 3;
    public static final String SWIFTPASS_WXPAY_URL = "https://paya.swiftpass.cn/pay/gateway";
    /**
     * Matched exactly and case-sensitively against each paydata entry's paytype, so weixinheepay
     * and weixinheepay2 are separate keys.
     */
    private static String ALIPAY_JSON_TYPE = "alipay";
    private static String YEEPAY_JSON_TYPE = "yeepay";
    private static String WXHEEPAY_JSON_TYPE = "weixinheepay";
    private static String WXHEEPAY_JSON_H5_TYPE = "weixinheepay2";
    private static String WXSWIFTPASSPAY_JSON_TYPE = "weixinswiftpass";
    private static String ALIPAY_WAP_JSON_TYPE = "alipaywap";

    public static String WXPackageName = "com.tencent.mm";
    /**
     * Set only by createManagement; pay4OblelioByArgs builds and starts its Intent from this
     * activity, not from the context passed to fusionSdkPay.
     */
    public static Activity activityInstance = null;

    public static void createManagement(Activity activity) {
        activityInstance = activity;
    }

    public static void fusionSdkPay(final Activity context, String fsBillNo, final FsPayParams fsPayParams, final GameRoleInfo gameRoleInfo) {
        // Read before the MSDK check, which reads the tokens again on its own; with no adapter the
        // tokens are an empty string.
        String tokens = getAdapterPayTokens();
        // When the MSDK check takes over, no request is sent and no result is reported from here.
        if (isCancelAuthorization4MSDK(context)) return;
        JyApiManager.getInstance().callPayRequest(context, fsBillNo, fsPayParams, gameRoleInfo, tokens, new ApiPayRequestCallback() {
            @Override
            public void onPayRequestCallback(Map<String, Object> map) {
                // A null map ends the callback without any report to the listener.
                if (map != null) {
                    int code = (int) map.get("code");
                    if (code == 0) {
                        int payType = (int) map.get("pay_type");
                        String encType = (String) map.get("enc_type");
                        String payArgsString;
                        String fsNewBillNo = (String) map.get("fs_bill_no");
                        // Only the exact value AES selects decryption; an empty, null or other
                        // enc_type means pay_args already arrives as a JSONObject.
                        if (!TextUtils.isEmpty(encType) && encType.equals("AES")) {
                            //加密的格式
                            payArgsString = (String) map.get("pay_args");
                            payArgsString = CryptAES.AES_Decrypt("YOUR_AES_KEY_16B", payArgsString);
                        } else {
                            //不加密的格式
                            JSONObject jsonObject = (JSONObject) map.get("pay_args");
                            payArgsString = jsonObject.toString();
                        }

                        try {
                            // Empty arguments and JSON parse errors are both reported with the
                            // response code, which is always 0 on this branch.
                            if (TextUtils.isEmpty(payArgsString)) {
                                JyLog.e("onPayRequestCallback,api error,payArgs is empty");
                                afterPaySDKFailed(code, "充值API参数不能为空！");
                            } else {
                                JSONObject payArgs = new JSONObject(payArgsString);
                                // For example, pay_type 2 matches neither test and reaches
                                // pay4Adapter.
                                if (FUSION_PAY_TYPE_OBLELIO == payType) {
                                    //玖游支付
                                    pay4Oblelio(fsNewBillNo, payArgs);
                                } else if (FUSION_PAY_TYPE_3RD_SDK == payType) {
                                    //三方SDK支付
                                    pay4ThirdSdk(context, fsPayParams, gameRoleInfo, fsNewBillNo, payArgs);
                                } else {
                                    //厂商SDK支付
                                    pay4Adapter(context, fsNewBillNo, payArgs, fsPayParams, gameRoleInfo);
                                }
                            }
                        } catch (JSONException e) {
                            JyLog.e("fusionSdkPay exception=" + e.getMessage(), e);
                            afterPaySDKFailed(code, e.getMessage());
                        }
                    } else if (code == 1018) {
                        try {
                            // On 1018 the pay_args object is serialized and parsed again;
                            // need_relogin defaults to 0 when missing, so only an explicit 1 takes
                            // the relogin path.
                            String payArgsString = ((JSONObject) map.get("pay_args")).toString();
                            JSONObject payArgs = new JSONObject(payArgsString);
                            int relogin = payArgs.optInt("need_relogin");
                            if (relogin == 1) {
                                //重登
                                IAdapter adapter = AdapterManager.getAdapter();
                                if (adapter != null) {
                                    FsOrderInfo fsOrderInfo = new FsOrderInfo();
                                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                                    adapter.pay(context, fsOrderInfo, gameRoleInfo, payArgs);
                                }
                            } else {
                                afterPaySDKFailed(code, (String) map.get("msg"));
                            }
                        } catch (Exception e) {
                            // Any exception in this branch, including a missing or non-object
                            // pay_args, is reported as a failure with code 1018.
                            JyLog.e(e.getMessage());
                            afterPaySDKFailed(code, e.getMessage());
                        }
                    } else {
                        afterPaySDKFailed(code, (String) map.get("msg"));
                    }
                }
            }
        });
    }

    private static void pay4Oblelio(String fsNewBillNo, JSONObject payArgs) {
        // Each paydata entry fills at most one argument group, chosen by its paytype, and a later
        // entry with the same paytype replaces an earlier one. A missing paydata array leaves
        // every group null, yet the payment screen still opens.
        JSONArray payArgsList = payArgs.optJSONArray("paydata");
        AlipayPayArgs alipayPayArgs = null;
        YeepayPayArgs yeepayPayArgs = null;
        HeepayPayArgs heepayPayArgs = null;
        WftpayPayArgs swiftPassPayArgs = null;
        AlipayWapPayArgs alipayWapPayArgs = null;
        HeepayH5PayArgs heepayH5PayArgs = null;

        if (payArgsList != null) {
            for (int i = 0; i < payArgsList.length(); i++) {
                JSONObject payArgsObject = payArgsList.optJSONObject(i);
                String paytype = payArgsObject.optString("paytype");
                if (paytype.equals(ALIPAY_JSON_TYPE)) {
                    // optString gives an empty string for any missing field, so a partial entry
                    // still builds an argument object.
                    alipayPayArgs = new AlipayPayArgs(
                            payArgsObject.optString("subject"),
                            payArgsObject.optString("body"),
                            payArgsObject.optString("rmb"),
                            payArgsObject.optString("notifyurl"),
                            payArgsObject.optString("outtradeNo"),
                            payArgsObject.optString("partner"),
                            payArgsObject.optString("sellerid"),
                            payArgsObject.optString("myprivateKey")
                    );
                }
                if (paytype.equals(YEEPAY_JSON_TYPE)) {
                    yeepayPayArgs = new YeepayPayArgs(
                            payArgsObject.optString("yeepayurl"),
                            payArgsObject.optString("yeepaysuccessurl")
                    );
                }
                if (paytype.equals(WXHEEPAY_JSON_TYPE)) {
                    heepayPayArgs = new HeepayPayArgs(
                            payArgsObject.optString("heepayUrl"),
                            payArgsObject.optString("heepaysuccessUrl")
                    );
                }
                if (paytype.equals(WXHEEPAY_JSON_H5_TYPE)) {
                    heepayH5PayArgs = new HeepayH5PayArgs(
                            payArgsObject.optString("heepayUrl"),
                            payArgsObject.optString("heepaysuccessUrl")
                    );
                }
                if (paytype.equals(WXSWIFTPASSPAY_JSON_TYPE)) {
                    swiftPassPayArgs = new WftpayPayArgs(
                            payArgsObject.optString("swiftpassPayXml")
                    );
                }
                if (paytype.equals(ALIPAY_WAP_JSON_TYPE)) {
                    alipayWapPayArgs = new AlipayWapPayArgs(
                            payArgsObject.optString("alipayWapUrl"),
                            payArgsObject.optString("alipaySuccessUrl")
                    );
                }
            }
        }
        // These two flags come from the top level of pay_args, not from the paydata entries.
        String weixinPayType = payArgs.optString("weixinPayType");
        String isUseYeepWXPay = payArgs.optString("is_weixin_yeepay");

        pay4OblelioByArgs(alipayPayArgs, yeepayPayArgs, heepayPayArgs, swiftPassPayArgs, alipayWapPayArgs, heepayH5PayArgs, weixinPayType, isUseYeepWXPay);
    }

    private static void pay4OblelioByArgs(AlipayPayArgs alipayPayArgs, YeepayPayArgs yeepayPayArgs, HeepayPayArgs heepayPayArgs,
                                         WftpayPayArgs swiftPassPayArgs, AlipayWapPayArgs alipayWapArgs, HeepayH5PayArgs heepayH5Args,
                                         String weixinPayType, String isUseYeepWXPay) {
        // Only groups that were found add their extras, and the two flags are added only when
        // non-empty, so keys for unused channels are simply absent from the Intent.
        Intent intent = new Intent();
        if (alipayPayArgs != null) {
            intent.putExtra("subject", alipayPayArgs.subject);
            intent.putExtra("body", alipayPayArgs.body);
            intent.putExtra("rmb", alipayPayArgs.rmb);
            intent.putExtra("notifyUrl", alipayPayArgs.notifyUrl);
            intent.putExtra("outTradeNo", alipayPayArgs.outTradeNo);
            intent.putExtra("partner", alipayPayArgs.partner);
            intent.putExtra("sellerID", alipayPayArgs.sellerID);
            intent.putExtra("myPrivateKey", alipayPayArgs.myPrivateKey);
        }

        if (yeepayPayArgs != null) {
            intent.putExtra("myYeePayUrl", yeepayPayArgs.myYeePayUrl);
            intent.putExtra("myYeePaySuccessUrl", yeepayPayArgs.myYeePaySuccessUrl);
        }

        if (heepayPayArgs != null) {
            intent.putExtra("heePayUrl", heepayPayArgs.heePayUrl);
            intent.putExtra("heePaySuccessUrl", heepayPayArgs.heePaySuccessUrl);
        }

        if (swiftPassPayArgs != null) {
            intent.putExtra("swiftPassWXPayParams", swiftPassPayArgs.swiftPassWXPayParams);
        }

        if (!TextUtils.isEmpty(weixinPayType)) {
            intent.putExtra("weixinPayType", weixinPayType);
        }
        if (!TextUtils.isEmpty(isUseYeepWXPay)) {
            intent.putExtra("isUseYeepWXPay", isUseYeepWXPay);
        }
        if (alipayWapArgs != null) {
            intent.putExtra("alipayWapUrl", alipayWapArgs.alipayWapUrl);
            intent.putExtra("alipaySuccessUrl", alipayWapArgs.alipaySuccessUrl);
        }
        if (heepayH5Args != null) {
            intent.putExtra("heePayH5Url", heepayH5Args.heePayH5Url);
            intent.putExtra("heePayH5SuccessUrl", heepayH5Args.heePayH5SuccessUrl);
        }

        // Requires createManagement to have run, because the Intent is launched from
        // activityInstance.
        intent.setClass(activityInstance, MainPaymentActivity.class);
        activityInstance.startActivity(intent);

    }

    private static void pay4ThirdSdk(Activity context, FsPayParams fsPayParams, GameRoleInfo gameRoleInfo, String fsNewBillNo, JSONObject payArgs) {
        JyLog.i("pay4ThirdSdk");
        // fs_goods_id from the server replaces the game's goods ID when it is non-empty; for
        // example, a missing key gives "", which has length 0, so fsPayParams.getGoodsId() is
        // used.
        String fsNotifyUrl = payArgs.optString("fs_notify_url");
        String fsGoodsId = payArgs.optString("fs_goods_id");
        if (fsGoodsId == null || fsGoodsId.length() <= 0)
            fsGoodsId = fsPayParams.getGoodsId();
        JyLog.i("fsNotifyUrl=" + fsNotifyUrl);
        JyLog.i("fsBillNo=" + fsNewBillNo);
        JyLog.i("goodsId=" + fsGoodsId);
        // The order carries fsNewBillNo from the server response, not the bill number the game
        // passed to fusionSdkPay; the other fields are copied from fsPayParams.
        FsOrderInfo fsOrderInfo = new FsOrderInfo(
                fsPayParams.getPayMoney(), fsPayParams.getGoodsName(),
                fsPayParams.getGoodsDesc(),
                fsGoodsId,
                fsNewBillNo, fsNotifyUrl
        );
        fsOrderInfo.setCpExt(fsPayParams.getCpExt());
        fsOrderInfo.setIsSandbox(fsPayParams.getIsSandbox());
        fsOrderInfo.setExchangeGoldRate(fsPayParams.getExchangeGoldRate());
        fsOrderInfo.setGoodsCount(fsPayParams.getGoodsCount());
        ThirdSdkUtil.getInstance().pay3rdSdk(context, fsOrderInfo, gameRoleInfo, payArgs);
    }

    /**
     * MSDK下若支付token中pfkey为空，交给适配器处理并中止本次支付
     */
    private static boolean isCancelAuthorization4MSDK(Activity context) {
        // Applies only when the configured SDK name equals SDK_MSDK; for every other SDK this
        // returns false and the payment proceeds.
        if (FusionPlatform.SDK_MSDK.equals(FusionConfigHelper.getInstance().getSdkName())) {
            try {
                String payTokenStr = getAdapterPayTokens();
                JSONObject payTokens = new JSONObject(payTokenStr);
                String pfKey = payTokens.optString("pfkey");
                if (TextUtils.isEmpty(pfKey)) {
                    // A fixed request (need_pay 1, pay_gold 1, zoneid "1") is handed to the
                    // adapter, and true is returned even without an adapter, so fusionSdkPay stops
                    // either way.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("need_pay", 1);
                    jsonObject.put("pay_gold", 1);
                    jsonObject.put("zoneid", "1");
                    IAdapter adapter = AdapterManager.getAdapter();
                    if (adapter != null) {
                        FsOrderInfo fsOrderInfo = new FsOrderInfo();
                        GameRoleInfo gameRoleInfo = new GameRoleInfo();
                        adapter.pay(context, fsOrderInfo, gameRoleInfo, jsonObject);
                        return true;
                    }
                    return true;
                }
            } catch (Exception e) {
                // Token strings that fail to parse as JSON, such as the empty string returned when
                // no adapter is set, land here and let the payment continue.
                JyLog.e(e.getMessage());
                return false;
            }
        }
        return false;
    }

    private static String getAdapterPayTokens() {
        // Stays empty when no adapter is registered.
        String payTokenStr = "";
        IAdapter adapter = AdapterManager.getAdapter();
        if (adapter != null) {
            payTokenStr = adapter.getPayTokens();
        }
        return payTokenStr;
    }

    private static void pay4Adapter(Activity context, String fsNewBillNo, JSONObject payArgs,
                                    FsPayParams fsPayParams, GameRoleInfo gameRoleInfo) {
        JyLog.i("pay4Adapter");
        // With no adapter the order is dropped and no failure is reported.
        IAdapter adapter = AdapterManager.getAdapter();
        if (adapter != null) {
            String fsNotifyUrl = payArgs.optString("fs_notify_url");
            JyLog.i("fsNotifyUrl=" + fsNotifyUrl);
            JyLog.i("fsBillNo=" + fsNewBillNo);
            // The goods ID fallback and the order building follow the same steps as pay4ThirdSdk.
            String fsGoodsId = payArgs.optString("fs_goods_id");
            if (fsGoodsId == null || fsGoodsId.length() <= 0)
                fsGoodsId = fsPayParams.getGoodsId();

            FsOrderInfo fsOrderInfo = new FsOrderInfo(
                    fsPayParams.getPayMoney(), fsPayParams.getGoodsName(),
                    fsPayParams.getGoodsDesc(),
                    fsGoodsId,
                    fsNewBillNo, fsNotifyUrl
            );
            fsOrderInfo.setCpExt(fsPayParams.getCpExt());
            fsOrderInfo.setIsSandbox(fsPayParams.getIsSandbox());
            fsOrderInfo.setExchangeGoldRate(fsPayParams.getExchangeGoldRate());
            fsOrderInfo.setGoodsCount(fsPayParams.getGoodsCount());
            adapter.pay(context, fsOrderInfo, gameRoleInfo, payArgs);
        }
    }

    /**
     * Reports through the saved FsListener with 2 as the first argument plus the server or parse
     * code; with no listener, the failure is only logged.
     */
    private static void afterPaySDKFailed(int code, String message) {
        FsListener listener = FsLocalSaveHelper.getInstance().getFsListener();
        if (listener != null) {
            listener.onPayFailed(2,code,message);
        } else {
            JyLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
        }

    }
}
