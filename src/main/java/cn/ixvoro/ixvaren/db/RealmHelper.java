/*
 * Opens two encrypted Realm databases, one for sport motion records and one for accounts, and
 * serves every DBHelper call against the sport one. Reads build equality queries on the
 * SportMotionRecord table, and writes run inside executeTransaction. Both Realm instances belong
 * to the constructing thread, so calls must come from that thread and stop after closeRealm. Two
 * list queries return detached copies, while the other lists and all single-record queries return
 * managed objects tied to the open Realm.
 */
package cn.ixvoro.ixvaren.db;

import cn.ixvoro.ixvaren.db.bean.SportMotionRecord;
import cn.ixvoro.ixvaren.utils.LogUtils;
import cn.ixvoro.ixvaren.utils.Utils;

import com.blankj.utilcode.util.GsonUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class RealmHelper implements DBHelper {
    //定义运动数据库的相关

    private static final String DB_KEY = "REALM_KEY_PLACEHOLDER";
    private static final String DB_SPORT = "ixvaren.realm";//数据库的名字
    private Realm sportRealm;

    //定义账户数据库的相关
    private static final String DB_ACCOUNT = "account.realm";//数据库的名字
    private Realm accountRealm;


    /**
     * Both configurations use the key Utils.getRealmKey derives from DB_KEY, and
     * allowWritesOnUiThread lets the transactions below run on the main thread.
     */
    public RealmHelper() {
        if (sportRealm == null) {
            RealmConfiguration sportConfig = new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(5)
                    .name(DB_SPORT)
                    .migration(new MotionRecordMigration())
                    .encryptionKey(Utils.getRealmKey(DB_KEY))
                    .allowWritesOnUiThread(true)
                    .build();
            sportRealm = Realm.getInstance(sportConfig);
        }
        if (accountRealm == null) {
            RealmConfiguration accountConfig = new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(1)
                    .name(DB_ACCOUNT)
                    .encryptionKey(Utils.getRealmKey(DB_KEY))
                    .allowWritesOnUiThread(true)
                    .build();
            accountRealm = Realm.getInstance(accountConfig);
        }
    }

    @Override
    public void insertSportRecord(SportMotionRecord record) {
        // The id check and the max lookup run inside the transaction, so the new key is chosen
        // from the data being written; an id of 0 gets a fresh key, any other id adds the record
        // or replaces the stored row with that primary key.
        sportRealm.executeTransaction(realm -> {
            if (record.getId() == 0) {
                record.setId(generateNewPrimaryKey());
            }
            realm.copyToRealmOrUpdate(record);
            LogUtils.w("跑步记录保存成功：" + GsonUtils.toJson(record));
        });

    }

    @Override
    public void deleteSportRecord(SportMotionRecord record) {
        // A null record is ignored; a non-null one must be a managed object of sportRealm, such as
        // one from queryRecord, because deleteFromRealm fails on copies made by copyFromRealm.
        if (record != null) {
            sportRealm.executeTransaction(realm -> {
                record.deleteFromRealm();
            });
        }
    }

    @Override
    public void deleteSportRecord() {
        // deleteAll empties every table in the sport Realm, not only SportMotionRecord; the
        // account Realm is untouched.
        sportRealm.executeTransaction(realm -> {
            realm.deleteAll();
        });
    }

    @Override
    public List<SportMotionRecord> queryRecordList(String master) {
        RealmResults<SportMotionRecord> recordList = sportRealm.where(SportMotionRecord.class)
                .equalTo("master", master)
                .findAll();
        // The copies survive closeRealm and can cross threads, but edits to them are not saved.
        return sportRealm.copyFromRealm(recordList);
    }

    @Override
    public List<SportMotionRecord> queryRecordList(String master, String dateTag) {
        RealmResults<SportMotionRecord> recordList = sportRealm.where(SportMotionRecord.class)
                .equalTo("master", master)
                .equalTo("dateTag", dateTag)
                .findAll();
        // Returns the live RealmResults, bound to sportRealm's thread and unreadable once
        // closeRealm runs.
        return recordList;
    }

    @Override
    public List<SportMotionRecord> queryRecordList() {
        RealmResults<SportMotionRecord> recordList = sportRealm.where(SportMotionRecord.class)
                .findAll();
        return sportRealm.copyFromRealm(recordList);
    }

    @Override
    public SportMotionRecord queryRecord(String master, long startTime,long endTime) {
        // Yields null when no record of this owner has exactly these start and end times.
        SportMotionRecord SportMotionRecord = sportRealm
                .where(SportMotionRecord.class)
                .equalTo("master", master)
                .equalTo("mStartTime", startTime)
                .equalTo("mEndTime", endTime)
                .findFirst();
        return SportMotionRecord;
    }


    @Override
    public SportMotionRecord queryRecord(String master, String matchId, String signId, String batchId, long startTime, long endTime) {
        // With the start time matched exactly, the descending sort only orders identical matches.
        SportMotionRecord SportMotionRecord = sportRealm
                .where(SportMotionRecord.class)
                .equalTo("master", master)
                .equalTo("mMatchId", matchId)
                .equalTo("mSignId", signId)
                .equalTo("mBatchId", batchId)
                .equalTo("mStartTime", startTime)
                .equalTo("mEndTime", endTime)
                .sort("mStartTime", Sort.DESCENDING)
                .findFirst();
        return SportMotionRecord;
    }
    @Override
    public SportMotionRecord queryRecord(String master, String matchId, String signId, String batchId) {
        // The sort picks the latest run: matches starting at 1000 and 2000 give the one at 2000.
        SportMotionRecord SportMotionRecord = sportRealm
                .where(SportMotionRecord.class)
                .equalTo("master", master)
                .equalTo("mMatchId", matchId)
                .equalTo("mSignId", signId)
                .equalTo("mBatchId", batchId)
                .sort("mStartTime", Sort.DESCENDING)
                .findFirst();
        return SportMotionRecord;
    }

    @Override
    public SportMotionRecord queryRecord(String master, String dateTag) {
        SportMotionRecord SportMotionRecord = sportRealm
                .where(SportMotionRecord.class)
                .equalTo("master", master)
                .equalTo("dateTag", dateTag)
                .findFirst();
        return SportMotionRecord;
    }

    @Override
    public List<SportMotionRecord> queryRecordList(String master, int signId) {
        // mSignId is stored as text, so signId 7 matches "7" but not "07".
        RealmResults<SportMotionRecord> results = sportRealm
                .where(SportMotionRecord.class)
                .equalTo("master", master)
                .equalTo("mSignId", String.valueOf(signId))
                .findAll();
        return results;
    }

    @Override
    public void setRecordFinal(long id) {
        // Setting the flag on the managed record must happen in a transaction to be saved; an
        // unknown id changes nothing.
        SportMotionRecord record = sportRealm
                .where(SportMotionRecord.class)
                .equalTo("id", id)
                .findFirst();
        if (record != null) {
            sportRealm.executeTransaction(realm -> {
                record.setIsFinal(1);
            });
        }


    }

    /*** * 关闭数据库连接 ***/
    @Override
    public void closeRealm() {
        // The null and isClosed checks make repeated calls do nothing.
        if (sportRealm != null && !sportRealm.isClosed()) {
            sportRealm.close();
        }

        if (accountRealm != null && !accountRealm.isClosed()) {
            accountRealm.close();
        }


    }

    /*** * 获取ID ***/
    private long generateNewPrimaryKey() {
        // An empty table gives null and so id 1; a highest id of 41 gives 42.
        Long id = (Long) sportRealm.where(SportMotionRecord.class).max("id");
        return (id == null ? 0 : id.longValue()) + 1;
    }


}
