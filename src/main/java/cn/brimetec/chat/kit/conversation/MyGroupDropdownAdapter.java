/*
 * Shows the user's groups as rows in a dropdown RecyclerView. Each row gets a name, a portrait, an
 * unread badge and one state marker: current group, enterable, or unavailable. Callers push data
 * through submitList, which replaces every row and also sets the current group id and the
 * conversation line used for unread lookups. Binding reads live unread counts and group portraits
 * from ChatManager for each row. Taps on any row, including the current and unavailable ones, go
 * to the listener registered with setOnItemClickListener.
 */
package cn.brimetec.chat.kit.conversation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.entity.MyGroupPackageEntity;
import cn.brimetec.chat.kit.third.utils.ImageUtils;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class MyGroupDropdownAdapter extends RecyclerView.Adapter<MyGroupDropdownAdapter.MyGroupDropdownViewHolder> {
    /**
     * Used as the Glide lifecycle scope, for string resources, and as the Context for generated
     * grid portraits.
     */
    private final Fragment fragment;
    /**
     * The adapter keeps its own list, so adding or removing entries in the caller's list after
     * submitList does not change the rows.
     */
    private final List<MyGroupPackageEntity> items = new ArrayList<>();
    /**
     * Line passed into each Conversation key when unread counts are looked up.
     */
    private int conversationLine;
    /**
     * Compared with each item's getImGid() to mark the row of the group that is currently open.
     */
    private String currentGroupId;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MyGroupPackageEntity group);
    }

    public MyGroupDropdownAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null source leaves the list empty. Every row is redrawn because a new current id or line
     * can change every row, not only the rows whose items changed.
     */
    public void submitList(List<MyGroupPackageEntity> source, String currentGroupId, int conversationLine) {
        this.items.clear();
        if (source != null) {
            this.items.addAll(source);
        }
        this.currentGroupId = currentGroupId;
        this.conversationLine = conversationLine;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyGroupDropdownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_group_dropdown, parent, false);
        return new MyGroupDropdownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyGroupDropdownViewHolder holder, int position) {
        MyGroupPackageEntity item = items.get(position);
        holder.nameTextView.setText(buildDisplayValue(item));

        int unreadCount = getUnreadCount(item);
        if (unreadCount > 0) {
            holder.unreadBadgeTextView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped. For example, 150 shows "99+" and 7 shows "7".
            holder.unreadBadgeTextView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            holder.unreadBadgeTextView.setVisibility(View.GONE);
        }

        // The same group chat icon is used as both placeholder and error image, so a null or
        // failed portrait still shows that icon.
        Glide.with(fragment)
                .load(resolvePortrait(item))
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_group_chat)
                        .error(R.mipmap.ic_group_chat))
                .into(holder.portraitImageView);

        boolean isCurrent = item != null && TextUtils.equals(currentGroupId, item.getImGid());
        boolean canEnter = canEnter(item);

        // The three views below are mutually exclusive. The current row shows only the check icon.
        // A non-current row the user can enter shows the arrow. Any other row shows the status
        // text.
        holder.arrowImageView.setVisibility(!isCurrent && canEnter ? View.VISIBLE : View.GONE);
        holder.currentImageView.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        holder.statusTextView.setVisibility(!isCurrent && !canEnter ? View.VISIBLE : View.GONE);
        if (!isCurrent && !canEnter) {
            // A null item is passed as type 0, which falls to the default label.
            holder.statusTextView.setText(
                    fragment.getString(
                            R.string.my_group_dropdown_unavailable,
                            getGroupTypeDisplayName(item == null ? 0 : item.getGroupType())));
        }

        // The last row hides its divider. Since submitList redraws everything, the divider stays
        // correct when the list length changes.
        holder.dividerView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. Unavailable items are delivered too, so the receiver must check for itself
        // whether the group can be entered.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * All three conditions must hold: enable equals 1, isIn equals 1, and the IM group id is not
     * empty.
     */
    private boolean canEnter(MyGroupPackageEntity item) {
        return item != null
                && item.getEnable() == 1
                && item.isIn() == 1
                && !TextUtils.isEmpty(item.getImGid());
    }

    /**
     * Sums plain unread messages, mentions and mention-all. For example, 3 + 1 + 0 gives 4. A
     * missing group id or a missing conversation record gives 0.
     */
    private int getUnreadCount(MyGroupPackageEntity item) {
        if (item == null || TextUtils.isEmpty(item.getImGid())) {
            return 0;
        }
        Conversation conversation = new Conversation(Conversation.ConversationType.Group, item.getImGid(), conversationLine);
        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        if (conversationInfo != null && conversationInfo.unreadCount != null) {
            return conversationInfo.unreadCount.unread
                    + conversationInfo.unreadCount.unreadMention
                    + conversationInfo.unreadCount.unreadMentionAll;
        }
        return 0;
    }

    /**
     * Priority order: first the portrait in ChatManager's GroupInfo, then the entity's own
     * imPortrait, then a generated grid portrait of size 60 if the fragment still has a Context.
     * Without a group id, the entity's portrait is returned as it is, possibly null.
     */
    private String resolvePortrait(MyGroupPackageEntity item) {
        if (item == null) {
            return null;
        }
        String portrait = item.getImPortrait();
        String groupId = item.getImGid();
        if (!TextUtils.isEmpty(groupId)) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(groupId, false);
            if (groupInfo != null && !TextUtils.isEmpty(groupInfo.portrait)) {
                portrait = groupInfo.portrait;
            }
            if (TextUtils.isEmpty(portrait) && fragment.getContext() != null) {
                portrait = ImageUtils.getGroupGridPortrait(fragment.getContext(), groupId, 60);
            }
        }
        return portrait;
    }

    /**
     * Prefers the IM group name, falls back to the game name, and otherwise returns an empty
     * string.
     */
    private String buildDisplayValue(MyGroupPackageEntity item) {
        if (item == null) {
            return "";
        }
        if (!TextUtils.isEmpty(item.getImName())) {
            return item.getImName();
        }
        if (!TextUtils.isEmpty(item.getGameName())) {
            return item.getGameName();
        }
        return "";
    }

    /**
     * Maps group types 1 through 9 to their labels. Any other value, including 0, gets the generic
     * group chat label.
     */
    private String getGroupTypeDisplayName(int groupType) {
        switch (groupType) {
            case 1:
                return "联赛";
            case 2:
                return "战队";
            case 3:
                return "赛事";
            case 4:
                return "组别";
            case 5:
                return "中签群";
            case 6:
                return "同城群";
            case 7:
                return "好友群";
            case 8:
                return "热门赛事群";
            case 9:
                return "拼单群";
            default:
                return "群聊";
        }
    }

    /**
     * Looks up the row's child views once, at creation, so binding does not repeat findViewById.
     */
    static class MyGroupDropdownViewHolder extends RecyclerView.ViewHolder {
        ShapeImageView portraitImageView;
        TextView nameTextView;
        ShapeTextView unreadBadgeTextView;
        TextView statusTextView;
        ImageView currentImageView;
        ImageView arrowImageView;
        View dividerView;

        public MyGroupDropdownViewHolder(@NonNull View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            unreadBadgeTextView = itemView.findViewById(R.id.unreadBadgeTextView);
            statusTextView = itemView.findViewById(R.id.statusTextView);
            currentImageView = itemView.findViewById(R.id.currentImageView);
            arrowImageView = itemView.findViewById(R.id.arrowImageView);
            dividerView = itemView.findViewById(R.id.dividerView);
        }
    }
}
