/*
 * Shows the user's conversations as a list that is reloaded in full from ChatManager each time the
 * screen resumes and on every IM listener callback. The fragment registers itself as eight
 * listeners in onViewCreated and removes each of them in onDestroyView, so callbacks come only
 * while a view exists. Each reload replaces the adapter's list wholesale. Rows look up group and
 * user names and portraits from ChatManager when they are bound, so a name change needs only a
 * reload.
 */
package cn.brimetec.chat.kit.conversationlist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.Draft;
import cn.brimetec.chat.kit.utils.WfcTextUtils;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnConversationInfoUpdateListener;
import cn.wildfirechat.remote.OnDeleteMessageListener;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnRemoveConversationListener;
import cn.wildfirechat.remote.OnSendMessageListener;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

/**
 * My single and group chats, pinned first and then the most recent first, each with its portrait,
 * name, last message (or draft), time and unread count. The list follows every change the IM client
 * reports while the view exists; a tap opens the conversation.
 */
public class ConversationListFragment extends Fragment implements OnReceiveMessageListener, OnSendMessageListener,
        OnDeleteMessageListener, OnClearMessageListener, OnRemoveConversationListener, OnConversationInfoUpdateListener,
        OnUserInfoUpdateListener, OnGroupInfoUpdateListener {
    /**
     * Only single and group chats reach the list; other conversation types never appear.
     */
    private static final List<Conversation.ConversationType> TYPES = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
    private static final List<Integer> LINES = Arrays.asList(0);

    /**
     * The adapter belongs to the fragment, not the view, so it and its loaded list survive view
     * recreation; each new RecyclerView gets the same adapter.
     */
    private final ConversationListAdapter adapter = new ConversationListAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView or this cast fails; attachToRoot is false
        // because the fragment manager attaches the view itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_conversation_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatManager chatManager = ChatManager.Instance();
        // Each add here has a matching remove in onDestroyView, keeping the registrations tied to
        // the view's lifetime.
        chatManager.addOnReceiveMessageListener(this);
        chatManager.addSendMessageListener(this);
        chatManager.addDeleteMessageListener(this);
        chatManager.addClearMessageListener(this);
        chatManager.addRemoveConversationListener(this);
        chatManager.addConversationInfoUpdateListener(this);
        chatManager.addUserInfoUpdateListener(this);
        chatManager.addGroupInfoUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated loads nothing, so the first fill of the list happens here, and every later
        // return to the screen reloads it again.
        reload();
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before super.onDestroyView, so no callback can reach a fragment
        // whose view is being torn down.
        ChatManager chatManager = ChatManager.Instance();
        chatManager.removeOnReceiveMessageListener(this);
        chatManager.removeSendMessageListener(this);
        chatManager.removeDeleteMessageListener(this);
        chatManager.removeClearMessageListener(this);
        chatManager.removeRemoveConversationListener(this);
        chatManager.removeConversationInfoUpdateListener(this);
        chatManager.removeUserInfoUpdateListener(this);
        chatManager.removeGroupInfoUpdateListener(this);
        super.onDestroyView();
    }

    private void reload() {
        // No diffing: the whole list is fetched again and every row redrawn.
        adapter.setConversations(ChatManager.Instance().getConversationList(TYPES, LINES));
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        // Every callback ignores its arguments and reloads everything; a batch of 20 received
        // messages costs one reload, while a sent message costs two (prepare, then success or
        // fail).
        reload();
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        reload();
    }

    @Override
    public void onSendSuccess(Message message) {
        reload();
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        reload();
    }

    @Override
    public void onDeleteMessage(Message message) {
        reload();
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        reload();
    }

    @Override
    public void onConversationRemove(Conversation conversation) {
        reload();
    }

    @Override
    public void onConversationDraftUpdate(ConversationInfo conversationInfo, String draft) {
        reload();
    }

    @Override
    public void onConversationTopUpdate(ConversationInfo conversationInfo, int top) {
        reload();
    }

    @Override
    public void onConversationUnreadStatusClear(ConversationInfo conversationInfo) {
        reload();
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        reload();
    }

    @Override
    public void onGroupInfoUpdate(List<GroupInfo> groupInfos) {
        reload();
    }

    /**
     * "[草稿]" and the draft when there is one, else the last message's preview, from others in a
     * group prefixed with the sender's name.
     */
    private static String lastMessageText(ConversationInfo info) {
        // A parsed draft takes precedence over the last message, however new that message is.
        Draft draft = Draft.fromDraftJson(info.draft);
        if (draft != null) {
            return "[草稿]" + draft.content;
        }
        Message last = info.lastMessage;
        // A conversation with no last message, or one without content, shows an empty line.
        if (last == null || last.content == null) {
            return "";
        }
        // The digest may contain HTML, so it is turned into plain text before display.
        String digest = WfcTextUtils.htmlToText(last.digest());
        // The sender prefix is only for messages received in a group that are not notifications;
        // your own messages and notifications such as member joins show no prefix.
        if (info.conversation.type == Conversation.ConversationType.Group && last.direction == MessageDirection.Receive
                && !(last.content instanceof NotificationMessageContent)) {
            // The display name comes from the group, so a member's alias there wins, giving for
            // example "<alias>:hi".
            return ChatManager.Instance().getGroupMemberDisplayName(info.conversation.target, last.sender) + ":" + digest;
        }
        return digest;
    }

    /**
     * Time of day for today, month and day otherwise.
     */
    private static String timeText(long timestamp) {
        // A timestamp of zero or below, as on a conversation without messages, leaves the time
        // empty.
        if (timestamp <= 0) {
            return "";
        }
        // A message sent today at 09:05 shows "09:05"; one from any earlier day shows month and
        // day only, such as "03-14".
        String pattern = DateUtils.isToday(timestamp) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    private class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter keeps its own copy: setConversations copies the elements, so later changes
         * to the list ChatManager returned do not reach the adapter.
         */
        private final List<ConversationInfo> conversations = new ArrayList<>();

        void setConversations(List<ConversationInfo> list) {
            conversations.clear();
            conversations.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract;
            // rows look up their views on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.conversationlist_item_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConversationInfo info = conversations.get(position);
            Conversation conversation = info.conversation;
            View row = holder.itemView;
            String name;
            String portrait;
            int placeholder;
            if (conversation.type == Conversation.ConversationType.Group) {
                // Passing false reads the locally known group info without asking the server to
                // refresh it.
                GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
                // A non-empty remark replaces the group's own name.
                name = !TextUtils.isEmpty(groupInfo.remark) ? groupInfo.remark : groupInfo.name;
                portrait = groupInfo.portrait;
                placeholder = R.mipmap.ic_group_chat;
            } else {
                name = ChatManager.Instance().getUserDisplayName(conversation.target);
                portrait = ChatManager.Instance().getUserInfo(conversation.target, false).portrait;
                placeholder = R.mipmap.avatar_def;
            }
            ImageView portraitImageView = row.findViewById(R.id.portraitImageView);
            // The same default image serves as both placeholder and error image, so a portrait
            // that fails to load, or is still loading, shows the group or user default.
            Glide.with(portraitImageView).load(portrait).placeholder(placeholder).error(placeholder).into(portraitImageView);
            ((TextView) row.findViewById(R.id.nameTextView)).setText(name);
            ((TextView) row.findViewById(R.id.descTextView)).setText(lastMessageText(info));
            ((TextView) row.findViewById(R.id.timeTextView)).setText(timeText(info.timestamp));
            UnreadCount unreadCount = info.unreadCount;
            // A missing count is taken as 0; otherwise plain, mention and mention-all counts are
            // added, e.g. 3 + 1 + 0 shows 4.
            int unread = unreadCount == null ? 0 : unreadCount.unread + unreadCount.unreadMention + unreadCount.unreadMentionAll;
            TextView unreadView = row.findViewById(R.id.unreadCountTextView);
            // Visibility and text are set on every bind because rows are recycled and could
            // otherwise keep another conversation's badge.
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show as "99+", so 150 becomes "99+" and 99 stays "99".
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            // Pinned conversations (top > 0) get a grey background; white is set explicitly so a
            // recycled pinned row does not stay grey.
            row.setBackgroundColor(info.top > 0 ? Color.parseColor("#F6F6F6") : Color.WHITE);
            // The listener captures this binding's conversation, so a recycled row always opens
            // what it currently shows.
            row.setOnClickListener(v -> startActivity(ConversationActivity.buildConversationIntent(v.getContext(), conversation.type, conversation.target, conversation.line)));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
