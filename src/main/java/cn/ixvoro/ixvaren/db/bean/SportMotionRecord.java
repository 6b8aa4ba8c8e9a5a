/*
 * Holds one recorded exercise session as a Realm model: times, step count, duration, start and end
 * addresses, distance, calories, speed, GPS path, several JSON strings and three spare text
 * columns. Every public getter and setter goes through a matching realmGet$ or realmSet$ accessor
 * instead of touching the field. A Realm proxy subclass can override those accessors to read and
 * write the database, while a plain unmanaged instance just uses the fields declared here. The
 * constructor injects Realm context only when the instance is such a proxy.
 */
package cn.ixvoro.ixvaren.db.bean;

import io.realm.RealmObject;
import io.realm.RealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Besides extending RealmObject, it implements RealmProxyInterface directly, which is why each
 * stored field has a public realmGet$ and realmSet$ pair below.
 */
public class SportMotionRecord extends RealmObject implements Serializable, RealmProxyInterface {
    /**
     * Boxed Long, so an unsaved record can carry a null key; Realm keeps primary keys unique in
     * the table, so two records with the same id cannot be stored as separate objects.
     */
    @PrimaryKey
    private Long id;

    /**
     * Reads through realmGet$id so a managed proxy returns the stored key; it sits ahead of the
     * other fields but behaves like every other getter.
     */
    public Long getId() {
        return realmGet$id();
    }

    /**
     * 结束时间戳
     */
    private Long mEndTime;

    /**
     * 开始时间戳
     */
    private Long mStartTime;
    /**
     * TAG 日期 选择日期使用
     */
    private String dateTag;

    /**
     * A plain string that this class never interprets; like every String field here it may be
     * null.
     */
    private String mSignId;

    /**
     * 批次id
     */
    private String mBatchId;

    /**
     * 赛事id
     */

    private String mMatchId;

    /**
     * Stored as given, with no format check in this class.
     */
    private String master;

    /**
     * 步数
     */
    private int mStep;
    /**
     * 运动时长
     */
    private Long duration;
    /**
     * 起点地址
     */
    private String stratPoint;

    /**
     * 终点地址
     */
    private String endPoint;

    /**
     * 距离
     */
    private Double distance;

    /**
     * 卡路里
     */
    private Double calorie;

    /**
     * 速度
     */
    private Double speed;

    /**
     * gps点
     */
    private String pathLine;

    /**
     * 高度json
     */

    private String altitudeJson;
    /**
     * 步伐
     */

    private Double distribution;

    /**
     * 上升高度
     */

    private Double mClimb;
    /**
     * paceJson and stepJson are plain strings; any parsing or building of their content happens
     * outside this class, so nothing validates them on set.
     */
    private String paceJson;
    private String stepJson;

    /**
     * Primitive int, so it defaults to 0 and cannot be null, unlike the boxed numeric fields; the
     * class gives no meaning to particular values.
     */
    private int isFinal;
    /**
     * Three spare text columns that nothing in this class reads or writes beyond their accessors.
     */
    private String str1;
    private String str2;
    private String str3;

