// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its
// ResolutionSelector (aspect-ratio strategy, resolution strategy, allowed resolution mode), under
// the names the code uses.
package range;

public final class ValueRange {
    private final Object lower;
    private final Object upper;
    private final int defaultRule;

    public ValueRange(Object lower, Object upper, int defaultRule) {
        this.lower = lower;
        this.upper = upper;
        this.defaultRule = defaultRule;
    }

    public Object getLower() {
        return lower;
    }

    public Object getUpper() {
        return upper;
    }

    public int getDefaultRule() {
        return defaultRule;
    }
}
