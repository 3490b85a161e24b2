package adlisteners;

/**
 * Told once a full-screen interstitial has gone, dismissed or failed to show, so that the screen
 * that asked for it can go on.
 */
public interface AdDismissListener {
    void onAdDismissed();
}
