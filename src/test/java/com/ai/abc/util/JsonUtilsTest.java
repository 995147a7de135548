/*
 * Exercises JsonUtils: a top-level key read as text, a JsonPath read and write, a classpath
 * resource load, and map output with dates written as yyyy-MM-dd HH:mm:ss text. The output of
 * setJsonValueByPath is checked with JsonPath directly, so the check does not depend on the reader
 * under test.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jayway.jsonpath.JsonPath;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonUtilsTest {

    private static final String ORDER = "{\"order\":{\"state\":\"new\",\"id\":42}}";

    @Test
    void fetchJsonValueStringReadsOneKey() {
        String json = "{\"name\":\"abc\",\"n\":5}";
        assertEquals("abc", JsonUtils.fetchJsonValueString(json, "name"));
        // A number comes back as its text, and a missing key comes back as null rather than
        // raising an exception.
        assertEquals("5", JsonUtils.fetchJsonValueString(json, "n"));
        assertNull(JsonUtils.fetchJsonValueString(json, "absent"));
    }

    @Test
    void readJsonValueByPathReadsNestedString() {
        assertEquals("new", JsonUtils.readJsonValueByPath(ORDER, "$.order.state"));
    }

    @Test
    void setJsonValueByPathChangesOnlyThatValue() {
        String changed = JsonUtils.setJsonValueByPath(ORDER, "$.order.state", "paid");
        assertEquals("paid", JsonPath.read(changed, "$.order.state"));
        // JsonPath reads 42 as an Integer, so this confirms that the untouched sibling kept its
        // numeric type.
        assertEquals(Integer.valueOf(42), JsonPath.read(changed, "$.order.id"));
    }

    @Test
    void loadStringFromResourceFileReadsClasspathResource() throws Exception {
        // Expects the file text verbatim, trailing newline included.
        assertEquals("{\"a\":1}\n", JsonUtils.loadStringFromResourceFile("/cfg.json"));
        // A missing resource raises an Exception carrying this fixed message.
        Exception missing = assertThrows(Exception.class, () -> JsonUtils.loadStringFromResourceFile("/absent.json"));
        assertEquals("resource file not found!", missing.getMessage());
    }

    @Test
    void toJSONStringByDateFormatWritesDatesAsText() throws Exception {
        Map<String, Object> map = Collections.singletonMap("when",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-05 06:07:08"));
        assertEquals("{\"when\":\"2024-03-05 06:07:08\"}", JsonUtils.toJSONStringByDateFormat(map, false));
        // Pretty output uses newlines and tab indentation; the one-argument form gives the same
        // result, so it defaults to pretty.
        String pretty = "{\n\t\"when\":\"2024-03-05 06:07:08\"\n}";
        assertEquals(pretty, JsonUtils.toJSONStringByDateFormat(map, true));
        assertEquals(pretty, JsonUtils.toJSONStringByDateFormat(map));
    }
}
