package listeners;

/**
 * Told when the rewarded ad that the app asked for is loaded and ready to show.
 */
public interface RewardedAdContent {
    void onReady();
}
