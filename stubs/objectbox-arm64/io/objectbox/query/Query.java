// Stand-in for ObjectBox's Query where no native library runs (see io.objectbox.BoxStore): runs its
// conditions over the box's objects, in the builder's order, else in id order.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.objectbox.Box;

/**
 * Conditions are tested one by one in memory over a snapshot of the box's objects, where ObjectBox
 * runs the query inside its native database; any ordering is a stable sort applied afterwards.
 */
public class Query<T> {

    private final Box<T> mBox;
    private final Predicate<Object> mCondition;
    private final Comparator<T> mOrder;

    Query(Box<T> box, Predicate<Object> condition, Comparator<T> order) {
        mBox = box;
        mCondition = condition;
        mOrder = order;
    }

    private List<Map.Entry<Long, T>> matches() {
        List<Map.Entry<Long, T>> found = new ArrayList<>();
        for (Map.Entry<Long, T> entry : mBox.internalObjects().entrySet()) {
            if (mCondition.test(entry.getValue())) found.add(entry);
        }
        if (mOrder != null) found.sort((a, b) -> mOrder.compare(a.getValue(), b.getValue()));
        return found;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, T> entry : matches()) found.add(mBox.internalCopy(entry.getValue()));
        return found;
    }

    public T findFirst() {
        List<Map.Entry<Long, T>> found = matches();
        return found.isEmpty() ? null : mBox.internalCopy(found.get(0).getValue());
    }

    public long[] findIds() {
        return matches().stream().mapToLong(Map.Entry::getKey).toArray();
    }

    public long remove() {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, T> entry : matches()) ids.add(entry.getKey());
        mBox.removeByIds(ids);
        return ids.size();
    }
}
