package app.ui;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.recommended.videocall.R;

import app.listeners2.ActivityCallback;
import sk.talberel.videocall.models.VideoAdViewModel;

/**
 * The watch-video dialog: Watch loads the app's rewarded ad into the activity's VideoAdViewModel,
 * whose observer shows it, and closes; a failed load shows failed_to_load.
 */
public final class RewardedVideoDialog extends WatchVideoAdDialog {

    @Override
    public void setAdCallback(ActivityCallback callback) {
        RewardedAd.load(requireContext(), getString(R.string.rewarded_ad_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                callback.resetLoading();
                ((VideoAdViewModel) videoAdViewModel.getValue()).getRewardedAd().setValue(ad);
                dismiss();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                callback.showLoadFailure();
            }
        });
    }
}
