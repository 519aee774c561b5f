/*
 * Turns a raw response string into a typed value of type T.
 */
package com.tn.sdk.httpbase;

public interface ResponseParser<T> {
    public T getResponse(String response);
}
