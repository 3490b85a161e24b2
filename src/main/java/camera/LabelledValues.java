package camera;

/**
 * The start of a toString: a builder holding the two labelled int values.
 */
public final class LabelledValues {
    private LabelledValues() {
    }

    public static StringBuilder builderOf(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }
}
