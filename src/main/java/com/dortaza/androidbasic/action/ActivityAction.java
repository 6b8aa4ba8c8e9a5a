package com.dortaza.androidbasic.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Context 意图: what activities and dialog builders share for starting pages.
 * <p>
 * Written in Java so that Kotlin users can read these both as calls (getMyContext(), getActivity())
 * and as properties (myContext, activity).
 */
public interface ActivityAction {

    /**
     * The context everything else here works with.
     */
    Context getMyContext();

    /**
     * Same as {@link #getMyContext()}.
     */
    default Context getContext() {
        return getMyContext();
    }

    /**
     * The activity this belongs to, or null when there is none.
     */
    Activity getActivity();

    void startActivity(Intent intent);

    /**
     * Starts the given page; from a context that is not an activity it goes into a new task.
     */
    default void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getMyContext(), clazz);
        if (!(getMyContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }
}
