/*
 * Binds one pickable conversation row. For a group it shows the group's remark or name and its
 * portrait; for any other type it treats target as a user id and shows that user's display name
 * and portrait. The portrait loads through Glide with a type-specific placeholder. The check box
 * reflects the pick state and is shown only in multi-select mode.
 */
package cn.brimetec.chat.kit.conversation.forward.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.PickConversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * A recent conversation in the pick list: portrait, name and, when several may be picked, a check
 * box showing whether it is picked.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder {
    private final Fragment fragment;
    private final boolean isMultiSelect;
    private final ImageView portraitImageView;
    private final TextView nameTextView;
    private final CheckBox checkBox;

    public ConversationViewHolder(Fragment fragment, @NonNull View itemView, boolean isMultiSelect) {
        super(itemView);
        this.fragment = fragment;
        this.isMultiSelect = isMultiSelect;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        checkBox = itemView.findViewById(R.id.checkBox);
    }

    public void onBind(PickConversation pickConversation) {
        Conversation conversation = pickConversation.conversation;
        String name;
        String portrait;
        int placeholder;
        // Only Group conversations use group info; every other type is looked up as a user.
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            // A non-empty remark wins over the group name, so remark "Team" and name "G1" show
            // "Team".
            name = !TextUtils.isEmpty(groupInfo.remark) ? groupInfo.remark : groupInfo.name;
            portrait = groupInfo.portrait;
            placeholder = R.mipmap.ic_group_chat;
        } else {
            UserInfo userInfo = ChatManager.Instance().getUserInfo(conversation.target, false);
            name = ChatManager.Instance().getUserDisplayName(userInfo);
            portrait = userInfo.portrait;
            placeholder = R.mipmap.avatar_def;
        }
        nameTextView.setText(name);
        // Loading with the fragment ties the request to the fragment's lifecycle. The same
        // placeholder image appears while loading and when the load fails.
        Glide.with(fragment).load(portrait).placeholder(placeholder).error(placeholder).into(portraitImageView);
        // Visibility and checked state are both set on every bind, so a recycled row never keeps
        // the previous row's state. In single-select mode the box is still set, only hidden.
        checkBox.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);
        checkBox.setChecked(pickConversation.isPick);
    }
}
