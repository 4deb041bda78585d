/*
 * Unchecked exception for a non-200 HTTP reply, keeping the status for callers.
 */
package com.torravel.foreign.domain.base.exception;

/**
 * The server answered with an HTTP status other than 200.
 */
public class HttpResponseErrorException extends RuntimeException {

    private final int statusCode;

    public HttpResponseErrorException(int statusCode) {
        // A 404 reply gives the message "HTTP 404".
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
