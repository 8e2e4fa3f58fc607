/*
 * Unchecked exception accepting a message, a cause, or both; the two-argument form keeps the
 * message with the cause.
 */
package com.elronor.hexagon.exception;

public class HexagonUnknownException extends RuntimeException {

    public HexagonUnknownException(String message) {
        super(message);
    }

    public HexagonUnknownException(Throwable t) {
        super(t);
    }

    public HexagonUnknownException(String message, Throwable t) {
        super(message, t);
    }

}
