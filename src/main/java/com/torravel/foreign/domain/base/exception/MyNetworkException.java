/*
 * Unchecked wrapper, so an IOException can travel through code that does not declare it.
 */
package com.torravel.foreign.domain.base.exception;

import java.io.IOException;

/**
 * The request failed on the network; the cause is the IOException.
 */
public class MyNetworkException extends RuntimeException {

    public MyNetworkException(IOException cause) {
        // The message is taken from the cause, so a null cause throws NullPointerException here.
        super(cause.getMessage(), cause);
    }
}
