package com.ai.abc.util.serializer;

import org.json.JSONObject;

public class JsonUtil  {
    private JsonUtil() {
    }

    public static Object getValue(JSONObject sourceJson,  String attribute) {
        Object retObject = null;
        if (sourceJson.has(attribute)) {
            Object jsonObj = sourceJson.get(attribute);
            // A missing key and an empty object "{}" both read as null.
            if (null != jsonObj && !jsonObj.toString().equals("{}")) {
                retObject = jsonObj;
            }
        }
        return retObject;
    }

    public static String getNotEmptyStringValue(JSONObject sourceJson, String attribute) {
        String retValue = null;
        Object obj =  getValue(sourceJson, attribute);
        // JSON null, the text "null" and "" give null; a non-string value fails the cast.
        if (null != obj && !obj.toString().equals("null")) {
                retValue = (String) obj;
                if (retValue.isEmpty()) {
                    retValue = null;
                }
            }
        return retValue;
    }

    public static int getIntValue(JSONObject sourceJson, String attribute) {
        int retValue = 0;
        Object obj = getValue(sourceJson, attribute);
        // Absent, JSON null, "null" or "" give 0; other strings must parse as int, non-strings
        // must be Integer.
        if (null != obj && !obj.toString().equals("null") && !obj.equals("")) {
            if (obj instanceof String) {
                retValue = Integer.parseInt((String) obj);
            } else {
                retValue = (Integer) obj;
            }

        }
        return retValue;
    }

}
