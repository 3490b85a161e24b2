// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: its
// ResolutionSelector (aspect-ratio strategy, resolution strategy, allowed resolution mode).
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    private final Object aspectRatioStrategy;
    private final Object resolutionStrategy;
    private final int allowedResolutionMode;

    public ResolutionSelector(Object aspectRatioStrategy, Object resolutionStrategy, int allowedResolutionMode) {
        this.aspectRatioStrategy = aspectRatioStrategy;
        this.resolutionStrategy = resolutionStrategy;
        this.allowedResolutionMode = allowedResolutionMode;
    }

    public Object getAspectRatioStrategy() {
        return aspectRatioStrategy;
    }

    public Object getResolutionStrategy() {
        return resolutionStrategy;
    }

    public int getAllowedResolutionMode() {
        return allowedResolutionMode;
    }
}
