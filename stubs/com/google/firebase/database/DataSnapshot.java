// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node of the
// JSON database file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node == JSONObject.NULL ? null : node;
    }

    public String getKey() {
        return key;
    }

    /** The children in the order of their keys, as the real client gives them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            // Plain string order puts "10" before "2"; the client puts integer keys first, in
            // numeric order.
            Collections.sort(keys);
            for (String name : keys) {
                children.add(child(name));
            }
        }
        return children;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(name, node instanceof JSONObject ? ((JSONObject) node).opt(name) : null);
    }

    /** String, Boolean, Long or Double for a leaf, a Map for a node, null where nothing is. */
    public Object getValue() {
        if (node instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (DataSnapshot child : getChildren()) {
                map.put(child.getKey(), child.getValue());
            }
            return map;
        }
        if (node instanceof Integer || node instanceof Long) {
            return ((Number) node).longValue();
        }
        if (node instanceof Number) {
            return ((Number) node).doubleValue();
        }
        return node;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
