package camera;

/**
 * R8's outline of a toString start: a builder holding the two labelled int values.
 */
public final class CameraState {
    private CameraState() {
    }

    public static StringBuilder builderOf(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }
}
