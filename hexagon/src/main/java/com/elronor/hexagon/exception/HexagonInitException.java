/*
 * Unchecked exception created from a message or from an underlying cause.
 */
package com.elronor.hexagon.exception;

public class HexagonInitException extends RuntimeException {
    public HexagonInitException(String message) {
        super(message);
    }

    public HexagonInitException(Throwable throwable) {
        super(throwable);
    }
}
