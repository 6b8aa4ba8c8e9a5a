// Stand-in for ObjectBox's store on machines whose JVM has no ObjectBox native library (only x86-64 Linux
// has one). Built only there (tools/BuildPrep.java): keeps each entity's objects in memory, per store.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {

    private final Map<Class<?>, EntityInfo<?>> mEntities = new HashMap<>();
    private final Map<Class<?>, Box<?>> mBoxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            mEntities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) mEntities.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return (Box<T>) mBoxes.computeIfAbsent(entityClass, c -> new Box<>(info));
    }
}
