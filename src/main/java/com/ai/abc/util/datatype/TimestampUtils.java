package com.ai.abc.util.datatype;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Timestamp与 yyyy-MM-dd HH:mm:ss 字符串互转的工具类
 */
public class TimestampUtils {

    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TimestampUtils() {
    }

    /**
     * Timestamp转换为字符串
     *
     * @param timestamp Timestamp 要转换的时间
     * @return java.lang.String yyyy-MM-dd HH:mm:ss
     */
    public static String timestampToDateTimeString(Timestamp timestamp) {
        return timestamp.toLocalDateTime().format(DATE_TIME_FORMATTER);
    }

    /**
     * 字符串转换为Timestamp
     *
     * @param dateTimeString String yyyy-MM-dd HH:mm:ss
     * @return java.sql.Timestamp
     */
    public static Timestamp dateTimeStringToTimestamp(String dateTimeString) {
        return Timestamp.valueOf(LocalDateTime.parse(dateTimeString, DATE_TIME_FORMATTER));
    }
}
