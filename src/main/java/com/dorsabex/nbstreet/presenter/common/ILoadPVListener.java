/*
 * Receives a presenter's result, either alone or paired with its class.
 */
package com.dorsabex.nbstreet.presenter.common;

public interface ILoadPVListener {
    void onLoadComplete(Object obj);

    void onLoadComplete(Object obj, Class type);
}
