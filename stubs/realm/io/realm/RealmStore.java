// Part of the Realm stand-in (io.realm:realm-android-library): the in-memory contents of one named
// Realm, shared by every Realm instance opened on that name in this process.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    static RealmStore forName(String name) {
        synchronized (stores) {
            RealmStore store = stores.get(name);
            if (store == null) {
                store = new RealmStore();
                stores.put(name, store);
            }
            return store;
        }
    }

    synchronized List<RealmObject> snapshot(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized void add(RealmObject object) {
        tables.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        object.store = this;
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            table.removeIf(o -> o == object);
        }
        object.store = null;
    }

    synchronized void clear() {
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject o : table) {
                o.store = null;
            }
        }
        tables.clear();
    }

    // ---- field access by reflection ----

    /** The persisted fields of a model class: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Realm also leaves out fields marked with its @Ignore annotation; this stub
                // stores, queries and copies them like any other field.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) {
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newCopy(E object) {
        try {
            java.lang.reflect.Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass().getName() + " needs a no-argument constructor", e);
        }
    }
}
