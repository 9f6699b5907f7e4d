// Replacement for the mvncore utility library (not available): the ObjectNotFoundException checked exception.
package net.myvietnam.mvncore.exception;

public class ObjectNotFoundException extends Exception {

    public ObjectNotFoundException(String message) {
        super(message);
    }
}
