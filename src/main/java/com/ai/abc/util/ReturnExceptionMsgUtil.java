/*
 * Turns an exception into a message for the page and marks the response with HTTP 417 Expectation
 * Failed.
 */
package com.ai.abc.util;

import javax.servlet.http.HttpServletResponse;

/**
 * 错误信息，返回给页面的工具类，同时设定返回的错误代码
 */
public class ReturnExceptionMsgUtil {

    public static String getExceptionMsg(HttpServletResponse response, Exception e) {
        response.setStatus(HttpServletResponse.SC_EXPECTATION_FAILED);
        String retValue=null;
        if (null != e.getMessage()) {
            retValue= e.getMessage();
        }
        // Exceptions without a message fall back to the text of their first stack frame.
        if (null == retValue) {
            retValue = e.getStackTrace()[0].toString() + ":" + e.getStackTrace()[0].toString();
        }
        return retValue;
    }

}
