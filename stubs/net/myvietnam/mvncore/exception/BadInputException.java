// Replacement for the mvncore utility library (not available): the BadInputException checked exception.
package net.myvietnam.mvncore.exception;

public class BadInputException extends Exception {

    public BadInputException(String message) {
        super(message);
    }
}
