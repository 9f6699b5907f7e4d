// Replacement for the mvncore utility library (not available): the DatabaseException checked exception.
package net.myvietnam.mvncore.exception;

public class DatabaseException extends Exception {

    public DatabaseException(String message) {
        super(message);
    }
}
