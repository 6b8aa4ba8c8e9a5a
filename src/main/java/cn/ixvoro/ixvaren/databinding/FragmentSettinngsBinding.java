/*
 * Binds the settings screen layout, whose root is a `LinearLayout`. `inflate` builds
 * `R.layout.fragment_settinngs` and passes it to `bind`, which looks up twenty child views one
 * after another. If any lookup returns null, the nested checks stop and a `NullPointerException`
 * names that view. Otherwise the private constructor stores all twenty in public final fields,
 * which callers read directly. No other state is kept, so each call to `inflate` or `bind` yields
 * an independent binding.
 */
package cn.ixvoro.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ixvoro.ixvaren.R;

public final class FragmentSettinngsBinding implements ViewBinding {
    /**
     * The layout's top view. `bind` casts the given root to `LinearLayout`, so a root of another
     * type throws a `ClassCastException` there.
     */
    private final LinearLayout rootView;

    /**
     * Field types follow the element types in the layout, not the names: `btnCancellation` is a
     * `LinearLayout` and `btnLogout` is a `TextView`. Because the generic lookup result is
     * assigned to these types, a mismatch in the layout would throw a `ClassCastException` inside
     * `bind`.
     */
    public final LinearLayout btnCancellation;

    public final TextView btnLogout;

    public final LinearLayout jurisdictionLayout;

    /**
     * Fourteen of the twenty fields are `LinearLayout` containers. None of them is ever null once
     * the binding exists.
     */
    public final LinearLayout linearBlackList;

    public final LinearLayout linearIM;

    public final LinearLayout linearPrivacy;

    public final LinearLayout menuAbout;

    public final LinearLayout menuCacheClear;

    public final LinearLayout menuFeedback;

    public final LinearLayout menuLanguageSwitch;

    public final LinearLayout personInfoCollectLayout;

    public final LinearLayout thirdPartyLayout;

    public final LinearLayout tongYongLayout;

    /**
     * `txtCacheSize`, `txtJurisdiction`, `txtPersonInfoCollect`, `txtThirdParty`, `versionView`
     * and `btnLogout` are the six `TextView` fields, so callers can set their text without a cast.
     */
    public final TextView txtCacheSize;

    public final TextView txtJurisdiction;

    public final TextView txtPersonInfoCollect;

    public final TextView txtThirdParty;

    public final LinearLayout updatePassword;

    public final TextView versionView;

    public final LinearLayout zhanHaoSheZhiLayout;

