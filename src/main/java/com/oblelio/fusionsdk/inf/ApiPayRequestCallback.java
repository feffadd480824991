/*
 * Receives the pay server's answer fields, or code and msg on failure, as one map.
 */
package com.oblelio.fusionsdk.inf;

import java.util.Map;

public interface ApiPayRequestCallback {
    void onPayRequestCallback(Map<String, Object> map);
}
