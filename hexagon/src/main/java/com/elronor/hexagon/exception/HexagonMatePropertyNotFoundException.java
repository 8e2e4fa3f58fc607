/*
 * Unchecked exception that can be created with a message or with none.
 */
package com.elronor.hexagon.exception;

public class HexagonMatePropertyNotFoundException extends RuntimeException {
    /**
     * Leaves the message null.
     */
    public HexagonMatePropertyNotFoundException() {
    }

    public HexagonMatePropertyNotFoundException(String message) {
        super(message);
    }
}
