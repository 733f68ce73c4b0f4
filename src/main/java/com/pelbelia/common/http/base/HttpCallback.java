/*
 * onSuccess receives a value of type T, and onError receives an error message string.
 */
package com.pelbelia.common.http.base;

public interface HttpCallback<T> {
    void onSuccess(T data);

    void onError(String error);
}
