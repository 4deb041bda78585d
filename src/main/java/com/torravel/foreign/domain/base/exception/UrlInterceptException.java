/*
 * Unchecked exception raised before a request is sent.
 */
package com.torravel.foreign.domain.base.exception;

/**
 * The request was held back before it went out (no account user and a URL that needs one).
 */
public class UrlInterceptException extends RuntimeException {

    /**
     * The message is the only data it carries.
     */
    public UrlInterceptException(String message) {
        super(message);
    }
}
