// Sign-in stand-in: the signed-in user's access token, kept in the app's preferences.
package com.google.android.gms.internal.mlkit_vision_barcode;

import net.quavetix.bitdynamicapp.MyApplication;

public final class l2_2 {
    public static String b() {
        return MyApplication.preferences.getString("token", "");
    }
}
