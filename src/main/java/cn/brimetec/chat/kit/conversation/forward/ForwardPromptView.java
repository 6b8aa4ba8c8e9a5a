/*
 * Inflates the forward confirm layout into itself and shows the targets in a horizontal list. One
 * of two bind overloads then shows what is forwarded: a thumbnail or a line of text, with the
 * other view hidden. getEditText reads the note the user typed.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.wildfirechat.model.ForwardPromptInfo;

/**
 * The confirm sheet of a forward or share: whom it goes to, what goes (a picture or a line of text),
 * a note to add, and the close and send buttons (closeImageView, sendButton).
 */
public class ForwardPromptView extends LinearLayout {
    private final ForwardPromptAdapter targetsAdapter = new ForwardPromptAdapter();
    private final TextView contentTextView;
    private final ImageView contentImageView;
    private final EditText editText;

    public ForwardPromptView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Orientation is set before inflating, so the inflated children stack vertically.
        inflate(context, R.layout.forward_prompt_view, this);
        RecyclerView targets = findViewById(R.id.recyclerView);
        targets.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        targets.setAdapter(targetsAdapter);
        contentTextView = findViewById(R.id.contentText);
        contentImageView = findViewById(R.id.imageView);
        editText = findViewById(R.id.editText);
    }

    public void bind(List<String> nameList, List<String> avatarList, Bitmap thumbnail) {
        bindTargets(nameList, avatarList);
        contentTextView.setVisibility(GONE);
        // Both visibilities are set on every bind, so a later bind of the other kind swaps the
        // content shown.
        contentImageView.setVisibility(VISIBLE);
        contentImageView.setImageBitmap(thumbnail);
    }

    public void bind(List<String> nameList, List<String> avatarList, String content) {
        bindTargets(nameList, avatarList);
        contentImageView.setVisibility(GONE);
        contentTextView.setVisibility(VISIBLE);
        contentTextView.setText(content);
    }

    /**
     * name i goes with avatar i.
     */
    private void bindTargets(List<String> nameList, List<String> avatarList) {
        List<ForwardPromptInfo> infos = new ArrayList<>();
        // The name list sets the count. With 3 names and 2 avatars, the third target gets a null
        // icon, and any extra avatars are ignored.
        for (int i = 0; i < nameList.size(); i++) {
            ForwardPromptInfo info = new ForwardPromptInfo();
            info.name = nameList.get(i);
            info.icon = i < avatarList.size() ? avatarList.get(i) : null;
            infos.add(info);
        }
        // Each bind replaces the adapter's whole target list.
        targetsAdapter.setList(infos);
    }

    /**
     * The note typed for the receivers.
     */
    public String getEditText() {
        return editText.getText().toString();
    }
}
