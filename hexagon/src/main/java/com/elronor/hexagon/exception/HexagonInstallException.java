/*
 * Unchecked exception that takes only a message.
 */
package com.elronor.hexagon.exception;

public class HexagonInstallException extends RuntimeException {
    public HexagonInstallException(String message) {
        super(message);
    }
}
