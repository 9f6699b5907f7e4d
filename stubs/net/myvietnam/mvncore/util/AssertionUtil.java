// Replacement for the mvncore utility library (not available): throws AssertionError when a condition does not hold.
package net.myvietnam.mvncore.util;

public final class AssertionUtil {

    private AssertionUtil() {
    }

    public static void doAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
