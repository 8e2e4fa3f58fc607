/*
 * Unchecked exception constructed only from a message string.
 */
package com.elronor.hexagon.exception;

public class HexagonNoSupportFileTypeException extends RuntimeException {
    public HexagonNoSupportFileTypeException(String message) {
        super(message);
    }
}
