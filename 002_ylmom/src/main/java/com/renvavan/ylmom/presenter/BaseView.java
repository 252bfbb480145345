/*
 * Generic view contract with one method that receives loaded data of type T.
 */
package com.renvavan.ylmom.presenter;

public interface BaseView<T> {
    void loadingSuccessForData(T data);
}
