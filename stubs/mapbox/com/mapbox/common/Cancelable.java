// Stand-in for com.mapbox.common.Cancelable (Mapbox Common SDK): handle that stops a subscription or
// a pending operation.
package com.mapbox.common;

public interface Cancelable {
    void cancel();
}
