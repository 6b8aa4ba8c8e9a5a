/*
 * Declares a fragment for the phone-modify screen on top of the shared binding base fragment; both
 * constructors hand the base class the same phone-modify layout resource.
 */
package cn.ixvoro.ixvaren.ui.profile;

import android.view.LayoutInflater;

import cn.ixvoro.ixvaren.R;
import cn.ixvoro.ixvaren.databinding.FragmentPhoneModifyBinding;
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment;

public class PhoneModifyFragment extends BaseBindingViewFragment<FragmentPhoneModifyBinding> {
    public PhoneModifyFragment() {
        super(R.layout.fragment_phone_modify);
    }

    public PhoneModifyFragment(int layoutId) {
        super(R.layout.fragment_phone_modify);
    }

    @Override
    public FragmentPhoneModifyBinding initBinding(LayoutInflater inflater) {
        return null;
    }
}
