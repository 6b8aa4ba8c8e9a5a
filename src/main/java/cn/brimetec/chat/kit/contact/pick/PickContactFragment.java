/*
 * Feeds the contact list from a ContactViewModel scoped to the host activity into the pick
 * screen's full list and picked strip. After each update it sets the activity's next button so
 * that it is enabled only while at least one user is picked.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.graphics.Color;

import androidx.lifecycle.ViewModelProviders;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.contact.ContactViewModel;

import com.hjq.shape.view.ShapeTextView;

public class PickContactFragment extends PickUserFragment {

    @Override
    protected void setupPickFromUsers() {
        // Scoping to the activity rather than the fragment gives the instance that every caller in
        // the same activity gets, and it survives this fragment's view.
        ContactViewModel contactViewModel = ViewModelProviders.of(getActivity()).get(ContactViewModel.class);
        contactViewModel.contactListLiveData().observe(this, userInfos -> {
            showContent();
            pickUserViewModel.setUsers(userInfos);
            userListAdapter.setUsers(userInfos);
            // The picked strip is refilled from the view model's checked users after the full list
            // is replaced, so the two adapters agree.
            pickedUserAdapter.setUsers(pickUserViewModel.getCheckedUsers());
            handleHintView(false);

            // This runs after the picked adapter is refilled because the button state is read from
            // that adapter's item count.
            setNextViewUi();
        });
    }

    /**
     * The button is looked up in the host activity, not in the fragment's view, and is cast to
     * ShapeTextView. With zero picked items it gets the disabled colours and is disabled,
     * otherwise the active colours. intoBackground is what applies the changed solid colour to the
     * view.
     */
    private void setNextViewUi() {
        ShapeTextView nextText = (ShapeTextView) (getActivity().findViewById(R.id.button));

        if (pickedUserAdapter.getItemCount()==0) {
            nextText.setTextColor(Color.parseColor("#999999"));
            nextText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#D7D7D7"));
            nextText.getShapeDrawableBuilder().intoBackground();
            nextText.setEnabled(false);
        }else {
            nextText.setTextColor(Color.parseColor("#FFFFFF"));
            nextText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF2A4D"));
            nextText.getShapeDrawableBuilder().intoBackground();
            nextText.setEnabled(true);
        }
    }
}
