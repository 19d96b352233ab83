// Stand-in for com.blankj.utilcode (not served for this code): only the members this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Error logging to android.util.Log, gated by the shared Config switch (on at start); the tag is
 * the first caller class outside this one, simple name, inner suffix dropped.
 */
public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * Logs the contents at error level, tagged with the calling class, while the log switch is
     * on.
     */
    public static void e(Object... contents) {
        if (!CONFIG.logSwitch) {
            return;
        }
        Log.e(callerTag(), join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        if (contents.length == 1) {
            return String.valueOf(contents[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append("args[").append(i).append("] = ").append(contents[i]);
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            String className = element.getClassName();
            if (!className.equals(LogUtils.class.getName())) {
                String simple = className.substring(className.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }

    public static final class Config {

        private volatile boolean logSwitch = true;

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
