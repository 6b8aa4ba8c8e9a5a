/*
 * Writes MyTrackEntity objects to the ObjectBox store in one native collect call, using signupId
 * as the object key. The path line list is turned into its stored form by LocationOVConverter,
 * while the two numeric fields are written directly. The id the store returns is copied back into
 * signupId.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.objectbox.converter.LocationOVConverter;
import cn.ixvoro.ixvaren.rpc.dto.LocationOV;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cursor implementation for {@link MyTrackEntity}.
 */
@SuppressWarnings("unused") // Suppress warnings for optimized code
public final class MyTrackEntityCursor extends Cursor<MyTrackEntity> {

    /**
     * getId reads signupId through this getter, since signupId is the entity's id property.
     */
    private final static MyTrackEntity_.MyTrackEntityIdGetter ID_GETTER = MyTrackEntity_.__ID_GETTER;

    private final static int __ID_pathLine = MyTrackEntity_.pathLine.id;
    private final static int __ID_optimizedPointCount = MyTrackEntity_.optimizedPointCount.id;
    private final static int __ID_lastId = MyTrackEntity_.lastId.id;

    /**
     * Used only when pathLine is non-null, because a null list sets the property id to 0 and the
     * slot is skipped.
     */
    private final LocationOVConverter pathLineConverter = new LocationOVConverter();

    public MyTrackEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyTrackEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MyTrackEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(MyTrackEntity entity) {

        // pathLine takes the first string slot, lastId and optimizedPointCount take long slots,
        // and every other pair is 0, which leaves that slot unused.
        CopyOnWriteArrayList<LocationOV> pathLine = entity.getPathLine();
        int __id1 = pathLine != null ? __ID_pathLine : 0;


        // Single call writes all properties, so it is both the first and the completing one
        long __assignedId = collect313311(cursor, entity.getSignupId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, __id1 != 0
                        ? pathLineConverter.convertToDatabaseValue(pathLine) : null,
                0, null,
                0, null,
                0, null,
                __ID_lastId, entity.getLastId(),
                __ID_optimizedPointCount, entity.getOptimizedPointCount(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // signupId is both the key sent and the field that receives the assigned id, so a signupId
        // of 0 is replaced by a new id.
        entity.setSignupId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds one MyTrackEntityCursor per native cursor handle; MyTrackEntity_ exposes it as
     * __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<MyTrackEntity> {
        @Override
        public Cursor<MyTrackEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MyTrackEntityCursor(tx, cursor, boxStore);
        }
    }
}
