// Replacement for the mvncore utility library (not available): the CreateException checked exception.
package net.myvietnam.mvncore.exception;

public class CreateException extends Exception {

    public CreateException(String message) {
        super(message);
    }
}
