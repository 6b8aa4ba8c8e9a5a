// Stand-in for ObjectBox's QueryBuilder where no native library runs (see io.objectbox.BoxStore): each
// condition is a test on the stored objects' fields; conditions are ANDed unless or()/and() joins the
// last one with the next, and the served conditions (Property.equal(...).and(...)) join through the
// internal methods.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {

    public static final int DESCENDING = 1;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> mBox;
    private final Map<Long, Predicate<Object>> mConditions = new HashMap<>();
    private final List<Long> mTopLevel = new ArrayList<>();
    private long mLastCondition;
    private Boolean mCombineNextWithOr;
    private Comparator<T> mOrder;

    public QueryBuilder(Box<T> box) {
        mBox = box;
    }

    /**
     * Unlike the library, whose build() closes the builder so that later calls on it throw, this
     * stub leaves the builder usable, and the query keeps only the top-level conditions present
     * when build() runs.
     */
    public Query<T> build() {
        List<Predicate<Object>> all = new ArrayList<>();
        for (long handle : mTopLevel) {
            all.add(mConditions.get(handle));
        }
        return new Query<>(mBox, entity -> all.stream().allMatch(p -> p.test(entity)), mOrder);
    }

    public QueryBuilder<T> apply(QueryCondition<T> condition) {
        ((QueryConditionImpl<T>) condition).apply(this);
        return this;
    }

    /**
     * Only the DESCENDING flag is read; the library's other flags, such as CASE_SENSITIVE and
     * NULLS_LAST, change nothing here. Strings always sort by String.compareTo, so case counts,
     * whereas the library sorts them case-insensitively unless CASE_SENSITIVE is set.
     */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<T> next = Comparator.comparing(e -> (Comparable) comparable(Box.internalValue(e, property)),
                Comparator.nullsLast(Comparator.naturalOrder()));
        if ((flags & DESCENDING) != 0) next = next.reversed();
        mOrder = mOrder == null ? next : mOrder.thenComparing(next);
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> or() {
        return combineNext(true);
    }

    public QueryBuilder<T> and() {
        return combineNext(false);
    }

    long internalGetLastCondition() {
        return mLastCondition;
    }

    void internalAnd(long left, long right) {
        join(left, right, false);
    }

    void internalOr(long left, long right) {
        join(left, right, true);
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return add(property, v -> v == null, true);
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return add(property, v -> v != null, true);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, v -> asLong(v) == value, false);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return add(property, v -> asLong(v) != value, false);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(property, v -> asLong(v) < value, false);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, long value) {
        return add(property, v -> asLong(v) <= value, false);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(property, v -> asLong(v) > value, false);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, long value) {
        return add(property, v -> asLong(v) >= value, false);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, double value) {
        return add(property, v -> ((Number) v).doubleValue() <= value, false);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(property, v -> compare(v, value, order) == 0, false);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(property, v -> compare(v, value, order) != 0, false);
    }

    public QueryBuilder<T> less(Property<T> property, String value, StringOrder order) {
        return add(property, v -> compare(v, value, order) < 0, false);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, String value, StringOrder order) {
        return add(property, v -> compare(v, value, order) <= 0, false);
    }

    public QueryBuilder<T> greater(Property<T> property, String value, StringOrder order) {
        return add(property, v -> compare(v, value, order) > 0, false);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, String value, StringOrder order) {
        return add(property, v -> compare(v, value, order) >= 0, false);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(property, v -> fold(v, order).contains(fold(value, order)), false);
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value, StringOrder order) {
        return add(property, v -> fold(v, order).startsWith(fold(value, order)), false);
    }

    public QueryBuilder<T> endsWith(Property<T> property, String value, StringOrder order) {
        return add(property, v -> fold(v, order).endsWith(fold(value, order)), false);
    }

    /** A null value matches only isNull / notNull tests (testsNull). */
    private QueryBuilder<T> add(Property<T> property, Predicate<Object> test, boolean testsNull) {
        long handle = newCondition(entity -> {
            Object value = Box.internalValue(entity, property);
            return (testsNull || value != null) && test.test(value);
        });
        mTopLevel.add(handle);
        if (mCombineNextWithOr != null) {
            boolean or = mCombineNextWithOr;
            mCombineNextWithOr = null;
            join(mLastCondition, handle, or);
        } else {
            mLastCondition = handle;
        }
        return this;
    }

    private QueryBuilder<T> combineNext(boolean or) {
        if (mLastCondition == 0) {
            throw new IllegalStateException("No previous condition to combine with");
        }
        mCombineNextWithOr = or;
        return this;
    }

    private void join(long left, long right, boolean or) {
        Predicate<Object> l = mConditions.get(left);
        Predicate<Object> r = mConditions.get(right);
        long joined = newCondition(or ? l.or(r) : l.and(r));
        mTopLevel.remove(Long.valueOf(left));
        mTopLevel.remove(Long.valueOf(right));
        mTopLevel.add(joined);
        mLastCondition = joined;
    }

    private long newCondition(Predicate<Object> test) {
        long handle = mConditions.size() + 1;
        mConditions.put(handle, test);
        return handle;
    }

    private static long asLong(Object value) {
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof java.util.Date) return ((java.util.Date) value).getTime();
        if (value instanceof Character) return (Character) value;
        return ((Number) value).longValue();
    }

    private static Object comparable(Object value) {
        return value instanceof Number || value instanceof Boolean || value instanceof java.util.Date
                ? (Object) asLong(value) : value;
    }

    private static String fold(Object value, StringOrder order) {
        String text = String.valueOf(value);
        return order == StringOrder.CASE_INSENSITIVE ? text.toLowerCase(Locale.ROOT) : text;
    }

    private static int compare(Object value, String other, StringOrder order) {
        return fold(value, order).compareTo(fold(other, order));
    }
}
