package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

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
        ReflectUtils.setFieldValue(bean, field("name"), 5);
        assertEquals("5", bean.name);
        ReflectUtils.setFieldValue(bean, field("at"), "2024-03-05 06:07:08");
        assertEquals(Timestamp.valueOf("2024-03-05 06:07:08"), bean.at);
        ReflectUtils.setFieldValue(bean, field("size"), 7);
        assertEquals(Integer.valueOf(7), bean.size);

        ReflectUtils.setFieldValue(null, field("id"), 1);
        ReflectUtils.setFieldValue(bean, null, 1);
        assertEquals(Long.valueOf(13), bean.id);

        assertThrows(BaseException.class, () -> ReflectUtils.setFieldValue(bean, field("size"), "x"));
    }

    @Test
    void accessibleReturnsTheMemberMadeAccessible() throws Exception {
        ReflectBean bean = new ReflectBean();
        bean.name = "x";
        Field name = field("name");
        assertSame(name, ReflectUtils.accessible(name));
        assertEquals("x", ReflectUtils.accessible(field("name")).get(bean));
    }
}
