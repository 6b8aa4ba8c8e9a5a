/*
 * Keeps several sources in step. onResume loads the stored messages into MessageAdapter, and
 * MessageViewModel's LiveData then puts or removes single messages by id while the view lives. For
 * a group, the exts are filled from the group's extra before ConversationExtension builds the tool
 * panel from them. The draft is read when the view is made and written back on each pause if it
 * changed.
 */
package cn.brimetec.chat.kit.conversation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaza.net.AppResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.conversation.dialog.RedPacketCoverDialog;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExtension;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.LinkMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.multimsg.DeleteMultiMessageAction;
import cn.brimetec.chat.kit.conversation.multimsg.ForwardMessageAction;
import cn.brimetec.chat.kit.conversation.multimsg.MultiMessageAction;
import cn.brimetec.chat.kit.entity.RedPacketCoverEntity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.RedPacketMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * One conversation: its latest messages, oldest on top, kept current as messages arrive, are sent or
 * deleted; an input bar that sends text; the tool panel of the conversation's tools; and the message
 * actions on a long press. The unsent text is kept as the conversation's draft.
 */
public class ConversationFragment extends Fragment {
    /**
     * How many messages onResume asks the client for, each time.
     */
    private static final int MESSAGE_COUNT = 100;

    private Conversation conversation;
    private MessageViewModel messageViewModel;
    private ConversationExtension conversationExtension;
    private final List<MultiMessageAction> multiMessageActions = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * The draft JSON as last read or stored, so saveDraft writes only when it changes.
     */
    private String draftJson;

    private RecyclerView recyclerView;
    private EditText editText;
    private TextView titleTextView;
    private View extToggleView;
    private View extPanelContainer;
    private LinearLayout extPanel;

