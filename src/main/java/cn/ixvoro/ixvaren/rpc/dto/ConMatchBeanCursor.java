/*
 * Stores ConMatchBean objects in an ObjectBox store by pairing each getter with the numeric
 * property id published by ConMatchBean_ and streaming the values to the native cursor.
 * ConMatchBean_ hands the nested factory to the store, which uses it to build one cursor for each
 * transaction, and the constructor binds that cursor to the shared ConMatchBean_ instance. put
 * sends five collect calls in a fixed order, opened by PUT_FLAG_FIRST and closed by
 * PUT_FLAG_COMPLETE, then writes the returned id back into the entity. getId reads that same
 * signups_id through the id getter it shares with ConMatchBean_.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB table "ConMatchBean".
 */
public final class ConMatchBeanCursor extends Cursor<ConMatchBean> {
    /**
     * Reached through ConMatchBean_.__CURSOR_FACTORY; the store calls createCursor with its
     * transaction and native cursor handle whenever it needs a cursor for this entity.
     */
    static final class Factory implements CursorFactory<ConMatchBean> {
        public Cursor<ConMatchBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConMatchBeanCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Taken from ConMatchBean_ so that getId here and the store's own id lookup both read
     * signups_id through one object.
     */
    private static final ConMatchBean_.ConMatchBeanIdGetter ID_GETTER = ConMatchBean_.__ID_GETTER;
    /**
     * game_id
     * {@link ConMatchBean#getGame_id()}.
     */
    private static final int __ID_game_id = ConMatchBean_.game_id.id;
    /**
     * name
     * {@link ConMatchBean#getName()}.
     */
    private static final int __ID_name = ConMatchBean_.name.id;
    /**
     * package_name
     * {@link ConMatchBean#getPackage_name()}.
     */
    private static final int __ID_package_name = ConMatchBean_.package_name.id;
    /**
     * ops_race_type
     * {@link ConMatchBean#getOps_race_type()}.
     */
    private static final int __ID_ops_race_type = ConMatchBean_.ops_race_type.id;
    /**
     * game_end
     * {@link ConMatchBean#getGame_end()}.
     */
    private static final int __ID_game_end = ConMatchBean_.game_end.id;
    /**
     * game_start
     * {@link ConMatchBean#getGame_start()}.
     */
    private static final int __ID_game_start = ConMatchBean_.game_start.id;
    /**
     * is_clock_way
     * {@link ConMatchBean#getIs_clock_way()}.
     */
    private static final int __ID_is_clock_way = ConMatchBean_.is_clock_way.id;
    /**
     * clock_num
     * {@link ConMatchBean#getClock_num()}.
     */
    private static final int __ID_clock_num = ConMatchBean_.clock_num.id;
    /**
     * continuous_clock
     * {@link ConMatchBean#getContinuous_clock()}.
     */
    private static final int __ID_continuous_clock = ConMatchBean_.continuous_clock.id;
    /**
     * is_clock_require_select
     * {@link ConMatchBean#getIs_clock_require_select()}.
     */
    private static final int __ID_is_clock_require_select = ConMatchBean_.is_clock_require_select.id;
    /**
     * clock_require_time
     * {@link ConMatchBean#getClock_require_time()}.
     */
    private static final int __ID_clock_require_time = ConMatchBean_.clock_require_time.id;
    /**
     * is_clock_require_hour
     * {@link ConMatchBean#getIs_clock_require_hour()}.
     */
    private static final int __ID_is_clock_require_hour = ConMatchBean_.is_clock_require_hour.id;
    /**
     * is_clock_require_distance
     * {@link ConMatchBean#getIs_clock_require_distance()}.
     */
    private static final int __ID_is_clock_require_distance = ConMatchBean_.is_clock_require_distance.id;
    /**
     * is_challenge_goal
     * {@link ConMatchBean#getIs_challenge_goal()}.
     */
    private static final int __ID_is_challenge_goal = ConMatchBean_.is_challenge_goal.id;
    /**
     * challenge_mileage
     * {@link ConMatchBean#getChallenge_mileage()}.
     */
    private static final int __ID_challenge_mileage = ConMatchBean_.challenge_mileage.id;
    /**
     * challenge_step
     * {@link ConMatchBean#getChallenge_step()}.
     */
    private static final int __ID_challenge_step = ConMatchBean_.challenge_step.id;
    /**
     * is_condition_completion
     * {@link ConMatchBean#getIs_condition_completion()}.
     */
    private static final int __ID_is_condition_completion = ConMatchBean_.is_condition_completion.id;
    /**
     * condition_completion_hour
     * {@link ConMatchBean#getCondition_completion_hour()}.
     */
    private static final int __ID_condition_completion_hour = ConMatchBean_.condition_completion_hour.id;
    /**
     * condition_completion_time
     * {@link ConMatchBean#getCondition_completion_time()}.
     */
    private static final int __ID_condition_completion_time = ConMatchBean_.condition_completion_time.id;
    /**
     * condition_completion_times
     * {@link ConMatchBean#getCondition_completion_times()}.
     */
    private static final int __ID_condition_completion_times = ConMatchBean_.condition_completion_times.id;
    /**
     * limit_min_num
     * {@link ConMatchBean#getLimit_min_num()}.
     */
    private static final int __ID_limit_min_num = ConMatchBean_.limit_min_num.id;
    /**
     * limit_max_num
     * {@link ConMatchBean#getLimit_max_num()}.
     */
    private static final int __ID_limit_max_num = ConMatchBean_.limit_max_num.id;
    /**
     * condition_completion_once
     * {@link ConMatchBean#getCondition_completion_once()}.
     */
    private static final int __ID_condition_completion_once = ConMatchBean_.condition_completion_once.id;
    /**
     * time_start
     * {@link ConMatchBean#getTime_start()}.
     */
    private static final int __ID_time_start = ConMatchBean_.time_start.id;
    /**
     * time_end
     * {@link ConMatchBean#getTime_end()}.
     */
    private static final int __ID_time_end = ConMatchBean_.time_end.id;
    /**
     * race_type_text
     * {@link ConMatchBean#getRace_type_text()}.
     */
    private static final int __ID_race_type_text = ConMatchBean_.race_type_text.id;
    /**
     * suffix
     * {@link ConMatchBean#getSuffix()}.
     */
    private static final int __ID_suffix = ConMatchBean_.suffix.id;
    /**
     * my_aim_total
     * {@link ConMatchBean#getMy_aim_total()}.
     */
    private static final int __ID_my_aim_total = ConMatchBean_.my_aim_total.id;
    /**
     * race_type
     * {@link ConMatchBean#getRace_type()}.
     */
    private static final int __ID_race_type = ConMatchBean_.race_type.id;
    /**
     * target
     * {@link ConMatchBean#getTarget()}.
     */
    private static final int __ID_target = ConMatchBean_.target.id;
    /**
     * distance
     * {@link ConMatchBean#getDistance()}.
     */
    private static final int __ID_distance = ConMatchBean_.distance.id;
    /**
     * step
     * {@link ConMatchBean#getStep()}.
     */
    private static final int __ID_step = ConMatchBean_.step.id;
    /**
     * time
     * {@link ConMatchBean#getTime()}.
     */
    private static final int __ID_time = ConMatchBean_.time.id;
    /**
     * pace
     * {@link ConMatchBean#getPace()}.
     */
    private static final int __ID_pace = ConMatchBean_.pace.id;

