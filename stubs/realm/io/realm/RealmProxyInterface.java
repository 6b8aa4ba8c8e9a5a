// Stand-in for the accessor interface that Realm's annotation processor (io.realm:realm-android-library)
// generates for the SportMotionRecord model: one realmGet$/realmSet$ pair per persisted field.
package io.realm;

/**
 * One fixed interface for that single model, holding only its accessors, where Realm's processor
 * generates a proxy interface for each model class, named after it, from that class's fields.
 */
public interface RealmProxyInterface {
    String realmGet$altitudeJson();
    Double realmGet$calorie();
    String realmGet$dateTag();
    Double realmGet$distance();
    Double realmGet$distribution();
    Long realmGet$duration();
    String realmGet$endPoint();
    Long realmGet$id();
    int realmGet$isFinal();
    String realmGet$mBatchId();
    Double realmGet$mClimb();
    Long realmGet$mEndTime();
    String realmGet$mMatchId();
    String realmGet$mSignId();
    Long realmGet$mStartTime();
    int realmGet$mStep();
    String realmGet$master();
    String realmGet$paceJson();
    String realmGet$pathLine();
    Double realmGet$speed();
    String realmGet$stepJson();
    String realmGet$str1();
    String realmGet$str2();
    String realmGet$str3();
    String realmGet$stratPoint();
    void realmSet$altitudeJson(String altitudeJson);
    void realmSet$calorie(Double calorie);
    void realmSet$dateTag(String dateTag);
    void realmSet$distance(Double distance);
    void realmSet$distribution(Double distribution);
    void realmSet$duration(Long duration);
    void realmSet$endPoint(String endPoint);
    void realmSet$id(Long id);
    void realmSet$isFinal(int isFinal);
    void realmSet$mBatchId(String mBatchId);
    void realmSet$mClimb(Double mClimb);
    void realmSet$mEndTime(Long mEndTime);
    void realmSet$mMatchId(String mMatchId);
    void realmSet$mSignId(String mSignId);
    void realmSet$mStartTime(Long mStartTime);
    void realmSet$mStep(int mStep);
    void realmSet$master(String master);
    void realmSet$paceJson(String paceJson);
    void realmSet$pathLine(String pathLine);
    void realmSet$speed(Double speed);
    void realmSet$stepJson(String stepJson);
    void realmSet$str1(String str1);
    void realmSet$str2(String str2);
    void realmSet$str3(String str3);
    void realmSet$stratPoint(String stratPoint);
}
