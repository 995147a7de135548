/*
 * Tests ReflectUtils on a bean with private fields of several types. Setting a field converts the
 * value to the field's declared type, and a value can be read by Field or through a getter. Small
 * helpers build accessor names, check for fields, load classes and create instances.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.abc.exception.BaseException;

import java.lang.reflect.Field;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class ReflectUtilsTest {

    static class ReflectBean {
        private Long id;
        private String name;
        private Timestamp at;
        private Integer size;

        /**
         * This is the only getter, so reading id by name works while reading name by name fails.
         */
        public Long getId() {
            return id;
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        return ReflectBean.class.getDeclaredField(name);
    }

    @Test
    void setFieldValueConvertsByDeclaredType() throws Exception {
        ReflectBean bean = new ReflectBean();
        ReflectUtils.setFieldValue(bean, field("id"), "12");
        assertEquals(Long.valueOf(12), bean.id);
        ReflectUtils.setFieldValue(bean, field("id"), 13);
        assertEquals(Long.valueOf(13), bean.id);
        // An Integer set into a String field becomes its text, "5".
        ReflectUtils.setFieldValue(bean, field("name"), 5);
        assertEquals("5", bean.name);
        // A yyyy-MM-dd HH:mm:ss string becomes the matching Timestamp.
        ReflectUtils.setFieldValue(bean, field("at"), "2024-03-05 06:07:08");
        assertEquals(Timestamp.valueOf("2024-03-05 06:07:08"), bean.at);
        ReflectUtils.setFieldValue(bean, field("size"), 7);
        assertEquals(Integer.valueOf(7), bean.size);

        // A null target or a null field is ignored, so id keeps 13.
        ReflectUtils.setFieldValue(null, field("id"), 1);
        ReflectUtils.setFieldValue(bean, null, 1);
        assertEquals(Long.valueOf(13), bean.id);

        // Text that is not a number cannot become an Integer, so BaseException is raised.
        assertThrows(BaseException.class, () -> ReflectUtils.setFieldValue(bean, field("size"), "x"));
    }

    @Test
    void accessibleReturnsTheMemberMadeAccessible() throws Exception {
        ReflectBean bean = new ReflectBean();
        bean.name = "x";
        Field name = field("name");
        // The same Field object comes back, so the call can be chained as on the next line.
        assertSame(name, ReflectUtils.accessible(name));
        assertEquals("x", ReflectUtils.accessible(field("name")).get(bean));
    }

    @Test
    void getFieldValueByFieldOrThroughGetter() throws Exception {
        ReflectBean bean = new ReflectBean();
        bean.id = 3L;
        bean.name = "x";
        assertEquals("x", ReflectUtils.getFieldValue(bean, field("name")));
        assertEquals(3L, ReflectUtils.getFieldValue(bean, "id"));
        // A read by name needs a getter; with no getName, this read fails.
        assertThrows(BaseException.class, () -> ReflectUtils.getFieldValue(bean, "name"));
    }

    static class SubBean extends ReflectBean {
        private String extra;
    }

    @Test
    void smallHelpers() throws Exception {
        assertEquals("getName", ReflectUtils.getGetMethodName("name"));
        assertEquals("setName", ReflectUtils.getSetMethodName("name"));
        assertTrue(ReflectUtils.existsField(SubBean.class, "extra"));
        // existsField looks only at the class's own declared fields, so the inherited name is not
        // found.
        assertFalse(ReflectUtils.existsField(SubBean.class, "name"));
        assertTrue(ReflectUtils.newInstance("java.lang.StringBuilder") instanceof StringBuilder);
        assertEquals(String.class, ReflectUtils.getClass("java.lang.String"));
        // An unknown class name gives null rather than an exception.
        assertNull(ReflectUtils.getClass("no.such.Clazz"));
    }
}
