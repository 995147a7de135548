/*
 * Runs the library end to end in one thread: it starts a per-thread trace id, copies an Order into
 * an OrderRecord by field name, builds a padded row key, rewrites one JSON value and logs the time
 * taken. PersistTracer.init must come before Tracer.begin, because the empty trace id passed there
 * is replaced by the thread's id.
 */
package com.ai.abc.example;

import com.ai.abc.util.DeepCopy;
import com.ai.abc.util.JsonUtils;
import com.ai.abc.util.PersistTracer;
import com.ai.abc.util.Tracer;
import com.ai.abc.util.datatype.StringRowKeyUtils;

/**
 * A caller of the library: copies a bean, builds a row key, edits JSON and logs the time taken.
 */
public class Example {

    public static class Order {
        public String id;
        public Long amount;
    }

    public static class OrderRecord {
        public Long id;
        public Long amount;
    }

    public static void main(String[] args) {
        PersistTracer.init();
        // begin returns the start time in milliseconds, which timeConsuming needs at the end.
        Long start = Tracer.begin("", "example");

        Order order = new Order();
        order.id = "42";
        order.amount = 1500L;
        OrderRecord record = new OrderRecord();
        // The String id "42" lands in the Long id as 42, and amount is copied unchanged.
        DeepCopy.copySameNameFields(order, record);
        System.out.println("copied record: id=" + record.id + " amount=" + record.amount);

        // appendZeros pads "42" to eight digits and addPrefix puts order_ in front, giving
        // order_00000042.
        System.out.println("row key: " + StringRowKeyUtils.addPrefix(StringRowKeyUtils.appendZeros(order.id, 8), "order_"));

        String json = JsonUtils.setJsonValueByPath("{\"order\":{\"state\":\"new\",\"id\":42}}", "$.order.state", "paid");
        System.out.println("updated json: " + json);
        System.out.println("state read back: " + JsonUtils.readJsonValueByPath(json, "$.order.state"));

        Tracer.timeConsuming("", "example", start);
        PersistTracer.remove();
    }
}
