/*
 * Writes PlayerPositionBean objects into an ObjectBox store through a native cursor handle. The
 * property IDs are read once from the PlayerPositionBean_ metadata. put then splits the entity
 * into eight collect calls: five carry four strings each and three carry the numeric fields. Only
 * the last call passes the entity's current ID, and it returns the ID the store assigned. The
 * nested Factory is what the metadata class hands to ObjectBox so it can build one of these
 * cursors for a transaction.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "PlayerPositionBean"
 */
public final class PlayerPositionBeanCursor extends Cursor<PlayerPositionBean> {
    /**
     * Shared, stateless reader of the entity's ID; it is the same instance that
     * PlayerPositionBean_ returns from getIdGetter.
     */
    private static final PlayerPositionBean_.PlayerPositionBeanIdGetter ID_GETTER = PlayerPositionBean_.__ID_GETTER;

    /**
     * The collect calls are keyed by each property's numeric ID, not its ordinal, so the IDs are
     * copied once into constants instead of being read from the Property objects on every put. For
     * example, sex_name resolves to 22 although its ordinal is 20.
     */
    private static final int __ID_name = PlayerPositionBean_.name.id;
    private static final int __ID_cert = PlayerPositionBean_.cert.id;
    private static final int __ID_cp_at = PlayerPositionBean_.cp_at.id;
    private static final int __ID_cp_mileage = PlayerPositionBean_.cp_mileage.id;
    private static final int __ID_package_name = PlayerPositionBean_.package_name.id;
    private static final int __ID_package_id = PlayerPositionBean_.package_id.id;
    private static final int __ID_cp_name = PlayerPositionBean_.cp_name.id;
    private static final int __ID_head_img = PlayerPositionBean_.head_img.id;
    private static final int __ID_no = PlayerPositionBean_.no.id;
    private static final int __ID_sex = PlayerPositionBean_.sex.id;
    private static final int __ID_age_sex_order = PlayerPositionBean_.age_sex_order.id;
    private static final int __ID_age_order = PlayerPositionBean_.age_order.id;
    private static final int __ID_age_range = PlayerPositionBean_.age_range.id;
    private static final int __ID_sign_id = PlayerPositionBean_.sign_id.id;
    private static final int __ID_status = PlayerPositionBean_.status.id;
    private static final int __ID_order = PlayerPositionBean_.order.id;
    private static final int __ID_result_qiang = PlayerPositionBean_.result_qiang.id;
    private static final int __ID_result_jing = PlayerPositionBean_.result_jing.id;
    private static final int __ID_time_used = PlayerPositionBean_.time_used.id;
    private static final int __ID_sex_name = PlayerPositionBean_.sex_name.id;
    private static final int __ID_status_name = PlayerPositionBean_.status_name.id;
    private static final int __ID_prefix = PlayerPositionBean_.prefix.id;
    private static final int __ID_username = PlayerPositionBean_.username.id;
    private static final int __ID_order_id = PlayerPositionBean_.order_id.id;
    private static final int __ID_created_at = PlayerPositionBean_.created_at.id;
    private static final int __ID_updated_at = PlayerPositionBean_.updated_at.id;
    private static final int __ID_IMEI = PlayerPositionBean_.IMEI.id;
    private static final int __ID_time = PlayerPositionBean_.time.id;
    private static final int __ID_latitude = PlayerPositionBean_.latitude.id;
    private static final int __ID_longitude = PlayerPositionBean_.longitude.id;
    private static final int __ID_speed = PlayerPositionBean_.speed.id;
    private static final int __ID_height = PlayerPositionBean_.height.id;
    private static final int __ID_electric = PlayerPositionBean_.electric.id;
    private static final int __ID_gameId = PlayerPositionBean_.gameId.id;
    private static final int __ID_userId = PlayerPositionBean_.userId.id;

