// Stand-in for the X5 SDK's com.tencent.smtt.sdk.ValueCallback: the platform callback under the SDK's name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
