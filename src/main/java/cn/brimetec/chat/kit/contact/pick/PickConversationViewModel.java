/*
 * Keeps the list of conversations picked on a share screen, reports each addition and removal
 * through two LiveData streams, and sends the picked targets to one of two share endpoints. Each
 * add, toggle, remove and sync method edits the same picConversations list, capped by
 * maxPickCount. getCheckedIds turns that list into the target ids that both requests send. The two
 * sync methods reconcile only one conversation type each against a selection made elsewhere. A
 * successful share posts true to finishActivity.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.dortaza.androidbasic.entity.ShareDataEntity;
import com.dortaza.net.AppResponse;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import priv.songxusheng.easystorer.EasyStorer;

public class PickConversationViewModel extends ViewModel {
    private MutableLiveData<Conversation> conversationAddLiveData;
    private MutableLiveData<Conversation> conversationRemoveLiveData;

    /**
     * The stream is created lazily here, and the pick methods publish straight to the field. This
     * getter must therefore have been called before any pick is made.
     */
    public  MutableLiveData<Conversation> conversationAddLiveData() {
        if (conversationAddLiveData == null) {
            conversationAddLiveData = new MutableLiveData<>();
        }
        return conversationAddLiveData;
    }

    public MutableLiveData<Conversation> conversationRemoveLiveData() {
        if (conversationRemoveLiveData == null) {
            conversationRemoveLiveData = new MutableLiveData<>();
        }
        return conversationRemoveLiveData;
    }

    /**
     * The default of Integer.MAX_VALUE means no cap. Adding is refused once the list size reaches
     * this value.
     */
    private int maxPickCount = Integer.MAX_VALUE;

    private List<String> uncheckableIds;

    private List<String> initialCheckedIds;

    /**
     * Picked conversations in the order they were added. The list stays null until the first add,
     * and duplicates are judged by Conversation.equals through contains.
     */
    private List<Conversation> picConversations;

    private List<Conversation> conversations;

    public void setMaxPickCount(int count) {
        this.maxPickCount = count;
    }

    public int getMaxPickCount() {
        return this.maxPickCount;
    }

    public void setUncheckableIds(List<String> uncheckableIds) {
        this.uncheckableIds = uncheckableIds;

        updateConversationStatus();
    }

    /**
     * Null or empty input is ignored. Unlike setUncheckableIds, this appends to the existing list
     * and does not call updateConversationStatus.
     */
    public void addUncheckableIds(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        if (this.uncheckableIds == null) {
            this.uncheckableIds = new ArrayList<>();
        }
        this.uncheckableIds.addAll(ids);
    }

    public void setInitialCheckedIds(List<String> initialCheckedIds) {
        this.initialCheckedIds = initialCheckedIds;

        updateConversationStatus();
    }

    public List<String> getInitialCheckedIds() {
        return this.initialCheckedIds;
    }

    /**
     * Targets come out in pick order. With nothing picked the result is an empty list, never null.
     */
    public ArrayList<String> getCheckedIds() {
        List<Conversation> checkedConversations = getCheckedConversations();
        ArrayList<String> checkedTargetIds = new ArrayList<>();
        for (Conversation c : checkedConversations) {
            checkedTargetIds.add(c.target);
        }
        return checkedTargetIds;
    }

    /**
     * Counts picked conversations whose type is not Single. For example, two singles and one group
     * give 1.
     */
    public int getCheckedUnUsers() {
        int i = 0;
        List<String> uids = new ArrayList<>();
        List<Conversation> checkedConversations = getCheckedConversations();
        for (Conversation c : checkedConversations) {
            if(c.type!=Conversation.ConversationType.Single){
                i++;
            }

        }

        return i;
    }

    public void setConversations(List<Conversation> conversations) {
        this.conversations = conversations;

        updateConversationStatus();
    }

    private void updateConversationStatus() {
        if (this.conversations == null || this.conversations.isEmpty()) {
            return;
        }

        for (Conversation conversation : this.conversations) {
        }
    }

    /**
     * When a selection exists, the internal list itself is returned, so a caller that changes it
     * changes the selection. Otherwise a new empty list is returned.
     */
    public List<Conversation> getCheckedConversations() {
        List<Conversation> checkedConversations = new ArrayList<>();
        if (picConversations == null) {
            return checkedConversations;
        }
        return picConversations;
    }

    /**
     * A conversation that is already picked returns true with no event. A new one is refused with
     * false once the cap is reached. For example, with a cap of 3 and 3 picked, a fourth returns
     * false, while re-adding one of the three returns true.
     */
    public boolean addCheckedConversation(Conversation conversation) {
        if (picConversations == null) {
            picConversations = new ArrayList<>();
        }

        if (!picConversations.contains(conversation)) {
            if (picConversations.size() >= maxPickCount) {
                return false;
            }
            picConversations.add(conversation);
            conversationAddLiveData.setValue(conversation);
        }

        return true;
    }

    /**
     * Toggles the conversation. Removal is allowed even at the cap, and only adding can fail.
     */
    public boolean updateCheckedConversation(Conversation conversation) {
        if (picConversations == null) {
            picConversations = new ArrayList<>();
        }
        if (picConversations.contains(conversation)) {
            picConversations.remove(conversation);
            conversationRemoveLiveData.setValue(conversation);
        } else {
            if (picConversations.size() >= maxPickCount) {
                return false;
            }
            picConversations.add(conversation);
            conversationAddLiveData.setValue(conversation);
        }
        return true;
    }

    /**
     * Returns true in every case. A remove event is published whenever the list exists, even if
     * the conversation was not in it.
     */
    public boolean removeCheckedConversation(Conversation conversation) {
        if (picConversations != null) {
            picConversations.remove(conversation);
            conversationRemoveLiveData.setValue(conversation);
        }

        return true;
    }

    /**
     * Each user becomes a Single conversation keyed by uid. On the first one over the cap the
     * method returns false: entries added before it stay, and no pruning runs. For example, picked
     * {A single, G group} with users [B] ends as {G, B}, with A removed and an event sent for each
     * change.
     */
    public boolean updateFromCheckedUsers(List<UserInfo> users) {
        if (users == null) {
            return false;
        }
        if (picConversations == null) {
            picConversations = new ArrayList<>();
        }

        List<Conversation> needRemoveUsers = new ArrayList<>();

        for (UserInfo userInfo : users) {
            Conversation conversationTemp = new Conversation(Conversation.ConversationType.Single, userInfo.uid, 0);
            needRemoveUsers.add(conversationTemp);
            if (!addCheckedConversation(conversationTemp)) {
                return false;
            }
        }

        // Drop single conversations that are no longer in the checked list
        Iterator<Conversation> iterator = picConversations.iterator();
        while (iterator.hasNext()) {
            Conversation uid = iterator.next();
            if (uid.type == Conversation.ConversationType.Single && !needRemoveUsers.contains(uid)) {
                iterator.remove();
                conversationRemoveLiveData.setValue(uid);
            }
        }

        return true;
    }

    /**
     * Same sync as updateFromCheckedUsers; the entries are built with type Group.
     */
    public boolean updateFromCheckedGroups(List<String> users) {
        if (users == null) {
            return false;
        }
        if (picConversations == null) {
            picConversations = new ArrayList<>();
        }

        List<Conversation> needRemoveGroups = new ArrayList<>();

        for (String groupId : users) {
            Conversation conversationTemp = new Conversation(Conversation.ConversationType.Group, groupId, 0);
            needRemoveGroups.add(conversationTemp);
            if (!addCheckedConversation(conversationTemp)) {
                return false;
            }
        }

        // Only Group entries are pruned here, so picked single chats survive a group sync.
        Iterator<Conversation> iterator = picConversations.iterator();
        while (iterator.hasNext()) {
            Conversation uid = iterator.next();
            if (uid.type == Conversation.ConversationType.Group && !needRemoveGroups.contains(uid)) {
                iterator.remove();
                conversationRemoveLiveData.setValue(uid);
            }
        }

        return true;
    }


    /**
     * Written with postValue, which may be called from any thread, and exposed to observers only
     * as the read-only finishActivity.
     */
    private MutableLiveData _finishActivity = new MutableLiveData<Boolean>();
    public LiveData<Boolean> finishActivity = _finishActivity;

    /**
     * The activity must be a LifecycleOwner, or the cast below throws. On a successful response
     * finishActivity gets true. A non-success response or a failure only leaves the screen as it
     * is, and a failure's stack trace is printed.
     */
    public void getWithin(Activity activity, ShareDataEntity shareDataEntity) {

        if (shareDataEntity == null) return;

        // The checked ids are written into the entity first because user_ids is read back from it
        // when the body is built.
        shareDataEntity.setUser_ids(getCheckedIds());

        Map<String, Object> addition = new HashMap<>();
        // Global EasyConfig parameters are copied first, so the explicit keys below overwrite any
        // with the same name.
        Map<String, ?> params = EasyConfig.getInstance().getParams();
        for (String key : params.keySet()) {
            addition.put(key, params.get(key));
        }

        // The stored apiToken is sent, or an empty string when none is stored.
        addition.put("api_token", EasyStorer.get("apiToken", ""));
        addition.put("title", shareDataEntity != null ? shareDataEntity.getTitle() : null);
        addition.put("desc", shareDataEntity != null ? shareDataEntity.getDesc() : null);
        addition.put("leave_word", shareDataEntity != null ? shareDataEntity.getLeave_word() : null);

        // When isFenXiangDePaiBi is true the in-site URL is sent instead of the plain URL.
        if (shareDataEntity != null && shareDataEntity.isFenXiangDePaiBi()) {
            addition.put("url", shareDataEntity.getZhanNeiUrl());
        } else {
            addition.put("url", shareDataEntity != null ? shareDataEntity.getUrl() : null);
        }

        // Without an image URL on the entity, a fixed default image is sent.
        addition.put("image", shareDataEntity != null && shareDataEntity.getImageUrl() != null ? shareDataEntity.getImageUrl() :
                "https://cdn.sharehost.example/default/fengxiang20240325160555.png");
        addition.put("user_ids", shareDataEntity != null ? shareDataEntity.getUser_ids() : null);
        addition.put("urlDic", shareDataEntity != null ? shareDataEntity.getUrlDic() : null);
        JsonBody body = new JsonBody(addition);
        EasyHttp.post(((LifecycleOwner) activity)).api("api/league_team/stationShare")
                .body(body)
                .request(new OnHttpListener<AppResponse<String>>() {

                    @Override
                    public void onHttpSuccess(AppResponse<String> o) {
                        if (o.isSuccess()) {
                            _finishActivity.postValue(true);
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onHttpEnd(Call call) {
                    }
                });
    }

    /**
     * Image variant of getWithin with the same id copy, token and completion handling. It sends
     * only leave_word, image_url, user_ids and urlDic to the image endpoint. image_url carries the
     * entity's base64 data or URL, or the fixed default image when that is null.
     */
    public void getWithinImage(Activity activity, ShareDataEntity shareDataEntity) {

        if (shareDataEntity == null) return;

        shareDataEntity.setUser_ids(getCheckedIds());

        Map<String, Object> addition = new HashMap<>();
        Map<String, ?> params = EasyConfig.getInstance().getParams();
        for (String key : params.keySet()) {
            addition.put(key, params.get(key));
        }

        addition.put("api_token", EasyStorer.get("apiToken", ""));
        addition.put("leave_word", shareDataEntity != null ? shareDataEntity.getLeave_word() : null);


        // When getImageBase64OrUrl returns null, the same fixed default image is used.
        addition.put("image_url", shareDataEntity != null && shareDataEntity.getImageBase64OrUrl() != null ? shareDataEntity.getImageBase64OrUrl() :
                "https://cdn.sharehost.example/default/fengxiang20240325160555.png");
        addition.put("user_ids", shareDataEntity != null ? shareDataEntity.getUser_ids() : null);
        addition.put("urlDic", shareDataEntity != null ? shareDataEntity.getUrlDic() : null);
        JsonBody body = new JsonBody(addition);
        EasyHttp.post(((LifecycleOwner) activity)).api("api/league_team/stationShareImg")
                .body(body)
                .request(new OnHttpListener<AppResponse<String>>() {

                    @Override
                    public void onHttpSuccess(AppResponse<String> o) {
                        // Only a response reporting success closes the flow, as in getWithin.
                        if (o.isSuccess()) {
                            _finishActivity.postValue(true);
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onHttpEnd(Call call) {
                    }
                });
    }
    /**
     * Only delegates to the base class, and no extra state is released here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
