/*
 * Checks BusinessObjectsSerializer. Null fields are left out of the JSON and read back as null. A
 * list type paired with an element class gives typed elements. Malformed JSON raises
 * BaseException.
 */
package com.ai.abc.util.serializer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.exception.BaseException;

import java.util.List;

import org.junit.jupiter.api.Test;

class BusinessObjectsSerializerTest {

    public static class Foo {
        public String name;
        public Integer size;
    }

    @Test
    void roundTripLeavesNullFieldsOut() {
        Foo foo = new Foo();
        foo.name = "a";
        String json = BusinessObjectsSerializer.serialize(foo);
        assertEquals("{\"name\":\"a\"}", json);
        Foo back = BusinessObjectsSerializer.deserialize(json, Foo.class);
        assertEquals("a", back.name);
        assertNull(back.size);
    }

    @Test
    void deserializesListOfBeans() {
        // The element class is passed separately so that the elements come back as Foo objects.
        List<Foo> foos = BusinessObjectsSerializer.deserialize("[{\"name\":\"a\"},{\"name\":\"b\",\"size\":2}]",
                List.class, Foo.class);
        assertEquals("b", foos.get(1).name);
        assertEquals(Integer.valueOf(2), foos.get(1).size);
    }

    @Test
    void badJsonGivesBaseException() {
        assertThrows(BaseException.class, () -> BusinessObjectsSerializer.deserialize("{bad", Foo.class));
    }
}
