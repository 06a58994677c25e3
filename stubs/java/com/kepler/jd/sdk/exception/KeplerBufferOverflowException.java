// Stand-in for the JD Kepler SDK: the checked exception openJDUrlWebViewPage declares.
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
    public KeplerBufferOverflowException(String message) {
        super(message);
    }
}
