package com.ai.abc.util.datatype;

/**
 * String rowKey的处理工具类
 */
public class StringRowKeyUtils {

    private StringRowKeyUtils() {
    }

    /**
     * 拼接前导0
     *
     * @param number	String	要拼接的数
     * @param count	int	拼完的rowkey总共长度
     * @return java.lang.String
     */
    public static String appendZerosInfront(String number, int count) {
        // Longer input keeps its last count characters: ("12345", 3) -> "345". Shorter input is
        // left-padded: ("7", 3) -> "007".
        if (number.length() > count) {
        	number = number.substring(number.length() - count);
        }
        if (number.length() < count) {
            for (int i = number.length(); i < count; i++) {
            	number = "0".concat(number);
            }
        }
        return number;
    }
    
    /**
     * 拼接后导0
     *
     * @param number	String	要拼接的数
     * @param count	int	拼完的rowkey总共长度
     * @return java.lang.String
     */
    public static String appendZerosBehind(String number, int count) {
    	// Truncation also keeps the tail here, but padding goes on the right: ("12345", 3) ->
    	// "345", ("7", 3) -> "700".
    	if (number.length() > count) {
          	number = number.substring(number.length() - count);
        }
        if (number.length() < count) {
            for (int i = number.length(); i < count; i++) {
            	number = number.concat("0");
            }
        }
        return number;
    }
    
    /**
     * 拼接前导0
     * 
     * @param number	String	要拼接的数
     * @param count	int	拼完的rowkey总共长度
     * @return java.lang.String
     */
    public static String appendZeros(String number, int count) {
    	return appendZerosInfront(number, count);
    }

    /**
     * 拼接前导9
     *
     * @param number	String	要拼接的数
     * @param count	int	拼完的rowkey总共长度
     * @return java.lang.String
     */
    public static String appendNines(String number, int count) {
        // Same rule as appendZerosInfront but padded with 9: ("7", 3) -> "997".
        if (number.length() > count) {
        	number = number.substring(number.length() - count);
        }
        if (number.length() < count) {
            for (int i = number.length(); i < count; i++) {
            	number = "9".concat(number);
            }
        }
        return number;
    }
    
    /**
     * 去除前导0
     *
     * @param number String 要处理的数据
     * @return java.lang.String
     */
    public static String removeZeroPrefix(String number) {
        // Removes every leading zero, so "000" becomes an empty string.
        return number.replaceAll("^(0+)", "");
    }
    
    /**
     * 添加前缀
     * 
     * @param content String 要添加前缀的内容
     * @param prefix String 要添加的前缀
     * @return java.lang.String
     */
    public static String addPrefix(String content, String prefix) {
        // Null content or prefix throws NullPointerException.
        return prefix.concat(content);
    }
    
    /**
     * 添加后缀
     * 
     * @param content String 要添加后缀的内容
     * @param suffix String 要添加的后缀
     * @return java.lang.String
     */
    public static String addSuffix(String content, String suffix) {
        return content.concat(suffix);
    }
}
