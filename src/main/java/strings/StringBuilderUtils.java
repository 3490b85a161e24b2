/*
 * Appends four strings to the given builder, in order, in one chained call.
 */
package strings;

/**
 * Four appends in a row.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
