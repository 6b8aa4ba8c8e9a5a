// Stand-in for the IM client SDK's cn.wildfirechat.model.GroupSearchResult: a group found by its name,
// remark or a member's name; marchedType is a mask of the GroupSearchMarchTypeMask_* values.
package cn.wildfirechat.model;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchResult {
    public static final int GroupSearchMarchTypeMask_Group_Name = 0x01;
    public static final int GroupSearchMarchTypeMask_Member_Name = 0x02;
    public static final int GroupSearchMarchTypeMask_Member_Alias = 0x04;
    public static final int GroupSearchMarchTypeMask_Group_Remark = 0x08;

    public GroupInfo groupInfo;
    public int marchedType;
    public List<String> marchedMembers = new ArrayList<>();
}
