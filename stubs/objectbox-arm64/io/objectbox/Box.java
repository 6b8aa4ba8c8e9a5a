// Stand-in for ObjectBox's Box where no native library runs (see BoxStore): objects are kept as copies
// in memory by id, so a later change to a put object is not stored until it is put again.
package io.objectbox;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

public class Box<T> {

    private final EntityInfo<T> mInfo;
    private final TreeMap<Long, T> mObjects = new TreeMap<>();
    private long mLastId;

    Box(EntityInfo<T> info) {
        mInfo = info;
    }

    public EntityInfo<T> getEntityInfo() {
        return mInfo;
    }

    /** Stores a copy; a new object (id 0) gets the next id, which is also set on it. */
    public synchronized long put(T entity) {
        long id = mInfo.getIdGetter().getId(entity);
        if (id == 0) {
            id = ++mLastId;
            setField(entity, field(mInfo.getEntityClass(), mInfo.getIdProperty().name), id);
        } else {
            mLastId = Math.max(mLastId, id);
        }
        mObjects.put(id, copy(entity));
        return id;
    }

    public synchronized void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        T entity = mObjects.get(id);
        return entity == null ? null : copy(entity);
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (T entity : mObjects.values()) {
            all.add(copy(entity));
        }
        return all;
    }

    public synchronized boolean remove(long id) {
        return mObjects.remove(id) != null;
    }

    public synchronized void removeByIds(Collection<Long> ids) {
        for (Long id : ids) {
            mObjects.remove(id);
        }
    }

    public synchronized void removeAll() {
        mObjects.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return query().apply(condition);
    }

    /** The stored objects by id, in id order (for Query; not copies). */
    public synchronized Map<Long, T> internalObjects() {
        return new TreeMap<>(mObjects);
    }

    /** A copy of a stored object, for the caller of a query. */
    public T internalCopy(T entity) {
        return copy(entity);
    }

    /** The value of an entity's property, as stored (after the property's converter, if any). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object internalValue(Object entity, Property<?> property) {
        Object value = getField(entity, field(entity.getClass(), property.name));
        if (value != null && property.converterClass != null) {
            try {
                value = ((io.objectbox.converter.PropertyConverter) property.converterClass
                        .getDeclaredConstructor().newInstance()).convertToDatabaseValue(value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private T copy(T entity) {
        try {
            T copy = (T) unsafe().allocateInstance(entity.getClass());
            for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(entity));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // in a superclass
            }
        }
        throw new IllegalArgumentException(type + " has no field " + name);
    }

    private static Object getField(Object entity, Field f) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object entity, Field f, long id) {
        try {
            if (f.getType() == long.class) f.setLong(entity, id);
            else f.set(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
