// Replacement for the mvncore utility library (not available): the DuplicateKeyException checked exception.
package net.myvietnam.mvncore.exception;

public class DuplicateKeyException extends Exception {

    public DuplicateKeyException(String message) {
        super(message);
    }
}
