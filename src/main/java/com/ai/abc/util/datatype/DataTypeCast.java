/*
 * Converts a value between String, Long, Integer and Double, choosing the conversion from the
 * given source and target classes rather than from the value itself.
 */
package com.ai.abc.util.datatype;

public class DataTypeCast {

    private DataTypeCast() {
    }

    /**
     * 根据类型转换返回值<br/>
     *
     * @param value    Object  要转换的值
     * @param srcClass Class   原类型
     * @param destCls  Class   目标类型
     * @return java.lang.Object
     */
    public static Object cast(Object value, Class<?> srcClass, Class<?> destCls) {
        // Identical classes return the value untouched; any pair not handled below also comes back
        // unchanged.
        if (srcClass.equals(destCls)) {
            return value;
        }
        if (destCls.equals(String.class)) {
            // String.valueOf turns null into the text "null".
            value = String.valueOf(value);
        } else if (destCls.equals(Long.class) || destCls.equals(long.class)) {
            if (srcClass.equals(String.class)) {
                // Primitive and wrapper classes share a branch because the value always arrives
                // boxed; the cast fails with ClassCastException if srcClass does not match the
                // value's real type.
                value = Long.valueOf((String) value);
            } else if (srcClass.equals(Integer.class) || srcClass.equals(int.class)) {
                value = ((Integer) value).longValue();
            } else if (srcClass.equals(Double.class) || srcClass.equals(double.class)) {
                // Double to long truncates toward zero, e.g. 3.9 becomes 3 and -3.9 becomes -3.
                value = ((Double) value).longValue();
            }
        } else if (destCls.equals(Integer.class) || destCls.equals(int.class)) {
            if (srcClass.equals(String.class)) {
                value = Integer.valueOf((String) value);
            } else if (srcClass.equals(Long.class) || srcClass.equals(long.class)) {
                // Long to int keeps the low 32 bits, so values outside the int range wrap around.
                value = ((Long) value).intValue();
            } else if (srcClass.equals(Double.class) || srcClass.equals(double.class)) {
                value = ((Double) value).intValue();
            }
        } else if (destCls.equals(Double.class) || destCls.equals(double.class)) {
            if (srcClass.equals(String.class)) {
                value = Double.valueOf((String) value);
            } else if (srcClass.equals(Long.class) || srcClass.equals(long.class)) {
                value = ((Long) value).doubleValue();
            } else if (srcClass.equals(Integer.class) || srcClass.equals(int.class)) {
                value = ((Integer) value).doubleValue();
            }
        }
        return value;
    }
}
