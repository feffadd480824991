// Stand-in for the channel SDK.
package com.datasdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String msg, String code);
}
