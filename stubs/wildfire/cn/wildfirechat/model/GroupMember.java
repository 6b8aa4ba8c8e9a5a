// Stand-in for the IM client SDK's cn.wildfirechat.model.GroupMember: one member of an IM group and their
// role in it.
package cn.wildfirechat.model;

public class GroupMember {

    public enum GroupMemberType {
        Normal(0),
        Manager(1),
        Owner(2),
        Muted(3),
        Removed(4),
        Allowed(5);

        private final int value;

        GroupMemberType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public String groupId;
    public String memberId;
    public String alias;
    public String extra;
    public GroupMemberType type = GroupMemberType.Normal;
    public long updateDt;
    public long createDt;

    public GroupMember() {
    }
}
