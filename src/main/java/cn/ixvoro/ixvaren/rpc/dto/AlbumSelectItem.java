package cn.ixvoro.ixvaren.rpc.dto;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One row of the album filter list (AlbumV2SelectEntity.list): a group header (isHeader true, the
 * group title in parentName) or an option with its name and the value sent when it is picked.
 */
public class AlbumSelectItem extends JSectionEntity {
    private boolean isHeader;
    private String name;
    private String value;
    private String parentName;
    private boolean isSelected;

    public AlbumSelectItem(boolean isHeader) {
        this.isHeader = isHeader;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
