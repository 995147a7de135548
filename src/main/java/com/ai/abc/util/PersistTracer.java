/*
 * Keeps one trace id per thread. init assigns a 32-character hex UUID only if the thread has none
 * yet, getId returns that id or an empty string, and remove clears it.
 */
package com.ai.abc.util;

import java.util.UUID;

public class PersistTracer {

    private PersistTracer() {
    }

    /**
     * 每个线程独有的 traceid
     */
    private static ThreadLocal<String> traceID = new ThreadLocal<String>();

    public static void init() {
        if (traceID.get() == null) {
            traceID.set(UUID.randomUUID().toString().replace("-", ""));
        }
    }

    /**
     * 清除当前线程的 traceid
     */
    public static void remove() {
        traceID.remove();
    }

    public static String getId() {
        if (traceID.get() != null) {
            return traceID.get();
        }
        return "";
    }

}
