/*
 * Produces random 32-character hex identifiers: a random UUID's text with its four hyphens
 * removed.
 */
package com.ai.abc.util;

import java.util.UUID;

/**
 * 生成UUID的util
 */
public class UUIDUtils {

    /**
     * 生成一个UUID字符串, 36位删除-后，得到32个字符的字符串
     *
     * @return java.lang.String
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
