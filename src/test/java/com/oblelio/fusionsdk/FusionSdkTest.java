/*
 * Robolectric tests that drive the example game and the SDK through their public calls, checking
 * the listener events in MainActivity.EVENTS and the fields left on the User, Payment and Sdk
 * objects. Each test builds a fresh game activity, which initialises the adapter, starts PayServer
 * at the FS_API_URL setting and sets its payType, aesKey and relogin fields. Pay requests finish
 * on a worker thread, so await polls the main looper until a result shows up.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static x1.MainActivity.EVENTS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.adapter.SplashActivity;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.fspyment.jyoupay.MainPaymentActivity;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;
import x1.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FusionSdkTest {
    private MainActivity game;
    private IAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // EVENTS and these objects are static, so they are reset before the activity is built, and
        // each expected list then starts with this setup's onInitSuccess.
        EVENTS.clear();
        User.getInstance().account = null;
        Payment.getInstance().order = null;
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        adapter = AdapterManager.getAdapter();
        PayServer.start(FusionConfigHelper.getInstance().getConfig("FS_API_URL"));
        PayServer.payType = 2;
        PayServer.aesKey = null;
        PayServer.relogin = false;
    }

    /**
     * Puts a meta-data string into Robolectric's package info and reruns init, because
     * FusionConfigHelper reads meta-data only during init.
     */
    private void setting(String key, String value) {
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData.putString(key, value);
        FusionConfigHelper.getInstance().init(game);
    }

    private OrderInfo await(int heard) throws Exception {
        // Waits up to 250 rounds of 20 ms, about 5 s, for an order, an event beyond the count
        // already heard, or a started activity, idling the main looper each round so posted
        // callbacks run; it returns the order, or null if none arrived.
        for (int i = 0; i < 250 && Payment.getInstance().order == null && EVENTS.size() == heard && shadowOf(game).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return Payment.getInstance().order;
    }

    private OrderInfo pay(double money) throws Exception {
        // Clearing the last order first keeps await from returning a stale one.
        Payment.getInstance().order = null;
        PayManagement.fusionSdkPay(game, "CP1", MainActivity.payParams(money), MainActivity.role(3));
        return await(EVENTS.size());
    }

    /**
     * Returns the LinearLayout the cashier sets as its content: its buttons first, then the
     * WebView.
     */
    private ViewGroup cashier(Intent intent) {
        return (ViewGroup) ((ViewGroup) Robolectric.buildActivity(MainPaymentActivity.class, intent).setup().get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The README's start too: the splash hands over to the example game, whose buttons are pressed in turn. */
    @Test
    public void start() throws Exception {
        // The payType system property lets a run choose the server's pay type; the default is 2.
        PayServer.payType = Integer.getInteger("payType", 2);
        User.getInstance().account = new UserInfo("10086", "tk", "player1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        game = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // Presses every button in layout order: login, role report, pay, logout, exit.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("== " + ((TextView) buttons.getChildAt(i)).getText());
            buttons.getChildAt(i).performClick();
        }
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        OrderInfo order = await(EVENTS.size());
        System.out.println("channel order: " + (order != null ? order.cpOrderID : "none") + ", cashier: " + shadowOf(game).getNextStartedActivity());
        // onInitSuccess appears twice because setUp and this test each build a MainActivity, and
        // each one calls AdapterManager.init.
        assertEquals(List.of("onInitSuccess", "onInitSuccess", "onLoginSuccess 110086 {uid=110086, userName=player1, channelId=1, token=tk}",
                "onLogout", "onExit"), EVENTS);
    }

    @Test
    public void initSucceedsOrFailsWithoutProductKey() {
        // With an empty product_key, the second activity's init fails, so the events hold setUp's
        // success and then this failure.
        setting("product_key", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("onInitSuccess", "onInitFailed -1 product_code或product_key为空"), EVENTS);
    }

    @Test
    public void loginAndSwitchAccountGiveChannelAccountOrCancel() {
        adapter.login(game, "");
        User.getInstance().switchAccount(new UserInfo("42", "tk", "neo"));
        adapter.submitGameRoleInfo(game, MainActivity.role(2));
        User.getInstance().switchAccount(null);
        User.getInstance().switchAccount(new UserInfo("43", "tk", "neo"));
        // The expected list follows the steps: login without a channel account gives -2, switching
        // in user 42 logs in, switching to null after a role report gives -22, and switching in
        // user 43 gives onLogout.
        assertEquals(List.of("onInitSuccess", "onLoginFailed -2 cancel", "onLoginSuccess 142 {uid=142, userName=neo, channelId=1, token=tk}",
                "onLoginFailed -22 cancel", "onLogout"), EVENTS);
    }

    @Test
    public void roleReportMapsRoleWithFlagsByDataType() {
        User user = User.getInstance();
        adapter.submitGameRoleInfo(game, MainActivity.role(1));
        GameRoleInfo role = user.role;
        // Every field is joined as text, and the last two words are flag1 and flag2.
        assertEquals("7 七区 剑客 r100 30 2 500 青云门 1700000000 true false", String.join(" ", role.serverID, role.serverName, role.gameRoleName,
                role.gameRoleID, role.gameRoleLevel, role.vipLevel, role.gameBalance, role.partyName, role.roleCreateTime) + " " + user.flag1 + " " + user.flag2);
        // Type 2 must set only flag2, type 3 neither flag, and type 4 must leave the role unset.
        adapter.submitGameRoleInfo(game, MainActivity.role(2));
        assertTrue(!user.flag1 && user.flag2);
        adapter.submitGameRoleInfo(game, MainActivity.role(3));
        assertFalse(user.flag1 || user.flag2);
        user.role = null;
        adapter.submitGameRoleInfo(game, MainActivity.role(4));
        assertNull(user.role);
    }

    @Test
    public void lifecycleReachesChannelSdk() {
        // The list is cleared after setUp's activity started, so only calls made from here on
        // count.
        Sdk.getInstance().calls.clear();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onStart", "onResume", "onPause", "onStop", "onDestroy"), Sdk.getInstance().calls);
    }

    @Test
    public void payTypes2And3PayTheServersOrderThroughChannel() throws Exception {
        // Pay 6 with payType 2 must reach the channel with the amount, goods id, full goods name,
        // count 1 and role name, plus a cpOrderID made of FS, digits and the game's CP1.
        OrderInfo order = pay(6);
        assertEquals("6.0 gold60 60元宝 1 剑客 " + order.extrasParams, order.amount + " " + order.goodsID + " " + order.goodsName + " " + order.count
                + " " + Payment.getInstance().role.gameRoleName + " " + order.cpOrderID);
        assertTrue(order.cpOrderID.matches("FS\\d+CP1"));
        PayServer.payType = 3;
        assertTrue(pay(6).cpOrderID.matches("FS\\d+CP1"));
        // With no FS_THIRD_SDK_NAME no adapter class matches, so no order arrives and
        // ThirdSdkUtil's onPayFailed becomes EVENTS.get(1).
        setting("FS_THIRD_SDK_NAME", "");
        assertNull(pay(6));
        PayServer.relogin = true;
        assertNull(pay(6).cpOrderID);
        assertEquals("onPayFailed 2 -1 未配置三方SDK", EVENTS.get(1));
    }

    @Test
    public void payFailsOnRefusalBadAesOrNoServer() throws Exception {
        // The expected events below show the server's 1001 for money 0, code 0 for the wrong
        // aesKey, and JyApiManager's own -1 when nothing answers at FS_API_URL.
        assertNull(pay(0));
        PayServer.aesKey = "YOUR_AES_KEY_16B";
        assertEquals("gold60", pay(6).goodsID);
        PayServer.aesKey = "WRONG_AES_KEY_16";
        assertNull(pay(6));
        setting("FS_API_URL", "http://127.0.0.1:1/pay");
        assertNull(pay(6));
        assertEquals("onPayFailed 2 1001 订单号或金额错误", EVENTS.get(1));
        assertTrue(EVENTS.get(2).startsWith("onPayFailed 2 0 "));
        assertTrue(EVENTS.get(3).startsWith("onPayFailed 2 -1 支付请求失败"));
    }

    @Test
    public void payType1OpensCashierWithAButtonAMethod() throws Exception {
        PayServer.payType = 1;
        // With payType 1 the cashier starts; it holds six buttons plus the WebView, so every
        // method's extras were present.
        pay(6);
        ViewGroup cashier = cashier(shadowOf(game).getNextStartedActivity());
        assertEquals(7, cashier.getChildCount());
        // A cashier with only the page and posted-form extras has those buttons at 0 and 1 and the
        // WebView at 2.
        cashier = cashier(new Intent().putExtra("myYeePayUrl", "http://p/yee").putExtra("myYeePaySuccessUrl", "http://p/ok")
                .putExtra("swiftPassWXPayParams", "<xml/>"));
        cashier.getChildAt(1).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        cashier.getChildAt(0).performClick();
        WebView page = (WebView) cashier.getChildAt(2);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertEquals("http://p/yee", shadowOf(page).getLastLoadedUrl());
        // A page start whose URL begins with the success URL finishes the cashier.
        client.onPageStarted(page, "http://p/ok?1", null);
        assertTrue(((Activity) cashier.getContext()).isFinishing());
    }
}
