/*
 * Opens the app's private "app" SharedPreferences once, when the application starts, and publishes
 * them through a static field; the field stays null until onCreate has run.
 */
package net.quavetix.bitdynamicapp;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApplication extends Application {
    public static SharedPreferences preferences;

    @Override
    public final void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("app", MODE_PRIVATE);
    }
}
