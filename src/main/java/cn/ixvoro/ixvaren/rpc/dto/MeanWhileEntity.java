package cn.ixvoro.ixvaren.rpc.dto;

/**
 * A label and its text in the rules rows of a match card (比赛时间, 跑步次数, 地域限制...).
 */
public class MeanWhileEntity {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
