/*
 * Writes an OnlineMatchRulesEntity into the ObjectBox store by streaming its fields to the native
 * cursor through a chain of collect calls. Each field is tagged with a property id read from
 * OnlineMatchRulesEntity_. A null string is sent with id 0, so that slot is skipped. The first
 * call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, which hands back the stored
 * id, so the calls must stay in this order.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor implementation class for {@link OnlineMatchRulesEntity}.
 */
public final class OnlineMatchRulesEntityCursor extends Cursor<OnlineMatchRulesEntity> {
    /**
     * Applied to mBatchId on put, but only to a non-null value: a null batch id leaves its
     * property id at 0 and sends a null slot instead.
     */
    private final NullToEmptyStringConverter mBatchIdConverter = new NullToEmptyStringConverter();
    /**
     * Shared with OnlineMatchRulesEntity_, whose getter returns entity.getId(); getId below
     * delegates to it.
     */
    private static final OnlineMatchRulesEntity_.OnlineMatchRulesEntityIdGetter ID_GETTER = OnlineMatchRulesEntity_.__ID_GETTER;

    /**
     * These cache property ids, not ordinals. For example, rule_type is written under id 30
     * although it is the tenth entry in the property list. Changing an id in
     * OnlineMatchRulesEntity_ therefore changes where put stores that value.
     */
    private final static int __ID_signup_id = OnlineMatchRulesEntity_.signup_id.id;
    private final static int __ID_mBatchId = OnlineMatchRulesEntity_.mBatchId.id;
    private final static int __ID_game_id = OnlineMatchRulesEntity_.game_id.id;
    private final static int __ID_team_id = OnlineMatchRulesEntity_.team_id.id;
    private final static int __ID_name = OnlineMatchRulesEntity_.name.id;
    private final static int __ID_package_name = OnlineMatchRulesEntity_.package_name.id;
    private final static int __ID_pace_type = OnlineMatchRulesEntity_.pace_type.id;
    private final static int __ID_race_type_text = OnlineMatchRulesEntity_.race_type_text.id;
    private final static int __ID_rule_type = OnlineMatchRulesEntity_.rule_type.id;
    private final static int __ID_target = OnlineMatchRulesEntity_.target.id;
    private final static int __ID_time = OnlineMatchRulesEntity_.time.id;
    private final static int __ID_times = OnlineMatchRulesEntity_.times.id;
    private final static int __ID_areatxt = OnlineMatchRulesEntity_.areatxt.id;
    private final static int __ID_run_num = OnlineMatchRulesEntity_.run_num.id;
    private final static int __ID_time_limit = OnlineMatchRulesEntity_.time_limit.id;
    private final static int __ID_total = OnlineMatchRulesEntity_.total.id;
    private final static int __ID_race_type = OnlineMatchRulesEntity_.race_type.id;
    private final static int __ID_signUpIds = OnlineMatchRulesEntity_.signUpIds.id;
    private final static int __ID_range = OnlineMatchRulesEntity_.range.id;
    private final static int __ID_whetherFinish = OnlineMatchRulesEntity_.whetherFinish.id;
    private final static int __ID_whetherThis = OnlineMatchRulesEntity_.whetherThis.id;
    private final static int __ID_achieveGoals = OnlineMatchRulesEntity_.achieveGoals.id;
    private final static int __ID_whetherCustom = OnlineMatchRulesEntity_.whetherCustom.id;
    private final static int __ID_cp_type = OnlineMatchRulesEntity_.cp_type.id;
    private final static int __ID_game_start = OnlineMatchRulesEntity_.game_start.id;
    private final static int __ID_game_end = OnlineMatchRulesEntity_.game_end.id;
    private final static int __ID_game_time = OnlineMatchRulesEntity_.game_time.id;
    private final static int __ID_league_zone_img = OnlineMatchRulesEntity_.league_zone_img.id;

