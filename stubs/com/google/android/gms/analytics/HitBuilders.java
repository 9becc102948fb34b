/*
 * Stand-in for Google Analytics, which can't be had here: builds an event hit as a map.
 * a(category), b(action), c(label), set(key, value), then a() builds the map.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder a(String category) {
            return set("category", category);
        }

        public EventBuilder b(String action) {
            return set("action", action);
        }

        public EventBuilder c(String label) {
            return set("label", label);
        }

        public EventBuilder set(String key, String value) {
            hit.put(key, value);
            return this;
        }

        public Map<String, String> a() {
            return new LinkedHashMap<>(hit);
        }
    }
}
