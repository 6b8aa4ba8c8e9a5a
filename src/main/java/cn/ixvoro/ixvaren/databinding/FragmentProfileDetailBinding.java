/*
 * Binds the views of the fragment_profile_detail layout to typed final fields, so callers reach
 * each child without their own findViewById calls and casts. Either inflate overload builds the
 * view tree with a LayoutInflater and hands its root to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up every required id in a fixed order. It stops at the first
 * absent one and throws with that id's resource name; otherwise it passes all the views to the
 * private constructor. Once built, an instance only holds references and has no state that
 * changes.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, so every public field points
 * at a view that was found; the fields are final and the class adds no listeners or logic of its
 * own.
 */
public final class FragmentProfileDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaView;

  /**
   * Typed as CircleImageView, so the view under the avatarView id must be that class or a
   * subclass. findChildViewById returns through a generic unchecked cast, and the real cast
   * happens when bind assigns the result, where a mismatch throws ClassCastException rather than
   * the missing-view NullPointerException.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView btnModifyAvatar;

  @NonNull
  public final LinearLayout englishNameLayout;

  @NonNull
  public final TextView englishNameTextView;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final TextView heightView;

  @NonNull
  public final TextView idView;

  @NonNull
  public final LinearLayout itraIdLayout;

  @NonNull
  public final TextView itraIdTextView;

  @NonNull
  public final TextView itraTitle;

  @NonNull
  public final TextView labelArea;

  @NonNull
  public final TextView labelFaceDetect;

  @NonNull
  public final LinearLayout llWeiXinBind;

  @NonNull
  public final LinearLayout menuArea;

  @NonNull
  public final LinearLayout menuFaceDetect;

  @NonNull
  public final LinearLayout menuGender;

  @NonNull
  public final LinearLayout menuHeight;

  @NonNull
  public final LinearLayout menuId;

  @NonNull
  public final LinearLayout menuNickName;

  @NonNull
  public final LinearLayout menuPhone;

  @NonNull
  public final LinearLayout menuWeight;

  @NonNull
  public final TextView nickNameView;

  @NonNull
  public final LinearLayout paoZheSayLayout;

  @NonNull
  public final TextView paoZheSayText;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView txtFaceDetect;

  @NonNull
  public final TextView txtWeiXinDetect;

  @NonNull
  public final TextView weightView;

  /**
   * Takes the root plus 29 views in the same order as the field list and as bind's lookups; many
   * arguments share the type TextView or LinearLayout, so swapping two of them in bind's call
   * still compiles but wires a field to the wrong view.
   */
  private FragmentProfileDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView areaView,
      @NonNull CircleImageView avatarView, @NonNull TextView btnModifyAvatar,
      @NonNull LinearLayout englishNameLayout, @NonNull TextView englishNameTextView,
      @NonNull TextView genderView, @NonNull TextView heightView, @NonNull TextView idView,
      @NonNull LinearLayout itraIdLayout, @NonNull TextView itraIdTextView,
      @NonNull TextView itraTitle, @NonNull TextView labelArea, @NonNull TextView labelFaceDetect,
      @NonNull LinearLayout llWeiXinBind, @NonNull LinearLayout menuArea,
      @NonNull LinearLayout menuFaceDetect, @NonNull LinearLayout menuGender,
      @NonNull LinearLayout menuHeight, @NonNull LinearLayout menuId,
      @NonNull LinearLayout menuNickName, @NonNull LinearLayout menuPhone,
      @NonNull LinearLayout menuWeight, @NonNull TextView nickNameView,
      @NonNull LinearLayout paoZheSayLayout, @NonNull TextView paoZheSayText,
      @NonNull TextView phoneView, @NonNull TextView txtFaceDetect,
      @NonNull TextView txtWeiXinDetect, @NonNull TextView weightView) {
    this.rootView = rootView;
    this.areaView = areaView;
    this.avatarView = avatarView;
    this.btnModifyAvatar = btnModifyAvatar;
    this.englishNameLayout = englishNameLayout;
    this.englishNameTextView = englishNameTextView;
    this.genderView = genderView;
    this.heightView = heightView;
    this.idView = idView;
    this.itraIdLayout = itraIdLayout;
    this.itraIdTextView = itraIdTextView;
    this.itraTitle = itraTitle;
    this.labelArea = labelArea;
    this.labelFaceDetect = labelFaceDetect;
    this.llWeiXinBind = llWeiXinBind;
    this.menuArea = menuArea;
    this.menuFaceDetect = menuFaceDetect;
    this.menuGender = menuGender;
    this.menuHeight = menuHeight;
    this.menuId = menuId;
    this.menuNickName = menuNickName;
    this.menuPhone = menuPhone;
    this.menuWeight = menuWeight;
    this.nickNameView = nickNameView;
    this.paoZheSayLayout = paoZheSayLayout;
    this.paoZheSayText = paoZheSayText;
    this.phoneView = phoneView;
    this.txtFaceDetect = txtFaceDetect;
    this.txtWeiXinDetect = txtWeiXinDetect;
    this.weightView = weightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters for the
    // root from the parent but still return the layout's own root; with true it would return the
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; attaching happens after inflation so bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView with ViewBindings.findChildViewById, in the listed order,
   * so when several views are missing only the first is reported: a tree lacking both menu_phone
   * and weight_view fails on menu_phone, and weight_view surfaces only after menu_phone is added.
   */
  @NonNull
  public static FragmentProfileDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The only normal exit from this labeled block is the return at its end; any break skips it
    // and falls through to the error code below.
    missingId: {
      id = R.id.area_view;
      TextView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnModifyAvatar;
      TextView btnModifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyAvatar == null) {
        break missingId;
      }

      id = R.id.englishNameLayout;
      LinearLayout englishNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (englishNameLayout == null) {
        break missingId;
      }

      id = R.id.englishNameTextView;
      TextView englishNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (englishNameTextView == null) {
        break missingId;
      }

      id = R.id.gender_view;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.height_view;
      TextView heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.idView;
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.itraIdLayout;
      LinearLayout itraIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itraIdLayout == null) {
        break missingId;
      }

      id = R.id.itraIdTextView;
      TextView itraIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (itraIdTextView == null) {
        break missingId;
      }

      id = R.id.itraTitle;
      TextView itraTitle = ViewBindings.findChildViewById(rootView, id);
      if (itraTitle == null) {
        break missingId;
      }

      id = R.id.label_area;
      TextView labelArea = ViewBindings.findChildViewById(rootView, id);
      if (labelArea == null) {
        break missingId;
      }

      id = R.id.labelFaceDetect;
      TextView labelFaceDetect = ViewBindings.findChildViewById(rootView, id);
      if (labelFaceDetect == null) {
        break missingId;
      }

      id = R.id.llWeiXinBind;
      LinearLayout llWeiXinBind = ViewBindings.findChildViewById(rootView, id);
      if (llWeiXinBind == null) {
        break missingId;
      }

      id = R.id.menu_area;
      LinearLayout menuArea = ViewBindings.findChildViewById(rootView, id);
      if (menuArea == null) {
        break missingId;
      }

      id = R.id.menuFaceDetect;
      LinearLayout menuFaceDetect = ViewBindings.findChildViewById(rootView, id);
      if (menuFaceDetect == null) {
        break missingId;
      }

      id = R.id.menu_gender;
      LinearLayout menuGender = ViewBindings.findChildViewById(rootView, id);
      if (menuGender == null) {
        break missingId;
      }

      id = R.id.menu_height;
      LinearLayout menuHeight = ViewBindings.findChildViewById(rootView, id);
      if (menuHeight == null) {
        break missingId;
      }

      id = R.id.menuId;
      LinearLayout menuId = ViewBindings.findChildViewById(rootView, id);
      if (menuId == null) {
        break missingId;
      }

      id = R.id.menu_nick_name;
      LinearLayout menuNickName = ViewBindings.findChildViewById(rootView, id);
      if (menuNickName == null) {
        break missingId;
      }

      id = R.id.menu_phone;
      LinearLayout menuPhone = ViewBindings.findChildViewById(rootView, id);
      if (menuPhone == null) {
        break missingId;
      }

      id = R.id.menu_weight;
      LinearLayout menuWeight = ViewBindings.findChildViewById(rootView, id);
      if (menuWeight == null) {
        break missingId;
      }

      id = R.id.nick_name_view;
      TextView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.paoZheSayLayout;
      LinearLayout paoZheSayLayout = ViewBindings.findChildViewById(rootView, id);
      if (paoZheSayLayout == null) {
        break missingId;
      }

      id = R.id.paoZheSayText;
      TextView paoZheSayText = ViewBindings.findChildViewById(rootView, id);
      if (paoZheSayText == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.txtFaceDetect;
      TextView txtFaceDetect = ViewBindings.findChildViewById(rootView, id);
      if (txtFaceDetect == null) {
        break missingId;
      }

      id = R.id.txtWeiXinDetect;
      TextView txtWeiXinDetect = ViewBindings.findChildViewById(rootView, id);
      if (txtWeiXinDetect == null) {
        break missingId;
      }

      id = R.id.weight_view;
      TextView weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }

      // All lookups have succeeded here; the cast throws ClassCastException if the supplied root
      // is any view type other than LinearLayout.
      return new FragmentProfileDetailBinding((LinearLayout) rootView, areaView, avatarView,
          btnModifyAvatar, englishNameLayout, englishNameTextView, genderView, heightView, idView,
          itraIdLayout, itraIdTextView, itraTitle, labelArea, labelFaceDetect, llWeiXinBind,
          menuArea, menuFaceDetect, menuGender, menuHeight, menuId, menuNickName, menuPhone,
          menuWeight, nickNameView, paoZheSayLayout, paoZheSayText, phoneView, txtFaceDetect,
          txtWeiXinDetect, weightView);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // names, for example, id/menu_phone instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method returns a binding or throws here, so it never returns null, matching its @NonNull
    // annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
