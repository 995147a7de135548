/*
 * Checks the row-key string helpers: padding to a fixed width with zeros or nines, keeping the
 * last digits when the input is longer, stripping leading zeros, and adding a prefix or suffix.
 */
package com.ai.abc.util.datatype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringRowKeyUtilsTest {

    @Test
    void padsAndCutsToCount() {
        assertEquals("007", StringRowKeyUtils.appendZerosInfront("7", 3));
        // A longer input is cut to its last three characters.
        assertEquals("345", StringRowKeyUtils.appendZerosInfront("12345", 3));
        assertEquals("007", StringRowKeyUtils.appendZeros("7", 3));
        assertEquals("700", StringRowKeyUtils.appendZerosBehind("7", 3));
        assertEquals("345", StringRowKeyUtils.appendZerosBehind("12345", 3));
        assertEquals("997", StringRowKeyUtils.appendNines("7", 3));
        assertEquals("345", StringRowKeyUtils.appendNines("12345", 3));
    }

    @Test
    void removesZeroPrefixAndAddsAffixes() {
        assertEquals("120", StringRowKeyUtils.removeZeroPrefix("00120"));
        // A string of only zeros strips to an empty string.
        assertEquals("", StringRowKeyUtils.removeZeroPrefix("000"));
        assertEquals("pre_key", StringRowKeyUtils.addPrefix("key", "pre_"));
        assertEquals("key_suf", StringRowKeyUtils.addSuffix("key", "_suf"));
    }
}
