package app.listeners2;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import runnables.DrawerSelectionRunnable;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.models.drawer.DrawerBuilder;

public final class DrawerItemListener implements DrawerBuilder.DrawerItemClickListener {
    public final MainActivity activity;

    public DrawerItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // sk.talberel.videocall.models.drawer.DrawerBuilder.DrawerItemClickListener
    public final void onClick(int itemId) {
        MainActivity mainActivity = this.activity;
        // selectedDrawerItem is set before the drawer closes, so the close handler sees this choice.
        mainActivity.selectedDrawerItem = Integer.valueOf(itemId);
        DrawerLayout drawerLayout = mainActivity.getBinding().drawerLayout;
        // With no drawer at the start edge this throws IllegalArgumentException naming that
        // gravity.
        drawerLayout.closeDrawer(Gravity.START, true);
        // The selection runs 300 ms later on the main thread. It receives itemId directly, so
        // selectedDrawerItem being reset on close does not affect it.
        new Handler(Looper.getMainLooper()).postDelayed(new DrawerSelectionRunnable(itemId, mainActivity), 300L);
    }
}
