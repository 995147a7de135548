/*
 * Checks the org.json readers in JsonUtil against one object. It holds a string, an empty string,
 * the text null, an empty object, a number, numeric text and a JSON null.
 */
package com.ai.abc.util.serializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class JsonUtilTest {

    private final JSONObject json = new JSONObject("{\"s\":\"x\",\"e\":\"\",\"n\":\"null\",\"o\":{},\"i\":7,\"t\":\"8\",\"z\":null}");

    @Test
    void getValueGivesNullForAbsentAndEmptyObject() {
        assertEquals("x", JsonUtil.getValue(json, "s"));
        assertNull(JsonUtil.getValue(json, "absent"));
        // An empty object counts as no value.
        assertNull(JsonUtil.getValue(json, "o"));
    }

    @Test
    void getNotEmptyStringValueGivesNullForEmptyNullTextAndJsonNull() {
        assertEquals("x", JsonUtil.getNotEmptyStringValue(json, "s"));
        assertNull(JsonUtil.getNotEmptyStringValue(json, "e"));
        // The literal text null is treated like a missing value.
        assertNull(JsonUtil.getNotEmptyStringValue(json, "n"));
        assertNull(JsonUtil.getNotEmptyStringValue(json, "z"));
        assertNull(JsonUtil.getNotEmptyStringValue(json, "absent"));
    }

    @Test
    void getIntValueReadsNumbersAndNumericText() {
        assertEquals(7, JsonUtil.getIntValue(json, "i"));
        assertEquals(8, JsonUtil.getIntValue(json, "t"));
        // Anything that is neither a number nor numeric text reads as 0, and so do missing keys.
        assertEquals(0, JsonUtil.getIntValue(json, "n"));
        assertEquals(0, JsonUtil.getIntValue(json, "z"));
        assertEquals(0, JsonUtil.getIntValue(json, "e"));
        assertEquals(0, JsonUtil.getIntValue(json, "absent"));
    }
}
