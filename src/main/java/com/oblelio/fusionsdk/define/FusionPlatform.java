/*
 * Holds a fixed channel name string as a shared constant.
 */
package com.oblelio.fusionsdk.define;

public class FusionPlatform {
    public static final String SDK_MSDK = "msdk";
}
