package libs.common.debug;

public class Assertions {

    /**
     * Throws IllegalStateException with the message when the condition does not hold.
     */
    public static void isTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