    /**
     * The transaction and native cursor handle come from ObjectBox; the entity metadata passed up
     * is always the shared PlayerPositionBean_ instance.
     */
    public PlayerPositionBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlayerPositionBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PlayerPositionBean entity) {
        // Delegates to the generated getter, which returns entity.getId(); ObjectBox treats an ID
        // of 0 as an object that has not been stored yet.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PlayerPositionBean entity) {
        // Each string is paired with its property ID only when it is non-null. A zero ID leaves
        // that slot unused, so a null field is simply not written.
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String cert = entity.getCert();
        int __id2 = cert != null ? __ID_cert : 0;
        String cp_at = entity.getCp_at();
        int __id3 = cp_at != null ? __ID_cp_at : 0;
        String package_name = entity.getPackage_name();
        int __id4 = package_name != null ? __ID_package_name : 0;

        // flag 1 marks the first call of a put sequence
        collect400000(cursor, 0, 1, __id1, name, __id2, cert, __id3, cp_at, __id4, package_name);

        // The remaining strings follow in groups of four; flag 0 marks these as intermediate calls
        // between the opening and the closing call of the sequence.
        String cp_name = entity.getCp_name();
        int __id5 = cp_name != null ? __ID_cp_name : 0;
        String head_img = entity.getHead_img();
        int __id6 = head_img != null ? __ID_head_img : 0;
        String no = entity.getNo();
        int __id7 = no != null ? __ID_no : 0;
        String age_range = entity.getAge_range();
        int __id8 = age_range != null ? __ID_age_range : 0;
        collect400000(cursor, 0, 0, __id5, cp_name, __id6, head_img, __id7, no, __id8, age_range);
        String result_qiang = entity.getResult_qiang();
        int __id11 = result_qiang != null ? __ID_result_qiang : 0;
        String result_jing = entity.getResult_jing();
        int __id12 = result_jing != null ? __ID_result_jing : 0;
        String time_used = entity.getTime_used();
        int __id13 = time_used != null ? __ID_time_used : 0;
        String sex_name = entity.getSex_name();
        int __id14 = sex_name != null ? __ID_sex_name : 0;
        collect400000(cursor, 0, 0, __id11, result_qiang, __id12, result_jing, __id13, time_used, __id14, sex_name);
        String status_name = entity.getStatus_name();
        int __id15 = status_name != null ? __ID_status_name : 0;
        String prefix = entity.getPrefix();
        int __id16 = prefix != null ? __ID_prefix : 0;
        String username = entity.getUsername();
        int __id17 = username != null ? __ID_username : 0;
        String created_at = entity.getCreated_at();
        int __id18 = created_at != null ? __ID_created_at : 0;
        collect400000(cursor, 0, 0, __id15, status_name, __id16, prefix, __id17, username, __id18, created_at);
        String updated_at = entity.getUpdated_at();
        int __id19 = updated_at != null ? __ID_updated_at : 0;
        String speed = entity.getSpeed();
        int __id20 = speed != null ? __ID_speed : 0;
        String height = entity.getHeight();
        int __id21 = height != null ? __ID_height : 0;
        String electric = entity.getElectric();
        int __id22 = electric != null ? __ID_electric : 0;
        // speed, height and electric are declared as strings in the metadata, so they travel in
        // this string batch rather than with latitude and longitude.
        collect400000(cursor, 0, 0, __id19, updated_at, __id20, speed, __id21, height, __id22, electric);
        // Numeric fields need no null check and always carry their real property IDs. The four
        // leading string-style slots are left empty. The next three value slots carry time, userId
        // and package_id, and the three after them carry sex, age_sex_order and age_order. The
        // zero pair is unused, and cp_mileage fills the final slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_time, entity.getTime(), __ID_userId, entity.getUserId(), __ID_package_id, entity.getPackage_id(), __ID_sex, entity.getSex(), __ID_age_sex_order, entity.getAge_sex_order(), __ID_age_order, entity.getAge_order(), 0, 0, __ID_cp_mileage, entity.getCp_mileage());
        // Same layout for the second numeric batch: sign_id, status and order first, then
        // order_id, IMEI and gameId, with latitude in the final slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_sign_id, entity.getSign_id(), __ID_status, entity.getStatus(), __ID_order, entity.getOrder(), __ID_order_id, entity.getOrder_id(), __ID_IMEI, entity.getIMEI(), __ID_gameId, entity.getGameId(), 0, 0, __ID_latitude, entity.getLatitude());
        // flag 2 completes the put sequence and yields the assigned ID
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_longitude, entity.getLongitude());
        // Writing the assigned ID back means a later put of the same object updates this record
        // instead of inserting another. For an object that already had a nonzero ID, the returned
        // value is that same ID.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Stateless factory exposed as PlayerPositionBean_.__CURSOR_FACTORY; ObjectBox calls
     * createCursor with a native handle whenever it needs a cursor for this entity inside a
     * transaction.
     */
    public static final class Factory implements CursorFactory<PlayerPositionBean> {
        @Override
        public Cursor<PlayerPositionBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlayerPositionBeanCursor(tx, cursor, boxStore);
        }
    }
}
