// Replacement for the mvncore utility library (not available): the MissingURLMapEntryException checked exception.
package net.myvietnam.mvncore.exception;

public class MissingURLMapEntryException extends Exception {

    public MissingURLMapEntryException(String message) {
        super(message);
    }
}
