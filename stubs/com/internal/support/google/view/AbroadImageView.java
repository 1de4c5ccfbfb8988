/*
 * Stand-in for the outside library com.internal.support.google.view, whose code is not here and
 * whose calls are hidden: these two calls do nothing.
 */
package com.internal.support.google.view;

import android.app.Activity;

public class AbroadImageView {
    public static void sbco(Activity activity) {
    }

    public static void jkduv(Activity activity) {
    }
}
