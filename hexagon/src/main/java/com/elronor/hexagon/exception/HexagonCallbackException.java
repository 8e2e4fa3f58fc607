/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package com.elronor.hexagon.exception;

public class HexagonCallbackException extends RuntimeException {
    public HexagonCallbackException(String message) {
        super(message);
    }

    public HexagonCallbackException(Throwable throwable) {
        super(throwable);
    }
}
