// Stand-in for the IM client SDK's cn.wildfirechat.remote.ChatManager (native client, no server here): users,
// friends, groups, chats and messages kept in memory; listeners and callbacks are called on the main thread.
package cn.wildfirechat.remote;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.ConversationSearchResult;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.GroupSearchResult;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.model.UserInfo;

/**
 * Keeps one user's users, friends, aliases, groups, members, saved groups, chats and messages in
 * memory, with no IM server behind them, and touches them only under the instance lock. Each call
 * reads or changes those collections, then posts its callbacks and listener calls to the main
 * looper rather than calling them inline. Records handed out are fresh copies of Message,
 * Conversation, UserInfo, GroupInfo and GroupMember objects, while MessageContent objects stay
 * shared with the store. Message ids and uids come from counters, and nextTime keeps times
 * strictly increasing even within one millisecond. Unread counts, last messages and search results
 * are worked out again on each call by scanning the message list. Leaving or removing members
 * marks them Removed instead of deleting them, and member lists, counts and searches skip such
 * entries.
 */
public class ChatManager {
    /** No such message, group or member. */
    public static final int ERROR_CODE_NOT_EXIST = -1;
    /** My role does not allow the operation. */
    public static final int ERROR_CODE_NOT_RIGHT = -2;
    /** No user is connected. */
    public static final int ERROR_CODE_NOT_CONNECTED = -3;

    private static ChatManager INST;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler workHandler;
    private Application application;

    private String userId;
    /** The user whose data the store holds; kept after a logout that keeps the session. */
    private String storeUserId;
    private int connectionStatus = ConnectionStatus.ConnectionStatusUnconnected;

    // the store of the connected user
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Set<String> friends = new LinkedHashSet<>();
    private final Map<String, String> friendAliases = new HashMap<>();
    private final Map<String, GroupInfo> groups = new LinkedHashMap<>();
    private final Map<String, Map<String, GroupMember>> groupMembers = new HashMap<>();
    private final Set<String> favGroups = new LinkedHashSet<>();
    private final Map<Conversation, ConversationState> conversations = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private long lastMessageId;
    private long lastMessageUid;
    private long lastTime;

    private final List<OnReceiveMessageListener> receiveMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnSendMessageListener> sendMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnConnectionStatusChangeListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<OnDeleteMessageListener> deleteMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnClearMessageListener> clearMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnRemoveConversationListener> removeConversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationInfoUpdateListener> conversationInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnUserInfoUpdateListener> userInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupInfoUpdateListener> groupInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupMembersUpdateListener> groupMembersUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnFriendUpdateListener> friendUpdateListeners = new CopyOnWriteArrayList<>();

    /** What the store keeps of a chat besides its messages. */
    private static class ConversationState {
        Conversation conversation;
        String draft;
        int top;
        boolean silent;
        long timestamp;
    }

    private ChatManager() {
    }

    public static synchronized ChatManager Instance() {
        if (INST == null) {
            INST = new ChatManager();
        }
        return INST;
    }

    /**
     * serverHost is ignored, and only the Application is kept. The SDK's init uses it as the IM
     * server address.
     */
    public static void init(Application application, String serverHost) {
        Instance().application = application;
    }

    public Application getApplicationContext() {
        return application;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public synchronized Handler getWorkHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("wfc-work");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    // ---------------------------------------------------------------- connection

    /**
     * There is no IM server: the user is connected at once. Connecting as another user than the one
     * whose data is held starts from an empty store, but for the user's own profile if put before.
     * Returns true when the store was started afresh.
     */
    public boolean connect(String userId, String token) {
        // The token is never checked and no server is contacted, so the status goes from
        // Connecting to Connected within this call. The SDK reaches Connected only after the IM
        // server accepts the token.
        boolean fresh;
        synchronized (this) {
            fresh = !TextUtils.equals(storeUserId, userId);
            if (fresh) {
                UserInfo me = users.get(userId);   // the IM server's profile of the user, synced on connecting
                clearStore();
                if (me != null) users.put(userId, me);
            }
            this.userId = userId;
            storeUserId = userId;
        }
        setConnectionStatus(ConnectionStatus.ConnectionStatusConnecting);
        setConnectionStatus(ConnectionStatus.ConnectionStatusConnected);
        return fresh;
    }

    /**
     * Logs the user out. clearSession drops everything stored for them.
     */
    public void disconnect(boolean disablePush, boolean clearSession) {
        // disablePush is ignored because nothing here registers for push. In the SDK it decides
        // whether push stays on for the device after logout.
        synchronized (this) {
            if (clearSession) {
                clearStore();
                storeUserId = null;
            }
            userId = null;
        }
        setConnectionStatus(ConnectionStatus.ConnectionStatusLogout);
    }

    public synchronized int getConnectionStatus() {
        return connectionStatus;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public void addConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.remove(listener);
    }

    private void setConnectionStatus(int status) {
        synchronized (this) {
            connectionStatus = status;
        }
        for (OnConnectionStatusChangeListener l : connectionListeners) {
            post(() -> l.onConnectionStatusChange(status));
        }
    }

    private void clearStore() {
        users.clear();
        friends.clear();
        friendAliases.clear();
        groups.clear();
        groupMembers.clear();
        favGroups.clear();
        conversations.clear();
        messages.clear();
    }

    // ---------------------------------------------------------------- listeners

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListeners.remove(listener);
    }

