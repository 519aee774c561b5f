package com.fennotix.sdk.framework.exception;

/**
 * A missing or wrong value in the SDK's config files.
 */
public class TNConfigException extends RuntimeException {

    public TNConfigException(String message) {
        super(message);
    }
}
