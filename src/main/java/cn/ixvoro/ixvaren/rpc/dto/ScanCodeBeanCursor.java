/*
 * Writes ScanCodeBean objects into an ObjectBox store through a native cursor. Static fields cache
 * the property ids from ScanCodeBean_ once. put reads the entity's getters, pairs each value with
 * its id and sends everything in one collect313311 call flagged both first and complete. It then
 * writes the id the store returns back into cpId. The Factory builds a cursor for a given
 * transaction and native handle, and ScanCodeBean_ exposes it as __CURSOR_FACTORY.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "ScanCodeBean".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class ScanCodeBeanCursor extends Cursor<ScanCodeBean> {
    private static final ScanCodeBean_.ScanCodeBeanIdGetter ID_GETTER = ScanCodeBean_.__ID_GETTER;

    private final static int __ID_gameId = ScanCodeBean_.gameId.id;
    private final static int __ID_signupId = ScanCodeBean_.signupId.id;
    private final static int __ID_isSurfing = ScanCodeBean_.isSurfing.id;
    private final static int __ID_time = ScanCodeBean_.time.id;

    @Override
    public long getId(ScanCodeBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ScanCodeBean entity) {
        String time = entity.getTime();
        // A property id of 0 tells the native call to skip that slot, so a null time is not
        // written; the same holds for gameId and isSurfing below.
        int __id4 = time != null ? __ID_time : 0;

        Integer gameId = entity.getGameId();
        int __id1 = gameId != null ? __ID_gameId : 0;
        Integer isSurfing = entity.isSurfing();
        int __id5 = isSurfing != null ? __ID_isSurfing : 0;

        // Testing __id1 rather than gameId is enough to guard the unboxing, since __id1 is nonzero
        // only when gameId is not null.
        long __assignedId = collect313311(this.cursor, entity.getCpId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id4,  time, 0, null,
                0, null, 0, null, __id1, __id1 != 0 ? gameId : 0, __ID_signupId, entity.getSignupId(),
                __id5, isSurfing != null ? isSurfing : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setCpId(__assignedId);
        return __assignedId;
    }

    public ScanCodeBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ScanCodeBean_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<ScanCodeBean> {
        @Override
        public Cursor<ScanCodeBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ScanCodeBeanCursor(tx, cursor, boxStore);
        }
    }
}
