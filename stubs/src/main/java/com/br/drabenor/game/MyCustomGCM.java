/*
 * Stand-in for the push-notification registration library, not the real one: there is no push
 * service here, so nothing is registered.
 */
package com.br.drabenor.game;

import android.content.Context;

public class MyCustomGCM {
    public static void myGCM(Context context, String tag, String appName) {
    }
}
