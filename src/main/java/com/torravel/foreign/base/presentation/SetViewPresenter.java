/*
 * Presenter contract for receiving its view after construction.
 */
package com.torravel.foreign.base.presentation;

/**
 * A presenter that is handed its view after it is made.
 */
public interface SetViewPresenter<V> {
    void setView(V view);
}
