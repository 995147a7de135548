/*
 * Captures what Tracer and PerformanceTrace log, and checks that the content, the trace id and the
 * start and end times appear. logOf swaps System.err for a buffer, runs the calls and restores the
 * stream. It then checks that the two recorded times fall in call order within the run and that
 * both appear in the log as yyyy-MM-dd HH:mm:ss.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Tracer and PerformanceTrace log through slf4j-simple, which writes to System.err.
 */
class TracerTest {

    /**
     * Written by the lambdas: the start time from begin and the end time from timeConsuming, in
     * milliseconds.
     */
    private final long[] times = new long[2];

    private String logOf(Runnable calls) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true));
        long before = System.currentTimeMillis();
        try {
            calls.run();
        } finally {
            System.setErr(err);
        }
        assertTrue(before <= times[0] && times[0] <= times[1] && times[1] <= System.currentTimeMillis());
        String log = out.toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertTrue(log.contains(format.format(new Date(times[0]))), log);
        assertTrue(log.contains(format.format(new Date(times[1]))), log);
        return log;
    }

    @Test
    void tracerLogsContentTraceIdAndTimes() {
        String[] persistId = new String[1];
        String log = logOf(() -> {
            times[0] = Tracer.begin("t-1", "load order");
            times[1] = Tracer.timeConsuming("t-1", "load order", times[0]);
            PersistTracer.init();
            persistId[0] = PersistTracer.getId();
            // An empty trace id makes Tracer fall back to the id PersistTracer holds for this
            // thread.
            Tracer.begin("", "no id");
            Tracer.timeConsuming("", "no id", times[0]);
            PersistTracer.remove();
        });
        assertTrue(log.contains("TraceID:t-1; load order"), log);
        assertTrue(log.contains("TraceID:" + persistId[0] + "; no id"), log);
    }

    @Test
    void performanceTraceLogsContentTraceIdAndTimes() {
        String log = logOf(() -> {
            times[0] = PerformanceTrace.begin("save order");
            times[1] = PerformanceTrace.timeConsuming("save order", times[0]);
            PerformanceTrace.begin("p-1", "with id");
            PerformanceTrace.timeConsuming("p-1", "with id", times[0]);
        });
        // The calls without a trace id are checked for their content only.
        assertTrue(log.contains("save order"), log);
        assertTrue(log.contains("TraceID:p-1; with id"), log);
    }
}
