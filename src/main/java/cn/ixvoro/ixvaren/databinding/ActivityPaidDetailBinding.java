/*
 * Binds the children of the activity_paid_detail layout, under a LinearLayoutCompat root, to
 * public final fields. The content child is wrapped in a nested ActivityPaidBaseBinding instead of
 * being kept as a plain view. The inflate overloads create the tree and call bind. bind checks the
 * ids in order, binds the nested layout as soon as content is found, and throws a
 * NullPointerException on the first missing view at either level. A returned binding therefore has
 * both its own views and the nested ones resolved.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityPaidDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView PaidFanHui;

  @NonNull
  public final TextView baomingzubie;

  /**
   * Nested binding for the content child rather than a View. Its views are reached as
   * content.OrderMoney and so on, and the underlying view through content.getRoot().
   */
  @NonNull
  public final ActivityPaidBaseBinding content;

  @NonNull
  public final ConstraintLayout fanhuanMoneny;

  @NonNull
  public final TextView finish;

  @NonNull
  public final LinearLayout llDaojishi;

  @NonNull
  public final TextView paibidikou;

  @NonNull
  public final TextView paidPlay;

  @NonNull
  public final TextView paidStatus;

  @NonNull
  public final LinearLayoutCompat paidzhifu;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final TextView tuiKuanMoney;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvtuifan;

  /**
   * Stores the nested binding beside the fourteen directly found views. It is only reached from
   * bind, after all of them were checked.
   */
  private ActivityPaidDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView PaidFanHui, @NonNull TextView baomingzubie,
      @NonNull ActivityPaidBaseBinding content, @NonNull ConstraintLayout fanhuanMoneny,
      @NonNull TextView finish, @NonNull LinearLayout llDaojishi, @NonNull TextView paibidikou,
      @NonNull TextView paidPlay, @NonNull TextView paidStatus,
      @NonNull LinearLayoutCompat paidzhifu, @NonNull TextView playTime,
      @NonNull TextView tuiKuanMoney, @NonNull TextView tvCustomer, @NonNull TextView tvtuifan) {
    this.rootView = rootView;
    this.PaidFanHui = PaidFanHui;
    this.baomingzubie = baomingzubie;
    this.content = content;
    this.fanhuanMoneny = fanhuanMoneny;
    this.finish = finish;
    this.llDaojishi = llDaojishi;
    this.paibidikou = paibidikou;
    this.paidPlay = paidPlay;
    this.paidStatus = paidStatus;
    this.paidzhifu = paidzhifu;
    this.playTime = playTime;
    this.tuiKuanMoney = tuiKuanMoney;
    this.tvCustomer = tvCustomer;
    this.tvtuifan = tvtuifan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params.
   */
  @NonNull
  public static ActivityPaidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The manual addView below attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayoutCompat root that holds the listed ids, and a content child that is
   * itself a LinearLayoutCompat holding the fifteen ids ActivityPaidBaseBinding expects.
   */
  @NonNull
  public static ActivityPaidDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.PaidFanHui;
      TextView PaidFanHui = ViewBindings.findChildViewById(rootView, id);
      if (PaidFanHui == null) {
        break missingId;
      }

      id = R.id.baomingzubie;
      TextView baomingzubie = ViewBindings.findChildViewById(rootView, id);
      if (baomingzubie == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View because it is handed on to ActivityPaidBaseBinding.bind rather
      // than stored directly.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups. If a view inside content is missing, the nested
      // bind throws its own exception naming that inner id, and the outer views after content are
      // never checked.
      ActivityPaidBaseBinding binding_content = ActivityPaidBaseBinding.bind(content);

      id = R.id.fanhuanMoneny;
      ConstraintLayout fanhuanMoneny = ViewBindings.findChildViewById(rootView, id);
      if (fanhuanMoneny == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      // The layout id is ll_daojishi, while the field is the camel-case llDaojishi. The resource
      // name in an error message uses the layout spelling.
      id = R.id.ll_daojishi;
      LinearLayout llDaojishi = ViewBindings.findChildViewById(rootView, id);
      if (llDaojishi == null) {
        break missingId;
      }

      id = R.id.paibidikou;
      TextView paibidikou = ViewBindings.findChildViewById(rootView, id);
      if (paibidikou == null) {
        break missingId;
      }

      id = R.id.paidPlay;
      TextView paidPlay = ViewBindings.findChildViewById(rootView, id);
      if (paidPlay == null) {
        break missingId;
      }

      id = R.id.paidStatus;
      TextView paidStatus = ViewBindings.findChildViewById(rootView, id);
      if (paidStatus == null) {
        break missingId;
      }

      id = R.id.paidzhifu;
      LinearLayoutCompat paidzhifu = ViewBindings.findChildViewById(rootView, id);
      if (paidzhifu == null) {
        break missingId;
      }

      id = R.id.playTime;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.tuiKuanMoney;
      TextView tuiKuanMoney = ViewBindings.findChildViewById(rootView, id);
      if (tuiKuanMoney == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvtuifan;
      TextView tvtuifan = ViewBindings.findChildViewById(rootView, id);
      if (tvtuifan == null) {
        break missingId;
      }

      // Reached only when the nested binding and all outer lookups succeeded.
      return new ActivityPaidDetailBinding((LinearLayoutCompat) rootView, PaidFanHui, baomingzubie,
          binding_content, fanhuanMoneny, finish, llDaojishi, paibidikou, paidPlay, paidStatus,
          paidzhifu, playTime, tuiKuanMoney, tvCustomer, tvtuifan);
    }
    // Example: if finish is absent, id is R.id.finish here. The nested content binding was already
    // built and is discarded along with the other views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
