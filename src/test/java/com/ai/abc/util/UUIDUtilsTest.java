/*
 * Checks that generate returns 32 lowercase hex characters and that two calls give different ids.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UUIDUtilsTest {

    @Test
    void generatesDistinct32HexIds() {
        String id = UUIDUtils.generate();
        assertTrue(id.matches("[0-9a-f]{32}"), id);
        assertNotEquals(id, UUIDUtils.generate());
    }
}
