/*
 * Cashier screen for one order: each payment method whose data arrives in the launching Intent
 * gets a button, stacked above a WebView that fills the remaining space. Page methods load a URL
 * into that WebView and close the screen once a page whose URL starts with the matching success
 * URL begins loading; the signed-order method runs the Alipay SDK on a worker thread and closes on
 * status 9000; the posted-form method first checks that a package is installed. The screen reports
 * no result to its caller; it either finishes or shows a toast.
 */
package com.oblelio.fusionsdk.fspyment.jyoupay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.util.JyLog;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class MainPaymentActivity extends Activity {
    private LinearLayout layout;
    private WebView webView;
    /**
     * Success prefix of the method pressed last; it stays null until a page button is pressed, so
     * no page load can close the screen before then.
     */
    private String successUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Buttons are added in this fixed order, so their child positions depend on which extras
        // are present; this button appears only when outTradeNo is present, although alipayOrder
        // reads the other order extras as well.
        if (getIntent().hasExtra("outTradeNo")) addButton("支付宝支付", v -> alipay());
        addPageButton("支付宝网页支付", "alipayWapUrl", "alipaySuccessUrl");
        addPageButton("易宝支付", "myYeePayUrl", "myYeePaySuccessUrl");
        addPageButton("微信支付", "heePayUrl", "heePaySuccessUrl");
        addPageButton("微信H5支付", "heePayH5Url", "heePayH5SuccessUrl");
        if (getIntent().hasExtra("swiftPassWXPayParams")) addButton("威富通微信支付", v -> swiftPassPay());
        webView = new WebView(this);
        // JavaScript is turned on for the payment pages loaded into this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!TextUtils.isEmpty(successUrl) && url.startsWith(successUrl)) finish();
            }
        });
        // Height 0 with weight 1 gives the WebView all the space left below the buttons.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    private void addButton(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /**
     * Adds nothing when the URL extra is absent or empty; the success URL is read at click time,
     * and if it is missing no page load finishes the screen.
     */
    private void addPageButton(String label, String urlKey, String successUrlKey) {
        String url = getIntent().getStringExtra(urlKey);
        if (TextUtils.isEmpty(url)) return;
        addButton(label, v -> {
            successUrl = getIntent().getStringExtra(successUrlKey);
            webView.loadUrl(url);
        });
    }

    private void swiftPassPay() {
        try {
            // Only the package's presence is checked; if it is missing, a toast appears and
            // nothing is posted.
            getPackageManager().getPackageInfo(PayManagement.WXPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The extra's text becomes the raw request body, encoded with the platform default
        // charset.
        webView.postUrl(PayManagement.SWIFTPASS_WXPAY_URL, getIntent().getStringExtra("swiftPassWXPayParams").getBytes());
    }

    private void alipay() {
        // PayTask.pay blocks, so it runs on its own thread, and the outcome returns through
        // runOnUiThread because finish and Toast belong on the main thread.
        new Thread(() -> {
            String result = "";
            try {
                // If this throws, result stays empty, so resultField returns empty strings for
                // both fields and the toast shows no text.
                result = new PayTask(this).pay(alipayOrder(getIntent()), true);
            } catch (Exception e) {
                JyLog.e("alipay exception=" + e.getMessage(), e);
            }
            String status = resultField(result, "resultStatus"), memo = resultField(result, "memo");
            runOnUiThread(() -> {
                if ("9000".equals(status)) finish();
                else Toast.makeText(this, memo, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** Alipay's order string, signed with the merchant's PKCS8 key. */
    static String alipayOrder(Intent i) throws Exception {
        // Each value is wrapped in double quotes and joined with &, and a missing extra becomes
        // the text null; this string, before the sign fields are appended, is exactly what gets
        // signed.
        String order = "partner=\"" + i.getStringExtra("partner") + "\"&seller_id=\"" + i.getStringExtra("sellerID")
                + "\"&out_trade_no=\"" + i.getStringExtra("outTradeNo") + "\"&subject=\"" + i.getStringExtra("subject")
                + "\"&body=\"" + i.getStringExtra("body") + "\"&total_fee=\"" + i.getStringExtra("rmb")
                + "\"&notify_url=\"" + i.getStringExtra("notifyUrl")
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        // SHA1 with RSA over the UTF-8 bytes of the order, keyed by the Base64-decoded PKCS8 key
        // from the myPrivateKey extra.
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(i.getStringExtra("myPrivateKey"), Base64.DEFAULT))));
        signature.update(order.getBytes("UTF-8"));
        // The Base64 signature is URL-encoded because it can contain +, / and =; sign_type is
        // appended after it.
        return order + "&sign=\"" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8")
                + "\"&sign_type=\"RSA\"";
    }

    /**
     * Finds name={ and returns the text up to the next }: in resultStatus={9000};memo={ok}, start
     * lands just after the brace and the result is 9000. When the name is absent, indexOf gives
     * -1, start equals name.length()+1, the check fails, and the method returns "".
     */
    private static String resultField(String result, String name) {
        int start = result.indexOf(name + "={") + name.length() + 2;
        return start > name.length() + 1 ? result.substring(start, result.indexOf('}', start)) : "";
    }
}
