/*
 * Fills one row of a group-share list: a header label, the portrait, name, selection checkbox and
 * an optional coloured tag. Views are looked up once in the constructor, and bind resets every one
 * of them from the entity, so a recycled holder keeps no state from its previous row.
 */
package cn.brimetec.chat.kit.conversation.forward.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.entity.ShareGroupByIdEntity;
import cn.brimetec.chat.kit.third.utils.UIUtils;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.view.ShapeTextView;

public class MatchGroupViewHolder extends RecyclerView.ViewHolder {

    private ImageView head_img;
    private TextView nameText,tvRelateGroup;
    private CheckBox checkBox;
    private ShapeTextView groupTagTextView;

    public MatchGroupViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        head_img = itemView.findViewById(R.id.portraitImage);
        nameText = itemView.findViewById(R.id.nameText);
        checkBox = itemView.findViewById(R.id.checkBox);
        groupTagTextView = itemView.findViewById(R.id.tvTag);
        tvRelateGroup =  itemView.findViewById(R.id.tvRelateGroup);
    }

    public void bind(ShareGroupByIdEntity entity, int position) {
        // The related-group header appears only on the first row; every other row sets it to GONE
        // so a recycled holder does not keep it.
        tvRelateGroup.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(entity.getGroup_id(),false);
        String portrait = groupInfo.portrait;
        // 优先使用本地SDK中群组的头像
        if (!TextUtils.isEmpty(portrait)){
            // Writes the SDK portrait back into the entity, so later binds of the same entity use
            // it; an empty portrait leaves the entity's own image.
            entity.setHead_img(portrait);
        }
        // Shows the error mipmap while loading and on failure, then center-crops and rounds the
        // corners by 5dp converted to pixels.
        Glide.with(itemView.getContext()).load(entity.getHead_img())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.tou_xiang_err)
                        .error(R.mipmap.tou_xiang_err))
                .transform(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(itemView.getContext(), 5)))
                .into(head_img);

        nameText.setText(entity.getName());
        checkBox.setChecked(entity.isSelect());

        // The tag is shown only when extra exists and has both a non-empty tag and a non-empty
        // colour; otherwise it is hidden.
        if (entity.getExtra() != null && !TextUtils.isEmpty(entity.getExtra().getTag()) && !TextUtils.isEmpty(entity.getExtra().getBackground_color())){
                groupTagTextView.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                groupTagTextView.getShapeDrawableBuilder().setSolidColor(Color.parseColor(entity.getExtra().getBackground_color()));
                groupTagTextView.getShapeDrawableBuilder().intoBackground();
                groupTagTextView.setText(entity.getExtra().getTag());
                // Size unit 0 is pixels, matching what getDimension returns; a four-character tag
                // gets the smaller sp_6 size and a three-character one gets sp_8.
                if (entity.getExtra().getTag().length()>3){
                    groupTagTextView.setTextSize(0,itemView.getContext().getResources().getDimension(R.dimen.sp_6));
                }else {
                    groupTagTextView.setTextSize(0,itemView.getContext().getResources().getDimension(R.dimen.sp_8));

                }
        }else {
            groupTagTextView.setVisibility(View.GONE);
        }
    }
}
