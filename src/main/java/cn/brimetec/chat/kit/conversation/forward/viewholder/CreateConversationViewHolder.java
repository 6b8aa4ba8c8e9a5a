package cn.brimetec.chat.kit.conversation.forward.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "create a new chat" row of the pick list; its layout carries the whole row.
 */
public class CreateConversationViewHolder extends RecyclerView.ViewHolder {
    public CreateConversationViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
