/*
 * Base holder for message rows. bind stores the message, fills the common sender portrait and name
 * views if the layout has them, adds a long-press action menu when allowed, and then calls the
 * subclass's onBind for the content. Sender info comes from ChatManager, with the group id passed
 * for group messages.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * A message row with the sender's portrait (and, for others in a group, their name) beside the
 * content; the subclass binds the content. Holders marked EnableContextMenu offer the message
 * actions on a long press.
 */
public abstract class NormalMessageContentViewHolder extends RecyclerView.ViewHolder {
    protected ConversationFragment fragment;
    protected Context context;
    protected RecyclerView.Adapter<?> adapter;
    protected UiMessage message;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter<?> adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.adapter = adapter;
    }

    /**
     * This constructor leaves fragment null, so rows built with it never get the long-press menu.
     */
    public NormalMessageContentViewHolder(Context context, RecyclerView.Adapter<?> adapter, View itemView) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
    }

    public void bind(UiMessage message) {
        this.message = message;
        Message msg = message.message;
        // A group id is set only for group conversations. It is passed to getUserInfo, so the
        // lookup has the group context.
        String groupId = msg.conversation.type == Conversation.ConversationType.Group ? msg.conversation.target : null;
        // The views are looked up on each bind; a layout without them skips that part.
        ImageView portraitImageView = itemView.findViewById(R.id.portraitImageView);
        if (portraitImageView != null) {
            Glide.with(portraitImageView)
                    .load(ChatManager.Instance().getUserInfo(msg.sender, groupId, false).portrait)
                    .placeholder(R.mipmap.avatar_def)
                    .error(R.mipmap.avatar_def)
                    .into(portraitImageView);
        }
        TextView nameTextView = itemView.findViewById(R.id.nameTextView);
        if (nameTextView != null) {
            // The sender name shows only for received messages in a group. Otherwise the view is
            // set to GONE, so a recycled row does not keep an old name.
            if (groupId != null && msg.direction == MessageDirection.Receive) {
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setText(ChatManager.Instance().getGroupMemberDisplayName(groupId, msg.sender));
            } else {
                nameTextView.setVisibility(View.GONE);
            }
        }
        // The annotation is checked on the runtime subclass, so each holder type opts in by being
        // annotated.
        if (fragment != null && getClass().isAnnotationPresent(EnableContextMenu.class)) {
            itemView.setOnLongClickListener(v -> {
                fragment.showMessageActions(message);
                return true;
            });
        }
        // onBind runs last, after the message field and the common views are set.
        onBind(message);
    }

    public abstract void onBind(UiMessage message);
}
