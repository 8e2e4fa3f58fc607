/*
 * Unchecked exception built from a message or by wrapping a cause.
 */
package com.elronor.hexagon.exception;

public class HexagonPropertyLoadException extends RuntimeException {

    public HexagonPropertyLoadException(String message) {
        super(message);
    }

    public HexagonPropertyLoadException(Throwable t) {
        super(t);
    }

}
