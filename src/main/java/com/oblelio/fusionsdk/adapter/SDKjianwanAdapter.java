/*
 * Bridges the fusion adapter calls to the datasdk singletons (Sdk, User, Payment) and turns that
 * SDK's notifier callbacks back into BaseAdapter's after* results. initSDK registers the notifiers
 * before calling init, and the overridden lifecycle hooks are then forwarded to Sdk. Login, pay
 * and role reports copy fusion entities into datasdk entities, turning numeric fields into
 * strings. The isInGame flag is cleared by login and set by submitGameRoleInfo, and it decides
 * whether a switch-account success is reported as a logout or as a fresh login.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKjianwanAdapter extends BaseAdapter {

    /**
     * False from each login call until a role report arrives; only the switch-account notifier
     * reads it, to choose between logout and login handling.
     */
    boolean isInGame=false;
    @Override
    public boolean isShowExitDialog(){
        return true;
    }
    @Override
    public void initSDK(Activity activity) {
        // Notifiers are set before init is called, so a handler for the init result is already in
        // place when init runs.
        initNotifiers();
        Sdk.getInstance().init(activity,getSdkParam("product_code"),getSdkParam("product_key"));
        // Right after init the SDK receives onCreate, onStart and onResume for the same activity,
        // in that order; later lifecycle events then arrive through the overrides below.
        Sdk.getInstance().onCreate(activity);
        Sdk.getInstance().onStart(activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStop(Activity activity) {
        // Unlike the other hooks, the SDK is told about the stop before the base class handles it.
        Sdk.getInstance().onStop(activity);
        super.onStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        // A restart reaches the SDK as onStart, because no separate restart call is made to Sdk
        // here.
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void showFloatView(Activity activity, boolean isFloatViewVisible) {
    }

    @Override
    public void login(Activity activity, String msg) {
        // Cleared here so that a switch-account success before any role report is handled as a
        // login.
        isInGame=false;
        User.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        User.getInstance().logout(activity);
    }

    @Override
    public void pay(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject jsonObject) {
        OrderInfo sdkOrderInfo = new OrderInfo();
        sdkOrderInfo.setAmount(fsOrderInfo.getPayMoney());
        // Both the CP order ID and the extras parameter carry the fusion bill number, and the
        // count is fixed at 1.
        sdkOrderInfo.setCpOrderID(fsOrderInfo.getFsBillNo());
        sdkOrderInfo.setCount(1);
        sdkOrderInfo.setExtrasParams(fsOrderInfo.getFsBillNo());
        sdkOrderInfo.setGoodsID(fsOrderInfo.getGoodsId());
        sdkOrderInfo.setGoodsName(fsOrderInfo.getGoodsFullName());
        com.datasdk.entity.GameRoleInfo sdkGameRoleInfo = new com.datasdk.entity.GameRoleInfo();
        // Numeric role fields become strings by concatenation with an empty string; for example,
        // server ID 7 becomes "7".
        sdkGameRoleInfo.setServerID(gameRoleInfo.getServerID() + "");
        sdkGameRoleInfo.setServerName(gameRoleInfo.getServerName());
        sdkGameRoleInfo.setGameRoleName(gameRoleInfo.getRoleName());
        sdkGameRoleInfo.setGameRoleLevel(gameRoleInfo.getRoleLevel() + "");
        sdkGameRoleInfo.setGameRoleID(gameRoleInfo.getRoleID());
        sdkGameRoleInfo.setVipLevel(gameRoleInfo.getVipLevel() + "");
        sdkGameRoleInfo.setGameBalance(gameRoleInfo.getCoinNum());
        sdkGameRoleInfo.setPartyName(gameRoleInfo.getFamilyName());
        sdkGameRoleInfo.setRoleCreateTime(""+gameRoleInfo.getCreateRoleTime());
        Payment.getInstance().pay(activity, sdkOrderInfo,sdkGameRoleInfo);
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo data) {
        isInGame=true;
        com.datasdk.entity.GameRoleInfo sdkGameRoleInfo = new com.datasdk.entity.GameRoleInfo();
        sdkGameRoleInfo.setServerID(data.getServerID() + "");
        sdkGameRoleInfo.setServerName(data.getServerName());
        sdkGameRoleInfo.setGameRoleName(data.getRoleName());
        sdkGameRoleInfo.setGameRoleID(data.getRoleID());
        sdkGameRoleInfo.setVipLevel(data.getVipLevel() + "");
        sdkGameRoleInfo.setGameBalance(data.getCoinNum());
        sdkGameRoleInfo.setGameRoleLevel(data.getRoleLevel() + "");
        sdkGameRoleInfo.setPartyName(data.getFamilyName());
        sdkGameRoleInfo.setRoleCreateTime(""+data.getCreateRoleTime());
        // Data types 1, 2 and 3 select the flag pairs (true, false), (false, true) and (false,
        // false); any other value builds the role object but sends nothing to User.
        switch (data.getDataType()) {
            case 1:
                User.getInstance().setGameRoleInfo(activity, sdkGameRoleInfo, true, false);
                break;
            case 2:
                User.getInstance().setGameRoleInfo(activity, sdkGameRoleInfo, false, true);
                break;
            case 3:
                User.getInstance().setGameRoleInfo(activity, sdkGameRoleInfo, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void exit(Activity activity) {
        // The outcome comes back through the ExitNotifier set in initNotifiers, as either
        // onSDKExit or onNoExiterProvide.
        Sdk.getInstance().exit(activity);
    }

    /**
     * Registers five notifiers in one chained call on DataSdk; each maps an SDK outcome onto a
     * BaseAdapter after* method with its own negative code.
     */
    private void initNotifiers(){
        DataSdk.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                SDKjianwanAdapter.this.afterInitSDK();
            }

            @Override
            public void onFailed(String msg, String code) {
                // Init failures are reported as -1 with the SDK's message; the SDK's own code is
                // dropped.
                SDKjianwanAdapter.this.afterInitSDKFailed(-1, msg);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The fusion uid puts the channel type in front of the UID by string
                // concatenation; for example, channel type 5 and UID "1001" give "51001". The same
                // value is stored in ext under uid.
                String uid = Extend.getInstance().getChannelType()+userInfo.getUID();
                Map<String, Object> ext = new HashMap<>();
                ext.put("uid", uid);
                ext.put("token", userInfo.getToken());
                ext.put("channelId", Extend.getInstance().getChannelType()+"");
                ext.put("userName", userInfo.getUserName());
                SDKjianwanAdapter.this.afterLoginSDK(new ApiLoginAccount(uid,ext));
            }

            @Override
            public void onFailed(String msg, String code) {
                // Login failure maps to -3 and cancel to -2; the switch-account notifier uses -33
                // and -22 for the same cases.
                SDKjianwanAdapter.this.afterLoginSDKFailed(-3,msg);
            }

            @Override
            public void onCancel() {
                SDKjianwanAdapter.this.afterLoginSDKFailed(-2,"cancel");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                SDKjianwanAdapter.this.afterLogoutSDK();
            }

            @Override
            public void onFailed(String msg, String code) {

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // After a role report, a switched account is reported only as a logout; before
                // one, the new account is passed on as a login built exactly as in
                // LoginNotifier.onSuccess.
                if(isInGame){
                    SDKjianwanAdapter.this.afterLogoutSDK();
                }else{
                    String uid = Extend.getInstance().getChannelType()+userInfo.getUID();
                    Map<String, Object> ext = new HashMap<>();
                    ext.put("uid", uid);
                    ext.put("token", userInfo.getToken());
                    ext.put("channelId", Extend.getInstance().getChannelType()+"");
                    ext.put("userName", userInfo.getUserName());
                    SDKjianwanAdapter.this.afterLoginSDK(new ApiLoginAccount(uid,ext));
                }
            }

            @Override
            public void onFailed(String msg, String code) {
                SDKjianwanAdapter.this.afterLoginSDKFailed(-33,msg);
            }

            @Override
            public void onCancel() {
                SDKjianwanAdapter.this.afterLoginSDKFailed(-22,"cancel");
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSDKExit() {
                SDKjianwanAdapter.this.afterExitSDK();
            }

            @Override
            public void onNoExiterProvide() {
                // Shown when the SDK offers no exit UI of its own. The dialog is built on
                // getAppActivity, and only the neutral button exits; the positive button, back or
                // an outside tap just close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(SDKjianwanAdapter.this.getAppActivity());
                builder.setTitle("退出确认");
                builder.setMessage("确定要退出游戏吗？");
                builder.setCancelable(true);
                builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 继续游戏
                    }
                });
                builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SDKjianwanAdapter.this.afterExitSDK();
                    }
                });
                builder.show();
            }
        });
    }
}