    public static ConversationFragment newInstance(Conversation conversation) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conversation, container, false);
        root.findViewById(R.id.ivBack).setOnClickListener(v -> requireActivity().finish());
        titleTextView = root.findViewById(R.id.tvTitle);
        recyclerView = root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        // Fills from the bottom, so a short conversation sits just above the input bar.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        editText = root.findViewById(R.id.editText);
        extToggleView = root.findViewById(R.id.ivAddMore);
        // The plus button only shows or hides the tool panel; the panel's buttons are bound later,
        // in onViewCreated.
        extToggleView.setOnClickListener(v -> extPanelContainer.setVisibility(extPanelContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        root.findViewById(R.id.sendButton).setOnClickListener(v -> sendText());
        extPanel = root.findViewById(R.id.linBtns);
        // The panel's parent is what toggles, so whatever wraps the buttons hides with them.
        extPanelContainer = (View) extPanel.getParent();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversation = requireArguments().getParcelable("conversation");
        // Must run before ConversationExtension is built below, which is given this same
        // conversation with its exts.
        loadConversationExts();

        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed while the
        // fragment lives on.
        messageViewModel.messageLiveData().observe(getViewLifecycleOwner(), this::onMessage);
        messageViewModel.messageRemovedLiveData().observe(getViewLifecycleOwner(), uiMessage -> adapter.removeMessage(uiMessage.message));

        titleTextView.setText(conversationTitle());

        conversationExtension = new ConversationExtension(this, conversation);
        conversationExtension.bindPanel(extPanel);
        // No tools for this conversation means no plus button.
        extToggleView.setVisibility(conversationExtension.getExts().isEmpty() ? View.GONE : View.VISIBLE);

        multiMessageActions.add(new DeleteMultiMessageAction());
        multiMessageActions.add(new ForwardMessageAction());
        // Each action is bound first, then removed through the iterator when its filter returns
        // true. Removing from the list directly inside the loop would throw.
        Iterator<MultiMessageAction> iterator = multiMessageActions.iterator();
        while (iterator.hasNext()) {
            MultiMessageAction action = iterator.next();
            action.onBind(this, conversation);
            if (action.filter(conversation)) {
                iterator.remove();
            }
        }

        ConversationInfo info = ChatManager.Instance().getConversation(conversation);
        draftJson = info.draft;
        Draft draft = Draft.fromDraftJson(draftJson);
        if (draft != null) {
            editText.setText(draft.content);
            // Puts the cursor after the restored text.
            editText.setSelection(draft.content.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, replacing the adapter's whole list, so messages that came while
        // paused appear; at most MESSAGE_COUNT are shown.
        adapter.setMessages(ChatManager.Instance().getMessages(conversation, 0, true, MESSAGE_COUNT, null));
        scrollToBottom();
        // Opening the screen counts as reading the conversation.
        ChatManager.Instance().clearUnreadStatus(conversation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause, so leaving the screen or the app keeps the typed text.
        saveDraft();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to the conversation extension, which holds the tools.
        conversationExtension.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, since it is set in onViewCreated.
        if (conversationExtension != null) {
            conversationExtension.onDestroy();
        }
    }

    /**
     * Sends the typed text and clears the input; blank text is not sent.
     */
    private void sendText() {
        String text = editText.getText().toString();
        // The trim only tests for blankness; text with content is sent untrimmed, so "  hi " keeps
        // its spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        messageViewModel.sendMessage(conversation, new TextMessageContent(text));
        editText.setText("");
    }

    /**
     * Stores the input as the draft when it differs from the stored one.
     */
    private void saveDraft() {
        // Comparing the JSON text with draftJson keeps an unchanged draft from being written again
        // on each pause.
        String newDraftJson = Draft.toDraftJson(editText.getText().toString());
        if (!TextUtils.equals(draftJson, newDraftJson)) {
            ChatManager.Instance().setConversationDraft(conversation, newDraftJson);
            // Remembered so the next pause compares against what was just stored.
            draftJson = newDraftJson;
        }
    }

    private void onMessage(UiMessage uiMessage) {
        Message message = uiMessage.message;
        // A message with id 0 is ignored, since putMessage places and matches by id. The
        // conversation check keeps out messages of other conversations.
        if (message.messageId == 0 || !conversation.equals(message.conversation)) {
            return;
        }
        adapter.putMessage(uiMessage);
        scrollToBottom();
        // Only received messages that arrive while the screen is resumed are marked read; ones
        // that come while paused stay unread until onResume clears them.
        if (message.direction == MessageDirection.Receive && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            ChatManager.Instance().clearUnreadStatus(conversation);
        }
    }

    private void scrollToBottom() {
        // scrollToPosition needs an index, and an empty list has none.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * A single chat shows the other user's name, a group its remark or name.
     */
    private String conversationTitle() {
        if (conversation.type == Conversation.ConversationType.Single) {
            UserViewModel userViewModel = WfcUIKit.getAppScopeViewModel(UserViewModel.class);
            // Names come through the app-wide view models shared by all chat screens.
            return userViewModel.getUserDisplayNameEx(userViewModel.getUserInfo(conversation.target, false));
        } else if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = WfcUIKit.getAppScopeViewModel(GroupViewModel.class).getGroupInfo(conversation.target, false);
            // An empty or null remark falls back to the group's name.
            return !TextUtils.isEmpty(groupInfo.remark) ? groupInfo.remark : groupInfo.name;
        }
        // Any other conversation type shows the raw target id.
        return conversation.target;
    }

    /**
     * A group's tools come with the group: its extra is a JSON object whose entries become the
     * conversation's exts (object values as their JSON text).
     */
    private void loadConversationExts() {
        // Only a group whose exts are still empty is filled, so exts the conversation already
        // carries win over the group's extra.
        if (conversation.type != Conversation.ConversationType.Group || !conversation.exts.isEmpty()) {
            return;
        }
        String extra = ChatManager.Instance().getGroupInfo(conversation.target, false).extra;
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(extra);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value becomes a string: the number 3 gives "3", and a nested object gives
                // its JSON text.
                conversation.exts.put(key, String.valueOf(json.get(key)));
            }
        } catch (JSONException e) {
            // An extra that is not a JSON object carries no tools.
        }
    }

    /**
     * Offers the message actions for one message; one that asks for confirmation runs only after it.
     */
    public void showMessageActions(UiMessage message) {
        // With every action filtered out there is nothing to offer, so no dialog opens.
        if (multiMessageActions.isEmpty()) {
            return;
        }
        // Titles are built in list order, so the dialog's which index picks the same action.
        String[] titles = new String[multiMessageActions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = multiMessageActions.get(i).title(requireContext());
        }
        new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> {
                    MultiMessageAction action = multiMessageActions.get(which);
                    // A one-message list in a mutable copy, the form onClick takes for several
                    // messages.
                    List<UiMessage> messages = new ArrayList<>(Collections.singletonList(message));
                    if (action.confirm()) {
                        new AlertDialog.Builder(requireContext())
                                .setMessage(action.confirmPrompt())
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", (d, w) -> action.onClick(messages))
                                .show();
                    } else {
                        action.onClick(messages);
                    }
                })
                .show();
    }

    /**
     * The messages, ordered as stored (message id).
     */
    private static class MessageAdapter extends RecyclerView.Adapter<NormalMessageContentViewHolder> {
        /**
         * View types pair a content kind with a direction: the even kind value for sent, plus one
         * for received. So a received link is 3 and a sent red packet is 4.
         */
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_LINK = 2;
        private static final int TYPE_RED_PACKET = 4;

        private final ConversationFragment fragment;
        private final List<UiMessage> messages = new ArrayList<>();

        MessageAdapter(ConversationFragment fragment) {
            this.fragment = fragment;
        }

        void setMessages(List<Message> list) {
            messages.clear();
            for (Message message : list) {
                messages.add(new UiMessage(message));
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the message with the same id, or inserts it in id order.
         */
        void putMessage(UiMessage uiMessage) {
            // With stored ids 3, 5, 9, a new 7 stops the scan at 9 and goes in at index 2. A 5
            // replaces the one at index 1, and a 12 finds no larger id and is appended.
            long id = uiMessage.message.messageId;
            int position = messages.size();
            for (int i = 0; i < messages.size(); i++) {
                long current = messages.get(i).message.messageId;
                if (current == id) {
                    messages.set(i, uiMessage);
                    notifyItemChanged(i);
                    return;
                }
                if (current > id) {
                    position = i;
                    break;
                }
            }
            messages.add(position, uiMessage);
            notifyItemInserted(position);
        }

        void removeMessage(Message message) {
            for (int i = 0; i < messages.size(); i++) {
                // Matches by id, the same key putMessage uses; a message not in the list changes
                // nothing.
                if (messages.get(i).message.messageId == message.messageId) {
                    messages.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            Message message = messages.get(position).message;
            int type = message.content instanceof LinkMessageContent ? TYPE_LINK
                    : message.content instanceof RedPacketMessageContent ? TYPE_RED_PACKET : TYPE_TEXT;
            return type + (message.direction == MessageDirection.Receive ? 1 : 0);
        }

        /**
         * The row of the message's direction (mine on the right, others' on the left) with the
         * content of its kind inside.
         */
        @NonNull
        @Override
        public NormalMessageContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Even types are my messages and odd ones are received. Dropping the last bit gives
            // the kind, so 3 becomes 2, a link.
            boolean send = viewType % 2 == 0;
            int kind = viewType - viewType % 2;
            View row = inflater.inflate(send ? R.layout.conversation_item_message_send : R.layout.conversation_item_message_receive, parent, false);
            ViewGroup contentLayout = row.findViewById(R.id.contentLayout);
            if (kind == TYPE_RED_PACKET) {
                // The red packet content is attached directly and keeps its own background; the
                // other kinds get a bubble colour by direction.
                inflater.inflate(R.layout.conversation_item_red_packet, contentLayout, true);
                return new RedPacketContentViewHolder(fragment, this, row);
            }
            View content = inflater.inflate(kind == TYPE_LINK ? R.layout.conversation_item_link : R.layout.conversation_item_text, contentLayout, false);
            content.setBackgroundResource(send ? R.drawable.bg_ffdde3_r6 : R.drawable.bg_ffffff_r6);
            contentLayout.addView(content);
            // Any content that is neither a link nor a red packet gets the text holder.
            return kind == TYPE_LINK ? new LinkMessageContentViewHolder(fragment, this, row) : new TextContentViewHolder(fragment, this, row);
        }

        @Override
        public void onBindViewHolder(@NonNull NormalMessageContentViewHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * Any content but a link or a red packet: its preview text.
     */
    @EnableContextMenu
    static class TextContentViewHolder extends NormalMessageContentViewHolder {
        private final TextView contentTextView;

        TextContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter<?> adapter, View itemView) {
            super(fragment, adapter, itemView);
            contentTextView = itemView.findViewById(R.id.tvContent);
        }

        @Override
        public void onBind(UiMessage message) {
            // digest gives a text preview for any content type.
            contentTextView.setText(message.message.digest());
        }
    }

    /**
     * A red packet: its greeting; a tap opens the cover of the packet the message carries, in the
     * state its record shows (a share I took; my packet to a friend, theirs alone), whose 开 asks the
     * server for it.
     */
    @EnableContextMenu
    static class RedPacketContentViewHolder extends NormalMessageContentViewHolder {
        private final TextView titleTextView;

        RedPacketContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter<?> adapter, View itemView) {
            super(fragment, adapter, itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            // Only the content area opens the cover, not the whole row.
            itemView.findViewById(R.id.contentLayout).setOnClickListener(v -> openCover());
        }

        @Override
        public void onBind(UiMessage message) {
            RedPacketMessageContent.RedPacketMsgContentBody body = ((RedPacketMessageContent) message.message.content).contentBody;
            // Without a parsed body, the preview text stands in for the title.
            titleTextView.setText(body != null ? body.title : message.message.digest());
        }

        private void openCover() {
            Message msg = message.message;
            RedPacketMessageContent.RedPacketMsgContentBody body = ((RedPacketMessageContent) msg.content).contentBody;
            // A packet with no body has no id to look up, so the tap does nothing.
            if (body == null) {
                return;
            }
            ChatManager chatManager = ChatManager.Instance();
            boolean group = msg.conversation.type == Conversation.ConversationType.Group;
            RedPacketCoverEntity cover = new RedPacketCoverEntity();
            // The starting code for the cover; the server's record may replace it below.
            cover.setCode(200201);
            cover.getData().setRed_packet_id(body.id);
            cover.getData().setTitle(body.title);
            cover.getData().setType(body.type);
            cover.getData().setUser_id(msg.sender);
            // In a group the sender is named as that group's member; otherwise by their display
            // name.
            cover.getData().setNickname(group ? chatManager.getGroupMemberDisplayName(msg.conversation.target, msg.sender) : chatManager.getUserDisplayName(msg.sender));
            cover.getData().setAvatar(chatManager.getUserInfo(msg.sender, false).portrait);
            cover.getData().setConversation_type(msg.conversation.type.getValue());
            // the packet's record: a share I took, or for my packet to a friend whether they took it
            EasyHttp.post(fragment).api("api/apps/red_packet/red_packet_detail?red_packet_id=" + body.id)
                    .request(new OnHttpListener<AppResponse<JsonObject>>() {
                        @Override
                        public void onHttpSuccess(AppResponse<JsonObject> result) {
                            // log holds the packet's takers.
                            JsonArray log = result.getData().getAsJsonArray("log");
                            for (JsonElement taken : log) {
                                // If my id is among the takers, the code becomes 200412 and the
                                // receiver name is my nickname from the record.
                                if (chatManager.getUserId().equals(taken.getAsJsonObject().get("user_id").getAsString())) {
                                    cover.setCode(200412);
                                    cover.getData().setReceiver_name(nickname(taken));
                                }
                            }
                            if (!group && msg.sender.equals(chatManager.getUserId())) {
                                cover.setCode(200403);
                                cover.getData().setStatus(log.size() > 0 ? 1 : 0);
                                cover.getData().setReceiver_name(log.size() > 0 ? nickname(log.get(0)) : chatManager.getUserDisplayName(msg.conversation.target));
                            }
                            // The dialog opens only after the record has come back.
                            new RedPacketCoverDialog(fragment.requireActivity(), cover).show();
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                        }
                    });
        }

        /** A taker's name in the packet's record; a user who has set none has none there. */
        private static String nickname(JsonElement taken) {
            JsonElement name = taken.getAsJsonObject().get("nickname");
            // A missing name and a JSON-null name both give an empty string.
            return name == null || name.isJsonNull() ? "" : name.getAsString();
        }
    }
}
