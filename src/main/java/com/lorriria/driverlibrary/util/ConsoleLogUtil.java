/*
 * Writes log lines to the system log and to a bounded in-memory list that MainView shows in its
 * debug console. The list is shared across threads, so adding and reading are synchronized. Past
 * 100 lines, the oldest line is dropped.
 */
package com.lorriria.driverlibrary.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last lines that the debug console shows.
 */
public class ConsoleLogUtil {
    private static final String TAG = "ConsoleLogUtil";
    private static final int MAX_LINES = 100;
    private static final List<String> LINES = new ArrayList<>();

    public static void logI(String msg) {
        logI(msg, TAG, 0);
    }

    public static void logI(String msg, String tag, int code) {
        add("I", msg, tag, code);
        LogUtil.i(tag, msg);
    }

    public static void logE(String msg, String tag, int code) {
        add("E", msg, tag, code);
        LogUtil.e(tag, msg);
    }

    private static synchronized void add(String level, String msg, String tag, int code) {
        // For example, logE("x", "Tag", 1) stores "E/Tag(1): x".
        LINES.add(level + "/" + tag + "(" + code + "): " + msg);
        if (LINES.size() > MAX_LINES) {
            LINES.remove(0);
        }
    }

    public static synchronized String getLines() {
        return TextUtils.join("\n", LINES);
    }
}
