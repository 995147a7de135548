/*
 * Checks copySameNameFields on two sibling classes that share a base class and field names but
 * differ in the type of id. It covers inherited fields, String-to-Long conversion, lists being
 * appended to, and a failed conversion surfacing as BaseException.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.exception.BaseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeepCopyTest {

    static class Base {
        String name;
    }

    static class Source extends Base {
        String id;
        Long count;
        List<String> tags;
    }

    static class Target extends Base {
        Long id;
        Long count;
        List<String> tags;
    }

    @Test
    void copiesSameNamedFieldsConvertingAndAppendingLists() {
        Source source = new Source();
        source.name = "n";
        source.id = "12";
        source.tags = Arrays.asList("a", "b");
        Target target = new Target();
        // Preset so the test can show that a null source count does not overwrite it.
        target.count = 5L;

        DeepCopy.copySameNameFields(source, target);
        assertEquals("n", target.name);
        assertEquals(Long.valueOf(12), target.id);
        assertEquals(Long.valueOf(5), target.count);
        assertEquals(Arrays.asList("a", "b"), target.tags);

        // A mutable list is needed because the copy adds the source elements to it, giving x, a,
        // b.
        target.tags = new ArrayList<>(Collections.singletonList("x"));
        DeepCopy.copySameNameFields(source, target);
        assertEquals(Arrays.asList("x", "a", "b"), target.tags);
    }

    @Test
    void valueThatCannotBeConvertedGivesBaseException() {
        Source source = new Source();
        source.id = "abc";
        assertThrows(BaseException.class, () -> DeepCopy.copySameNameFields(source, new Target()));
    }
}
