/*
 * Stand-in for the Fabric event log kit, which can't be had here: a named event with its
 * attributes.
 */
package com.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class j {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public j(String name) {
        this.name = name;
    }

    public j a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + attributes;
    }
}
