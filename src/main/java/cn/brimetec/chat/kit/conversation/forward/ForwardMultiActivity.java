/*
 * Lets the user pick up to twenty target conversations, then forwards chat messages to all of them
 * or shares an external item with them. The picker view model reports each add and remove through
 * LiveData. The two observers mirror these into a horizontal strip of picked targets and a counted
 * next button that is enabled or disabled. Pressing next resolves a name and avatar for every
 * checked conversation and opens a bottom dialog that previews the content. The dialog's send
 * button either hands the messages to ForwardViewModel or, in share mode, passes the share entity
 * to the picker view model; afterViews depends on the picker view model that bindViews creates.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.contact.pick.PickConversationViewModel;
import cn.brimetec.chat.kit.contact.pick.PickedConversationAdapter;
import cn.brimetec.chat.kit.conversation.pick.PickOrCreateConversationActivity;
import cn.brimetec.chat.kit.entity.ShareGroupByIdEntity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.utils.WfcTextUtils;
import cn.brimetec.chat.kit.widget.MaxSizeRecyclerView;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.dortaza.androidbasic.dialog.MessageDialog;
import com.dortaza.androidbasic.entity.ShareDataEntity;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class ForwardMultiActivity extends PickOrCreateConversationActivity {
    private ForwardViewModel forwardViewModel;
    private UserViewModel userViewModel;
    private GroupViewModel groupViewModel;
    /**
     * Messages to forward, read from the intent extras; if it stays null or empty outside share
     * mode, afterViews finishes the activity.
     */
    private List<Message> messages;
    /**
     * External item to share, used only when isMultiShare is true; its photo flag selects image
     * handling over link handling.
     */
    private ShareDataEntity shareDataEntity;

    protected PickConversationViewModel pickConversationViewModel;
    protected MaxSizeRecyclerView pickedUserRecyclerView;
    protected PickedConversationAdapter pickedConversationAdapter;

    /**
     * Switches the whole flow between forwarding messages and sharing shareDataEntity; it is read
     * from the intent in afterViews.
     */
    private boolean isMultiShare = false;
    /**
     * Kept so the forward result callback can dismiss the shown preview dialog; each press of next
     * replaces it with a new dialog.
     */
    private Dialog forwardPromptDialog;

    ShapeTextView tvNext;
    ImageView ivBack;

    /**
     * Runs for each conversation the picker view model adds: appends it to the strip and shows the
     * button as "Next (n)" in active colours, e.g. the third pick gives "下一步(3)".
     */
    private final Observer<Conversation> contactAddLiveDataObserver = contactInfo -> {
        pickedConversationAdapter.add(contactInfo);
        tvNext.setText("下一步(" + pickedConversationAdapter.getItemCount() + ")");
        tvNext.setTextColor(Color.parseColor("#FFFFFF"));
        tvNext.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF2A4D")).intoBackground();
        tvNext.setEnabled(true);
        pickedUserRecyclerView.setVisibility(View.VISIBLE);
    };

    /**
     * Mirrors a removal: when the strip becomes empty, the button returns to a plain grey,
     * disabled "下一步" and the strip is hidden; otherwise only the count is refreshed.
     */
    private final Observer<Conversation> contactRemoveLiveDataObserver = contactInfo -> {
        pickedConversationAdapter.remove(contactInfo);
        if (pickedConversationAdapter == null || pickedConversationAdapter.getItemCount() == 0) {
            tvNext.setText("下一步");
            tvNext.setTextColor(Color.parseColor("#999999"));
            tvNext.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#D7D7D7")).intoBackground();
            tvNext.setEnabled(false);
            pickedUserRecyclerView.setVisibility(View.GONE);
        } else {
            tvNext.setText("下一步(" + pickedConversationAdapter.getItemCount() + ")");
            tvNext.setTextColor(Color.parseColor("#FFFFFF"));
            tvNext.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF2A4D")).intoBackground();
            tvNext.setEnabled(true);
            pickedUserRecyclerView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int contentLayout() {
        return R.layout.pick_multi_conversation_activity;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The picker view model is scoped to this activity, so the strip adapter, both observers
        // and the checked list all share one instance.
        pickConversationViewModel = new ViewModelProvider(this).get(PickConversationViewModel.class);
        // Caps the selection at 20; the limit message in both pick callbacks repeats this number,
        // so the two must change together.
        pickConversationViewModel.setMaxPickCount(20);
        // observeForever has no lifecycle owner, which is why onDestroy removes both observers
        // explicitly.
        pickConversationViewModel.conversationAddLiveData().observeForever(contactAddLiveDataObserver);
        pickConversationViewModel.conversationRemoveLiveData().observeForever(contactRemoveLiveDataObserver);
        tvNext = findViewById(R.id.button);
        ivBack = findViewById(R.id.ivBack);
        // Must run after the view model is created, because the strip adapter is built around it.
        configPickedUserRecyclerView();
        tvNext.setOnClickListener(v -> {
            // Names and avatars are built in parallel, one entry per checked conversation and in
            // the checked list's order.
            List<Conversation> conversationList = pickConversationViewModel.getCheckedConversations();
            List<String> avatarList = new ArrayList<>();
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < conversationList.size(); i++) {
                nameList.add(getConversationName(conversationList.get(i)));
                avatarList.add(getConversationIcon(conversationList.get(i)));
            }
            forwardMulti(nameList, avatarList, conversationList);
        });
        ivBack.setOnClickListener(v -> {
            this.onBackPressed();
        });
    }

    protected void configPickedUserRecyclerView() {
        pickedUserRecyclerView = findViewById(R.id.pickedUserRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pickedUserRecyclerView.setLayoutManager(layoutManager);
        pickedUserRecyclerView.addItemDecoration(new Decoration());
        pickedConversationAdapter = new PickedConversationAdapter(pickConversationViewModel);
        pickedUserRecyclerView.setAdapter(pickedConversationAdapter);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Messages arrive either as a list under "messages" or as a single "message"; the single
        // one is wrapped in a list so later code handles only one shape.
        messages = getIntent().getParcelableArrayListExtra("messages");
        shareDataEntity = (ShareDataEntity) getIntent().getSerializableExtra("shareDataEntity");
        isMultiShare = getIntent().getBooleanExtra("isMultiShare", false);
        if (messages == null || messages.isEmpty()) {
            Message message = getIntent().getParcelableExtra("message");
            if (message != null) {
                messages = new ArrayList<>();
                messages.add(message);
            }
        }
        forwardViewModel = new ViewModelProvider(this).get(ForwardViewModel.class);
        userViewModel = WfcUIKit.getAppScopeViewModel(UserViewModel.class);
        groupViewModel = WfcUIKit.getAppScopeViewModel(GroupViewModel.class);

        // Share mode completes through this flag: when the picker view model posts true, a success
        // toast ("分享成功") is shown and the activity closes.
        pickConversationViewModel.finishActivity.observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showLong("分享成功");
                finish();
            }
        });
        // With nothing to forward the activity closes, except in share mode, where shareDataEntity
        // carries the content instead.
        if (messages == null || messages.isEmpty()) {
            if (isMultiShare) {
                return;
            }
            finish();
        }
    }


    @Override
    protected void onPickOrCreateConversation(Conversation conversation) {
        // When the update reports false, the same conversation is removed again and a dialog
        // states the 20-target limit ("at most 20 friends or groups").
        boolean updateResult = pickConversationViewModel.updateCheckedConversation(conversation);
        if (!updateResult) {
            pickConversationViewModel.removeCheckedConversation(conversation);
            new MessageDialog.Builder(this)
                    .setMessage("最多只能选择20个好友或群聊")
                    .setCancelable(true)
                    .setCancel("")
                    .create().show();
        }
    }

    @Override
    protected void onPickShareGroup(ShareGroupByIdEntity shareGroupByIdEntity) {
        // Same limit handling as onPickOrCreateConversation, for a group chosen from the share
        // list and wrapped as a group conversation by its id.
        boolean updateResult = pickConversationViewModel.updateCheckedConversation(new Conversation(Conversation.ConversationType.Group, shareGroupByIdEntity.getGroup_id()));
        if (!updateResult) {
            pickConversationViewModel.removeCheckedConversation(new Conversation(Conversation.ConversationType.Group, shareGroupByIdEntity.getGroup_id()));
            new MessageDialog.Builder(this)
                    .setMessage("最多只能选择20个好友或群聊")
                    .setCancelable(true)
                    .setCancel("")
                    .create().show();
        }
    }

    /**
     * Returns the portrait of the user or group behind a conversation; channels and groups without
     * info give an empty string.
     */
    public String getConversationIcon(Conversation conversation) {
        String name = "";
        switch (conversation.type) {
            case Single:
                name = userViewModel.getUserInfo(conversation.target, false).portrait;
                break;
            case Group:
                GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
                if (null != groupInfo) {
                    name = groupInfo.portrait;
                } else {
                    return "";
                }
                break;
            case Channel:
                break;
        }
        return name;
    }

    /**
     * Returns a display title: the user's display name for single chats, and for groups the remark
     * when set, otherwise the group name. It gives "UNKNOW" when the group info is missing and an
     * empty string for channels.
     */
    public String getConversationName(Conversation conversation) {
        String title = "";
        switch (conversation.type) {
            case Single:
                UserInfo userInfo = userViewModel.getUserInfo(conversation.target, false);
                title = userViewModel.getUserDisplayNameEx(userInfo).toString();
                break;
            case Group:
                GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
                if (null != groupInfo) {
                    title = !TextUtils.isEmpty(groupInfo.remark) ? groupInfo.remark : groupInfo.name;
                } else {
                    return "UNKNOW";
                }
                break;

            case Channel:
                break;
        }
        return title;
    }

    /**
     * Chooses the preview shown under the target list. A single image or video shows its
     * thumbnail, a composite message its chat-record title, any other single message its text
     * digest, and several messages a count string. In share mode, photos show "[图片]" and links
     * show "[链接]" plus the title; nothing is bound when the entity is missing.
     */
    private void bindUiView(ForwardPromptView forwardPromptView, List<String> nameList, List<String> avatarList) {
        if (!isMultiShare) {
            if (messages.size() == 1) {
                Message message = messages.get(0);
                if (message.content instanceof ImageMessageContent) {
                    forwardPromptView.bind(nameList, avatarList, ((ImageMessageContent) message.content).getThumbnail());
                } else if (message.content instanceof VideoMessageContent) {
                    forwardPromptView.bind(nameList, avatarList, ((VideoMessageContent) message.content).getThumbnail());
                } else if (message.content instanceof CompositeMessageContent) {
                    String title = ((CompositeMessageContent) message.content).getTitle();
                    forwardPromptView.bind(nameList, avatarList, getString(R.string.forward_chat_record, title));
                } else {
                    // The digest is passed through htmlToText so markup is not shown in the
                    // preview.
                    String forwardPreview = WfcTextUtils.htmlToText(message.digest());
                    forwardPromptView.bind(nameList, avatarList, forwardPreview);
                }
            } else {
                forwardPromptView.bind(nameList, avatarList, getString(R.string.forward_batch_messages, messages.size()));
            }
        } else {
            if (shareDataEntity == null) {
                return;
            }
            if (shareDataEntity.isPhoto()) {
                String fileMsg = "[图片]";
                forwardPromptView.bind(nameList, avatarList, fileMsg);
            } else {
                String linkMsg = "[链接]" + shareDataEntity.getTitle();
                forwardPromptView.bind(nameList, avatarList, linkMsg);
            }

        }
    }

    /**
     * Builds a bottom-anchored dialog around a fresh preview view. Send hands this call's target
     * list to toShareOrForward; close only dismisses the dialog and leaves the selection intact.
     */
    private void forwardMulti(List<String> nameList, List<String> avatarList, List<Conversation> conversations) {
        ForwardPromptView forwardPromptView = new ForwardPromptView(this);
        bindUiView(forwardPromptView, nameList, avatarList);
        // 创建一个Dialog
        Dialog forwardDialog = new Dialog(this, R.style.DialogTheme);
        forwardPromptDialog = forwardDialog;
        forwardPromptView.findViewById(R.id.sendButton).setOnClickListener(v -> {
            toShareOrForward(forwardPromptView, conversations);
        });

        forwardPromptView.findViewById(R.id.closeImageView).setOnClickListener(v -> {
                    forwardDialog.dismiss();
                }
        );


        forwardDialog.setContentView(forwardPromptView);

        Window window = forwardDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        // 设置动画
        window.setWindowAnimations(R.style.BottomAnimStyle);

        // The dialog window is given the full display width in pixels, so it spans the bottom
        // edge.
        int width = getResources().getDisplayMetrics().widthPixels;

        // 获取对话框的LayoutParams，并设置宽度
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // 显示Dialog
        forwardDialog.show();
    }

    /**
     * 分享或转发
     */
    private void toShareOrForward(ForwardPromptView forwardPromptView, List<Conversation> conversations) {
        if (!isMultiShare) {
            Message inputOriContentMsg = null;
            // A typed note becomes an extra text message appended after the forwarded ones, so it
            // is sent last; an empty note adds nothing.
            if (!TextUtils.isEmpty(forwardPromptView.getEditText())) {
                inputOriContentMsg = new Message();
                TextMessageContent textMessageContent = new TextMessageContent(forwardPromptView.getEditText());
                inputOriContentMsg.content = textMessageContent;
            }
            // Copying keeps the appended note out of the messages field, which a later send from a
            // reopened dialog reuses.
            List<Message> toForward = new ArrayList<>(messages);
            if (inputOriContentMsg != null) {
                toForward.add(inputOriContentMsg);
            }
            // On success, the toast, dialog dismissal and finish end the flow; on failure the
            // dialog stays open and the toast shows the error code.
            forwardViewModel.forward(conversations, toForward).observe(this, operateResult -> {
                if (operateResult.isSuccess()) {
                    Toast.makeText(this, R.string.forward_success, Toast.LENGTH_SHORT).show();
                    if (forwardPromptDialog != null) {
                        forwardPromptDialog.dismiss();
                    }
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.forward_failed, operateResult.getErrorCode()), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (shareDataEntity == null) {
                return;
            }
            // The typed note travels inside the entity as its leave word; completion comes back
            // through finishActivity, observed in afterViews.
            shareDataEntity.setLeave_word(forwardPromptView.getEditText());
            if (shareDataEntity.isPhoto()) {
                pickConversationViewModel.getWithinImage(this, this.shareDataEntity);
            } else {
                pickConversationViewModel.getWithin(this, this.shareDataEntity);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with observeForever in bindViews; without this, the observers would keep
        // referencing this activity's views after it is destroyed.
        pickConversationViewModel.conversationAddLiveData().removeObserver(contactAddLiveDataObserver);
        pickConversationViewModel.conversationRemoveLiveData().removeObserver(contactRemoveLiveDataObserver);
    }

    /**
     * Adds a 4 dp gap to the right of every picked item except the last; e.g. with three items,
     * positions 0 and 1 get the gap and position 2 gets none.
     */
    private static class Decoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.right = UIUtils.dip2Px(4);
            } else {
                outRect.right = 0;
            }
        }
    }

}
