// Stand-in for the channel SDK. Shows the background colour, then stops the splash.
package com.datasdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public abstract class DataSdkSplashActivity extends Activity {
    public abstract int getBackgroundColor();
    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        new Handler().postDelayed(this::onSplashStop, 1500);
    }
}
