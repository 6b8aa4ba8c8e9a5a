/*
 * Binds the fifteen named children of the activity_paid_base layout, under a LinearLayoutCompat
 * root, to public final fields. Most of them are TextViews, plus one ConstraintLayout, one nested
 * LinearLayoutCompat and one RecyclerView. The two inflate overloads create the tree and call
 * bind, which checks each id in declaration order and throws a NullPointerException on the first
 * miss. ActivityPaidDetailBinding also calls bind on its content child, so the same lookups and
 * root cast apply to that nested view.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class ActivityPaidBaseBinding implements ViewBinding {
  /**
   * The cast in bind sets this, so the root of this layout, or of the view passed in by
   * ActivityPaidDetailBinding, must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView OrderMoney;

  @NonNull
  public final TextView PaidDeduction;

  @NonNull
  public final TextView SigUpGame;

  @NonNull
  public final TextView SigUpGroup;

  @NonNull
  public final TextView SigUpPlayer;

  @NonNull
  public final ConstraintLayout clyouhuiheji;

  @NonNull
  public final LinearLayoutCompat lltuikuan;

  @NonNull
  public final TextView paibidikous;

  @NonNull
  public final TextView paidMoney;

  @NonNull
  public final RecyclerView rvyouhui;

  @NonNull
  public final TextView tvTuiKuan;

  @NonNull
  public final TextView tvdingdanhao;

  @NonNull
  public final TextView tvfukuan;

  @NonNull
  public final TextView youHuiMoney;

  @NonNull
  public final TextView youHuiNum;

  /**
   * Takes the checked views in the same order as bind looks them up. Adding a view means changing
   * the field list, this signature and the call in bind together.
   */
  private ActivityPaidBaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView OrderMoney, @NonNull TextView PaidDeduction, @NonNull TextView SigUpGame,
      @NonNull TextView SigUpGroup, @NonNull TextView SigUpPlayer,
      @NonNull ConstraintLayout clyouhuiheji, @NonNull LinearLayoutCompat lltuikuan,
      @NonNull TextView paibidikous, @NonNull TextView paidMoney, @NonNull RecyclerView rvyouhui,
      @NonNull TextView tvTuiKuan, @NonNull TextView tvdingdanhao, @NonNull TextView tvfukuan,
      @NonNull TextView youHuiMoney, @NonNull TextView youHuiNum) {
    this.rootView = rootView;
    this.OrderMoney = OrderMoney;
    this.PaidDeduction = PaidDeduction;
    this.SigUpGame = SigUpGame;
    this.SigUpGroup = SigUpGroup;
    this.SigUpPlayer = SigUpPlayer;
    this.clyouhuiheji = clyouhuiheji;
    this.lltuikuan = lltuikuan;
    this.paibidikous = paibidikous;
    this.paidMoney = paidMoney;
    this.rvyouhui = rvyouhui;
    this.tvTuiKuan = tvTuiKuan;
    this.tvdingdanhao = tvdingdanhao;
    this.tvfukuan = tvfukuan;
    this.youHuiMoney = youHuiMoney;
    this.youHuiNum = youHuiNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, no attaching.
   */
  @NonNull
  public static ActivityPaidBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only borrows parent's layout params type. addView
    // below performs the attach, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paid_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains these fifteen ids, whether it came from inflate or from the
   * content child found by ActivityPaidDetailBinding.
   */
  @NonNull
  public static ActivityPaidBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out here with id holding the missing view's id. Later ids are not
    // checked, so only the first missing view is reported.
    missingId: {
      id = R.id.OrderMoney;
      TextView OrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (OrderMoney == null) {
        break missingId;
      }

      id = R.id.PaidDeduction;
      TextView PaidDeduction = ViewBindings.findChildViewById(rootView, id);
      if (PaidDeduction == null) {
        break missingId;
      }

      id = R.id.SigUpGame;
      TextView SigUpGame = ViewBindings.findChildViewById(rootView, id);
      if (SigUpGame == null) {
        break missingId;
      }

      id = R.id.SigUpGroup;
      TextView SigUpGroup = ViewBindings.findChildViewById(rootView, id);
      if (SigUpGroup == null) {
        break missingId;
      }

      id = R.id.SigUpPlayer;
      TextView SigUpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (SigUpPlayer == null) {
        break missingId;
      }

      // Typed ConstraintLayout. A view with this id of another class throws ClassCastException at
      // this assignment rather than being treated as missing.
      id = R.id.clyouhuiheji;
      ConstraintLayout clyouhuiheji = ViewBindings.findChildViewById(rootView, id);
      if (clyouhuiheji == null) {
        break missingId;
      }

      id = R.id.lltuikuan;
      LinearLayoutCompat lltuikuan = ViewBindings.findChildViewById(rootView, id);
      if (lltuikuan == null) {
        break missingId;
      }

      id = R.id.paibidikous;
      TextView paibidikous = ViewBindings.findChildViewById(rootView, id);
      if (paibidikous == null) {
        break missingId;
      }

      id = R.id.paidMoney;
      TextView paidMoney = ViewBindings.findChildViewById(rootView, id);
      if (paidMoney == null) {
        break missingId;
      }

      // Only the RecyclerView reference is captured here. Its adapter and layout manager are not
      // set by this class.
      id = R.id.rvyouhui;
      RecyclerView rvyouhui = ViewBindings.findChildViewById(rootView, id);
      if (rvyouhui == null) {
        break missingId;
      }

      id = R.id.tvTuiKuan;
      TextView tvTuiKuan = ViewBindings.findChildViewById(rootView, id);
      if (tvTuiKuan == null) {
        break missingId;
      }

      id = R.id.tvdingdanhao;
      TextView tvdingdanhao = ViewBindings.findChildViewById(rootView, id);
      if (tvdingdanhao == null) {
        break missingId;
      }

      id = R.id.tvfukuan;
      TextView tvfukuan = ViewBindings.findChildViewById(rootView, id);
      if (tvfukuan == null) {
        break missingId;
      }

      id = R.id.youHuiMoney;
      TextView youHuiMoney = ViewBindings.findChildViewById(rootView, id);
      if (youHuiMoney == null) {
        break missingId;
      }

      id = R.id.youHuiNum;
      TextView youHuiNum = ViewBindings.findChildViewById(rootView, id);
      if (youHuiNum == null) {
        break missingId;
      }

      // Reached only after all fifteen views were found.
      return new ActivityPaidBaseBinding((LinearLayoutCompat) rootView, OrderMoney, PaidDeduction,
          SigUpGame, SigUpGroup, SigUpPlayer, clyouhuiheji, lltuikuan, paibidikous, paidMoney,
          rvyouhui, tvTuiKuan, tvdingdanhao, tvfukuan, youHuiMoney, youHuiNum);
    }
    // Example: with SigUpGroup missing, OrderMoney through SigUpGame are found first, then id is
    // R.id.SigUpGroup here and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
