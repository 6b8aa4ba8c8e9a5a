/*
 * Realm-stored record of one run start, copied from a StartRunBean and keyed by a string built
 * from the signup id and batch id. Realm fills the fields through the no-argument constructor and
 * the accessors. Code building a record from a bean uses the bean constructor instead. The match
 * information is kept as a string and, of the code here, only the bean constructor writes it.
 */
package cn.ixvoro.ixvaren.db.bean;

import cn.ixvoro.ixvaren.rpc.dto.StartRunBean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class StartRunRecord extends RealmObject implements Serializable {
    @PrimaryKey
    private String uniqueCode;//唯一标识，signup_id + batch_id
    private int gameId;//比赛id
    private int signupId;//比赛报名id
    private String  batchId;//比赛批次id
    private int status;
    private String master;//用户id
    private String matchBean;//比赛信息

    /**
     * Realm needs a public no-argument constructor to create instances when reading results.
     */
    public StartRunRecord() {

    }

    /**
     * A null bean leaves every field at its default, so the primary key stays null.
     */
    public StartRunRecord(StartRunBean bean) {
        if (bean != null) {
            // An int followed by a String makes this string concatenation, not addition: signup id
            // 12 with batch "3" gives the key "123".
            setUniqueCode(bean.getSignup_id() + bean.getBatch_id());
            setGameId(bean.getGame_id());
            setSignupId(bean.getSignup_id());
            setBatchId(bean.getBatch_id());
            setStatus(bean.getStatus());
            setMaster(bean.getUserId());
            // There is no setter for matchBean, so it is assigned directly.
            this.matchBean = bean.getMatchBean();

        }
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getMatchBean() {
        return matchBean;
    }

    public int getSignupId() {
        return signupId;
    }

    public void setSignupId(int signupId) {
        this.signupId = signupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
