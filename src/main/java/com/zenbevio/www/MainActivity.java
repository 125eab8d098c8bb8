package com.zenbevio.www;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start. The native ad overlay is set up here, over this activity's window.
 */
public class MainActivity extends Activity {
    public static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Native320X210Activity.Init();
    }

    public void openBanner() {
    }
}
