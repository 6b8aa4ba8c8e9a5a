/*
 * Builds the category row at the top of the conversation-pick list, where an address-book entry is
 * shown only in multi-select mode. Its click handler is attached once in the constructor, and
 * onBind sets the entry's visibility from the same fixed mode flag.
 */
package cn.brimetec.chat.kit.conversation.forward.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.pick.PickOrCreateConversationAdapter;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final PickOrCreateConversationAdapter.OnNewConversationItemClickListener newConversationItemClickListener;
    private final boolean isMultiSelect;

    public CategoryViewHolder(View itemView, boolean isMultiSelect,
                              PickOrCreateConversationAdapter.OnNewConversationItemClickListener listener) {
        super(itemView);
        this.isMultiSelect = isMultiSelect;
        this.newConversationItemClickListener = listener;
        // Wired once per holder rather than on each bind; a null listener makes taps do nothing.
        processClick();
    }

    /**
     * The text and icon are toggled together, but only the text view has a click listener, so taps
     * on the icon are ignored.
     */
    public void onBind() {
        if (isMultiSelect) {
            // 多选显示通讯录按钮
            itemView.findViewById(R.id.addressBookTextView).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.addressBookImageView).setVisibility(View.VISIBLE);
        } else {
            // 非多选隐藏通讯录按钮
            itemView.findViewById(R.id.addressBookTextView).setVisibility(View.GONE);
            itemView.findViewById(R.id.addressBookImageView).setVisibility(View.GONE);
        }
    }
    
    private void processClick() {
        itemView.findViewById(R.id.addressBookTextView).setOnClickListener(v -> {
            if (newConversationItemClickListener != null) {
                newConversationItemClickListener.onNewConversationItemClick();
            }
        });
    }
}
