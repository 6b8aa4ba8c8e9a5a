package cn.brimetec.chat.kit.conversation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExtension;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.LinkMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder;
import cn.brimetec.chat.kit.conversation.multimsg.DeleteMultiMessageAction;
import cn.brimetec.chat.kit.conversation.multimsg.ForwardMessageAction;
import cn.brimetec.chat.kit.conversation.multimsg.MultiMessageAction;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.message.LinkMessageContent;
import cn.wildfirechat.message.Message;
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
    private static final int MESSAGE_COUNT = 100;

    private Conversation conversation;
    private MessageViewModel messageViewModel;
    private ConversationExtension conversationExtension;
    private final List<MultiMessageAction> multiMessageActions = new ArrayList<>();
    private MessageAdapter adapter;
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
        Context context = inflater.getContext();
        int padding = UIUtils.dip2Px(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F6F6F6"));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setPadding(padding, padding, padding, padding);
        ImageView backView = new ImageView(context);
        backView.setId(R.id.ivBack);
        backView.setImageResource(R.mipmap.icon_back);
        backView.setOnClickListener(v -> requireActivity().finish());
        int backSize = UIUtils.dip2Px(context, 24);
        titleBar.addView(backView, new LinearLayout.LayoutParams(backSize, backSize));
        titleTextView = new TextView(context);
        titleTextView.setId(R.id.tvTitle);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(backSize, backSize));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        inputBar.setPadding(padding, padding / 2, padding, padding / 2);
        editText = new EditText(context);
        editText.setId(R.id.editText);
        editText.setHint("说点什么...");
        editText.setMaxLines(4);
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView extToggle = new ImageView(context);
        extToggle.setId(R.id.ivAddMore);
        extToggle.setImageResource(R.mipmap.ic_add_image);
        extToggle.setPadding(padding / 2, 0, padding / 2, 0);
        extToggle.setOnClickListener(v -> extPanelContainer.setVisibility(extPanelContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        int toggleSize = UIUtils.dip2Px(context, 40);
        inputBar.addView(extToggle, new LinearLayout.LayoutParams(toggleSize, toggleSize));
        extToggleView = extToggle;
        TextView sendButton = new TextView(context);
        sendButton.setId(R.id.sendButton);
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setGravity(Gravity.CENTER);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setColor(Color.parseColor("#FF2A4D"));
        sendBackground.setCornerRadius(UIUtils.dip2Px(context, 4));
        sendButton.setBackground(sendBackground);
        sendButton.setPadding(padding, padding / 2, padding, padding / 2);
        sendButton.setOnClickListener(v -> sendText());
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView extScroll = new HorizontalScrollView(context);
        extScroll.setBackgroundColor(Color.WHITE);
        extScroll.setVisibility(View.GONE);
        extPanel = new LinearLayout(context);
        extPanel.setOrientation(LinearLayout.HORIZONTAL);
        extScroll.addView(extPanel);
        root.addView(extScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        extPanelContainer = extScroll;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversation = requireArguments().getParcelable("conversation");
        loadConversationExts();

        adapter = new MessageAdapter(this);
        recyclerView.setAdapter(adapter);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.messageLiveData().observe(getViewLifecycleOwner(), this::onMessage);
        messageViewModel.messageRemovedLiveData().observe(getViewLifecycleOwner(), uiMessage -> adapter.removeMessage(uiMessage.message));

        titleTextView.setText(conversationTitle());

        conversationExtension = new ConversationExtension(this, conversation);
        conversationExtension.bindPanel(extPanel);
        extToggleView.setVisibility(conversationExtension.getExts().isEmpty() ? View.GONE : View.VISIBLE);

        multiMessageActions.add(new DeleteMultiMessageAction());
        multiMessageActions.add(new ForwardMessageAction());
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
            editText.setSelection(draft.content.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setMessages(ChatManager.Instance().getMessages(conversation, 0, true, MESSAGE_COUNT, null));
        scrollToBottom();
        ChatManager.Instance().clearUnreadStatus(conversation);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveDraft();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        conversationExtension.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (conversationExtension != null) {
            conversationExtension.onDestroy();
        }
    }

    /**
     * Sends the typed text and clears the input; blank text is not sent.
     */
    private void sendText() {
        String text = editText.getText().toString();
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
        String newDraftJson = Draft.toDraftJson(editText.getText().toString());
        if (!TextUtils.equals(draftJson, newDraftJson)) {
            ChatManager.Instance().setConversationDraft(conversation, newDraftJson);
            draftJson = newDraftJson;
        }
    }

    private void onMessage(UiMessage uiMessage) {
        Message message = uiMessage.message;
        if (message.messageId == 0 || !conversation.equals(message.conversation)) {
            return;
        }
        adapter.putMessage(uiMessage);
        scrollToBottom();
        if (message.direction == MessageDirection.Receive && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            ChatManager.Instance().clearUnreadStatus(conversation);
        }
    }

    private void scrollToBottom() {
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
            return userViewModel.getUserDisplayNameEx(userViewModel.getUserInfo(conversation.target, false));
        } else if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = WfcUIKit.getAppScopeViewModel(GroupViewModel.class).getGroupInfo(conversation.target, false);
            return !TextUtils.isEmpty(groupInfo.remark) ? groupInfo.remark : groupInfo.name;
        }
        return conversation.target;
    }

    /**
     * A group's tools come with the group: its extra is a JSON object whose entries become the
     * conversation's exts (object values as their JSON text).
     */
    private void loadConversationExts() {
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
        if (multiMessageActions.isEmpty()) {
            return;
        }
        String[] titles = new String[multiMessageActions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = multiMessageActions.get(i).title(requireContext());
        }
        new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> {
                    MultiMessageAction action = multiMessageActions.get(which);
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
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_LINK = 2;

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
            int type = message.content instanceof LinkMessageContent ? TYPE_LINK : TYPE_TEXT;
            return type + (message.direction == MessageDirection.Receive ? 1 : 0);
        }

        @NonNull
        @Override
        public NormalMessageContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            boolean send = viewType % 2 == 0;
            boolean link = viewType - viewType % 2 == TYPE_LINK;
            View content = link ? linkContentView(context) : textContentView(context);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(send ? Color.parseColor("#FFDDE3") : Color.WHITE);
            bubble.setCornerRadius(UIUtils.dip2Px(context, 6));
            content.setBackground(bubble);
            View row = messageRow(context, send, content);
            return link ? new LinkMessageContentViewHolder(fragment, this, row) : new TextContentViewHolder(fragment, this, row);
        }

        @Override
        public void onBindViewHolder(@NonNull NormalMessageContentViewHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Portrait and content side by side: mine on the right, others' on the left.
         */
        private static View messageRow(Context context, boolean send, View content) {
            int padding = UIUtils.dip2Px(context, 12);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(send ? Gravity.END : Gravity.START);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView portrait = new ImageView(context);
            portrait.setId(R.id.portraitImageView);
            int size = UIUtils.dip2Px(context, 40);
            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(size, size);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            column.setPadding(padding / 2, 0, padding / 2, 0);
            TextView name = new TextView(context);
            name.setId(R.id.nameTextView);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.GRAY);
            column.addView(name);
            column.addView(content);
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            columnParams.rightMargin = send ? 0 : size;
            columnParams.leftMargin = send ? size : 0;

            if (send) {
                row.addView(column, columnParams);
                row.addView(portrait, portraitParams);
            } else {
                row.addView(portrait, portraitParams);
                row.addView(column, columnParams);
            }
            return row;
        }

        private static View textContentView(Context context) {
            int padding = UIUtils.dip2Px(context, 10);
            TextView text = new TextView(context);
            text.setId(R.id.tvContent);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(Color.BLACK);
            text.setPadding(padding, padding, padding, padding);
            return text;
        }

        private static View linkContentView(Context context) {
            int padding = UIUtils.dip2Px(context, 10);
            LinearLayout item = new LinearLayout(context);
            item.setId(R.id.linkMessageContentItemView);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2Px(context, 240), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setId(R.id.titleTextView);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(Color.BLACK);
            title.setMaxLines(2);
            item.addView(title);
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.HORIZONTAL);
            TextView desc = new TextView(context);
            desc.setId(R.id.descTextView);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            desc.setTextColor(Color.GRAY);
            desc.setMaxLines(3);
            body.addView(desc, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView thumbnail = new ImageView(context);
            thumbnail.setId(R.id.thumbnailImageView);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = UIUtils.dip2Px(context, 48);
            body.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
            item.addView(body);
            return item;
        }
    }

    /**
     * Any content but a link: its preview text.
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
            contentTextView.setText(message.message.digest());
        }
    }
}
