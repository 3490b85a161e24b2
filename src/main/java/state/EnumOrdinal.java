package state;

/**
 * An enum carried as an int, its ordinal plus one: ordinal gives the ordinal back.
 */
public final class EnumOrdinal {
    private EnumOrdinal() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
