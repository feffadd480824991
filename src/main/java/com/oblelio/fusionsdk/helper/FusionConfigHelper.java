/*
 * Reads the app's manifest meta-data on each init call and serves the values as strings to
 * adapters, the pay request and the third-party route, including FS_SDK_NAME, FS_API_URL and
 * FS_THIRD_SDK_NAME.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FusionConfigHelper {
    private static final FusionConfigHelper INSTANCE = new FusionConfigHelper();
    /**
     * An empty Bundle until init runs, so a lookup made earlier finds no value for any key.
     */
    private Bundle metaData = new Bundle();

    public static FusionConfigHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            // If the package is not found, the catch keeps the previous Bundle.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /** A setting as text (aapt keeps a number as a number), "" where it is not set. */
    public String getConfig(String key) {
        Object value = metaData.get(key);
        return value == null ? "" : value.toString();
    }

    public String getSdkName() {
        return getConfig("FS_SDK_NAME");
    }
}
