// Stand-in for com.orhanobut:hawk (Hawk): a key/value store in SharedPreferences ("Hawk2"). Each value is
// saved as Gson JSON together with its type (its class; for a List/Set its element class, for a Map its key
// and value classes, taken from the first entry), so get returns an object of the type that was put.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A static store that offers only put, the two forms of get and delete, whereas the Hawk library
 * also has count, contains, deleteAll, isBuilt and destroy. put writes each entry as plain Gson
 * JSON and never calls an encryption step. Hawk instead passes each value through the builder's
 * Encryption, which is Conceal unless another is set.
 */
public final class Hawk {
    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static synchronized void open(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    private static synchronized SharedPreferences store() {
        if (preferences == null) {
            throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
        }
        return preferences;
    }

    /** Saves value under key; a null value deletes the key. */
    public static <T> boolean put(String key, T value) {
        if (key == null) {
            throw new NullPointerException("Key cannot be null");
        }
        if (value == null) {
            return delete(key);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kindOf(value));
        entry.addProperty("type", value.getClass().getName());
        String[] parts = partsOf(value);
        entry.addProperty("part1", parts[0]);
        entry.addProperty("part2", parts[1]);
        entry.add("value", GSON.toJsonTree(value));
        return store().edit().putString(key, entry.toString()).commit();
    }

    /** The value saved under key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = store().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JsonObject entry = JsonParser.parseString(stored).getAsJsonObject();
            return (T) GSON.fromJson(entry.get("value"), typeOf(entry));
        } catch (Exception e) {
            return null;
        }
    }

    /** The value saved under key, or defaultValue when there is none. */
    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean delete(String key) {
        return store().edit().remove(key).commit();
    }

    // ---- the stored type ----

    private static String kindOf(Object value) {
        if (value instanceof List) return "list";
        if (value instanceof Set) return "set";
        if (value instanceof Map) return "map";
        return "object";
    }

    private static String[] partsOf(Object value) {
        String first = null;
        String second = null;
        if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    first = element.getClass().getName();
                    break;
                }
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    first = e.getKey().getClass().getName();
                    second = e.getValue().getClass().getName();
                    break;
                }
            }
        }
        return new String[]{first, second};
    }

    private static Type typeOf(JsonObject entry) throws ClassNotFoundException {
        String kind = entry.get("kind").getAsString();
        switch (kind) {
            case "list":
                return TypeToken.getParameterized(ArrayList.class, classOf(entry, "part1")).getType();
            case "set":
                return TypeToken.getParameterized(HashSet.class, classOf(entry, "part1")).getType();
            case "map":
                return TypeToken.getParameterized(HashMap.class, classOf(entry, "part1"), classOf(entry, "part2")).getType();
            default:
                return Class.forName(entry.get("type").getAsString(), true, Hawk.class.getClassLoader());
        }
    }

    private static Class<?> classOf(JsonObject entry, String name) throws ClassNotFoundException {
        if (!entry.has(name) || entry.get(name).isJsonNull()) {
            return Object.class;
        }
        return Class.forName(entry.get(name).getAsString(), true, Hawk.class.getClassLoader());
    }
}
