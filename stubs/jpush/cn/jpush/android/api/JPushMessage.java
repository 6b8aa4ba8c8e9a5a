// Stand-in for JPush's JPushMessage (cn.jiguang.sdk:jpush): the result of an alias/tag operation.
package cn.jpush.android.api;

public class JPushMessage {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
