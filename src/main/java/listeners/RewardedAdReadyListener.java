package listeners;

/**
 * Told when the rewarded ad that the app asked for is loaded and ready to show, or could not be
 * loaded.
 */
public interface RewardedAdReadyListener {
    void onReady();

    void onFailed();
}
