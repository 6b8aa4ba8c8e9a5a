/*
 * Describes the OnlineMatchRulesEntity schema to ObjectBox: its name, entity id, the Property
 * objects used by queries and by the cursor, the id getter and the cursor factory. Static fields
 * are set during class initialization in source order. So __INSTANCE must come before the
 * properties that take it, and the properties must come before __ALL_PROPERTIES and __ID_PROPERTY.
 * OnlineMatchRulesEntityCursor reads its property ids and __ID_GETTER from here, so the two
 * classes must agree on every field.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OnlineMatchRulesEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OnlineMatchRulesEntity_ implements EntityInfo<OnlineMatchRulesEntity> {

    /**
     * __DB_NAME, __ENTITY_NAME, getEntityName and getDbName all return the same text, so a rename
     * must touch all four.
     */
    public static final String __DB_NAME = "OnlineMatchRulesEntity";
    /**
     * Must stay equal to the value returned by getEntityId.
     */
    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "OnlineMatchRulesEntity";
    public static final Class<OnlineMatchRulesEntity> __ENTITY_CLASS = OnlineMatchRulesEntity.class;
    /**
     * Declared ahead of every Property because each constructor below receives it. If it were
     * moved below them, they would get null, since static fields are set in source order.
     */
    public static final OnlineMatchRulesEntity_ __INSTANCE = new OnlineMatchRulesEntity_();

    @Override
    public String getEntityName() {
        return "OnlineMatchRulesEntity";
    }

    @Override
    public Class<OnlineMatchRulesEntity> getEntityClass() {
        return OnlineMatchRulesEntity.class;
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public IdGetter<OnlineMatchRulesEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The arguments are the owner, the ordinal in __ALL_PROPERTIES, the property id stored in the
     * database, the Java type and the name; the true flag marks this property as the key.
     */
    public final static Property<OnlineMatchRulesEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<OnlineMatchRulesEntity> signup_id = new Property<>(__INSTANCE, 1, 2, int.class, "signup_id");
    /**
     * Declares NullToEmptyStringConverter with String as both the stored and the custom type; the
     * cursor applies the same converter to mBatchId on put.
     */
    public final static Property<OnlineMatchRulesEntity> mBatchId = new Property<>(__INSTANCE, 2, 3, String.class, "mBatchId", false, "mBatchId", NullToEmptyStringConverter.class, String.class);
    public final static Property<OnlineMatchRulesEntity> game_id = new Property<>(__INSTANCE, 3, 4, int.class, "game_id");
    public final static Property<OnlineMatchRulesEntity> team_id = new Property<>(__INSTANCE, 4, 5, int.class, "team_id");
    public final static Property<OnlineMatchRulesEntity> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");
    public final static Property<OnlineMatchRulesEntity> package_name = new Property<>(__INSTANCE, 6, 7, String.class, "package_name");
    public final static Property<OnlineMatchRulesEntity> pace_type = new Property<>(__INSTANCE, 7, 8, int.class, "pace_type");
    public final static Property<OnlineMatchRulesEntity> race_type_text = new Property<>(__INSTANCE, 8, 9, String.class, "race_type_text");

    /**
     * The ordinal stays 9 but the stored id is 30, so ordinal and id must not be assumed equal;
     * league_zone_img likewise pairs ordinal 28 with id 29.
     */
    public final static Property<OnlineMatchRulesEntity> rule_type = new Property<>(__INSTANCE, 9, 30, String.class, "rule_type");
    public final static Property<OnlineMatchRulesEntity> target = new Property<>(__INSTANCE, 10, 10, String.class, "target");
    public final static Property<OnlineMatchRulesEntity> time = new Property<>(__INSTANCE, 11, 11, String.class, "time");
    public final static Property<OnlineMatchRulesEntity> times = new Property<>(__INSTANCE, 12, 12, String.class, "times");
    public final static Property<OnlineMatchRulesEntity> areatxt = new Property<>(__INSTANCE, 13, 13, String.class, "areatxt");
    public final static Property<OnlineMatchRulesEntity> run_num = new Property<>(__INSTANCE, 14, 14, String.class, "run_num");
    /**
     * time_limit and total are declared long and double; put sends them in the long and double
     * slots of collect313311.
     */
    public final static Property<OnlineMatchRulesEntity> time_limit = new Property<>(__INSTANCE, 15, 15, long.class, "time_limit");
    public final static Property<OnlineMatchRulesEntity> total = new Property<>(__INSTANCE, 16, 16, double.class, "total");

    public final static Property<OnlineMatchRulesEntity> race_type = new Property<>(__INSTANCE, 17, 17, String.class, "race_type");
    public final static Property<OnlineMatchRulesEntity> signUpIds = new Property<>(__INSTANCE, 18, 18, String.class, "signUpIds");
    public final static Property<OnlineMatchRulesEntity> range = new Property<>(__INSTANCE, 19, 19, String.class, "range");
    /**
     * These four booleans are stored as 1 or 0 in long slots by put, although the Java type
     * declared here is boolean.
     */
    public final static Property<OnlineMatchRulesEntity> whetherFinish = new Property<>(__INSTANCE, 20, 20, boolean.class, "whetherFinish");
    public final static Property<OnlineMatchRulesEntity> whetherThis = new Property<>(__INSTANCE, 21, 21, boolean.class, "whetherThis");
    public final static Property<OnlineMatchRulesEntity> achieveGoals = new Property<>(__INSTANCE, 22, 22, boolean.class, "achieveGoals");
    public final static Property<OnlineMatchRulesEntity> whetherCustom = new Property<>(__INSTANCE, 23, 23, boolean.class, "whetherCustom");
    public final static Property<OnlineMatchRulesEntity> cp_type = new Property<>(__INSTANCE, 24, 24, int.class, "cp_type");

    public final static Property<OnlineMatchRulesEntity> game_start = new Property<>(__INSTANCE, 25, 25, String.class, "game_start");
    public final static Property<OnlineMatchRulesEntity> game_end = new Property<>(__INSTANCE, 26, 26, String.class, "game_end");
    public final static Property<OnlineMatchRulesEntity> game_time = new Property<>(__INSTANCE, 27, 27, String.class, "game_time");
    public final static Property<OnlineMatchRulesEntity> league_zone_img = new Property<>(__INSTANCE, 28, 29, String.class, "league_zone_img");

    @Override
    public Property<OnlineMatchRulesEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OnlineMatchRulesEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "OnlineMatchRulesEntity";
    }

    @Override
    public CursorFactory<OnlineMatchRulesEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The order must match the ordinal given to each Property, 0 through 28, so index n holds the
     * property whose second argument is n.
     */
    public final static Property<OnlineMatchRulesEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            signup_id,
            mBatchId,
            game_id,
            team_id,
            name,
            package_name,
            pace_type,
            race_type_text,
            rule_type,
            target,
            time,
            times,
            areatxt,
            run_num,
            time_limit,
            total,
            race_type,
            signUpIds,
            range,
            whetherFinish,
            whetherThis,
            achieveGoals,
            whetherCustom,
            cp_type,
            game_start,
            game_end,
            game_time,
            league_zone_img
    };
    public final static Property<OnlineMatchRulesEntity> __ID_PROPERTY = id;
    /**
     * Shared with OnlineMatchRulesEntityCursor through its ID_GETTER field.
     */
    final static OnlineMatchRulesEntity_.OnlineMatchRulesEntityIdGetter __ID_GETTER = new OnlineMatchRulesEntity_.OnlineMatchRulesEntityIdGetter();
    /**
     * Lets the store open an OnlineMatchRulesEntityCursor on a transaction; getCursorFactory
     * returns it.
     */
    public final static CursorFactory<OnlineMatchRulesEntity> __CURSOR_FACTORY = new OnlineMatchRulesEntityCursor.Factory();

    /**
     * Reads the key with getId; the cursor's put passes this same value as the record key.
     */
    static final class OnlineMatchRulesEntityIdGetter implements IdGetter<OnlineMatchRulesEntity> {
        @Override
        public long getId(OnlineMatchRulesEntity object) {
            return object.getId();
        }
    }
}
