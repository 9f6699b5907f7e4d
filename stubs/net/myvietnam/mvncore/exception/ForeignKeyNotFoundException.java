// Replacement for the mvncore utility library (not available): the ForeignKeyNotFoundException checked exception.
package net.myvietnam.mvncore.exception;

public class ForeignKeyNotFoundException extends Exception {

    public ForeignKeyNotFoundException(String message) {
        super(message);
    }
}
