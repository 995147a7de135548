/*
 * Logs start lines and elapsed-time lines at info level and returns the timestamps that callers
 * pass from one call to the next. begin records the current time, and timeConsuming reports the
 * interval since the value begin returned, formatting both ends through TimestampUtils. The
 * overloads that take a traceID pass straight to Tracer. When info logging is off or quietMode is
 * set, nothing is logged and 0 is returned.
 */
package com.ai.abc.util;

import com.ai.abc.util.datatype.TimestampUtils;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformanceTrace {
	private static final Logger log = LoggerFactory
			.getLogger(PerformanceTrace.class);

	public static final float THOUSAND = 1000;

	private PerformanceTrace() {

	}
	
	private static boolean quietMode = false;

	public static Long begin(String traceID, String content) {
		return Tracer.begin(traceID, content);

	}

	public static Long timeConsuming(String traceID, String content,
			Long startTime) {
		return Tracer.timeConsuming(traceID, content, startTime);
	}

	public static Long timeConsuming(String content, Long startTime) {
		if (log.isInfoEnabled() && !quietMode) {
			long endTime = System.currentTimeMillis();
			// Example: a startTime 1500 ms before now gives 1500 / THOUSAND = 1.5 seconds.
			float elapsedTime = (System.currentTimeMillis() - startTime)
					/ THOUSAND;
			String printContent = String
					.format("%-100s 开始时间:%s 结束时间:%s 执行耗时:%s秒", content,
							TimestampUtils.timestampToDateTimeString(new Timestamp(startTime)),
							TimestampUtils.timestampToDateTimeString(new Timestamp(endTime)),
							elapsedTime);
			log.info(printContent);
			return endTime;
		}
		// A 0 return means that nothing was logged.
		return 0L;

	}
	

	public static Long begin(String content) {
		if (log.isInfoEnabled() && !quietMode) {
			long startTime = System.currentTimeMillis();
			String printContent = String
					.format("%-100s 开始时间:%s", content,
							TimestampUtils.timestampToDateTimeString(new Timestamp(startTime)));
			log.info(printContent);
			return startTime;
		}
		return 0L;
	}

}
