package cn.brimetec.chat.kit.conversation.forward;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.third.utils.UIUtils;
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
        int padding = UIUtils.dip2Px(context, 16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = UIUtils.dip2Px(context, 12);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        setBackground(background);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("发送给：");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView closeImageView = new ImageView(context);
        closeImageView.setId(R.id.closeImageView);
        closeImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int closeSize = UIUtils.dip2Px(context, 24);
        header.addView(closeImageView, new LayoutParams(closeSize, closeSize));
        addView(header);

        RecyclerView targets = new RecyclerView(context);
        targets.setId(R.id.recyclerView);
        targets.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        targets.setAdapter(targetsAdapter);
        LayoutParams targetsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        targetsParams.topMargin = padding / 2;
        addView(targets, targetsParams);

        contentTextView = new TextView(context);
        contentTextView.setTextColor(Color.GRAY);
        contentTextView.setMaxLines(3);
        contentTextView.setPadding(0, padding / 2, 0, padding / 2);
        addView(contentTextView);
        contentImageView = new ImageView(context);
        contentImageView.setAdjustViewBounds(true);
        int imageSize = UIUtils.dip2Px(context, 120);
        contentImageView.setMaxWidth(imageSize);
        contentImageView.setMaxHeight(imageSize);
        addView(contentImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setId(R.id.editText);
        editText.setHint("给朋友留言");
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView sendButton = new TextView(context);
        sendButton.setId(R.id.sendButton);
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setGravity(Gravity.CENTER);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setColor(Color.parseColor("#FF2A4D"));
        sendBackground.setCornerRadius(UIUtils.dip2Px(context, 20));
        sendButton.setBackground(sendBackground);
        LayoutParams sendParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(context, 40));
        sendParams.topMargin = padding;
        addView(sendButton, sendParams);
    }

    public void bind(List<String> nameList, List<String> avatarList, Bitmap thumbnail) {
        bindTargets(nameList, avatarList);
        contentTextView.setVisibility(GONE);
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
        for (int i = 0; i < nameList.size(); i++) {
            ForwardPromptInfo info = new ForwardPromptInfo();
            info.name = nameList.get(i);
            info.icon = i < avatarList.size() ? avatarList.get(i) : null;
            infos.add(info);
        }
        targetsAdapter.setList(infos);
    }

    /**
     * The note typed for the receivers.
     */
    public String getEditText() {
        return editText.getText().toString();
    }
}