    /**
     * Realm needs a public no-argument constructor to create both the plain class and its proxy.
     */
    public SportMotionRecord() {
        // managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter returns whatever its realmGet$ accessor yields: the field for an
     * unmanaged instance, or the stored column when a proxy overrides the accessor.
     */
    public String getAltitudeJson() {
        return realmGet$altitudeJson();
    }

    public Double getCalorie() {
        return realmGet$calorie();
    }

    public String getDateTag() {
        return realmGet$dateTag();
    }

    public Double getDistance() {
        return realmGet$distance();
    }

    public Double getDistribution() {
        return realmGet$distribution();
    }

    public Long getDuration() {
        return realmGet$duration();
    }

    public String getEndPoint() {
        return realmGet$endPoint();
    }

    /**
     * Returns a primitive, so an unset value reads as 0 rather than null.
     */
    public int getIsFinal() {
        return realmGet$isFinal();
    }

    public String getMaster() {
        return realmGet$master();
    }

    public String getPaceJson() {
        return realmGet$paceJson();
    }

    public String getPathLine() {
        return realmGet$pathLine();
    }

    /**
     * Boxed Double getters such as this one return null when the value was never set, so a caller
     * that unboxes to double must check for null first.
     */
    public Double getSpeed() {
        return realmGet$speed();
    }

    public String getStepJson() {
        return realmGet$stepJson();
    }

    public String getStr1() {
        return realmGet$str1();
    }

    public String getStr2() {
        return realmGet$str2();
    }

    public String getStr3() {
        return realmGet$str3();
    }

    public String getStratPoint() {
        return realmGet$stratPoint();
    }

    /**
     * Accessor names keep the field's m prefix in lower case, so callers use getmBatchId rather
     * than getBatchId.
     */
    public String getmBatchId() {
        return realmGet$mBatchId();
    }

    public Double getmClimb() {
        return realmGet$mClimb();
    }

    public Long getmEndTime() {
        return realmGet$mEndTime();
    }

    public String getmMatchId() {
        return realmGet$mMatchId();
    }

    public String getmSignId() {
        return realmGet$mSignId();
    }

    public Long getmStartTime() {
        return realmGet$mStartTime();
    }

    public int getmStep() {
        return realmGet$mStep();
    }

    /**
     * These accessors read the backing fields directly; they are the only place an unmanaged
     * instance gets its values from, and a proxy that overrides them bypasses these fields.
     */
    @Override
    public String realmGet$altitudeJson() {
        return altitudeJson;
    }

    @Override
    public Double realmGet$calorie() {
        return calorie;
    }

    @Override
    public String realmGet$dateTag() {
        return dateTag;
    }

    @Override
    public Double realmGet$distance() {
        return distance;
    }

    @Override
    public Double realmGet$distribution() {
        return distribution;
    }

    @Override
    public Long realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$endPoint() {
        return endPoint;
    }

    /**
     * Returns the primary key, which may be null.
     */
    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isFinal() {
        return isFinal;
    }

    @Override
    public String realmGet$mBatchId() {
        return mBatchId;
    }

    @Override
    public Double realmGet$mClimb() {
        return mClimb;
    }

    @Override
    public Long realmGet$mEndTime() {
        return mEndTime;
    }

    @Override
    public String realmGet$mMatchId() {
        return mMatchId;
    }

    @Override
    public String realmGet$mSignId() {
        return mSignId;
    }

    @Override
    public Long realmGet$mStartTime() {
        return mStartTime;
    }

    @Override
    public int realmGet$mStep() {
        return mStep;
    }

    @Override
    public String realmGet$master() {
        return master;
    }

    @Override
    public String realmGet$paceJson() {
        return paceJson;
    }

    @Override
    public String realmGet$pathLine() {
        return pathLine;
    }

    @Override
    public Double realmGet$speed() {
        return speed;
    }

    @Override
    public String realmGet$stepJson() {
        return stepJson;
    }

    @Override
    public String realmGet$str1() {
        return str1;
    }

    @Override
    public String realmGet$str2() {
        return str2;
    }

    @Override
    public String realmGet$str3() {
        return str3;
    }

    @Override
    public String realmGet$stratPoint() {
        return stratPoint;
    }

    /**
     * The realmSet$ methods assign the field without validation, so every reference-typed field
     * accepts null.
     */
    @Override
    public void realmSet$altitudeJson(String altitudeJson) {
        this.altitudeJson = altitudeJson;
    }

    @Override
    public void realmSet$calorie(Double calorie) {
        this.calorie = calorie;
    }

    @Override
    public void realmSet$dateTag(String dateTag) {
        this.dateTag = dateTag;
    }

    @Override
    public void realmSet$distance(Double distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$distribution(Double distribution) {
        this.distribution = distribution;
    }

    @Override
    public void realmSet$duration(Long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$endPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Sets the primary-key field; on an unmanaged instance this is only an assignment, and nothing
     * here checks uniqueness.
     */
    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFinal(int isFinal) {
        this.isFinal = isFinal;
    }

    @Override
    public void realmSet$mBatchId(String mBatchId) {
        this.mBatchId = mBatchId;
    }

    @Override
    public void realmSet$mClimb(Double mClimb) {
        this.mClimb = mClimb;
    }

    @Override
    public void realmSet$mEndTime(Long mEndTime) {
        this.mEndTime = mEndTime;
    }

    @Override
    public void realmSet$mMatchId(String mMatchId) {
        this.mMatchId = mMatchId;
    }

    @Override
    public void realmSet$mSignId(String mSignId) {
        this.mSignId = mSignId;
    }

    @Override
    public void realmSet$mStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }

    @Override
    public void realmSet$mStep(int mStep) {
        this.mStep = mStep;
    }

    @Override
    public void realmSet$master(String master) {
        this.master = master;
    }

    @Override
    public void realmSet$paceJson(String paceJson) {
        this.paceJson = paceJson;
    }

    @Override
    public void realmSet$pathLine(String pathLine) {
        this.pathLine = pathLine;
    }

    @Override
    public void realmSet$speed(Double speed) {
        this.speed = speed;
    }

    @Override
    public void realmSet$stepJson(String stepJson) {
        this.stepJson = stepJson;
    }

    @Override
    public void realmSet$str1(String str1) {
        this.str1 = str1;
    }

    @Override
    public void realmSet$str2(String str2) {
        this.str2 = str2;
    }

    @Override
    public void realmSet$str3(String str3) {
        this.str3 = str3;
    }

    @Override
    public void realmSet$stratPoint(String stratPoint) {
        this.stratPoint = stratPoint;
    }

    /**
     * Public setters forward to realmSet$ so that writes reach the database on a managed proxy;
     * Realm expects changes to a managed object to happen inside a write transaction.
     */
    public void setAltitudeJson(String altitudeJson) {
        realmSet$altitudeJson(altitudeJson);
    }

    public void setCalorie(Double calorie) {
        realmSet$calorie(calorie);
    }

    public void setDateTag(String dateTag) {
        realmSet$dateTag(dateTag);
    }

    public void setDistance(Double distance) {
        realmSet$distance(distance);
    }

    public void setDistribution(Double distribution) {
        realmSet$distribution(distribution);
    }

    public void setDuration(Long duration) {
        realmSet$duration(duration);
    }

    public void setEndPoint(String endPoint) {
        realmSet$endPoint(endPoint);
    }

    /**
     * Assigns the primary key through realmSet$id, the same path every other field takes.
     */
    public void setId(Long id) {
        realmSet$id(id);
    }

    /**
     * Accepts any int; no range is enforced here.
     */
    public void setIsFinal(int isFinal) {
        realmSet$isFinal(isFinal);
    }

    public void setMaster(String master) {
        realmSet$master(master);
    }

    public void setPaceJson(String paceJson) {
        realmSet$paceJson(paceJson);
    }

    public void setPathLine(String pathLine) {
        realmSet$pathLine(pathLine);
    }

    public void setSpeed(Double speed) {
        realmSet$speed(speed);
    }

    public void setStepJson(String stepJson) {
        realmSet$stepJson(stepJson);
    }

    public void setStr1(String str1) {
        realmSet$str1(str1);
    }

    public void setStr2(String str2) {
        realmSet$str2(str2);
    }

    public void setStr3(String str3) {
        realmSet$str3(str3);
    }

    public void setStratPoint(String stratPoint) {
        realmSet$stratPoint(stratPoint);
    }

    public void setmBatchId(String mBatchId) {
        realmSet$mBatchId(mBatchId);
    }

    public void setmClimb(Double mClimb) {
        realmSet$mClimb(mClimb);
    }

    public void setmEndTime(Long mEndTime) {
        realmSet$mEndTime(mEndTime);
    }

    public void setmMatchId(String mMatchId) {
        realmSet$mMatchId(mMatchId);
    }

    public void setmSignId(String mSignId) {
        realmSet$mSignId(mSignId);
    }

    public void setmStartTime(Long mStartTime) {
        realmSet$mStartTime(mStartTime);
    }

    /**
     * The step count is a primitive, so this setter can reset it to 0 but can never clear it to
     * null.
     */
    public void setmStep(int mStep) {
        realmSet$mStep(mStep);
    }
}
