// Example game activity, the host's part: prints what the SDK's listener gets and offers the SDK's calls as buttons.
package x1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    /**
     * Static, so it outlives any one activity and collects events from every MainActivity built in
     * the process, in arrival order; FusionSdkTest compares it with expected lists and clears it
     * before each test.
     */
    public static final List<String> EVENTS = new ArrayList<>();

    /**
     * Each listener callback prints its event and records it in EVENTS.
     */
    static void say(String event) {
        System.out.println("game listener: " + event);
        EVENTS.add(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener goes in before AdapterManager.init, because BaseAdapter looks it up in
        // FsLocalSaveHelper at each callback; a result reported during init with no listener set
        // would only be logged and dropped.
        FsLocalSaveHelper.getInstance().setFsListener(new FsListener() {
            public void onInitSuccess() { say("onInitSuccess"); }
            public void onInitFailed(int code, String msg) { say("onInitFailed " + code + " " + msg); }
            // The ext map prints via Map.toString, so the tests expect text such as {uid=142,
            // userName=neo, channelId=1, token=tk}.
            public void onLoginSuccess(ApiLoginAccount account) { say("onLoginSuccess " + account.getUid() + " " + account.getExt()); }
            public void onLoginFailed(int code, String msg) { say("onLoginFailed " + code + " " + msg); }
            public void onLogout() { say("onLogout"); }
            public void onExit() { say("onExit"); }
            public void onPayFailed(int type, int code, String msg) { say("onPayFailed " + type + " " + code + " " + msg); }
        });
        // adapter() returns whatever this stores, which is null when no class matches FS_SDK_NAME;
        // the login, role, logout and exit buttons and every lifecycle forward below call through
        // it.
        AdapterManager.init(this);
        PayManagement.createManagement(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, "登录", () -> adapter().login(this, ""));
        addButton(layout, "上报角色", () -> adapter().submitGameRoleInfo(this, role(1)));
        // The game order id is "CP" plus the current milliseconds, so each press sends a new id,
        // for example CP1700000000123; payment always uses money 6 and a role with dataType 3.
        addButton(layout, "支付", () -> PayManagement.fusionSdkPay(this, "CP" + System.currentTimeMillis(), payParams(6), role(3)));
        addButton(layout, "注销", () -> adapter().logout(this));
        addButton(layout, "退出", () -> adapter().exit(this));
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> action.run());
        layout.addView(button);
    }

    /**
     * Builds a fixed sample role; only dataType changes between callers (1 for the role button, 3
     * with payment).
     */
    public static GameRoleInfo role(int dataType) {
        GameRoleInfo role = new GameRoleInfo();
        role.setDataType(dataType);
        role.setServerID(7);
        role.setServerName("七区");
        role.setRoleID("r100");
        role.setRoleName("剑客");
        role.setRoleLevel(30);
        role.setVipLevel(2);
        role.setCoinNum("500");
        role.setFamilyName("青云门");
        role.setCreateRoleTime(1700000000L);
        return role;
    }

    /**
     * Only id, name, count and money are set; desc, cpExt, sandbox flag and rate keep their
     * defaults.
     */
    public static FsPayParams payParams(double money) {
        FsPayParams params = new FsPayParams();
        params.setGoodsId("gold60");
        params.setGoodsName("元宝");
        params.setGoodsCount(60);
        params.setPayMoney(money);
        return params;
    }

    /**
     * Reads the adapter on each call, so it sees whatever AdapterManager.init stored last.
     */
    private static IAdapter adapter() { return AdapterManager.getAdapter(); }
    /**
     * Each lifecycle method runs super first, then forwards the same event to the adapter; for
     * onStart, onResume and onRestart BaseAdapter also rebinds its stored activity.
     */
    @Override protected void onStart() { super.onStart(); adapter().onStart(this); }
    @Override protected void onResume() { super.onResume(); adapter().onResume(this); }
    @Override protected void onPause() { super.onPause(); adapter().onPause(this); }
    @Override protected void onStop() { super.onStop(); adapter().onStop(this); }
    @Override protected void onRestart() { super.onRestart(); adapter().onRestart(this); }
    @Override protected void onDestroy() { super.onDestroy(); adapter().onDestroy(this); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); adapter().onNewIntent(intent); }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter().onActivityResult(this, requestCode, resultCode, data);
    }
}
