package com.bralefen.infra.permission;

/**
 * <p>Describe the action's set permission.</p>
 */
public interface Action<T> {

    /**
     * T is chosen by whoever declares the callback, so the payload shape is not fixed here.
     */
    void onAction(T permissions);

}