    /**
     * Private, so `bind` is the only creator. The argument order must match the field order
     * exactly: with fourteen parameters of type `LinearLayout`, swapping two would compile and
     * silently store the wrong views.
     */
    private FragmentSettinngsBinding(LinearLayout rootView, LinearLayout btnCancellation, TextView btnLogout, LinearLayout jurisdictionLayout, LinearLayout linearBlackList, LinearLayout linearIM, LinearLayout linearPrivacy, LinearLayout menuAbout, LinearLayout menuCacheClear, LinearLayout menuFeedback, LinearLayout menuLanguageSwitch, LinearLayout personInfoCollectLayout, LinearLayout thirdPartyLayout, LinearLayout tongYongLayout, TextView txtCacheSize, TextView txtJurisdiction, TextView txtPersonInfoCollect, TextView txtThirdParty, LinearLayout updatePassword, TextView versionView, LinearLayout zhanHaoSheZhiLayout) {
        this.rootView = rootView;
        this.btnCancellation = btnCancellation;
        this.btnLogout = btnLogout;
        this.jurisdictionLayout = jurisdictionLayout;
        this.linearBlackList = linearBlackList;
        this.linearIM = linearIM;
        this.linearPrivacy = linearPrivacy;
        this.menuAbout = menuAbout;
        this.menuCacheClear = menuCacheClear;
        this.menuFeedback = menuFeedback;
        this.menuLanguageSwitch = menuLanguageSwitch;
        this.personInfoCollectLayout = personInfoCollectLayout;
        this.thirdPartyLayout = thirdPartyLayout;
        this.tongYongLayout = tongYongLayout;
        this.txtCacheSize = txtCacheSize;
        this.txtJurisdiction = txtJurisdiction;
        this.txtPersonInfoCollect = txtPersonInfoCollect;
        this.txtThirdParty = txtThirdParty;
        this.updatePassword = updatePassword;
        this.versionView = versionView;
        this.zhanHaoSheZhiLayout = zhanHaoSheZhiLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettinngsBinding inflate(LayoutInflater inflater) {
        // A null parent means the root view gets no layout parameters from a parent while
        // inflating.
        return inflate(inflater, null, false);
    }

    public static FragmentSettinngsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the returned view is the layout's own root, which `bind`
        // needs for its cast.
        View view = inflater.inflate(R.layout.fragment_settinngs, parent, false);
        // Attaching by hand requires a non-null parent; `attachToParent` true with a null parent
        // throws a `NullPointerException` here.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static FragmentSettinngsBinding bind(View rootView) {
        // `id` records the view being checked, so the error path can name it. The lookup order
        // decides which view is reported when several are missing, since only the first failure is
        // named.
        int id = R.id.btnCancellation;
        LinearLayout btnCancellation = ViewBindings.findChildViewById(rootView, R.id.btnCancellation);
        if (btnCancellation != null) {
            // Here the lookup runs before `id` is updated, unlike the other steps. `id` is still
            // set before the null check, so a missing `btnLogout` is reported under its own name.
            TextView btnLogout = ViewBindings.findChildViewById(rootView, R.id.btnLogout);
            id = R.id.btnLogout;
            if (btnLogout != null) {
                id = R.id.jurisdictionLayout;
                LinearLayout jurisdictionLayout = ViewBindings.findChildViewById(rootView, R.id.jurisdictionLayout);
                if (jurisdictionLayout != null) {
                    id = R.id.linearBlackList;
                    LinearLayout linearBlackList = ViewBindings.findChildViewById(rootView, R.id.linearBlackList);
                    if (linearBlackList != null) {
                        id = R.id.linearIM;
                        LinearLayout linearIM = ViewBindings.findChildViewById(rootView, R.id.linearIM);
                        if (linearIM != null) {
                            id = R.id.linearPrivacy;
                            LinearLayout linearPrivacy = ViewBindings.findChildViewById(rootView, R.id.linearPrivacy);
                            if (linearPrivacy != null) {
                                id = R.id.menuAbout;
                                LinearLayout menuAbout = ViewBindings.findChildViewById(rootView, R.id.menuAbout);
                                if (menuAbout != null) {
                                    id = R.id.menuCacheClear;
                                    LinearLayout menuCacheClear = ViewBindings.findChildViewById(rootView, R.id.menuCacheClear);
                                    if (menuCacheClear != null) {
                                        id = R.id.menuFeedback;
                                        LinearLayout menuFeedback = ViewBindings.findChildViewById(rootView, R.id.menuFeedback);
                                        if (menuFeedback != null) {
                                            id = R.id.menuLanguageSwitch;
                                            LinearLayout menuLanguageSwitch = ViewBindings.findChildViewById(rootView, R.id.menuLanguageSwitch);
                                            if (menuLanguageSwitch != null) {
                                                id = R.id.personInfoCollectLayout;
                                                // Every step repeats the same three moves: set `id`,
                                                // look up the view, and continue only if it is
                                                // non-null. A new view added to the layout needs a
                                                // step in this chain, a field and a constructor
                                                // parameter in matching positions.
                                                LinearLayout personInfoCollectLayout = ViewBindings.findChildViewById(rootView, R.id.personInfoCollectLayout);
                                                if (personInfoCollectLayout != null) {
                                                    id = R.id.thirdPartyLayout;
                                                    LinearLayout thirdPartyLayout = ViewBindings.findChildViewById(rootView, R.id.thirdPartyLayout);
                                                    if (thirdPartyLayout != null) {
                                                        id = R.id.tongYongLayout;
                                                        LinearLayout tongYongLayout = ViewBindings.findChildViewById(rootView, R.id.tongYongLayout);
                                                        if (tongYongLayout != null) {
                                                            id = R.id.txtCacheSize;
                                                            TextView txtCacheSize = ViewBindings.findChildViewById(rootView, R.id.txtCacheSize);
                                                            if (txtCacheSize != null) {
                                                                id = R.id.txtJurisdiction;
                                                                TextView txtJurisdiction = ViewBindings.findChildViewById(rootView, R.id.txtJurisdiction);
                                                                if (txtJurisdiction != null) {
                                                                    id = R.id.txtPersonInfoCollect;
                                                                    TextView txtPersonInfoCollect = ViewBindings.findChildViewById(rootView, R.id.txtPersonInfoCollect);
                                                                    if (txtPersonInfoCollect != null) {
                                                                        id = R.id.txtThirdParty;
                                                                        TextView txtThirdParty = ViewBindings.findChildViewById(rootView, R.id.txtThirdParty);
                                                                        if (txtThirdParty != null) {
                                                                            id = R.id.updatePassword;
                                                                            LinearLayout updatePassword = ViewBindings.findChildViewById(rootView, R.id.updatePassword);
                                                                            if (updatePassword != null) {
                                                                                id = R.id.versionView;
                                                                                TextView versionView = ViewBindings.findChildViewById(rootView, R.id.versionView);
                                                                                if (versionView != null) {
                                                                                    id = R.id.zhanHaoSheZhiLayout;
                                                                                    LinearLayout zhanHaoSheZhiLayout = ViewBindings.findChildViewById(rootView, R.id.zhanHaoSheZhiLayout);
                                                                                    // Reached only after all twenty lookups succeed. Any
                                                                                    // null result falls out through the closing braces
                                                                                    // to the error path.
                                                                                    if (zhanHaoSheZhiLayout != null)
                                                                                        return new FragmentSettinngsBinding(
                                                                                                (LinearLayout)rootView, btnCancellation, btnLogout, jurisdictionLayout, linearBlackList, linearIM, linearPrivacy, menuAbout, menuCacheClear, menuFeedback, menuLanguageSwitch, personInfoCollectLayout, thirdPartyLayout, tongYongLayout, txtCacheSize, txtJurisdiction, txtPersonInfoCollect, txtThirdParty, updatePassword, versionView, zhanHaoSheZhiLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if `txtCacheSize` is absent while the thirteen views before it exist, `id`
        // holds `R.id.txtCacheSize` here and the six later lookups never ran.
        String resourceName = rootView.getResources().getResourceName(id);
        // The resource name from `getResourceName`, of the form `package:id/txtCacheSize`, becomes
        // the message of the thrown `NullPointerException`.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { resourceName }));
    }
}
