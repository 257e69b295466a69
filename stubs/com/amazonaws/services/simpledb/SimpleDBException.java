// Stand-in for the cloud SDK's service error: a failed condition or a bad select expression.
package com.amazonaws.services.simpledb;

public class SimpleDBException extends RuntimeException {
    public SimpleDBException(String message) {
        super(message);
    }
}
