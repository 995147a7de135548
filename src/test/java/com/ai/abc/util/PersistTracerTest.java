/*
 * Checks that PersistTracer keeps one id per thread. The id is empty before init, 32 lowercase hex
 * characters after it, unchanged by a second init, separate in another thread, and empty again
 * after remove.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PersistTracerTest {

    @Test
    void keepsOneIdPerThreadUntilRemoved() throws InterruptedException {
        assertEquals("", PersistTracer.getId());
        PersistTracer.init();
        String id = PersistTracer.getId();
        assertTrue(id.matches("[0-9a-f]{32}"), id);
        PersistTracer.init();
        assertEquals(id, PersistTracer.getId());

        String[] other = new String[2];
        Thread thread = new Thread(() -> {
            other[0] = PersistTracer.getId();
            PersistTracer.init();
            other[1] = PersistTracer.getId();
        });
        thread.start();
        // join makes the other thread's writes to the array visible before they are checked.
        thread.join();
        assertEquals("", other[0]);
        assertTrue(other[1].matches("[0-9a-f]{32}") && !other[1].equals(id));

        PersistTracer.remove();
        assertEquals("", PersistTracer.getId());
    }
}
