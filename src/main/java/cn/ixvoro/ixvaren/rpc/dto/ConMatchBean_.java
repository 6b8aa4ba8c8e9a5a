/*
 * Describes the ConMatchBean entity to ObjectBox: its name, class, table name and entity id, every
 * property with its ordinal, id, Java type and database name, and which property is the id. The
 * store reads this metadata through the EntityInfo methods. The same static Property objects serve
 * as query terms and supply the numeric ids that ConMatchBeanCursor uses when writing. __ID_GETTER
 * and __CURSOR_FACTORY tie id lookup and cursor creation to signups_id and ConMatchBeanCursor.
 */
package cn.ixvoro.ixvaren.rpc.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ConMatchBean". Can be used for QueryBuilder and for referencing DB names.
 *
 * @see ConMatchBean
 */
public final class ConMatchBean_ implements EntityInfo<ConMatchBean> {

    /** The entity name. */
    @SuppressWarnings("unchecked")
    public static final String __ENTITY_NAME = "ConMatchBean";

    /** The entity ID. */
    public static final int __ENTITY_ID = 27;

    /** The entity class. */
    public static final Class<ConMatchBean> __ENTITY_CLASS = ConMatchBean.class;

    /** The database table name. */
    public static final String __DB_NAME = "ConMatchBean";

    /** Creator of cursors for instances of this entity class. */
    public static final CursorFactory<ConMatchBean> __CURSOR_FACTORY = new ConMatchBeanCursor.Factory();

    /** Internal utility used to extract the ID of the entity. */
    static final ConMatchBeanIdGetter __ID_GETTER = new ConMatchBeanIdGetter();

    /**
     * Every Property below names this instance in its initializer, so its declaration has to stay
     * above them; Java rejects a forward reference by simple name inside a static initializer.
     */
    public static final ConMatchBean_ __INSTANCE = new ConMatchBean_();

    /** signups_id */
    public static final Property<ConMatchBean> signups_id = new Property<>(__INSTANCE, 0, 1, long.class, "signups_id", true, "signups_id");

    /** game_id */
    public static final Property<ConMatchBean> game_id = new Property<>(__INSTANCE, 1, 2, int.class, "game_id");

    /** name */
    public static final Property<ConMatchBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    /** package_name */
    public static final Property<ConMatchBean> package_name = new Property<>(__INSTANCE, 3, 4, String.class, "package_name");

    /** ops_race_type */
    public static final Property<ConMatchBean> ops_race_type = new Property<>(__INSTANCE, 4, 5, int.class, "ops_race_type");

    /** game_end */
    public static final Property<ConMatchBean> game_end = new Property<>(__INSTANCE, 5, 6, String.class, "game_end");

    /** game_start */
    public static final Property<ConMatchBean> game_start = new Property<>(__INSTANCE, 6, 7, String.class, "game_start");

    /** is_clock_way */
    public static final Property<ConMatchBean> is_clock_way = new Property<>(__INSTANCE, 7, 8, int.class, "is_clock_way");

    /** clock_num */
    public static final Property<ConMatchBean> clock_num = new Property<>(__INSTANCE, 8, 9, int.class, "clock_num");

    /** continuous_clock */
    public static final Property<ConMatchBean> continuous_clock = new Property<>(__INSTANCE, 9, 10, int.class, "continuous_clock");

    /** is_clock_require_select */
    public static final Property<ConMatchBean> is_clock_require_select = new Property<>(__INSTANCE, 10, 11, int.class, "is_clock_require_select");

    /** clock_require_time */
    public static final Property<ConMatchBean> clock_require_time = new Property<>(__INSTANCE, 11, 12, int.class, "clock_require_time");

    /** is_clock_require_hour */
    public static final Property<ConMatchBean> is_clock_require_hour = new Property<>(__INSTANCE, 12, 13, int.class, "is_clock_require_hour");

    /** is_clock_require_distance */
    public static final Property<ConMatchBean> is_clock_require_distance = new Property<>(__INSTANCE, 13, 14, int.class, "is_clock_require_distance");

    /** is_challenge_goal */
    public static final Property<ConMatchBean> is_challenge_goal = new Property<>(__INSTANCE, 14, 15, int.class, "is_challenge_goal");

    /** challenge_mileage */
    public static final Property<ConMatchBean> challenge_mileage = new Property<>(__INSTANCE, 15, 16, double.class, "challenge_mileage");

    /** challenge_step */
    public static final Property<ConMatchBean> challenge_step = new Property<>(__INSTANCE, 16, 17, int.class, "challenge_step");

    /** is_condition_completion */
    public static final Property<ConMatchBean> is_condition_completion = new Property<>(__INSTANCE, 17, 18, int.class, "is_condition_completion");

    /** condition_completion_hour */
    public static final Property<ConMatchBean> condition_completion_hour = new Property<>(__INSTANCE, 18, 19, int.class, "condition_completion_hour");

    /** condition_completion_time */
    public static final Property<ConMatchBean> condition_completion_time = new Property<>(__INSTANCE, 19, 20, double.class, "condition_completion_time");

