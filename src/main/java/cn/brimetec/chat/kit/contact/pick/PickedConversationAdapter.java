/*
 * Keeps its own list of picked conversations, changed only through add and remove; each notifies
 * just the one position it touched. Rows are square portraits built in code.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * The strip of picked conversations (their portraits, in pick order). A tap un-picks the
 * conversation through the view model, whose remove notification takes it off the strip.
 */
public class PickedConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final PickConversationViewModel pickConversationViewModel;
    private final List<Conversation> conversations = new ArrayList<>();

    public PickedConversationAdapter(PickConversationViewModel pickConversationViewModel) {
        this.pickConversationViewModel = pickConversationViewModel;
    }

    public void add(Conversation conversation) {
        // A conversation already in the strip, as Conversation's equals decides, is not added
        // twice.
        if (!conversations.contains(conversation)) {
            conversations.add(conversation);
            notifyItemInserted(conversations.size() - 1);
        }
    }

    public void remove(Conversation conversation) {
        int index = conversations.indexOf(conversation);
        if (index >= 0) {
            conversations.remove(index);
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView portrait = new ImageView(parent.getContext());
        portrait.setId(R.id.portraitImageView);
        // A 36dp square, converted to pixels for the screen's density.
        int size = UIUtils.dip2Px(parent.getContext(), 36);
        portrait.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(portrait) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        // Groups show the group's portrait and the group placeholder; every other type is looked
        // up as a user.
        String portrait = conversation.type == Conversation.ConversationType.Group
                ? ChatManager.Instance().getGroupInfo(conversation.target, false).portrait
                : ChatManager.Instance().getUserInfo(conversation.target, false).portrait;
        int placeholder = conversation.type == Conversation.ConversationType.Group ? R.mipmap.ic_group_chat : R.mipmap.avatar_def;
        Glide.with(holder.itemView).load(portrait).placeholder(placeholder).error(placeholder).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> pickConversationViewModel.removeCheckedConversation(conversation));
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }
}