    /**
     * The handle comes from the factory together with tx, and every collect call in put writes
     * through it.
     */
    public ConMatchBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passing ConMatchBean_.__INSTANCE gives the base cursor the entity's property list, id
        // property and entity id.
        super(tx, cursor, ConMatchBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ConMatchBean entity) {
        // Returns signups_id; put passes this same value to its closing batch, where 0 marks an
        // object that has not been stored yet.
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity's properties in several collect batches; a null string property is skipped.
     * The ID returned by the final batch is set on the entity via {@link ConMatchBean#setSignups_id(long)}.
     *
     * @param entity The entity to put.
     * @return The ID of the object within its database table.
     */
    @Override
    public long put(ConMatchBean entity) {
        // Each string getter is paired with a slot id, which is the property id when the value is
        // present and 0 when it is null, so the native side ignores that slot; for example, a null
        // name gives __id3 = 0 and a non-null name gives 3, the id that ConMatchBean_ declares for
        // name.
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String package_name = entity.getPackage_name();
        int __id4 = package_name != null ? __ID_package_name : 0;
        String game_end = entity.getGame_end();
        int __id6 = game_end != null ? __ID_game_end : 0;
        String game_start = entity.getGame_start();
        int __id7 = game_start != null ? __ID_game_start : 0;

        // The first batch must carry PUT_FLAG_FIRST to open the put; its four string slots hold
        // name, package_name, game_end and game_start, and it passes id 0 because the object id is
        // supplied only at the end.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, name, __id4, package_name, __id6, game_end, __id7, game_start);

        // Properties with ids 25 to 28 fill the next four string slots, matching the local names
        // __id25 to __id28.
        String time_start = entity.getTime_start();
        int __id25 = time_start != null ? __ID_time_start : 0;
        String time_end = entity.getTime_end();
        int __id26 = time_end != null ? __ID_time_end : 0;
        String race_type_text = entity.getRace_type_text();
        int __id27 = race_type_text != null ? __ID_race_type_text : 0;
        String suffix = entity.getSuffix();
        int __id28 = suffix != null ? __ID_suffix : 0;

        // Flag 0 means this batch only adds to the put already opened and neither starts nor
        // finishes it.
        collect400000(cursor, 0, 0,
                __id25, time_start, __id26, time_end, __id27, race_type_text, __id28, suffix);

        // target is the one remaining string, so it takes the first string slot of the next mixed
        // batch, and the unused string and byte slots are passed as id 0 with null.
        String target = entity.getTarget();
        int __id31 = target != null ? __ID_target : 0;

        // After the string slots, the mixed batch takes three long slots (time, plus game_id and
        // ops_race_type widened from int), three int slots, one float slot left empty as 0, 0, and
        // one double slot. Each of the four double properties therefore lands in the double slot
        // of a separate batch, and challenge_mileage is the one carried here.
        collect313311(cursor, 0, 0,
                __id31, target, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(),
                __ID_game_id, entity.getGame_id(),
                __ID_ops_race_type, entity.getOps_race_type(),
                __ID_is_clock_way, entity.getIs_clock_way(),
                __ID_clock_num, entity.getClock_num(),
                __ID_continuous_clock, entity.getContinuous_clock(),
                0, 0,
                __ID_challenge_mileage, entity.getChallenge_mileage());

        // Only scalars remain, so all four string and byte slots are empty;
        // condition_completion_time fills the double slot.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_is_clock_require_select, entity.getIs_clock_require_select(),
                __ID_clock_require_time, entity.getClock_require_time(),
                __ID_is_clock_require_hour, entity.getIs_clock_require_hour(),
                __ID_is_clock_require_distance, entity.getIs_clock_require_distance(),
                __ID_is_challenge_goal, entity.getIs_challenge_goal(),
                __ID_challenge_step, entity.getChallenge_step(),
                0, 0,
                __ID_condition_completion_time, entity.getCondition_completion_time());

        // The same layout again, with distance as the double of this batch.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_is_condition_completion, entity.getIs_condition_completion(),
                __ID_condition_completion_hour, entity.getCondition_completion_hour(),
                __ID_condition_completion_times, entity.getCondition_completion_times(),
                __ID_limit_min_num, entity.getLimit_min_num(),
                __ID_limit_max_num, entity.getLimit_max_num(),
                __ID_condition_completion_once, entity.getCondition_completion_once(),
                0, 0,
                __ID_distance, entity.getDistance());

        // The closing batch passes the entity's current signups_id and PUT_FLAG_COMPLETE. Only
        // this call returns the id the object was stored under: a signups_id of 0 gets a newly
        // assigned id, and any other value writes over the object with that id. my_aim_total,
        // race_type and step use long slots, and pace fills the last double slot.
        long __assignedId = collect313311(cursor, entity.getSignups_id(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_my_aim_total, entity.getMy_aim_total(),
                __ID_race_type, entity.getRace_type(),
                __ID_step, entity.getStep(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_pace, entity.getPace());

        // Writing the id back means a later put of the same instance updates that stored object
        // instead of inserting another one.
        entity.setSignups_id(__assignedId);
        return __assignedId;
    }
}
