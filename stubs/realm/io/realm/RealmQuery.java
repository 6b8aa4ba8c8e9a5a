// Stand-in for Realm's RealmQuery (io.realm:realm-android-library): filters the stored objects of
// one class by field values (read by reflection on the field names) and sorts them.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = RealmStore.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Realm checks the calling thread and that the Realm is open, throwing IllegalStateException
     * otherwise, and its results update as the data changes; this stub does neither and returns a
     * fixed list.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> result = new ArrayList<>();
        for (RealmObject o : store.snapshot(clazz)) {
            if (matches(o)) {
                result.add((E) o);
            }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) -> compare(RealmStore.get(sortField, a), RealmStore.get(sortField, b));
            result.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return new RealmResults<>(result);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** The largest value of a numeric field among the matches (Long for whole numbers), or null. */
    public Number max(String fieldName) {
        Field f = RealmStore.field(clazz, fieldName);
        Number max = null;
        for (E o : findAll()) {
            Number v = (Number) RealmStore.get(f, o);
            if (v != null && (max == null || compare(v, max) > 0)) {
                max = v;
            }
        }
        if (max == null) {
            return null;
        }
        return isWhole(max) ? (Number) max.longValue() : (Number) max.doubleValue();
    }

    /**
     * Realm throws IllegalArgumentException when the value's type does not fit the field; here a
     * mismatched type only fails to match, and whole numbers of any boxed type compare by value.
     */
    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    private boolean matches(Object o) {
        for (int i = 0; i < fields.size(); i++) {
            Object v = RealmStore.get(fields.get(i), o);
            Object q = values.get(i);
            if (v == null || q == null) {
                if (v != q) return false;
            } else if (v instanceof Number && q instanceof Number) {
                if (compare(v, q) != 0) return false;
            } else if (!v.equals(q)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhole(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /** Nulls first; numbers by value whatever their boxed type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            return isWhole(x) && isWhole(y) ? Long.compare(x.longValue(), y.longValue())
                    : Double.compare(x.doubleValue(), y.doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
