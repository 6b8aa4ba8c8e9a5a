package com.dortaza.androidbasic.action;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of a page. Declared in Java so that pages can use it both as the property
 * (binding, binding = ...) and through getBinding() / setBinding(...).
 */
public interface BindingAction<T extends ViewBinding> {

    T getBinding();

    void setBinding(T binding);
}
