/*
 * Unchecked exception carrying the server's non-success status code with its message.
 */
package com.torravel.foreign.domain.base.exception;

/**
 * A reply whose status_code is not the success code; the message is the server's status_message.
 */
public class BizErrorException extends RuntimeException {

    /**
     * The status_code from the reply, kept apart from the message.
     */
    private final int code;

    public BizErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
