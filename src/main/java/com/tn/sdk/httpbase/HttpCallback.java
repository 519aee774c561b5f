/*
 * Receives a request's outcome: the value on success, or a code and message.
 */
package com.tn.sdk.httpbase;

public interface HttpCallback<T> {
         
        void onSuccess(T t);
       
        void onFailure(int code, String msg);
}
