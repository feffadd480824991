/*
 * Holds one process-wide channel adapter: init loads the manifest settings, creates the adapter
 * class named by FS_SDK_NAME through reflection and calls its initSDK, after which getAdapter
 * hands that same instance to every caller.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

public class AdapterManager {
    private static IAdapter adapter;

    /** Called once by the game: loads the settings, creates the FS_SDK_NAME adapter, initialises it. */
    public static void init(Activity activity) {
        FusionConfigHelper.getInstance().init(activity);
        adapter = createAdapter(FusionConfigHelper.getInstance().getSdkName(), activity);
        if (adapter != null) adapter.initSDK(activity);
    }

    public static IAdapter getAdapter() {
        return adapter;
    }

    public static IAdapter createAdapter(String name, Activity activity) {
        try {
            // The class name is built from the setting, so "msdk" gives
            // com.oblelio.fusionsdk.adapter.SDKmsdkAdapter; the class needs a public no-argument
            // constructor and must extend BaseAdapter, or the cast fails and null is returned
            // after logging.
            BaseAdapter created = (BaseAdapter) Class.forName("com.oblelio.fusionsdk.adapter.SDK" + name + "Adapter").newInstance();
            created.appActivity = activity;
            return created;
        } catch (Exception e) {
            JyLog.e("未找到SDK适配器:" + name, e);
            return null;
        }
    }
}
