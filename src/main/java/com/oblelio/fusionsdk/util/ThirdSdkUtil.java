/*
 * Routes a payment to a second adapter named by FS_THIRD_SDK_NAME, separate from the one
 * AdapterManager holds. Each call creates a fresh adapter and calls pay on it without initSDK; if
 * no class matches, the game's listener receives onPayFailed with type 2 and code -1, and nothing
 * happens when no listener is set.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;

import org.json.JSONObject;

public class ThirdSdkUtil {
    private static final ThirdSdkUtil INSTANCE = new ThirdSdkUtil();

    public static ThirdSdkUtil getInstance() {
        return INSTANCE;
    }

    public void pay3rdSdk(Activity activity, FsOrderInfo fsOrderInfo, GameRoleInfo gameRoleInfo, JSONObject payArgs) {
        IAdapter adapter = AdapterManager.createAdapter(FusionConfigHelper.getInstance().getConfig("FS_THIRD_SDK_NAME"), activity);
        if (adapter != null) {
            adapter.pay(activity, fsOrderInfo, gameRoleInfo, payArgs);
        } else if (FsLocalSaveHelper.getInstance().getFsListener() != null) {
            FsLocalSaveHelper.getInstance().getFsListener().onPayFailed(2, -1, "未配置三方SDK");
        }
    }
}
