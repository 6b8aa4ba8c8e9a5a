// Stand-in for com.mapbox.bindgen.Expected (Mapbox bindgen): the result of a Mapbox call, either an
// error or a value.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    private final E error;
    private final V value;

    public Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public E getError() {
        return error;
    }

    public V getValue() {
        return value;
    }
}
