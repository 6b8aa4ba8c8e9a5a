/*
 * Backs a picker list that shows share groups, a create-conversation row, a category row and
 * recent conversations in that order, letting the user mark targets. Positions come from the share
 * group count n: rows 0 to n-1 are groups, n is the create row, n+1 is the category row, and the
 * rest map to conversations offset by n+2. Selection lives in the isPick and select flags of the
 * held items. Click handlers toggle these flags and notify listeners, while the add and remove
 * methods let outside code set them and redraw.
 */
package cn.brimetec.chat.kit.conversation.pick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.forward.viewholder.CategoryViewHolder;
import cn.brimetec.chat.kit.conversation.forward.viewholder.ConversationViewHolder;
import cn.brimetec.chat.kit.conversation.forward.viewholder.CreateConversationViewHolder;
import cn.brimetec.chat.kit.conversation.forward.viewholder.MatchGroupViewHolder;
import cn.brimetec.chat.kit.entity.ShareGroupByIdEntity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.PickConversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PickOrCreateConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Recent conversations wrapped as PickConversation so each carries its own isPick flag.
     */
    private final List<PickConversation> conversations = new ArrayList<>();

    private List<ShareGroupByIdEntity> sharePickGroups = new ArrayList<>();

    private Fragment fragment;

    private OnConversationItemClickListener conversationItemClickListener;
    private OnShareGroupItemClickListener shareGroupItemClickListener;
    private OnNewConversationItemClickListener newConversationItemClickListener;

    private boolean isMultiSelect;

    public PickOrCreateConversationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies each ConversationInfo field by field into a new PickConversation with isPick left at
     * its default; entries are appended to what is already held, and no notify is issued here.
     */
    public void setConversations(List<ConversationInfo> conversationInfos) {
        for (ConversationInfo conversationInfo : conversationInfos) {
            PickConversation conversation = new PickConversation();
            conversation.conversation = conversationInfo.conversation;
            conversation.lastMessage = conversationInfo.lastMessage;
            conversation.timestamp = conversationInfo.timestamp;
            conversation.draft = conversationInfo.draft;
            conversation.unreadCount = conversationInfo.unreadCount;
            conversation.top = conversationInfo.top;
            conversation.isSilent = conversationInfo.isSilent;
            conversations.add(conversation);
        }
    }

    public void setShareGroups(List<ShareGroupByIdEntity> shareGroups) {
        // The group list is replaced, not appended, before filtering.
        this.sharePickGroups.clear();
        this.sharePickGroups.addAll(shareGroups);
        // Drops any conversation whose target equals a share group id, so a group shown in the
        // share section does not appear again under recent conversations; with g groups and c
        // conversations this scans g times c entries.
        for (ShareGroupByIdEntity shareGroup : shareGroups) {
            Iterator<PickConversation> iterator = conversations.iterator();
            while (iterator.hasNext()) {
                PickConversation conversation = iterator.next();
                // 将已经存在列表中的群过滤掉
                if (conversation.conversation.target.equals(shareGroup.getGroup_id())) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnConversationItemClickListener(OnConversationItemClickListener listener) {
        this.conversationItemClickListener = listener;
    }

    public void setOnShareGroupItemClickListener(OnShareGroupItemClickListener listener) {
        this.shareGroupItemClickListener = listener;
    }

    public void setNewConversationItemClickListener(OnNewConversationItemClickListener listener) {
        this.newConversationItemClickListener = listener;
    }

    public void setIsMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
    }

    /**
     * Every held share group equal to the argument, by ShareGroupByIdEntity.equals, is unselected.
     */
    public void onShareGroupRemove(ShareGroupByIdEntity conversation) {
        for (ShareGroupByIdEntity shareGroup : sharePickGroups) {
            if (shareGroup.equals(conversation)) {
                shareGroup.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void onShareGroupAdd(ShareGroupByIdEntity conversation) {
        for (ShareGroupByIdEntity shareGroup : sharePickGroups) {
            if (shareGroup.equals(conversation)) {
                shareGroup.setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the pick on the matching conversation and also clears select on any share group whose
     * id equals the conversation target, so deselecting from outside also unmarks the group row.
     */
    public void onConversationRemove(Conversation conversation) {
        for (PickConversation pickConversation : conversations) {
            if (pickConversation.conversation.equals(conversation)) {
                pickConversation.isPick = false;
            }
        }
        for (ShareGroupByIdEntity entity : sharePickGroups) {
            if (entity.getGroup_id().equals(conversation.target)) {
                entity.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void onConversationAdd(Conversation conversation) {
        for (PickConversation pickConversation : conversations) {
            if (pickConversation.conversation.equals(conversation)) {
                pickConversation.isPick = true;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // The view type is the layout resource id returned by getItemViewType, so it can be
        // inflated directly and compared against layouts to pick the holder.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(type, viewGroup, false);
        RecyclerView.ViewHolder viewHolder;
        if (type == R.layout.forward_item_create_conversation) {
            viewHolder = new CreateConversationViewHolder(itemView);
            processOnClick(viewHolder);
            // In multi-select mode the create row is hidden when its holder is created.
            if (isMultiSelect) {
                viewHolder.itemView.setVisibility(View.GONE);
            }

        } else if (type == R.layout.forward_item_category) {
            viewHolder = new CategoryViewHolder(itemView, isMultiSelect, newConversationItemClickListener);
        } else if (type == R.layout.item_share_group_by_id) {
            viewHolder = new MatchGroupViewHolder(fragment, itemView);
            processOnClick(viewHolder);
        } else {
            viewHolder = new ConversationViewHolder(fragment, itemView, isMultiSelect);
            processOnClick(viewHolder);
        }
        return viewHolder;
    }

    private void processOnClick(RecyclerView.ViewHolder viewHolder) {


        viewHolder.itemView.setOnClickListener(view -> {
            if (viewHolder instanceof ConversationViewHolder && conversationItemClickListener != null) {
                // Maps the adapter position back to the conversations list by removing the two
                // fixed rows and the share groups, e.g. with 3 groups position 5 gives index 0.
                int position = viewHolder.getAdapterPosition();
                int realPositon = position - 2 - sharePickGroups.size();
                PickConversation pickConversation = conversations.get(realPositon);
                // The flag is toggled and the holder rebound at once, then the listener receives
                // the updated item.
                pickConversation.isPick = !pickConversation.isPick;
                ((ConversationViewHolder) viewHolder).onBind(pickConversation);
                conversationItemClickListener.onConversationItemClick(pickConversation);
            } else if (viewHolder instanceof MatchGroupViewHolder) {
                int position = viewHolder.getAdapterPosition();
                // Share groups start at position 0, so the adapter position is used as the list
                // index directly.
                ShareGroupByIdEntity shareGroup = sharePickGroups.get(position);
                shareGroup.setSelect(!shareGroup.isSelect());
                ((MatchGroupViewHolder) viewHolder).bind(shareGroup, position);
                shareGroupItemClickListener.onShareGroupItemClick(shareGroup);
            } else if (viewHolder instanceof CreateConversationViewHolder && newConversationItemClickListener != null) {
                newConversationItemClickListener.onNewConversationItemClick();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (position < sharePickGroups.size()) {
            ((MatchGroupViewHolder) viewHolder).bind(sharePickGroups.get(position), position);
        } else if (position == sharePickGroups.size()) {
            if (isMultiSelect) {
                ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                // Zero height keeps the hidden create row from occupying space when its holder is
                // bound.
                layoutParams.height = 0;
                viewHolder.itemView.setLayoutParams(layoutParams);
            }
        } else if (position == sharePickGroups.size() + 1) {
            ((CategoryViewHolder) viewHolder).onBind();
        } else {
            ((ConversationViewHolder) viewHolder).onBind(conversations.get(position - (sharePickGroups.size() + 2)));
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per share group and one per conversation, e.g. 3 groups and 5
        // conversations give 10 rows.
        return (sharePickGroups == null ? 2 : 2 + sharePickGroups.size()) + (conversations.isEmpty() ? 0 : conversations.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Returns layout ids as view types; these boundaries must match onBindViewHolder and the
        // index math in processOnClick.
        if (position < sharePickGroups.size()) {
            return R.layout.item_share_group_by_id;
        } else if (position == sharePickGroups.size()) {
            return R.layout.forward_item_create_conversation;
        } else if (position == sharePickGroups.size() + 1) {
            return R.layout.forward_item_category;
        } else {
            return R.layout.forward_item_recent_conversation;
        }
    }

    public interface OnConversationItemClickListener {
        /**
         * The listener receives the PickConversation, passed as its ConversationInfo type.
         */
        void onConversationItemClick(ConversationInfo pickConversation);
    }

    public interface OnNewConversationItemClickListener {
        void onNewConversationItemClick();
    }

    public interface OnShareGroupItemClickListener {
        void onShareGroupItemClick(ShareGroupByIdEntity shareGroup);
    }
}
