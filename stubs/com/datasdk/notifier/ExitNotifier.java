// Stand-in for the channel SDK.
package com.datasdk.notifier;

public interface ExitNotifier {
    void onSDKExit();
    void onNoExiterProvide();
}
