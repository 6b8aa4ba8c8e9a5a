package com.dortaza.androidbasic.action;

import com.dortaza.net.AppResponse;
import com.hjq.http.listener.OnHttpListener;

/**
 * 侧滑意图.
 * <p>
 * Also declares the page's request listener; being Java, pages can read it both as
 * getOnHttpListener() and as onHttpListener.
 */
public interface SwipeAction {

    /**
     * Whether the page may be closed by a side swipe.
     */
    default boolean isSwipeEnable() {
        return true;
    }

    OnHttpListener<AppResponse<?>> getOnHttpListener();
}
