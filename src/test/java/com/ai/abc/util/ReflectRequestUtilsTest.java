package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The caches of ReflectRequestUtils are static and shared by the whole run, so each test uses classes and keys
 * of its own.
 */
class ReflectRequestUtilsTest {

    public static class Counter {
        private int calls;

        public String next(String prefix) {
            return prefix + (++calls);
        }
    }

    @Test
    void executeByClassNameCreatesTheInstanceOnce() {
        Class[] types = {String.class};
        assertEquals("n1", ReflectRequestUtils.execute(Counter.class.getName(), "next", new Object[] {"n"}, types));
        assertEquals("n2", ReflectRequestUtils.execute(Counter.class.getName(), "next", new Object[] {"n"}, types));
    }
}
