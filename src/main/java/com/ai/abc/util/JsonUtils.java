package com.ai.abc.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import java.io.InputStream;

public class JsonUtils {

    /**
     * 通过key从jsonString 中获取jsonValue 支持 jsonkey EQ("","")
     * 
     * @param jsonString
     * @param key
     * @return
     */
    public static String fetchJsonValueString(String jsonString, String key) {
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // A missing key gives null. A non-string value comes back in its string form, for example
        // a number 5 as "5".
        return jsonObject.getString(key);
    }

    /**
     * 根据JSONPath 读取字段
     * 
     * @param jsonString
     * @param jsonPath
     * @return
     */
    public static String readJsonValueByPath(String jsonString, String jsonPath) {
        // JsonPath.read is generic. A match that is not a string, such as a number or an object,
        // fails this return with ClassCastException.
        return JsonPath.read(jsonString, jsonPath);
    }

    /**
     * 根据JsonPath 设置字段
     * 
     * @param jsonString
     * @param jsonPath
     * @param newValue
     * @return JsonString
     */
    public static String setJsonValueByPath(String jsonString, String jsonPath, String newValue) {
        // 构建JSONPATH
        DocumentContext documentContext = JsonPath.parse(jsonString);
        // The new value is always written as a JSON string, so setting "5" on a numeric field
        // yields "5" in quotes.
        documentContext.set(jsonPath, newValue);

        return documentContext.jsonString();
    }

    /**
     * 从资源文件中读取配置（默认字符串大小不能超过65536 bytes）
     * 
     * @param fileName       必须以/开头
     * @return
     * @throws Exception
     */
    public static String loadStringFromResourceFile(String fileName) throws Exception {
        // 获取内容
        InputStream fileInputStream = JsonUtils.class.getResourceAsStream(fileName);
        if (fileInputStream == null) {
            throw new Exception("resource file not found!");
        }
        // Reads until the end of the stream or until 65536 bytes fill the buffer. A full buffer
        // counts as too long. An empty stream gives an empty string. Decoding uses the platform
        // default charset.
        int fileLength = 65536;
        byte[] fileBytes = new byte[fileLength];
        int length = 0;
        try {
            int read;
            while (length < fileLength
                    && (read = fileInputStream.read(fileBytes, length, fileLength - length)) != -1) {
                length += read;
            }
        } finally {
            fileInputStream.close();
        }
        // 判断长度
        if (length >= fileLength) {
            throw new Exception("File length too long, current max length:" + fileLength);
        }
        // 只取实际读取到的字节
        return new String(fileBytes, 0, length);
    }
    
    /**
     * 将Object转换为JSONString (时间转换格式 yyyy-MM-dd HH:mm:ss)
     * 
     * @param object
     * @return JSONString
     */
    public static String toJSONStringByDateFormat(Object object){
        // DEFFAULT_DATE_FORMAT is a global fastjson static. Setting it changes the default date
        // format for every later fastjson call in the JVM, not only this one.
        JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        return JSON.toJSONString(object, SerializerFeature.WriteDateUseDateFormat, SerializerFeature.PrettyFormat);
        
    }
    
     /**
     * 将Object转换为JSON String形式
     * 
     * @param object 
     * @param prettyFormat 是否格式化输出
     * @return String
     */
    public static String toJSONStringByDateFormat(Object object, boolean prettyFormat){
        // This also resets the global fastjson date format, as in the one-argument overload.
        JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
        if (prettyFormat) {
            return JSON.toJSONString(object, SerializerFeature.WriteDateUseDateFormat, SerializerFeature.PrettyFormat);
        } else {
            return JSON.toJSONString(object, SerializerFeature.WriteDateUseDateFormat);
        }
    }

}
