// Stand-in for com.jude.utils.JUtils: app-wide helpers over the application context.
package com.jude.utils;

import android.app.Application;
import android.content.Context;

public class JUtils {
    private static Context context;

    public static void initialize(Application application) {
        context = application;
    }
}
