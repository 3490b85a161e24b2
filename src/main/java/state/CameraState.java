package state;

/**
 * R8's helper for an unboxed enum: the enum is carried as its ordinal plus one, and ordinal gives
 * the ordinal back.
 */
public final class CameraState {
    private CameraState() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
