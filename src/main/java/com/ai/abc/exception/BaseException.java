/*
 * Unchecked wrapper exception, so callers need not declare it, while the original failure stays
 * reachable through getCause.
 */
package com.ai.abc.exception;

/**
 * 工具类中反射、类型转换、序列化出错时抛出的非受检异常，保留原始异常作为cause
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
