/*
 * Prints a message to a stream after putting the arguments, in order, in place of each "{}",
 * prefixed with the thread name and the caller's stack frame; the public overloads choose the
 * stream, defaulting to System.out.
 */
package com.sankuai.meituan.shangou.open.sdk.util;

import java.io.PrintStream;

public class SimpleLogUtil {

    /**
     * Pattern used to split messages.
     */
    private static final String DELIM_STR = "{}";

    /**
     * static empty object array.
     */
    private static final Object[] EMPTY_ARGS = new Object[0];

    private static void log(final PrintStream stream, final int stackIdx, String msg, Object... args) {

        if (stream == null || msg == null)
            return;

        if (args == null) {
            args = EMPTY_ARGS;
        }

        final StringBuilder sb = new StringBuilder(msg.length() + 64);

        int j = 0, k = 0;
        // j marks where the text after the last placeholder starts. Surplus placeholders print
        // "null", so "a {} b {}" with the one argument 5 gives "a 5 b null"; surplus arguments are
        // dropped.
        for (int i = msg.indexOf(DELIM_STR, j); i >= 0; i = msg.indexOf(DELIM_STR, j)) {
            sb.append(msg.substring(j, i));
            try {
                sb.append(args[k++]);
            } catch (final IndexOutOfBoundsException e) {
                sb.append("null");
            }
            j = i + 2;
        }

        sb.append(msg.substring(j, msg.length()));
        final Thread thread = Thread.currentThread();
        // Index 3 skips getStackTrace, this method and the public overload, so the frame shown is
        // the code that called the overload.
        final StackTraceElement caller = thread.getStackTrace()[stackIdx];
        stream.printf("[%s] (%s) %s\n", thread.getName(), caller, sb.toString());
    }

    public static void log(final PrintStream stream, String msg, Object... args) {
        log(stream, 3, msg, args);
    }

    public static void log(String msg, Object... args) {
        log(System.out, 3, msg, args);
    }
}
