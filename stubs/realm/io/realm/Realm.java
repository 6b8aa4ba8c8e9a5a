// Stand-in for Realm's Realm (io.realm:realm-android-library, which needs native code and a bytecode
// transformer): an in-memory object store per Realm name, living as long as the process. Objects
// copied in are copies; queries return the stored objects themselves.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Realm {
    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.getRealmFileName());
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction while holding this Realm's store, so writers do not interleave. */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /**
     * Stores a copy of the object, or, when an object with the same primary key is stored already,
     * copies the object's fields into that one. Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        RealmObject obj = (RealmObject) object;
        if (obj.store == store) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        Object keyValue = RealmStore.get(key, object);
        synchronized (store) {
            for (RealmObject stored : store.snapshot(object.getClass())) {
                if (Objects.equals(RealmStore.get(key, stored), keyValue)) {
                    RealmStore.copyFields(object, stored);
                    @SuppressWarnings("unchecked") E result = (E) stored;
                    return result;
                }
            }
            E copy = RealmStore.newCopy(object);
            store.add((RealmObject) copy);
            return copy;
        }
    }

    /** Unmanaged copies of the given objects, in the same order. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> result = new ArrayList<>();
        for (E o : realmObjects) {
            result.add(RealmStore.newCopy(o));
        }
        return result;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Deletes every object of every class in this Realm. */
    public void deleteAll() {
        store.clear();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : RealmStore.fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }
}
