/*
 * Checks that getExceptionMsg sets status 417 on the response and returns the message. For an
 * exception without a message, it returns the first stack frame twice, joined by a colon.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class ReturnExceptionMsgUtilTest {

    @Test
    void setsStatus417AndReturnsMessageOrStackFrame() {
        int[] status = new int[1];
        // A dynamic proxy implements the response interface, records the status passed to
        // setStatus and returns null for every other method.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setStatus")) {
                        status[0] = (Integer) args[0];
                    }
                    return null;
                });
        assertEquals("bad input", ReturnExceptionMsgUtil.getExceptionMsg(response, new Exception("bad input")));
        assertEquals(417, status[0]);

        Exception noMessage = new IllegalStateException();
        String frame = noMessage.getStackTrace()[0].toString();
        assertEquals(frame + ":" + frame, ReturnExceptionMsgUtil.getExceptionMsg(response, noMessage));
    }
}
