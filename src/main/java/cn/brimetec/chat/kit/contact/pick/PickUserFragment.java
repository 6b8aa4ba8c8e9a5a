package cn.brimetec.chat.kit.contact.pick;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.brimetec.chat.kit.third.utils.UIUtils;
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
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        pickedUserRecyclerView = new RecyclerView(context);
        pickedUserRecyclerView.setId(R.id.pickedUserRecyclerView);
        pickedUserRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        root.addView(pickedUserRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        hintView = new TextView(context);
        hintView.setText("暂无可选择的联系人");
        hintView.setGravity(Gravity.CENTER);
        hintView.setVisibility(View.GONE);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(context, 80)));

        loadingView = new ProgressBar(context);
        root.addView(loadingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        usersRecyclerView = new RecyclerView(context);
        usersRecyclerView.setId(R.id.recyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        usersRecyclerView.setVisibility(View.GONE);
        root.addView(usersRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pickUserViewModel = ViewModelProviders.of(getActivity()).get(PickUserViewModel.class);
        userListAdapter = new UserListAdapter();
        pickedUserAdapter = new PickedUserAdapter();
        usersRecyclerView.setAdapter(userListAdapter);
        pickedUserRecyclerView.setAdapter(pickedUserAdapter);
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
        pickUserViewModel.checkUser(user, !pickUserViewModel.isChecked(user));
        userListAdapter.notifyDataSetChanged();
        pickedUserAdapter.setUsers(pickUserViewModel.getCheckedUsers());
    }

    private static ImageView portraitView(Context context, int sizeDp) {
        ImageView portrait = new ImageView(context);
        portrait.setId(R.id.portraitImageView);
        int size = UIUtils.dip2Px(context, sizeDp);
        portrait.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return portrait;
    }

    private static void loadPortrait(ImageView view, UIUserInfo user) {
        Glide.with(view).load(user.getUserInfo().portrait).placeholder(R.mipmap.avatar_def).error(R.mipmap.avatar_def).into(view);
    }

    /**
     * The offered users: portrait, name and a check box showing whether the user is picked.
     */
    protected class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = UIUtils.dip2Px(context, 12);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            CheckBox checkBox = new CheckBox(context);
            checkBox.setId(R.id.checkBox);
            checkBox.setClickable(false);
            row.addView(checkBox);
            row.addView(portraitView(context, 40));
            TextView name = new TextView(context);
            name.setId(R.id.nameTextView);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setPadding(padding, 0, 0, 0);
            row.addView(name);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UIUserInfo user = users.get(position);
            ((CheckBox) holder.itemView.findViewById(R.id.checkBox)).setChecked(pickUserViewModel.isChecked(user));
            ((TextView) holder.itemView.findViewById(R.id.nameTextView)).setText(ChatManager.Instance().getUserDisplayName(user.getUserInfo()));
            loadPortrait(holder.itemView.findViewById(R.id.portraitImageView), user);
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
            ImageView portrait = portraitView(parent.getContext(), 36);
            int size = UIUtils.dip2Px(parent.getContext(), 36);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = UIUtils.dip2Px(parent.getContext(), 4);
            portrait.setLayoutParams(params);
            return new RecyclerView.ViewHolder(portrait) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UIUserInfo user = users.get(position);
            loadPortrait((ImageView) holder.itemView, user);
            holder.itemView.setOnClickListener(v -> onUserClick(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
