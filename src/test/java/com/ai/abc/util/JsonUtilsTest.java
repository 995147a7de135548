package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JsonUtilsTest {

    @Test
    void loadStringFromResourceFileReadsClasspathResource() throws Exception {
        assertEquals("{\"a\":1}\n", JsonUtils.loadStringFromResourceFile("/cfg.json"));
        Exception missing = assertThrows(Exception.class, () -> JsonUtils.loadStringFromResourceFile("/absent.json"));
        assertEquals("resource file not found!", missing.getMessage());
    }
}
