/*
 * Writes PackageBean objects into ObjectBox. put reads each field from the entity and passes the
 * values, with their property ids, to one native collect call. It then copies the id returned by
 * that call back into the entity. The property ids are read once from PackageBean_ into static
 * fields, and Factory lets PackageBean_ create this cursor for a transaction.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PackageBeanCursor extends Cursor<PackageBean> {
    private final static PackageBean_.PackageBeanIdGetter ID_GETTER = PackageBean_.__ID_GETTER;
    private final static int __ID_gameId = PackageBean_.gameId.id;
    private final static int __ID_qiang_at = PackageBean_.qiang_at.id;
    private final static int __ID_package_name = PackageBean_.package_name.id;
    private final static int __ID_luxianurl = PackageBean_.luxianurl.id;

    public PackageBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PackageBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PackageBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PackageBean entity) {
        String qiang_at = entity.getQiang_at();
        // A null string is paired with property id 0, so collect skips that slot and stores
        // nothing for the field.
        int __id2 = qiang_at != null ? __ID_qiang_at : 0;
        String package_name = entity.getPackage_name();
        int __id3 = package_name != null ? __ID_package_name : 0;
        String luxianurl = entity.getLuxianurl();
        int __id6 = luxianurl != null ? __ID_luxianurl : 0;

        // Flag value 3 combines the first-put and complete-put flags, so the whole object is
        // written in this single call. The slots are three strings, one unused byte array, gameId
        // widened from int into the first long slot, and zeros everywhere else. An entity id of 0
        // makes ObjectBox assign a new id.
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, qiang_at, __id3, package_name, __id6, luxianurl,
                0, null, __ID_gameId, entity.getGameId(), 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the assigned id back means a later put of the same object updates this record
        // instead of inserting a new one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<PackageBean> {
        @Override
        public Cursor<PackageBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PackageBeanCursor(tx, cursor, boxStore);
        }
    }
}