    /**
     * Wraps a native cursor handle opened inside transaction tx; Factory builds instances through
     * this constructor.
     */
    public OnlineMatchRulesEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OnlineMatchRulesEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OnlineMatchRulesEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(OnlineMatchRulesEntity entity) {
        // First batch of up to four strings; each id becomes 0 when its value is null, so the
        // native side ignores that pair.
        String mBatchId = entity.getMBatchId();
        int __id7 = mBatchId != null ? __ID_mBatchId : 0;
        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;
        String package_name = entity.getPackage_name();
        int __id9 = package_name != null ? __ID_package_name : 0;
        String race_type_text = entity.getRace_type_text();
        int __id10 = race_type_text != null ? __ID_race_type_text : 0;

        // PUT_FLAG_FIRST opens the record. The key is 0 on every call except the last one, where
        // the entity's real id is passed.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id7, __id7 != 0 ? mBatchIdConverter.convertToDatabaseValue(mBatchId) : null, __id8, name,
                __id9, package_name, __id10, race_type_text);

        String rule_type = entity.getRule_type();
        int __id = rule_type != null ? __ID_rule_type : 0;
        String target = entity.getTarget();
        int __id2 = target != null ? __ID_target : 0;
        String time = entity.getTime();
        int __id3 = time != null ? __ID_time : 0;
        String times = entity.getTimes();
        int __id4 = times != null ? __ID_times : 0;

        // Middle calls pass flags 0 and only add fields to the record opened above.
        collect400000(cursor, 0, 0,
                __id, rule_type, __id2, target, __id3, time, __id4, times);

        String areatxt = entity.getAreatxt();
        int __id5 = areatxt != null ? __ID_areatxt : 0;
        String run_num = entity.getRun_num();
        int __id6 = run_num != null ? __ID_run_num : 0;
        String race_type = entity.getRace_type();
        int __id11 = race_type != null ? __ID_race_type : 0;
        String signUpIds = entity.getSignUpIds();
        int __id12 = signUpIds != null ? __ID_signUpIds : 0;

        collect400000(cursor, 0, 0,
                __id5, areatxt, __id6, run_num, __id11, race_type, __id12, signUpIds);
        String range = entity.getRange();
        int __id13 = range != null ? __ID_range : 0;

        String game_start = entity.getGame_start();
        int __id14 = game_start != null ? __ID_game_start : 0;
        String game_end = entity.getGame_end();
        int __id15 = game_end != null ? __ID_game_end : 0;

        String game_time = entity.getGame_time();
        int __id16 = game_time != null ? __ID_game_time : 0;

        collect400000(cursor, 0, 0,
                __id13, range, __id14, game_start, __id15, game_end, __id16, game_time);

        String league_zone_img = entity.getLeague_zone_img();
        int __id17 = league_zone_img != null ? __ID_league_zone_img : 0;
        // The slots run three strings, one byte array, three longs, three ints, one float and one
        // double. Only league_zone_img fills a string slot; the other two string pairs and the
        // byte-array pair are sent as 0 and null. signup_id and game_id are ints widened into long
        // slots beside time_limit. team_id, pace_type and cp_type fill the int slots, the float
        // slot is unused, and total takes the double slot.
        collect313311(cursor, 0, 0,
                __id17, league_zone_img, 0, null, 0, null, 0, null,
                __ID_time_limit, entity.getTime_limit(), __ID_signup_id, entity.getSignup_id(), __ID_game_id, entity.getGame_id(), __ID_team_id, entity.getTeam_id(), __ID_pace_type, entity.getPace_type(), __ID_cp_type, entity.getCp_type(), 0, 0, __ID_total, entity.getTotal());
        // Booleans are sent as 1 or 0 in long slots. PUT_FLAG_COMPLETE closes the record and the
        // store returns its id. An entity id of 0 makes the store assign a new one, while any
        // other id replaces that object.
        long insertId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_whetherFinish, entity.getWhetherFinish() ? 1 : 0,
                __ID_whetherThis, entity.getWhetherThis() ? 1 : 0,
                __ID_achieveGoals, entity.getAchieveGoals() ? 1 : 0,
                __ID_whetherCustom, entity.getWhetherCustom() ? 1 : 0);
        // Writes the returned id back, so a later put of the same instance updates it rather than
        // inserting a new object.
        entity.setId(insertId);
        return insertId;
    }

    /**
     * Referenced by OnlineMatchRulesEntity_.__CURSOR_FACTORY, which is how the store opens this
     * cursor on a transaction.
     */
    static final class Factory implements CursorFactory<OnlineMatchRulesEntity> {
        @Override
        public Cursor<OnlineMatchRulesEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OnlineMatchRulesEntityCursor(tx, cursor, boxStore);
        }
    }
}
