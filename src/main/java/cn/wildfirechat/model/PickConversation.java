/*
 * Conversation info extended with a flag recording whether it is picked.
 */
package cn.wildfirechat.model;

public class PickConversation extends ConversationInfo {
    public boolean isPick;
}
