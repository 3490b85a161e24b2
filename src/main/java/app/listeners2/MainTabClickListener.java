/*
 * Click handler for the main screen tabs. Kinds 0 and 1 move the view pager to pages 0 and 1, and
 * any other kind moves it to page 2.
 */
package app.listeners2;

import android.view.View;

import sk.talberel.videocall.activities.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    /**
     * Takes kind first, unlike the other listeners here, which take the activity first.
     */
    public MainTabClickListener( int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                mainActivity.getBinding().viewPager.setCurrentItem(0);
                break;
            case 1:
                mainActivity.getBinding().viewPager.setCurrentItem(1);
                break;
            default:
                mainActivity.getBinding().viewPager.setCurrentItem(2);
        }
    }
}
