package cn.wildfirechat.model;

/**
 * 多消息转发的消息相关的用户信息（头像和名称）
 */
public class ForwardPromptInfo {

    /**
     * 用户Id
     */
    public String userId;

    /**
     * 用户名称
     */
    public String name;

    /**
     * 用户头像地址
     */
    public String icon;


}
