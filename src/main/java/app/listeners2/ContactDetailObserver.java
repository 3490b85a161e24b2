/*
 * Observes two kinds of live data for the contact detail screen and hands each emission to the
 * source object given at construction. That source is a ContactCallHistoryAdapter for type 0 and a
 * VideoAdViewModel otherwise, so a mismatched source fails its cast on the first emission.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import adapters.ContactCallHistoryAdapter;
import com.google.android.gms.ads.rewarded.RewardedAd;
import androidx.recyclerview.widget.ListAdapter;
import sk.talberel.videocall.activities.ContactDetailActivity;
import sk.talberel.videocall.models.VideoAdViewModel;

/**
 * Type 0 receives the call history for the adapter. Any other type receives a rewarded-ad result.
 */
public final class ContactDetailObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final ContactDetailActivity activity;
    public final Object source;

    public ContactDetailObserver(ContactDetailActivity contactDetailActivity, Object source, int type) {
        this.type = type;
        this.activity = contactDetailActivity;
        this.source = source;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                ListAdapter historyAdapter = (ContactCallHistoryAdapter) this.source;
                List calls = (List) value;
                ContactDetailActivity contactDetailActivity = this.activity;
                contactDetailActivity.getClass();
                // An empty history shows the empty view without submitting anything, so the
                // adapter keeps its previous list, hidden behind the recycler's GONE state.
                if (calls.isEmpty()) {
                    ((TextView) contactDetailActivity.binding.emptyView).setVisibility(View.VISIBLE);
                    contactDetailActivity.binding.recyclerView.setVisibility(View.GONE);
                    return;
                } else {
                    // The list is submitted first, and then the recycler replaces the empty view.
                    historyAdapter.submitList(calls);
                    ((TextView) contactDetailActivity.binding.emptyView).setVisibility(View.GONE);
                    contactDetailActivity.binding.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                VideoAdViewModel videoAdViewModel = (VideoAdViewModel) this.source;
                // The emission only triggers the call. The value must be a RewardedAd or null to
                // pass the cast, but showRewardedAd receives the activity and a TargetFunction0 on
                // it rather than the ad.
                RewardedAd rewardedAdResult = (RewardedAd) value;
                ContactDetailActivity contactDetailActivity2 = this.activity;
                videoAdViewModel.showRewardedAd(contactDetailActivity2, new androidx.lifecycle.TargetFunction0(contactDetailActivity2, 3));
                return;
        }
    }
}
