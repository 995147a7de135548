/*
 * Logs the start time, end time and elapsed seconds of operations at info level. A caller keeps
 * the millisecond timestamp returned by begin and passes it to timeConsuming, which logs both
 * times and their difference. The trace-ID overloads prefix the content with "TraceID:...; "
 * before delegating. When info logging is off or quietMode is set, nothing is logged and 0 is
 * returned.
 */
package com.ai.abc.util;

import com.ai.abc.util.datatype.TimestampUtils;

import java.sql.Timestamp;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Tracer {
    private static final Logger log = LoggerFactory.getLogger(Tracer.class);
    public final static String TRACE_ID = "TraceID:%s; ";
    private final static String TRACE_ID_APPEND_CONTENT = "TraceID:%s; %s";
    /**
     * 为true时不打印耗时日志
     */
    private static boolean quietMode = false;

    private Tracer() {
    }

    /**
     * 开始打印函数耗时
     *
     * @param content String
     * @return java.lang.Long 开始执行时的时间戳
     */
    public static Long begin(final String content) {
        if (log.isInfoEnabled() && !quietMode) {
            long startTime = System.currentTimeMillis();
            // %-100s left-justifies the content in a 100-character column so the times line up
            // across log entries.
            String printContent = String.format("%-100s 开始时间:%s", content,
                    TimestampUtils.timestampToDateTimeString(new Timestamp(startTime)));
            log.info(printContent);
            return startTime;
        }
        return 0L;
    }

    /**
     * @param traceID String
     * @param content String
     * @return java.lang.Long 开始执行时的时间戳
     */
    public static Long begin(final String traceID, final String content) {
        String traceIdTmp = traceID;
        if (log.isInfoEnabled() && !quietMode) {
            // A null or empty trace ID is replaced by the one PersistTracer supplies.
            if (StringUtils.isEmpty(traceID)) {
                traceIdTmp = PersistTracer.getId();
            }
            return begin(String.format(TRACE_ID_APPEND_CONTENT, traceIdTmp, content));
        }
        return 0L;
    }

    /**
     * @param traceID   String
     * @param content   String
     * @param startTime Long
     * @return java.lang.Long 结束时间
     */
    public static Long timeConsuming(final String traceID, final String content, final Long startTime) {
        String traceIdTmp = traceID;
        if (log.isInfoEnabled() && !quietMode) {
            if (StringUtils.isEmpty(traceID)) {
                traceIdTmp = PersistTracer.getId();
            }
            return timeConsuming(String.format(TRACE_ID_APPEND_CONTENT, traceIdTmp, content), startTime);
        }
        return 0L;
    }

    /**
     * 打印计算时间
     *
     * @param content String 内容信息
     * @param startTime Long 起始时间
     * @return java.lang.Long 结束时间
     */
    public static Long timeConsuming(final String content, final Long startTime) {
        if (log.isInfoEnabled() && !quietMode) {
            long endTime = System.currentTimeMillis();
            // Milliseconds divided by 1000.0f give seconds, e.g. 1500 ms is logged as 1.5; a null
            // startTime fails with NullPointerException on unboxing.
            float elapsedTime = (System.currentTimeMillis() - startTime) / 1000.0f;
            String printContent = String.format("%-100s 开始时间:%s 结束时间:%s 执行耗时:%s秒", content,
                    TimestampUtils.timestampToDateTimeString(new Timestamp(startTime)),
                    TimestampUtils.timestampToDateTimeString(new Timestamp(endTime)), elapsedTime);
            log.info(printContent);
            return endTime;
        }
        return 0L;
    }

}
