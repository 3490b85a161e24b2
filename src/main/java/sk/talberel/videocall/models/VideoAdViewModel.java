/*
 * Holds the currently loaded rewarded ad in LiveData and shows it, granting the reward only after
 * the ad is closed. showRewardedAd installs a full-screen callback before showing. When the ad
 * appears, the reward amount is reset and the LiveData is cleared so the same ad is not shown
 * again, and the reward listener then records the earned amount. On dismissal, a positive amount
 * stores the current time in preferences and runs the caller's callback.
 */
package sk.talberel.videocall.models;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.google.android.gms.ads.FullScreenContentCallback;

import preferences.AppPreferences;

import kotlin.jvm.functions.Function0;

public final class VideoAdViewModel extends AndroidViewModel
{
	/**
	 * Holds a RewardedAd or null; showRewardedAd reads it and clears it once the ad appears.
	 */
	private final MutableLiveData rewardedAd;
	private int rewardAmount;

	/**
	 * Create a new instance of the [VideoAdViewModel].
	 *
	 * @param application The application.
	 */
	public VideoAdViewModel(Application application)
	{
		super(application);
		this.rewardedAd = new MutableLiveData();
	}

	public static final void onRewardEarned(VideoAdViewModel videoAdViewModel, RewardItem rewardItem)
	{
		videoAdViewModel.rewardAmount = rewardItem.getAmount();
	}

	public final MutableLiveData getRewardedAd()
	{
		return this.rewardedAd;
	}

	public final void showRewardedAd(Activity activity, Function0 onRewardGranted)
	{
		RewardedAd ad = (RewardedAd)this.rewardedAd.getValue();
		if (ad == null)
		{
			return;
		}
		ad.setFullScreenContentCallback(new FullScreenContentCallback()
		{
			@Override
			public void onAdDismissedFullScreenContent()
			{
				// Still zero when the user closed the ad before earning, so no time is saved and
				// the callback is not run.
				if (rewardAmount > 0)
				{
					AppPreferences prefs = AppPreferences.getInstance();
					long currentTime = System.currentTimeMillis();
					SharedPreferences.Editor edit = (SharedPreferences.Editor) prefs.editor;
					edit.putLong("last_rewarded_video_time", currentTime);
					// commit writes synchronously, so the timestamp is stored before
					// onRewardGranted runs.
					edit.commit();
					onRewardGranted.invoke();
				}
			}

			@Override
			public void onAdShowedFullScreenContent()
			{
				rewardAmount = 0;
				getRewardedAd().setValue(null);
			}
		});
		ad.show(activity, rewardItem -> onRewardEarned(this, rewardItem));
	}
}