    /** condition_completion_times */
    public static final Property<ConMatchBean> condition_completion_times = new Property<>(__INSTANCE, 20, 21, int.class, "condition_completion_times");

    /** limit_min_num */
    public static final Property<ConMatchBean> limit_min_num = new Property<>(__INSTANCE, 21, 22, int.class, "limit_min_num");

    /** limit_max_num */
    public static final Property<ConMatchBean> limit_max_num = new Property<>(__INSTANCE, 22, 23, int.class, "limit_max_num");

    /** condition_completion_once */
    public static final Property<ConMatchBean> condition_completion_once = new Property<>(__INSTANCE, 23, 24, int.class, "condition_completion_once");

    /** time_start */
    public static final Property<ConMatchBean> time_start = new Property<>(__INSTANCE, 24, 25, String.class, "time_start");

    /** time_end */
    public static final Property<ConMatchBean> time_end = new Property<>(__INSTANCE, 25, 26, String.class, "time_end");

    /** race_type_text */
    public static final Property<ConMatchBean> race_type_text = new Property<>(__INSTANCE, 26, 27, String.class, "race_type_text");

    /** suffix */
    public static final Property<ConMatchBean> suffix = new Property<>(__INSTANCE, 27, 28, String.class, "suffix");

    /** my_aim_total */
    public static final Property<ConMatchBean> my_aim_total = new Property<>(__INSTANCE, 28, 29, int.class, "my_aim_total");

    /** race_type */
    public static final Property<ConMatchBean> race_type = new Property<>(__INSTANCE, 29, 30, int.class, "race_type");

    /** target */
    public static final Property<ConMatchBean> target = new Property<>(__INSTANCE, 30, 31, String.class, "target");

    /** distance */
    public static final Property<ConMatchBean> distance = new Property<>(__INSTANCE, 31, 32, double.class, "distance");

    /** step */
    public static final Property<ConMatchBean> step = new Property<>(__INSTANCE, 32, 33, int.class, "step");

    /** time */
    public static final Property<ConMatchBean> time = new Property<>(__INSTANCE, 33, 34, long.class, "time");

    /** pace */
    public static final Property<ConMatchBean> pace = new Property<>(__INSTANCE, 34, 35, double.class, "pace");

    /**
     * The array follows the ordinals 0 to 34, so index i holds the property whose second
     * constructor argument is i; for example, index 2 is name, whose id is 3. Every id equals its
     * ordinal plus one, and that id is the slot id the cursor sends for the property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ConMatchBean>[] __ALL_PROPERTIES = new Property[]{
        signups_id,
        game_id,
        name,
        package_name,
        ops_race_type,
        game_end,
        game_start,
        is_clock_way,
        clock_num,
        continuous_clock,
        is_clock_require_select,
        clock_require_time,
        is_clock_require_hour,
        is_clock_require_distance,
        is_challenge_goal,
        challenge_mileage,
        challenge_step,
        is_condition_completion,
        condition_completion_hour,
        condition_completion_time,
        condition_completion_times,
        limit_min_num,
        limit_max_num,
        condition_completion_once,
        time_start,
        time_end,
        race_type_text,
        suffix,
        my_aim_total,
        race_type,
        target,
        distance,
        step,
        time,
        pace
    };

    /**
     * signups_id is the one property built with the id flag set to true, and ConMatchBeanIdGetter
     * reads the same field, so the two must change together.
     */
    public static final Property<ConMatchBean> __ID_PROPERTY = signups_id;

    @Override
    public String getEntityName() {
        // The fixed entity name; __DB_NAME holds the same text and is the name used for the table.
        return __ENTITY_NAME;
    }

    @Override
    public Class<ConMatchBean> getEntityClass() {
        // Gives the store the class it instantiates and checks for this entity.
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        // The table name the store uses, separate from the entity name even though both hold the
        // same text.
        return __DB_NAME;
    }

    @Override
    public Property<ConMatchBean>[] getAllProperties() {
        // Returns the shared static array itself rather than a copy, so its order stays tied to
        // the property ordinals.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConMatchBean> getIdProperty() {
        // Points to signups_id, the property created with the id flag.
        return __ID_PROPERTY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IdGetter<ConMatchBean> getIdGetter() {
        // Returns the single static getter instance that ConMatchBeanCursor also keeps in its
        // ID_GETTER field.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConMatchBean> getCursorFactory() {
        // Returns the same factory instance on each call, and the store uses it to build a
        // ConMatchBeanCursor for each transaction.
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id declared near the top of this class.
        return __ENTITY_ID; 
    }

    /**
     * Used both by getIdGetter and by ConMatchBeanCursor.getId, so the store and put both take the
     * object id from signups_id.
     */
    static final class ConMatchBeanIdGetter implements IdGetter<ConMatchBean> {
        @Override
        public long getId(ConMatchBean object) {
            // A value of 0 means the object has no stored id yet, and ObjectBox treats such an
            // object as new when it is put.
            return object.getSignups_id();
        }
    }

}
