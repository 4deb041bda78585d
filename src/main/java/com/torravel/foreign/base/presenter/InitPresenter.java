/*
 * Presenter contract for loading data on the screen's request.
 */
package com.torravel.foreign.base.presenter;

/**
 * A presenter that loads its data when the screen asks for it.
 */
public interface InitPresenter {
    void initData();
}
