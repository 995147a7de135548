/*
 * Tests ReflectRequestUtils, which invokes methods by class name, by a registered key or on a
 * given instance, and caches instances, methods and classes. Counter counts its calls, so a second
 * result can show that an instance was reused. Registered is reached only through the key cache.
 * Calc reads a field set when it is created and has a method that throws.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.abc.exception.BaseException;

import java.lang.reflect.InvocationTargetException;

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

        /**
         * An overload with the same name, so a lookup keyed by name alone could call the wrong
         * method.
         */
        public String next(Integer step) {
            return "step" + step;
        }
    }

    public static class Registered {
        public int add(Integer a, Integer b) {
            return a + b;
        }

        public String name() {
            return "registered";
        }
    }

    public static class Calc {
        private int base = 10;

        public int plus(Integer a) {
            return base + a;
        }

        public String label() {
            return "calc";
        }

        public String fail() {
            throw new IllegalStateException("boom");
        }
    }

    @Test
    void executeByClassNameCreatesTheInstanceOnceAndKeepsOverloadsApart() {
        Class[] types = {String.class};
        assertEquals("n1", ReflectRequestUtils.execute(Counter.class.getName(), "next", new Object[] {"n"}, types));
        // n2 rather than n1 shows that the instance made on the first call was reused.
        assertEquals("n2", ReflectRequestUtils.execute(Counter.class.getName(), "next", new Object[] {"n"}, types));
        // The Integer parameter type selects the other overload.
        assertEquals("step5", ReflectRequestUtils.execute(Counter.class.getName(), "next", new Object[] {5},
                new Class[] {Integer.class}));
    }

    @Test
    void executeRegisteredInstanceAndMethod() {
        Registered registered = new Registered();
        ReflectRequestUtils.cacheObject("registeredKey", registered);
        // Registers add under the same key as the instance, with its parameter types, before
        // execute looks it up by key and name.
        ReflectRequestUtils.cacheMethod("registeredKey", registered, "add", new Class[] {Integer.class, Integer.class});
        assertEquals(5, ReflectRequestUtils.execute("registeredKey", "add", new Object[] {2, 3}));

        // Caches the method by class; execute then gets a fresh instance, so the cached method is
        // not tied to a single object.
        ReflectRequestUtils.cacheMethod(Registered.class, "name");
        assertEquals("registered", ReflectRequestUtils.execute(new Registered(), "name", null));

        // A name with no registered method gives BaseException.
        assertThrows(BaseException.class, () -> ReflectRequestUtils.execute("registeredKey", "absent", null));
    }

    @Test
    void cacheExecuteInAllThreeForms() throws Exception {
        assertEquals("calc", ReflectRequestUtils.cacheExecute(new Calc(), "label"));
        Class[] types = {Integer.class};
        // 11 is the base of 10 plus 1, so the instance built from the class name ran its field
        // initializer.
        assertEquals(11, ReflectRequestUtils.cacheExecute(Calc.class.getName(), "plus", new Object[] {1}, types));
        // This form takes the instance and its class separately; 10 plus 2 is 12.
        assertEquals(12, ReflectRequestUtils.cacheExecute(new Calc(), Calc.class, "plus", new Object[] {2}, types));

        // The method's IllegalStateException reaches the caller wrapped in
        // InvocationTargetException.
        InvocationTargetException thrown = assertThrows(InvocationTargetException.class,
                () -> ReflectRequestUtils.cacheExecute(Calc.class.getName(), "fail", null, null));
        assertTrue(thrown.getCause() instanceof IllegalStateException);
    }

    @Test
    void cachedLookups() throws Exception {
        assertEquals(Calc.class.getMethod("label"), ReflectRequestUtils.getCachedMethod(Calc.class, "label"));
        // getCachedClass returns the runtime class of the value passed, so "7" maps to String and
        // a boxed 7 maps to Integer.
        assertEquals(String.class, ReflectRequestUtils.getCachedClass("7"));
        assertEquals(Integer.class, ReflectRequestUtils.getCachedClass(7));
        assertArrayEquals(Calc.class.getDeclaredFields(), ReflectRequestUtils.getCachedFieldsOfClass(Calc.class));
        // assertSame shows that the fields array is cached and the same array comes back each
        // time.
        assertSame(ReflectRequestUtils.getCachedFieldsOfClass(Calc.class),
                ReflectRequestUtils.getCachedFieldsOfClass(Calc.class));
    }
}
