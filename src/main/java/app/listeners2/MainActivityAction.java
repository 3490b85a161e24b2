/*
 * Maps an integer action code to one step on a MainActivity, wrapped as a Kotlin Function0 so the
 * step can be handed around as a no-argument callback. The constructor fixes the code and the
 * activity, and each call to invoke switches on that pair. The step can start the subscription or
 * web screens, move the main pager, launch the call screen, build a fresh main-layout binding, or
 * ask the activity's app object for a review flow. Nothing is kept between calls except the two
 * final fields, so repeated calls on one instance repeat the same step.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.recommended.videocall.R;

import androidx.viewbinding.ViewBindings;
import databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sk.talberel.videocall.activities.GamezopWebviewActivity;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SubscriptionActivity;
import sk.talberel.videocall.activities.SubscriptionFreeActivity;

/**
 * Implements the raw Function0 type, so invoke is declared to return Object rather than Unit; that
 * is what lets code 5 hand back a binding from the same method.
 */
public final class MainActivityAction implements Function0 {
    /**
     * The activity every branch acts on: it is the Context for each Intent and the owner of the
     * binding, the launcher and the app object used below.
     */
    public final MainActivity activity;

    /**
     * Chooses the switch branch in invoke; it is final, so one instance always performs the same
     * step.
     */
    public final int action;

    /**
     * Codes 0 to 10 have their own cases in invoke. Any other value falls to the default branch
     * instead of failing.
     */
    public MainActivityAction(final int action, final MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Returns Unit.INSTANCE for every code except 5. Code 5 returns a new ActivityMainBinding
     * or throws, so callers must not assume the result is always Unit.
     */
    @Override
    public final Object invoke() {
        switch (action) {
            // Written first but taken only when no case matches, so an action of 11 or -1 starts
            // the review flow through the activity's app object.
            default:
                activity.app.launchReviewFlow(activity);
                break;

            case 0:
                // Codes 0 and 10 both call launchCallScreen, so either code gives the same result.
                activity.launchCallScreen();
                break;

            case 1:
                // The activity is the Context, so the subscription screen opens on top of it and
                // no result is awaited here.
                activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                break;

            case 2:
                // Codes 2 and 8 build the same intent and start the same screen.
                activity.startActivity(new Intent(activity, SubscriptionFreeActivity.class));
                break;

            case 3:
                // Moves the pager held by the activity's current binding to index 2;
                // setCurrentItem(int) scrolls smoothly by default.
                activity.getBinding().viewPager.setCurrentItem(2);
                break;

            case 4:
                // Same pager as code 3, moved to index 1.
                activity.getBinding().viewPager.setCurrentItem(1);
                break;

            case 5: {
                // Inflates the main layout and binds it; every listed view is required
                final View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
                // missingId always holds the id about to be checked, so when a lookup returns
                // null, control leaves the nest and the throw below names that id. For example, if
                // more_apps_text is absent, missingId still equals R.id.more_apps_text when the
                // nest ends.
                int missingId = R.id.activity_main;
                if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.activity_main) != null) {
                    missingId = R.id.button_free_premium;
                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.button_free_premium) != null) {
                        // The cast requires the inflated root to be a DrawerLayout; any other root
                        // type throws ClassCastException before the remaining checks run.
                        DrawerLayout drawerLayout = (DrawerLayout) root;
                        missingId = R.id.external_apps_btn;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.external_apps_btn) != null) {
                            missingId = R.id.more_apps_ad;
                            // Several views, like this one, are only checked for presence and
                            // never passed to the binding, yet a missing one still ends in the
                            // throw.
                            if ((TextView) ViewBindings.findChildViewById(root, R.id.more_apps_ad) != null) {
                                missingId = R.id.more_apps_image;
                                if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.more_apps_image) != null) {
                                    missingId = R.id.more_apps_text;
                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.more_apps_text) != null) {
                                        missingId = R.id.nav_view;
                                        NavigationView navView = (NavigationView) ViewBindings.findChildViewById(root, R.id.nav_view);
                                        if (navView != null) {
                                            missingId = R.id.pager;
                                            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.pager);
                                            if (pager != null) {
                                                missingId = R.id.recycler_view;
                                                if ((RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view) != null) {
                                                    missingId = R.id.subscribe_btn;
                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.subscribe_btn) != null) {
                                                        missingId = R.id.subscribe_image;
                                                        if ((AppCompatImageView) ViewBindings.findChildViewById(root, R.id.subscribe_image) != null) {
                                                            missingId = R.id.subscribe_text;
                                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.subscribe_text) != null) {
                                                                missingId = R.id.tab_contacts;
                                                                ImageButton tabContacts = (ImageButton) ViewBindings.findChildViewById(root, R.id.tab_contacts);
                                                                if (tabContacts != null) {
                                                                    missingId = R.id.tab_layout;
                                                                    LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.tab_layout);
                                                                    if (tabLayout != null) {
                                                                        missingId = R.id.tab_scheduled;
                                                                        ImageButton tabScheduled = (ImageButton) ViewBindings.findChildViewById(root, R.id.tab_scheduled);
                                                                        if (tabScheduled != null) {
                                                                            missingId = R.id.tab_video;
                                                                            ImageButton tabVideo = (ImageButton) ViewBindings.findChildViewById(root, R.id.tab_video);
                                                                            if (tabVideo != null) {
                                                                                missingId = R.id.toolbar;
                                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                                                                if (toolbar != null) {
                                                                                    // The same DrawerLayout fills both of the first two
                                                                                    // constructor arguments.
                                                                                    return new ActivityMainBinding(drawerLayout, drawerLayout, navView, pager,
                                                                                            tabContacts, tabLayout, tabScheduled, tabVideo, toolbar);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives a name of the form package:id/entry, which makes the
                // message readable instead of showing a raw integer id.
                String resourceName = root.getResources().getResourceName(missingId);
                // Throwing here instead of returning null means a caller never receives a partly
                // built binding.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            case 6:
                final Intent gamezopIntent = new Intent(activity, GamezopWebviewActivity.class);
                // The "type" extra tells GamezopWebviewActivity which content to show; codes 6 and
                // 7 differ only in this value.
                gamezopIntent.putExtra("type", "type_games");
                activity.startActivity(gamezopIntent);
                break;

            case 7:
                Intent horoscopesIntent = new Intent(activity, GamezopWebviewActivity.class);
                horoscopesIntent.putExtra("type", "type_horoscopes");
                activity.startActivity(horoscopesIntent);
                break;

            case 8: {
                activity.startActivity(new Intent(activity, SubscriptionFreeActivity.class));
                break;
            }

            // Unlike code 1, which uses startActivity, this goes through the activity's
            // subscriptionLauncher. Any result therefore comes back to that launcher's callback,
            // not to onActivityResult.
            case 9: {
                Intent intent = new Intent(activity, SubscriptionActivity.class);

                activity.subscriptionLauncher.launch(intent);
                break;
            }

            case 10: {
                activity.launchCallScreen();
                break;
            }
        }

        // Reached by every code but 5, which either returns the binding or throws inside its own
        // block.
        return Unit.INSTANCE;
    }
}