    public void addSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.add(listener);
    }

    public void removeSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.remove(listener);
    }

    public void addDeleteMessageListener(OnDeleteMessageListener listener) {
        deleteMessageListeners.add(listener);
    }

    public void removeDeleteMessageListener(OnDeleteMessageListener listener) {
        deleteMessageListeners.remove(listener);
    }

    public void addClearMessageListener(OnClearMessageListener listener) {
        clearMessageListeners.add(listener);
    }

    public void removeClearMessageListener(OnClearMessageListener listener) {
        clearMessageListeners.remove(listener);
    }

    public void addRemoveConversationListener(OnRemoveConversationListener listener) {
        removeConversationListeners.add(listener);
    }

    public void removeRemoveConversationListener(OnRemoveConversationListener listener) {
        removeConversationListeners.remove(listener);
    }

    public void addConversationInfoUpdateListener(OnConversationInfoUpdateListener listener) {
        conversationInfoUpdateListeners.add(listener);
    }

    public void removeConversationInfoUpdateListener(OnConversationInfoUpdateListener listener) {
        conversationInfoUpdateListeners.remove(listener);
    }

    public void addUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.add(listener);
    }

    public void removeUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.remove(listener);
    }

    public void addGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.add(listener);
    }

    public void removeGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.remove(listener);
    }

    public void addGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.add(listener);
    }

    public void removeGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.remove(listener);
    }

    public void addFriendUpdateListener(OnFriendUpdateListener listener) {
        friendUpdateListeners.add(listener);
    }

    public void removeFriendUpdateListener(OnFriendUpdateListener listener) {
        friendUpdateListeners.remove(listener);
    }

    // ---------------------------------------------------------------- messages

    public Message sendMessage(Conversation conversation, MessageContent content, String[] toUsers, int expireDuration, SendMessageCallback callback) {
        Message msg = new Message();
        msg.conversation = conversation;
        msg.content = content;
        msg.toUsers = toUsers;
        sendMessage(msg, expireDuration, callback);
        return msg;
    }

    public void sendMessage(Message msg, SendMessageCallback callback) {
        sendMessage(msg, 0, callback);
    }

    /**
     * Stores the message (unless its content is not persisted) and, there being no server to refuse it,
     * accepts it at once. The caller's Message gets id, uid, sender, time and status; the store keeps
     * its own copy, so a Message object sent again (to another chat) leaves the first one as it was.
     * The callback and the send listeners hear prepare, then success.
     */
    public void sendMessage(Message msg, int expireDuration, SendMessageCallback callback) {
        // expireDuration is ignored, so messages never expire here, and toUsers is only kept on
        // the Message. In the SDK both go to the IM server, and toUsers limits who in the chat
        // receives the message.
        Message stored;
        synchronized (this) {
            if (userId == null) {
                msg.status = MessageStatus.Send_Failure;
                Message failed = copyMessage(msg);
                if (callback != null) {
                    post(() -> callback.onFail(ERROR_CODE_NOT_CONNECTED));
                }
                for (OnSendMessageListener l : sendMessageListeners) {
                    post(() -> l.onSendFail(failed, ERROR_CODE_NOT_CONNECTED));
                }
                return;
            }
            msg.sender = userId;
            msg.direction = MessageDirection.Send;
            msg.serverTime = nextTime();
            msg.messageUid = ++lastMessageUid;
            msg.status = MessageStatus.Sent;
            PersistFlag flag = msg.content.getPersistFlag();
            if (flag == PersistFlag.Persist || flag == PersistFlag.Persist_And_Count) {
                msg.messageId = ++lastMessageId;
                stored = copyMessage(msg);
                messages.add(stored);
                touchConversation(msg.conversation, msg.serverTime);
            } else {
                msg.messageId = 0;
                stored = copyMessage(msg);
            }
        }
        long messageId = stored.messageId;
        long uid = stored.messageUid;
        long time = stored.serverTime;
        if (callback != null) {
            post(() -> callback.onPrepare(messageId, time));
        }
        for (OnSendMessageListener l : sendMessageListeners) {
            Message m = copyMessage(stored);
            post(() -> l.onSendPrepare(m, time));
        }
        if (callback != null) {
            post(() -> callback.onSuccess(uid, time));
        }
        for (OnSendMessageListener l : sendMessageListeners) {
            Message m = copyMessage(stored);
            post(() -> l.onSendSuccess(m));
        }
    }

    /**
     * Puts a message into a chat as if it had been synced: from someone else it is a received message
     * (unread, or mentioning me / everyone, per its content), from me a sent one. With notify the
     * receive listeners hear of it. A serverTime of 0 means now.
     */
    public Message insertMessage(Conversation conversation, String sender, MessageContent content, MessageStatus status, boolean notify, long serverTime) {
        Message msg = new Message();
        synchronized (this) {
            msg.conversation = new Conversation(conversation.type, conversation.target, conversation.line);
            msg.sender = sender;
            msg.content = content;
            msg.direction = TextUtils.equals(sender, userId) ? MessageDirection.Send : MessageDirection.Receive;
            msg.status = status;
            if (msg.direction == MessageDirection.Receive && status == MessageStatus.Unread) {
                if (content.mentionedType == 2) {
                    msg.status = MessageStatus.AllMentioned;
                } else if (content.mentionedType == 1 && content.mentionedTargets != null && content.mentionedTargets.contains(userId)) {
                    msg.status = MessageStatus.Mentioned;
                }
            }
            msg.serverTime = serverTime > 0 ? serverTime : nextTime();
            msg.messageUid = ++lastMessageUid;
            msg.messageId = ++lastMessageId;
            messages.add(msg);
            touchConversation(msg.conversation, msg.serverTime);
        }
        if (notify) {
            List<Message> received = Collections.singletonList(copyMessage(msg));
            for (OnReceiveMessageListener l : receiveMessageListeners) {
                post(() -> l.onReceiveMessage(received, false));
            }
        }
        return copyMessage(msg);
    }

    /**
     * Messages of a chat, oldest first: with before, the last count older than fromIndex (a message id;
     * 0 = the newest); otherwise the first count newer than it. withUser keeps only that sender's.
     */
    public synchronized List<Message> getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser) {
        List<Message> matched = new ArrayList<>();
        for (Message m : messages) {
            if (!m.conversation.equals(conversation)) continue;
            if (withUser != null && !withUser.equals(m.sender)) continue;
            if (before ? (fromIndex == 0 || m.messageId < fromIndex) : m.messageId > fromIndex) {
                matched.add(m);
            }
        }
        List<Message> page = before
                ? matched.subList(Math.max(0, matched.size() - count), matched.size())
                : matched.subList(0, Math.min(count, matched.size()));
        return copyMessages(page);
    }

    public void getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser, GetMessageCallback callback) {
        List<Message> page = getMessages(conversation, fromIndex, before, count + 1, withUser);
        boolean hasMore = page.size() > count;
        if (hasMore) {
            page = before ? page.subList(1, page.size()) : page.subList(0, count);
        }
        List<Message> result = new ArrayList<>(page);
        post(() -> callback.onSuccess(result, hasMore));
    }

    public synchronized Message getMessage(long messageId) {
        for (Message m : messages) {
            if (m.messageId == messageId) return copyMessage(m);
        }
        return null;
    }

    public synchronized Message getMessageByUid(long messageUid) {
        for (Message m : messages) {
            if (m.messageUid == messageUid) return copyMessage(m);
        }
        return null;
    }

    /**
     * Looks the message up in the store (the only place messages are kept here).
     */
    public void getRemoteMessage(long messageUid, GetOneRemoteMessageCallback callback) {
        Message m = getMessageByUid(messageUid);
        if (m != null) {
            post(() -> callback.onSuccess(m));
        } else {
            post(() -> callback.onFail(ERROR_CODE_NOT_EXIST));
        }
    }

    public boolean deleteMessage(Message message) {
        Message removed = null;
        synchronized (this) {
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                if (m.messageId == message.messageId) {
                    removed = m;
                    it.remove();
                    break;
                }
            }
        }
        if (removed == null) {
            return false;
        }
        Message deleted = copyMessage(removed);
        for (OnDeleteMessageListener l : deleteMessageListeners) {
            post(() -> l.onDeleteMessage(deleted));
        }
        return true;
    }

    public void clearMessages(Conversation conversation) {
        synchronized (this) {
            removeMessagesOf(conversation);
        }
        Conversation c = copyConversation(conversation);
        for (OnClearMessageListener l : clearMessageListeners) {
            post(() -> l.onClearMessage(c));
        }
    }

    // ---------------------------------------------------------------- conversations

    /**
     * The chats of the given types and lines: pinned ones first, then the most recent first.
     */
    public synchronized List<ConversationInfo> getConversationList(List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        List<ConversationInfo> list = new ArrayList<>();
        for (ConversationState state : conversations.values()) {
            if (conversationTypes.contains(state.conversation.type) && lines.contains(state.conversation.line)) {
                list.add(buildInfo(state));
            }
        }
        list.sort((a, b) -> a.top != b.top ? Integer.compare(b.top, a.top) : Long.compare(b.timestamp, a.timestamp));
        return list;
    }

    /**
     * The chat as stored; a chat with nothing stored yet comes back empty (no message, nothing unread).
     */
    public synchronized ConversationInfo getConversation(Conversation conversation) {
        ConversationState state = conversations.get(conversation);
        if (state != null) {
            return buildInfo(state);
        }
        ConversationInfo info = new ConversationInfo();
        info.conversation = copyConversation(conversation);
        return info;
    }

    public void removeConversation(Conversation conversation, boolean clearMsg) {
        synchronized (this) {
            conversations.remove(conversation);
            if (clearMsg) {
                removeMessagesOf(conversation);
            }
        }
        Conversation c = copyConversation(conversation);
        for (OnRemoveConversationListener l : removeConversationListeners) {
            post(() -> l.onConversationRemove(c));
        }
    }

    public void setConversationDraft(Conversation conversation, String draft) {
        ConversationInfo info;
        synchronized (this) {
            ConversationState state = touchConversation(conversation, TextUtils.isEmpty(draft) ? 0 : nextTime());
            state.draft = draft;
            info = buildInfo(state);
        }
        for (OnConversationInfoUpdateListener l : conversationInfoUpdateListeners) {
            post(() -> l.onConversationDraftUpdate(info, draft));
        }
    }

    public void setConversationTop(Conversation conversation, int top) {
        ConversationInfo info;
        synchronized (this) {
            ConversationState state = touchConversation(conversation, 0);
            state.top = top;
            info = buildInfo(state);
        }
        for (OnConversationInfoUpdateListener l : conversationInfoUpdateListeners) {
            post(() -> l.onConversationTopUpdate(info, top));
        }
    }

    public void setConversationSilent(Conversation conversation, boolean silent) {
        ConversationInfo info;
        synchronized (this) {
            ConversationState state = touchConversation(conversation, 0);
            state.silent = silent;
            info = buildInfo(state);
        }
        for (OnConversationInfoUpdateListener l : conversationInfoUpdateListeners) {
            post(() -> l.onConversationSilentUpdate(info, silent));
        }
    }

    public synchronized UnreadCount getUnreadCount(Conversation conversation) {
        UnreadCount count = new UnreadCount();
        for (Message m : messages) {
            if (m.conversation.equals(conversation)) {
                countUnread(m, count);
            }
        }
        return count;
    }

    /**
     * The unread counts of all chats of the given types and lines added up.
     */
    public synchronized UnreadCount getUnreadCountEx(List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        UnreadCount count = new UnreadCount();
        for (Message m : messages) {
            if (conversationTypes.contains(m.conversation.type) && lines.contains(m.conversation.line)
                    && conversations.containsKey(m.conversation)) {
                countUnread(m, count);
            }
        }
        return count;
    }

    /**
     * Marks every received message of the chat read.
     */
    public void clearUnreadStatus(Conversation conversation) {
        ConversationInfo info = null;
        synchronized (this) {
            boolean changed = false;
            for (Message m : messages) {
                if (m.conversation.equals(conversation) && isUnread(m)) {
                    m.status = MessageStatus.Readed;
                    changed = true;
                }
            }
            ConversationState state = conversations.get(conversation);
            if (changed && state != null) {
                info = buildInfo(state);
            }
        }
        if (info != null) {
            ConversationInfo cleared = info;
            for (OnConversationInfoUpdateListener l : conversationInfoUpdateListeners) {
                post(() -> l.onConversationUnreadStatusClear(cleared));
            }
        }
    }

    public void clearAllUnreadStatus() {
        List<Conversation> all;
        synchronized (this) {
            all = new ArrayList<>(conversations.keySet());
        }
        for (Conversation c : all) {
            clearUnreadStatus(c);
        }
    }

    // ---------------------------------------------------------------- search

    /**
     * Messages of the chat whose text (or preview) holds the keyword, ignoring case; desc gives the
     * newest first. offset and limit page through the matches.
     */
    public synchronized List<Message> searchMessage(Conversation conversation, String keyword, boolean desc, int limit, int offset) {
        List<Message> matched = new ArrayList<>();
        for (Message m : messages) {
            if ((conversation == null || m.conversation.equals(conversation)) && matches(searchableText(m), keyword)) {
                matched.add(m);
            }
        }
        if (desc) {
            Collections.reverse(matched);
        }
        int from = Math.min(Math.max(offset, 0), matched.size());
        int to = limit > 0 ? Math.min(from + limit, matched.size()) : matched.size();
        return copyMessages(matched.subList(from, to));
    }

    /**
     * The chats (of the given types and lines) having messages that hold the keyword, most recent match
     * first. A chat with one match carries that message.
     */
    public synchronized List<ConversationSearchResult> searchConversation(String keyword, List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        Map<Conversation, ConversationSearchResult> results = new LinkedHashMap<>();
        for (Message m : messages) {
            if (!conversationTypes.contains(m.conversation.type) || !lines.contains(m.conversation.line)) continue;
            if (!conversations.containsKey(m.conversation) || !matches(searchableText(m), keyword)) continue;
            ConversationSearchResult r = results.get(m.conversation);
            if (r == null) {
                r = new ConversationSearchResult();
                r.conversation = copyConversation(m.conversation);
                results.put(r.conversation, r);
            }
            r.marchedCount++;
            r.marchedMessage = r.marchedCount == 1 ? copyMessage(m) : null;
            r.timestamp = Math.max(r.timestamp, m.serverTime);
        }
        List<ConversationSearchResult> list = new ArrayList<>(results.values());
        list.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        return list;
    }

    /**
     * My friends whose alias, display name, name or id holds the keyword.
     */
    public synchronized List<UserInfo> searchFriends(String keyword) {
        List<UserInfo> list = new ArrayList<>();
        for (String uid : friends) {
            UserInfo u = userInfoOf(uid, null);
            if (matches(u.friendAlias, keyword) || matches(u.displayName, keyword) || matches(u.name, keyword) || matches(u.uid, keyword)) {
                list.add(u);
            }
        }
        return list;
    }

    /**
     * The groups I am in whose name or remark, or a member's name or group alias, holds the keyword.
     */
    public synchronized List<GroupSearchResult> searchGroups(String keyword) {
        List<GroupSearchResult> list = new ArrayList<>();
        for (GroupInfo g : groups.values()) {
            Map<String, GroupMember> members = groupMembers.get(g.target);
            if (members == null || !isMember(members.get(userId))) continue;
            GroupSearchResult r = new GroupSearchResult();
            if (matches(g.name, keyword)) r.marchedType |= GroupSearchResult.GroupSearchMarchTypeMask_Group_Name;
            if (matches(g.remark, keyword)) r.marchedType |= GroupSearchResult.GroupSearchMarchTypeMask_Group_Remark;
            for (GroupMember gm : members.values()) {
                if (!isMember(gm)) continue;
                UserInfo u = users.get(gm.memberId);
                boolean byName = u != null && (matches(u.displayName, keyword) || matches(u.name, keyword));
                boolean byAlias = matches(gm.alias, keyword);
                if (byName) r.marchedType |= GroupSearchResult.GroupSearchMarchTypeMask_Member_Name;
                if (byAlias) r.marchedType |= GroupSearchResult.GroupSearchMarchTypeMask_Member_Alias;
                if (byName || byAlias) r.marchedMembers.add(gm.memberId);
            }
            if (r.marchedType != 0) {
                r.groupInfo = copyGroup(g);
                list.add(r);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- users and friends

    /**
     * The user as known, with my alias for them; an unknown user comes back with only the id (shown as
     * their name).
     */
    public synchronized UserInfo getUserInfo(String userId, boolean refresh) {
        // refresh is ignored in this and the other lookups that take it: the stored copy is always
        // returned. In the SDK, refresh set to true asks the IM server for newer data.
        return userInfoOf(userId, null);
    }

    /**
     * As getUserInfo(userId, refresh), plus the alias the user has in the group.
     */
    public synchronized UserInfo getUserInfo(String userId, String groupId, boolean refresh) {
        return userInfoOf(userId, groupId);
    }

    public synchronized List<UserInfo> getUserInfos(List<String> userIds, String groupId) {
        List<UserInfo> list = new ArrayList<>();
        for (String uid : userIds) {
            list.add(userInfoOf(uid, groupId));
        }
        return list;
    }

    /**
     * My alias for the user, else their display name, else their name, else the id.
     */
    public synchronized String getUserDisplayName(String userId) {
        return getUserDisplayName(userInfoOf(userId, null));
    }

    public String getUserDisplayName(UserInfo userInfo) {
        if (userInfo == null) return "";
        if (!TextUtils.isEmpty(userInfo.friendAlias)) return userInfo.friendAlias;
        if (!TextUtils.isEmpty(userInfo.displayName)) return userInfo.displayName;
        if (!TextUtils.isEmpty(userInfo.name)) return userInfo.name;
        return userInfo.uid;
    }

    /**
     * The member's alias in the group, else as getUserDisplayName.
     */
    public synchronized String getGroupMemberDisplayName(String groupId, String memberId) {
        UserInfo u = userInfoOf(memberId, groupId);
        return !TextUtils.isEmpty(u.groupAlias) ? u.groupAlias : getUserDisplayName(u);
    }

    public synchronized List<String> getMyFriendList(boolean refresh) {
        return new ArrayList<>(friends);
    }

    public synchronized List<UserInfo> getMyFriendListInfo(boolean refresh) {
        List<UserInfo> list = new ArrayList<>();
        for (String uid : friends) {
            list.add(userInfoOf(uid, null));
        }
        return list;
    }

    public synchronized boolean isMyFriend(String userId) {
        return friends.contains(userId);
    }

    public synchronized String getFriendAlias(String userId) {
        return friendAliases.get(userId);
    }

    public void setFriendAlias(String userId, String alias, GeneralCallback callback) {
        synchronized (this) {
            if (!friends.contains(userId)) {
                failLater(callback, ERROR_CODE_NOT_EXIST);
                return;
            }
            if (TextUtils.isEmpty(alias)) {
                friendAliases.remove(userId);
            } else {
                friendAliases.put(userId, alias);
            }
        }
        succeedLater(callback);
        notifyUsersUpdated(Collections.singletonList(userId));
    }

    public void deleteFriend(String userId, GeneralCallback callback) {
        synchronized (this) {
            if (!friends.remove(userId)) {
                failLater(callback, ERROR_CODE_NOT_EXIST);
                return;
            }
            friendAliases.remove(userId);
        }
        succeedLater(callback);
        notifyFriendsUpdated(userId);
    }

    // ---------------------------------------------------------------- groups

    /**
     * The group as known; an unknown group comes back with only its id (shown as its name).
     */
    public synchronized GroupInfo getGroupInfo(String groupId, boolean refresh) {
        GroupInfo g = groups.get(groupId);
        if (g != null) {
            return copyGroup(g);
        }
        GroupInfo unknown = new GroupInfo();
        unknown.target = groupId;
        unknown.name = groupId;
        return unknown;
    }

    /**
     * The current members (removed ones left out), in the order they joined.
     */
    public synchronized List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        List<GroupMember> list = new ArrayList<>();
        Map<String, GroupMember> members = groupMembers.get(groupId);
        if (members != null) {
            for (GroupMember gm : members.values()) {
                if (isMember(gm)) list.add(copyMember(gm));
            }
        }
        return list;
    }

    public synchronized GroupMember getGroupMember(String groupId, String memberId) {
        Map<String, GroupMember> members = groupMembers.get(groupId);
        GroupMember gm = members == null ? null : members.get(memberId);
        return isMember(gm) ? copyMember(gm) : null;
    }

    /**
     * Creates a group owned by me with me and memberIds in it; a null groupId gets a new one. The
     * callback gets the group id. notifyMsg, when given, is sent into the new group's chat.
     */
    public void createGroup(String groupId, String groupName, String groupPortrait, GroupInfo.GroupType groupType, String groupExtra,
                            List<String> memberIds, String memberExtra, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback2 callback) {
        GroupInfo info;
        synchronized (this) {
            if (userId == null) {
                if (callback != null) post(() -> callback.onFail(ERROR_CODE_NOT_CONNECTED));
                return;
            }
            // With no server to assign an id, an empty or null groupId becomes "g" followed by a
            // nextTime value in base 36. The SDK takes the id from the IM server.
            String id = TextUtils.isEmpty(groupId) ? "g" + Long.toString(nextTime(), 36) : groupId;
            info = new GroupInfo();
            info.target = id;
            info.name = groupName;
            info.portrait = groupPortrait;
            info.owner = userId;
            info.type = groupType == null ? GroupInfo.GroupType.Restricted : groupType;
            info.extra = groupExtra;
            info.updateDt = nextTime();
            groups.put(id, info);
            Map<String, GroupMember> members = new LinkedHashMap<>();
            groupMembers.put(id, members);
            putMember(id, userId, GroupMember.GroupMemberType.Owner, memberExtra);
            if (memberIds != null) {
                for (String uid : memberIds) {
                    if (!members.containsKey(uid)) putMember(id, uid, GroupMember.GroupMemberType.Normal, memberExtra);
                }
            }
            info.memberCount = members.size();
            info = copyGroup(info);
        }
        String id = info.target;
        notifyGroupsUpdated(info);
        notifyMembersUpdated(id);
        if (notifyMsg != null) {
            sendMessage(new Conversation(Conversation.ConversationType.Group, id, firstLine(notifyLines)), notifyMsg, null, 0, null);
        }
        if (callback != null) post(() -> callback.onSuccess(id));
    }

    public void addGroupMembers(String groupId, List<String> memberIds, String memberExtra, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        GroupInfo info;
        synchronized (this) {
            Map<String, GroupMember> members = groupMembers.get(groupId);
            if (members == null || !isMember(members.get(userId))) {
                failLater(callback, ERROR_CODE_NOT_EXIST);
                return;
            }
            for (String uid : memberIds) {
                if (!isMember(members.get(uid))) putMember(groupId, uid, GroupMember.GroupMemberType.Normal, memberExtra);
            }
            info = updateMemberCount(groupId);
        }
        afterMembersChanged(groupId, info, notifyLines, notifyMsg, callback);
    }

    /**
     * Only the owner or a manager may remove members, and nobody can remove the owner.
     */
    public void removeGroupMembers(String groupId, List<String> memberIds, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        GroupInfo info;
        synchronized (this) {
            Map<String, GroupMember> members = groupMembers.get(groupId);
            GroupMember me = members == null ? null : members.get(userId);
            if (!isMember(me)) {
                failLater(callback, ERROR_CODE_NOT_EXIST);
                return;
            }
            if (me.type != GroupMember.GroupMemberType.Owner && me.type != GroupMember.GroupMemberType.Manager) {
                failLater(callback, ERROR_CODE_NOT_RIGHT);
                return;
            }
            for (String uid : memberIds) {
                GroupMember gm = members.get(uid);
                if (gm != null && gm.type == GroupMember.GroupMemberType.Owner) {
                    failLater(callback, ERROR_CODE_NOT_RIGHT);
                    return;
                }
            }
            for (String uid : memberIds) {
                GroupMember gm = members.get(uid);
                if (gm != null) {
                    gm.type = GroupMember.GroupMemberType.Removed;
                    gm.updateDt = nextTime();
                }
            }
            info = updateMemberCount(groupId);
        }
        afterMembersChanged(groupId, info, notifyLines, notifyMsg, callback);
    }

    /**
     * Leaves the group; it also leaves my saved groups.
     */
    public void quitGroup(String groupId, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        GroupInfo info;
        synchronized (this) {
            Map<String, GroupMember> members = groupMembers.get(groupId);
            GroupMember me = members == null ? null : members.get(userId);
            if (!isMember(me)) {
                failLater(callback, ERROR_CODE_NOT_EXIST);
                return;
            }
            me.type = GroupMember.GroupMemberType.Removed;
            me.updateDt = nextTime();
            favGroups.remove(groupId);
            info = updateMemberCount(groupId);
        }
        afterMembersChanged(groupId, info, notifyLines, notifyMsg, callback);
    }

    /**
     * My saved groups, in the order they were saved.
     */
    public void getFavGroups(GetGroupsCallback callback) {
        List<GroupInfo> list = new ArrayList<>();
        synchronized (this) {
            for (String id : favGroups) {
                list.add(getGroupInfo(id, false));
            }
        }
        post(() -> callback.onSuccess(list));
    }

    public synchronized boolean isFavGroup(String groupId) {
        return favGroups.contains(groupId);
    }

    public void setFavGroup(String groupId, boolean isSet, GeneralCallback callback) {
        synchronized (this) {
            if (isSet) {
                favGroups.add(groupId);
            } else {
                favGroups.remove(groupId);
            }
        }
        succeedLater(callback);
    }

    // ---------------------------------------------------------------- what the IM server would sync

    /**
     * Stand-in only (the IM server syncs users to the client): stores or replaces a user.
     */
    public void putUserInfo(UserInfo userInfo) {
        synchronized (this) {
            UserInfo u = copyUser(userInfo);
            u.friendAlias = null;
            u.groupAlias = null;
            users.put(u.uid, u);
        }
        notifyUsersUpdated(Collections.singletonList(userInfo.uid));
    }

    /**
     * Stand-in only (the IM server syncs the friend list to the client): makes the user my friend.
     */
    public void putFriend(String userId) {
        synchronized (this) {
            if (!friends.add(userId)) return;
        }
        notifyFriendsUpdated(userId);
    }

    // ---------------------------------------------------------------- internals

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private void succeedLater(GeneralCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    private void failLater(GeneralCallback callback, int errorCode) {
        if (callback != null) post(() -> callback.onFail(errorCode));
    }

    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private ConversationState touchConversation(Conversation conversation, long time) {
        ConversationState state = conversations.get(conversation);
        if (state == null) {
            state = new ConversationState();
            state.conversation = copyConversation(conversation);
            conversations.put(state.conversation, state);
        }
        state.timestamp = Math.max(state.timestamp, time);
        return state;
    }

    private ConversationInfo buildInfo(ConversationState state) {
        ConversationInfo info = new ConversationInfo();
        info.conversation = copyConversation(state.conversation);
        info.draft = state.draft;
        info.top = state.top;
        info.isSilent = state.silent;
        info.timestamp = state.timestamp;
        for (Message m : messages) {
            if (m.conversation.equals(state.conversation)) {
                info.lastMessage = m;
                countUnread(m, info.unreadCount);
            }
        }
        if (info.lastMessage != null) {
            info.lastMessage = copyMessage(info.lastMessage);
            info.timestamp = Math.max(info.timestamp, info.lastMessage.serverTime);
        }
        return info;
    }

    private static boolean isUnread(Message m) {
        return m.direction == MessageDirection.Receive
                && (m.status == MessageStatus.Unread || m.status == MessageStatus.Mentioned || m.status == MessageStatus.AllMentioned);
    }

    /**
     * Only received, unread messages whose content counts (Persist_And_Count) are counted.
     */
    private static void countUnread(Message m, UnreadCount count) {
        if (!isUnread(m) || m.content == null || m.content.getPersistFlag() != PersistFlag.Persist_And_Count) return;
        if (m.status == MessageStatus.Mentioned) {
            count.unreadMention++;
        } else if (m.status == MessageStatus.AllMentioned) {
            count.unreadMentionAll++;
        } else {
            count.unread++;
        }
    }

    private void removeMessagesOf(Conversation conversation) {
        messages.removeIf(m -> m.conversation.equals(conversation));
    }

    private static String searchableText(Message m) {
        if (m.content == null) return null;
        MessagePayload payload = m.content.encode();
        return payload.searchableContent != null ? payload.searchableContent : m.content.digest(m);
    }

    private static boolean matches(String text, String keyword) {
        return text != null && !TextUtils.isEmpty(keyword)
                && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static boolean isMember(GroupMember gm) {
        return gm != null && gm.type != GroupMember.GroupMemberType.Removed;
    }

    private void putMember(String groupId, String memberId, GroupMember.GroupMemberType type, String extra) {
        GroupMember gm = new GroupMember();
        gm.groupId = groupId;
        gm.memberId = memberId;
        gm.type = type;
        gm.extra = extra;
        gm.createDt = gm.updateDt = nextTime();
        groupMembers.get(groupId).put(memberId, gm);
    }

    private GroupInfo updateMemberCount(String groupId) {
        GroupInfo g = groups.get(groupId);
        if (g == null) return null;
        int n = 0;
        for (GroupMember gm : groupMembers.get(groupId).values()) {
            if (isMember(gm)) n++;
        }
        g.memberCount = n;
        g.updateDt = nextTime();
        return copyGroup(g);
    }

    private void afterMembersChanged(String groupId, GroupInfo info, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        if (info != null) notifyGroupsUpdated(info);
        notifyMembersUpdated(groupId);
        if (notifyMsg != null) {
            sendMessage(new Conversation(Conversation.ConversationType.Group, groupId, firstLine(notifyLines)), notifyMsg, null, 0, null);
        }
        succeedLater(callback);
    }

    private static int firstLine(List<Integer> lines) {
        return lines == null || lines.isEmpty() ? 0 : lines.get(0);
    }

    private void notifyUsersUpdated(List<String> userIds) {
        List<UserInfo> infos;
        synchronized (this) {
            infos = getUserInfos(userIds, null);
        }
        for (OnUserInfoUpdateListener l : userInfoUpdateListeners) {
            post(() -> l.onUserInfoUpdate(infos));
        }
    }

    private void notifyFriendsUpdated(String userId) {
        List<String> changed = Collections.singletonList(userId);
        for (OnFriendUpdateListener l : friendUpdateListeners) {
            post(() -> l.onFriendListUpdate(changed));
        }
    }

    private void notifyGroupsUpdated(GroupInfo info) {
        List<GroupInfo> changed = Collections.singletonList(info);
        for (OnGroupInfoUpdateListener l : groupInfoUpdateListeners) {
            post(() -> l.onGroupInfoUpdate(changed));
        }
    }

    private void notifyMembersUpdated(String groupId) {
        List<GroupMember> members = getGroupMembers(groupId, false);
        for (OnGroupMembersUpdateListener l : groupMembersUpdateListeners) {
            post(() -> l.onGroupMembersUpdate(groupId, members));
        }
    }

    private UserInfo userInfoOf(String uid, String groupId) {
        UserInfo known = users.get(uid);
        UserInfo u;
        if (known != null) {
            u = copyUser(known);
        } else {
            u = new UserInfo(uid);
            u.name = uid;
            u.displayName = uid;
        }
        u.friendAlias = friendAliases.get(uid);
        if (groupId != null) {
            Map<String, GroupMember> members = groupMembers.get(groupId);
            GroupMember gm = members == null ? null : members.get(uid);
            u.groupAlias = gm == null ? null : gm.alias;
        }
        return u;
    }

    private static Conversation copyConversation(Conversation c) {
        return c == null ? null : new Conversation(c.type, c.target, c.line);
    }

    private static Message copyMessage(Message m) {
        Message c = new Message();
        c.messageId = m.messageId;
        c.conversation = copyConversation(m.conversation);
        c.sender = m.sender;
        c.toUsers = m.toUsers;
        c.content = m.content;
        c.direction = m.direction;
        c.status = m.status;
        c.messageUid = m.messageUid;
        c.serverTime = m.serverTime;
        c.localExtra = m.localExtra;
        return c;
    }

    private static List<Message> copyMessages(List<Message> list) {
        List<Message> copies = new ArrayList<>();
        for (Message m : list) {
            copies.add(copyMessage(m));
        }
        return copies;
    }

    private static UserInfo copyUser(UserInfo u) {
        UserInfo c = new UserInfo(u.uid);
        c.name = u.name;
        c.displayName = u.displayName;
        c.portrait = u.portrait;
        c.gender = u.gender;
        c.mobile = u.mobile;
        c.extra = u.extra;
        c.friendAlias = u.friendAlias;
        c.groupAlias = u.groupAlias;
        c.updateDt = u.updateDt;
        return c;
    }

    private static GroupInfo copyGroup(GroupInfo g) {
        GroupInfo c = new GroupInfo();
        c.target = g.target;
        c.name = g.name;
        c.portrait = g.portrait;
        c.owner = g.owner;
        c.type = g.type;
        c.memberCount = g.memberCount;
        c.extra = g.extra;
        c.remark = g.remark;
        c.updateDt = g.updateDt;
        return c;
    }

    private static GroupMember copyMember(GroupMember gm) {
        GroupMember c = new GroupMember();
        c.groupId = gm.groupId;
        c.memberId = gm.memberId;
        c.alias = gm.alias;
        c.extra = gm.extra;
        c.type = gm.type;
        c.updateDt = gm.updateDt;
        c.createDt = gm.createDt;
        return c;
    }
}
