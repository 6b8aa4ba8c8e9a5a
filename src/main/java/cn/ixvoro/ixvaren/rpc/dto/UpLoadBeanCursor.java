package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated Cursor implementation for "UpLoadBean".
 * Note that this is a low-level class: usually you should stick to the Box class.
 */
public final class UpLoadBeanCursor extends Cursor<UpLoadBean> {
    private static final UpLoadBean_.UpLoadBeanIdGetter ID_GETTER = UpLoadBean_.__ID_GETTER;

    private final static int __ID_RLID = UpLoadBean_.RLID.id;
    private final static int __ID_time = UpLoadBean_.time.id;
    private final static int __ID_api_token = UpLoadBean_.api_token.id;
    private final static int __ID_longitude = UpLoadBean_.longitude.id;
    private final static int __ID_latitude = UpLoadBean_.latitude.id;
    private final static int __ID_tag = UpLoadBean_.tag.id;
    private final static int __ID_signup_id = UpLoadBean_.signup_id.id;
    private final static int __ID_electric = UpLoadBean_.electric.id;
    private final static int __ID_speed = UpLoadBean_.speed.id;
    private final static int __ID_height = UpLoadBean_.height.id;

    @Override
    public long getId(UpLoadBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UpLoadBean entity) {
        String RLID = entity.getRLID();
        int __id1 = RLID != null ? __ID_RLID : 0;
        String api_token = entity.getApi_token();
        int __id3 = api_token != null ? __ID_api_token : 0;
        String tag = entity.getTag();
        int __id6 = tag != null ? __ID_tag : 0;
        String electric = entity.getElectric();
        int __id7 = electric != null ? __ID_electric : 0;

        // The put spans three collect calls that must run in this order. The first carries
        // PUT_FLAG_FIRST and id 0 and holds up to four strings: RLID, api_token, tag and electric.
        // Null strings pass property id 0 and are skipped.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1,  RLID, __id3, api_token,
                __id6, tag, __id7, electric);

        String speed = entity.getSpeed();
        int __id9 = speed != null ? __ID_speed : 0;
        String height = entity.getHeight();
        int __id10 = height != null ? __ID_height : 0;
        Long time = entity.getTime();
        // time is a boxed Long; when it is null its id is 0, so the placeholder 0 is ignored.
        int __id2 = time != null ? __ID_time : 0;

        // The middle call has flags 0 and carries speed, height, time, signup_id and longitude.
        // Because signup_id and longitude are primitives, they are always written.
        collect313311(this.cursor, 0, 0, __id9,  speed,
                __id10, height, 0, null,
                0, null, __id2, time != null ? time : 0, __ID_signup_id, entity.getSignup_id(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0.0f, __ID_longitude, entity.getLongitude());

        // Only the last call passes the real id and PUT_FLAG_COMPLETE, which finishes the put and
        // returns the assigned id. latitude is always written.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null,
                0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0.0f, __ID_latitude, entity.getLatitude());
        // The assigned id goes into id, so a later put of this object updates its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public UpLoadBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UpLoadBean_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<UpLoadBean> {
        @Override
        public Cursor<UpLoadBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UpLoadBeanCursor(tx, cursor, boxStore);
        }
    }
}
