/*
 * Implements DBHelper by forwarding every call unchanged to the RealmHelper given at construction
 * and returning its result as is. Null handling, threading rules and whether a result is a
 * detached copy or a live Realm object are all decided by RealmHelper. Closing through closeRealm
 * closes the helper's databases for every other holder of the same helper.
 */
package cn.ixvoro.ixvaren.db;

import cn.ixvoro.ixvaren.db.bean.SportMotionRecord;

import java.util.List;

public class DataManager implements DBHelper {
    /**
     * Shared with whoever built it, so records returned here stay tied to that helper's open Realm
     * until closeRealm is called on either object.
     */
    private RealmHelper realmHelper;

    private DataManager() {

    }
    /**
     * Callers must pass an already constructed RealmHelper; this class adds no checks, and a null
     * helper makes every method fail.
     */
    public DataManager(RealmHelper realmHelper) {
        this.realmHelper=realmHelper;
    }

    @Override
    public void insertSportRecord(SportMotionRecord record) {
        realmHelper.insertSportRecord(record);
    }

    @Override
    public void deleteSportRecord(SportMotionRecord record) {
        realmHelper.deleteSportRecord(record);
    }

    @Override
    public void deleteSportRecord() {
        realmHelper.deleteSportRecord();
    }

    @Override
    public List<SportMotionRecord> queryRecordList(String master) {
        return realmHelper.queryRecordList(master);
    }

    @Override
    public List<SportMotionRecord> queryRecordList(String master, String dateTag) {

        return realmHelper.queryRecordList(master, dateTag);
    }

    @Override
    public List<SportMotionRecord> queryRecordList() {
        return realmHelper.queryRecordList();
    }

    @Override
    public SportMotionRecord queryRecord(String master, long startTime, long endTime) {
        return realmHelper.queryRecord(master, startTime, endTime);
    }

    @Override
    public SportMotionRecord queryRecord(String master, String matchId, String signId, String batchId, long startTime, long endTime) {
        return realmHelper.queryRecord(master, matchId,signId,batchId, startTime, endTime);
    }
    @Override
    public SportMotionRecord queryRecord(String master, String matchId, String signId, String batchId) {
        return realmHelper.queryRecord(master, matchId,signId,batchId);
    }

    @Override
    public List<SportMotionRecord> queryRecordList(String master, int signId) {
        return realmHelper.queryRecordList(master,signId);
    }


    @Override
    public SportMotionRecord queryRecord(String master, String dateTag) {
        return realmHelper.queryRecord(master,dateTag);
    }

    @Override
    public void setRecordFinal(long id) {

        realmHelper.setRecordFinal(id);
    }


    /*** * 关闭数据库连接 ***/
    @Override
    public void closeRealm() {
        realmHelper.closeRealm();
    }
}
