package com.tn.sdk.components.progress;

/**
 * A wait indicator that a request shows before it starts and closes when it ends.
 */
public interface ProgressView {
    void show();

    void close();
}
