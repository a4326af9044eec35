// Stand-in for the toast library that ToastUtils calls (obfuscated as com.mic.etoast2.b): shows an android.widget.Toast.
package com.mic.etoast2;

import android.content.Context;
import android.widget.Toast;

public class b {
    private final Toast toast;

    private b(Toast toast) {
        this.toast = toast;
    }

    public static b a(Context context, String message, int duration) {
        return new b(Toast.makeText(context, message, duration));
    }

    public void a() {
        toast.show();
    }
}
