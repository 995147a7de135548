/*
 * Covers ModelMemberUtil, which finds members of a named class inside an object graph by
 * reflection and deletes, updates or creates them by a key field. Order holds its list directly.
 * Shop and Store hold it one level down. Desk holds a single Item field. Shelf mixes a non-list
 * field with an ArrayList. The helpers order and ids build an order and read its item ids back in
 * order.
 */
package com.ai.abc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelMemberUtilTest {

    static class Item {
        String id;
        String label;
        String note;

        Item() {
        }

        Item(String id, String label, String note) {
            this.id = id;
            this.label = label;
            this.note = note;
        }
    }

    static class Order {
        List<Item> items;
    }

    static class Shop {
        Order order;
        String name;
    }

    static class Desk {
        Item item;
    }

    static class Shelf {
        /**
         * The Object field holding a String shows that fields of other types are passed over. The
         * field typed as ArrayList shows that a concrete list type is still recognised.
         */
        Object tag = "front";
        ArrayList<Item> items = new ArrayList<>();
    }

    static class Store {
        Desk desk;
        Order order;
    }

    static class TaggedItem extends Item {
        /**
         * A static field, which the field listing is expected to leave out.
         */
        static final String KIND = "tagged";
        String tag;
    }

    /**
     * Members are named by class name, so the tests pass this string rather than the class itself.
     */
    private static final String ITEM = Item.class.getName();

    private static Order order(String... ids) {
        Order order = new Order();
        order.items = new ArrayList<>();
        for (String id : ids) {
            order.items.add(new Item(id, "label" + id, "note" + id));
        }
        return order;
    }

    private static List<String> ids(Order order) {
        List<String> ids = new ArrayList<>();
        for (Item item : order.items) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    void deleteMemberRemovesKeyedListElementHereOrOneLevelDown() throws Exception {
        Order order = order("1", "2", "3");
        ModelMemberUtil.deleteMember(order, ITEM, "id", "2");
        assertEquals(Arrays.asList("1", "3"), ids(order));

        Shop shop = new Shop();
        shop.order = order("1", "2");
        // The list sits inside shop.order, one level below the object passed in.
        ModelMemberUtil.deleteMember(shop, ITEM, "id", "1");
        assertEquals(Arrays.asList("2"), ids(shop.order));
    }

    @Test
    void deleteMemberSeesListImplementationsAndPassesOtherFields() throws Exception {
        Shelf shelf = new Shelf();
        shelf.items.add(new Item("1", "a", null));
        shelf.items.add(new Item("2", "b", null));
        ModelMemberUtil.deleteMember(shelf, ITEM, "id", "1");
        assertEquals("2", shelf.items.get(0).id);
        assertEquals(1, shelf.items.size());
    }

    @Test
    void nullFieldsAndKeysAreSkipped() throws Exception {
        Store store = new Store();
        store.order = order("1", "2");
        // A null key on the first item must be skipped rather than matched or failing, and the
        // null Store.desk is passed over along the way.
        store.order.items.get(0).id = null;
        ModelMemberUtil.deleteMember(store, ITEM, "id", "2");
        assertEquals(Arrays.asList((String) null), ids(store.order));

        // An Order with a null list and a Desk with a null item are both left alone; update
        // creates nothing.
        ModelMemberUtil.deleteMember(new Order(), ITEM, "id", "1");
        Desk desk = new Desk();
        ModelMemberUtil.updateMember(desk, ITEM, "id", new Item("1", "x", null));
        assertNull(desk.item);
    }

    @Test
    void updateMemberCopiesNonNullFieldsIntoKeyedMember() throws Exception {
        Order order = order("1", "2");
        // Only the non-null fields of the source are copied, so note2 survives and the other item
        // is untouched.
        ModelMemberUtil.updateMember(order, ITEM, "id", new Item("2", "new", null));
        Item updated = order.items.get(1);
        assertEquals("new", updated.label);
        assertEquals("note2", updated.note);
        assertEquals("label1", order.items.get(0).label);
    }

    @Test
    void createMemberAddsToNullListOrReplacesPlainField() throws Exception {
        Order order = new Order();
        Item source = new Item("9", "x", null);
        // The null list is created and a copy of the source is added to it.
        ModelMemberUtil.createMember(order, ITEM, source);
        assertEquals(Arrays.asList("9"), ids(order));
        assertEquals("x", order.items.get(0).label);

        Desk desk = new Desk();
        desk.item = new Item("1", "old", "n");
        ModelMemberUtil.createMember(desk, ITEM, source);
        // For a plain field, the old value is replaced by a new copy of the source, not by the
        // source object itself.
        assertNotSame(source, desk.item);
        assertEquals("9", desk.item.id);
        assertEquals("x", desk.item.label);
    }

    @Test
    void getClassFieldsIncludeSuperListsInstanceFieldsUpTheHierarchy() {
        List<String> names = new ArrayList<>();
        for (Field field : ModelMemberUtil.getClassFieldsIncludeSuper(TaggedItem.class)) {
            names.add(field.getName());
        }
        // Expects subclass fields first, then superclass fields, with the static KIND absent.
        assertEquals(Arrays.asList("tag", "id", "label", "note"), names);
    }
}
