/*
 * Checks DataTypeCast.cast for each supported pair of source and target types, and checks that
 * unsupported or same-type pairs return the value unchanged.
 */
package com.ai.abc.util.datatype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class DataTypeCastTest {

    @Test
    void castsTheListedPairs() {
        assertEquals(12L, DataTypeCast.cast("12", String.class, Long.class));
        assertEquals(3L, DataTypeCast.cast(3, Integer.class, Long.class));
        // Doubles are truncated toward zero, so -2.9 becomes -2, and 6.7 below becomes 6.
        assertEquals(-2L, DataTypeCast.cast(-2.9, Double.class, long.class));
        assertEquals(4, DataTypeCast.cast("4", String.class, Integer.class));
        // 4294967297 is 2^32 plus 1; narrowing keeps the low 32 bits, which gives 1.
        assertEquals(1, DataTypeCast.cast(4294967297L, Long.class, Integer.class));
        assertEquals(6, DataTypeCast.cast(6.7, Double.class, int.class));
        assertEquals(1.5, DataTypeCast.cast("1.5", String.class, Double.class));
        assertEquals(2.0, DataTypeCast.cast(2L, Long.class, Double.class));
        assertEquals(3.0, DataTypeCast.cast(3, Integer.class, double.class));
        assertEquals("7", DataTypeCast.cast(7, Integer.class, String.class));
    }

    @Test
    void sameOrUnlistedPairReturnsTheValue() {
        Object value = new Object();
        assertSame(value, DataTypeCast.cast(value, Object.class, Object.class));
        // Boolean to Long is not a supported pair, so the same object comes back.
        assertSame(Boolean.TRUE, DataTypeCast.cast(Boolean.TRUE, Boolean.class, Long.class));
    }
}
