// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError.
package com.facebook;

public final class FacebookRequestError {
    private final int errorCode;
    private final String errorMessage;

    /**
     * The errorType argument is dropped, unlike the SDK class, which keeps it for getErrorType.
     */
    public FacebookRequestError(int errorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
