/*
 * Forwards a message to the Logger library at debug level; the parameter is logged as the message
 * text.
 */
package com.alderia.cn.util;

import com.orhanobut.logger.Logger;

public class LogUtil {

    public static void logDebug(String tag) {
        Logger.d(tag);
    }
}
