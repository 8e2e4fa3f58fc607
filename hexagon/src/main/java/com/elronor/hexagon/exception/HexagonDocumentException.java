/*
 * Unchecked exception that carries only a message.
 */
package com.elronor.hexagon.exception;

public class HexagonDocumentException extends RuntimeException {

    public HexagonDocumentException(String message) {
        super(message);
    }
}
