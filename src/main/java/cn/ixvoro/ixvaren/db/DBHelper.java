/*
 * Declares the storage operations for sport motion records: inserting, deleting one or all,
 * listing or fetching a single record by owner, date tag, sign id, match, batch or start and end
 * times, marking a record final by id, and closing the database connections.
 */
package cn.ixvoro.ixvaren.db;

import cn.ixvoro.ixvaren.db.bean.SportMotionRecord;

import java.util.List;

public interface DBHelper {

    void insertSportRecord(SportMotionRecord record);

    void deleteSportRecord(SportMotionRecord record);

    void deleteSportRecord();

    List<SportMotionRecord> queryRecordList(String master);

    List<SportMotionRecord> queryRecordList(String master, String dateTag);

    List<SportMotionRecord> queryRecordList();

    SportMotionRecord queryRecord(String master, long startTime,long endTime);

    SportMotionRecord queryRecord(String master, String matchId,String signId,String batchId,long startTime,long endTime);

    SportMotionRecord queryRecord(String master, String matchId,String signId,String batchId);

    SportMotionRecord queryRecord(String master, String dateTag);

    List<SportMotionRecord> queryRecordList(String master, int signId);

    /*** * 关闭数据库连接 ***/
    void closeRealm();


    void setRecordFinal(long id);
}
