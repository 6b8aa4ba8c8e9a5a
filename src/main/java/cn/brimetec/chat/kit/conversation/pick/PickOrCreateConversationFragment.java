package cn.brimetec.chat.kit.conversation.pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.pick.PickConversationViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * The list of PickOrCreateConversationActivity: my recent single and group chats. The check boxes
 * follow the picks kept in the activity's PickConversationViewModel.
 */
public class PickOrCreateConversationFragment extends Fragment {
    private PickOrCreateConversationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Android saves view state only for views with an id, so this id lets the list keep its
        // scroll position when the screen is recreated.
        recyclerView.setId(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a PickOrCreateConversationActivity; any other host throws
        // ClassCastException here.
        PickOrCreateConversationActivity activity = (PickOrCreateConversationActivity) requireActivity();
        adapter = new PickOrCreateConversationAdapter(this);
        // Without the extra the list stays in single-select mode.
        adapter.setIsMultiSelect(activity.getIntent().getBooleanExtra("isMultiSelect", false));
        adapter.setConversations(ChatManager.Instance().getConversationList(
                Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group), Arrays.asList(0)));
        // No source of share groups here: the top section stays empty.
        adapter.setShareGroups(new ArrayList<>());
        // The listener hands over only the Conversation, not the whole ConversationInfo.
        adapter.setOnConversationItemClickListener(info -> activity.onPickOrCreateConversation(info.conversation));
        adapter.setOnShareGroupItemClickListener(activity::onPickShareGroup);
        ((RecyclerView) view).setAdapter(adapter);

        // Scoping the ViewModel to the activity, not to this fragment, gives every user of it
        // within the activity the same instance and the same picks.
        PickConversationViewModel pickConversationViewModel = new ViewModelProvider(activity).get(PickConversationViewModel.class);
        // Observing with the view's lifecycle stops updates once the view is destroyed, and a
        // recreated view registers fresh observers instead of piling them up.
        pickConversationViewModel.conversationAddLiveData().observe(getViewLifecycleOwner(), adapter::onConversationAdd);
        pickConversationViewModel.conversationRemoveLiveData().observe(getViewLifecycleOwner(), adapter::onConversationRemove);
    }
}
