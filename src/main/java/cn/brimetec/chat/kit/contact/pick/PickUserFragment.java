/*
 * Ties two lists to one PickUserViewModel taken from the host activity. A tap in either list goes
 * through onUserClick, which flips the user's pick in the view model, redraws every check box and
 * rebuilds the strip from a fresh copy of the picks. onViewCreated attaches both adapters before
 * calling setupPickFromUsers, so the subclass can fill them at once.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.remote.ChatManager;

/**
 * Picks users: the picked ones in a strip on top, the offered ones below with a check box each. The
 * subclass says where the users come from (setupPickFromUsers); the picks live in the activity's
 * PickUserViewModel.
 */
public abstract class PickUserFragment extends Fragment {
    protected PickUserViewModel pickUserViewModel;
    protected UserListAdapter userListAdapter;
    protected PickedUserAdapter pickedUserAdapter;

    private ProgressBar loadingView;
    private TextView hintView;
    private RecyclerView pickedUserRecyclerView;
    private RecyclerView usersRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pick_user, container, false);
        pickedUserRecyclerView = root.findViewById(R.id.pickedUserRecyclerView);
        // The picked strip scrolls sideways; the offered list below scrolls vertically.
        pickedUserRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        hintView = root.findViewById(R.id.tv_empty);
        loadingView = root.findViewById(R.id.progressBar);
        usersRecyclerView = root.findViewById(R.id.recyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, not the fragment, so the activity and its other fragments see
        // the same picks, and the picks outlive this fragment's view.
        pickUserViewModel = ViewModelProviders.of(getActivity()).get(PickUserViewModel.class);
        userListAdapter = new UserListAdapter();
        pickedUserAdapter = new PickedUserAdapter();
        usersRecyclerView.setAdapter(userListAdapter);
        pickedUserRecyclerView.setAdapter(pickedUserAdapter);
        // Must come last: the subclass hands its users to the adapters and view model created
        // above.
        setupPickFromUsers();
    }

    /**
     * Supplies the users: hands them to pickUserViewModel and userListAdapter, then calls
     * showContent.
     */
    protected abstract void setupPickFromUsers();

    /**
     * Swaps the loading indicator for the user list.
     */
    protected void showContent() {
        // Only the loading indicator and the list change here; the hint keeps whatever
        // handleHintView last set.
        loadingView.setVisibility(View.GONE);
        usersRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the "nothing to pick" hint in place of the list, or the list again.
     */
    protected void handleHintView(boolean show) {
        hintView.setVisibility(show ? View.VISIBLE : View.GONE);
        usersRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * A tap on a row picks or drops the user.
     */
    protected void onUserClick(UIUserInfo user) {
        // Serves both lists: a user in the strip is already picked, so tapping them there drops
        // them.
        pickUserViewModel.checkUser(user, !pickUserViewModel.isChecked(user));
        // A full refresh, because the changed row's position in this list is not tracked here.
        userListAdapter.notifyDataSetChanged();
        // getCheckedUsers returns a copy and setUsers copies again, so the strip never shares a
        // list with the view model.
        pickedUserAdapter.setUsers(pickUserViewModel.getCheckedUsers());
    }

    private static void loadPortrait(ImageView view, UIUserInfo user) {
        // The default avatar shows while the portrait loads and when it is missing or fails to
        // load.
        Glide.with(view).load(user.getUserInfo().portrait).placeholder(R.mipmap.avatar_def).error(R.mipmap.avatar_def).into(view);
    }

    /**
     * The offered users: portrait, name and a check box showing whether the user is picked.
     */
    protected class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<UIUserInfo> users = new ArrayList<>();

        public void setUsers(List<UIUserInfo> users) {
            // Copies into the adapter's own list; null just clears it.
            this.users.clear();
            if (users != null) {
                this.users.addAll(users);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_pick_user, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UIUserInfo user = users.get(position);
            ((CheckBox) holder.itemView.findViewById(R.id.checkBox)).setChecked(pickUserViewModel.isChecked(user));
            ((TextView) holder.itemView.findViewById(R.id.nameTextView)).setText(ChatManager.Instance().getUserDisplayName(user.getUserInfo()));
            loadPortrait(holder.itemView.findViewById(R.id.portraitImageView), user);
            // The listener is set on every bind, so a recycled row always acts on the user it now
            // shows.
            holder.itemView.setOnClickListener(v -> onUserClick(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * The picked users' portraits; a tap drops the user.
     */
    protected class PickedUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<UIUserInfo> users = new ArrayList<>();

        public void setUsers(List<UIUserInfo> users) {
            this.users.clear();
            if (users != null) {
                this.users.addAll(users);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View portrait = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_picked_user, parent, false);
            return new RecyclerView.ViewHolder(portrait) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UIUserInfo user = users.get(position);
            // The root view of the picked-user layout must be an ImageView for this cast.
            loadPortrait((ImageView) holder.itemView, user);
            holder.itemView.setOnClickListener(v -> onUserClick(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
