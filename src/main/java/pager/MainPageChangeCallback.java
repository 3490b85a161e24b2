/*
 * Turns the pager's selected position into one of MainActivity's tab buttons and passes that
 * button to MainActivity.highlightTab.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import databinding.ActivityMainBinding;
import sk.talberel.videocall.activities.MainActivity;

/** Highlights the tab button of the page MainActivity's pager shows (kind 2). */
public final class MainPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int kind;

    public MainPageChangeCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        ActivityMainBinding binding = activity.getBinding();
        // Position 0 picks the video-call button and 1 the scheduled-calls button; any other
        // position, such as 2, falls through to the contacts button.
        MainActivity.highlightTab(activity, position == 0 ? binding.videoCallButton
                : position == 1 ? binding.scheduledCallsButton : binding.contactsButton);
    }
}
