/*
 * Dispatches on a fixed integer kind to one of many unrelated actions over one stored target, and
 * returns that action's result as a Kotlin Function0. Several kinds build an activity's view
 * binding: they inflate its layout, look up views in a fixed order, and either return a binding of
 * the kept views or throw a NullPointerException naming the first view not found. Other kinds call
 * into an activity, fragment, Runnable, Callable, Room statement, SQLite driver or saved-state
 * owner. Kind and target never change after construction, so each invoke repeats the same action.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.sqlite.SQLiteDriver;
import androidx.work.impl.WorkDatabase;

import com.google.android.material.appbar.MaterialToolbar;
import com.karumi.dexter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import databinding.InviteContactsActivityBinding;
import databinding.ScheduledCallActivityBinding;
import databinding.SetupAppActivityBinding;
import databinding.StartAppActivityBinding;
import databinding.SubscriptionActivityBinding;
import databinding.SubscriptionFreeActivityBinding;
import app.listeners2.GuideActivityCallback;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.ContactDetailActivity;
import sk.talberel.videocall.activities.GuideActivity;
import sk.talberel.videocall.activities.InviteContactsActivity;
import sk.talberel.videocall.activities.ScheduledCallActivity;
import sk.talberel.videocall.activities.SettingsActivity;
import sk.talberel.videocall.activities.SetupAppActivity;
import sk.talberel.videocall.activities.StartAppActivity;
import sk.talberel.videocall.activities.SubscriptionActivity;
import sk.talberel.videocall.activities.SubscriptionFreeActivity;
import app.ui.ContactsMenuFragment;

// Runs one of several bundled callbacks, selected by its kind.
public final class TargetFunction0 implements Function0 {
    /**
     * Kinds 0 to 13 and 16 to 18 have their own branch in invoke.
     */
    public final int kind;
    /**
     * Held as Object. Each branch casts it to the one type that kind needs, so the constructor
     * call fixes which target goes with which kind.
     */
    public final Object target;

    /**
     * Arguments come as target then kind, while the fields store them as kind, then target.
     */
    public TargetFunction0(Object target, int kind) {
        // Nothing is checked here: a kind paired with the wrong target type fails only when invoke
        // runs its cast.
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs the branch chosen by kind on its target. A target of the wrong type throws
     * ClassCastException, and the binding kinds throw NullPointerException naming the first
     * missing view.
     */
    @Override
    public final Object invoke() {
        // The try spans the whole switch, so the exceptions raised by called code and the
        // NullPointerExceptions built below all go through the single catch.
        try {
            int kind = this.kind;
            // These are the ids reported when the last lookup of a chain fails without setting its
            // own id: text for kinds 9 and 10, progress_layout for kind 2.
            int missingId = R.id.text;
            int missingSubscriptionId = com.recommended.videocall.R.id.progress_layout;
            // unit is the result for kinds that produce no value of their own.
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            // Every case ends in a return or a throw, so none falls through into the next. For
            // example, new TargetFunction0(runnable, 11).invoke() runs the runnable once and
            // returns unit.
            switch (kind) {
                // u0_2 builds its lazy holder with kind 0 and casts the result to SavedStateHandlesVM, so this
                // branch must return one.
                case 0:
                    // The target must implement ViewModelStoreOwner; any other type fails the cast
                    // before the lookup happens.
                    return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) target);
                // Kinds 1 and 7 return null rather than unit.
                case 1:
                    ((ComponentActivity) target).reportFullyDrawn();
                    // reportFullyDrawn tells the system the activity has finished drawing its
                    // content, which the system records as the end of startup for timing.
                    return null;
                case 2:
                    {
                        Activity activity = (SubscriptionActivity) target;
                        // With a null parent and attachToRoot false, the inflated root is detached
                        // and gets no layout params from a parent. The binding wraps this tree as
                        // its root.
                        View view = activity.getLayoutInflater()
                                .inflate(com.recommended.videocall.R.layout.activity_subscription, null, false);
                        // Each view must be found, in this order, and the first absent one sets
                        // missingSubscriptionId and falls through to the throw. bonus_0 to
                        // bonus_2, buttons_wrap, premium_title, progress_bar and scroll_view are
                        // only checked and are not passed to the binding.
                        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.bonus_0) != null) {
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.bonus_1) != null) {
                                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.bonus_2) != null) {
                                    // pendingId holds the id of the lookup under way for the
                                    // branches that report it. It is moved forward before each
                                    // description lookup.
                                    int pendingId = com.recommended.videocall.R.id.buttons_wrap;
                                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.buttons_wrap)
                                            != null) {
                                        AppCompatImageView close = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                com.recommended.videocall.R.id.close);
                                        // close is the first view kept for the binding, so from
                                        // here on each kept view is held in a local for the
                                        // constructor call.
                                        if (close == null) {
                                            missingSubscriptionId = com.recommended.videocall.R.id.close;
                                        } else {
                                            ConstraintLayout contentTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    com.recommended.videocall.R.id.content_top);
                                            if (contentTop == null) {
                                                missingSubscriptionId = com.recommended.videocall.R.id.content_top;
                                            } else {
                                                AppCompatImageView image = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        R.id.image);
                                                if (image == null) {
                                                    missingSubscriptionId = R.id.image;
                                                } else {
                                                    pendingId = com.recommended.videocall.R.id.membership_description_1;
                                                    TextView description1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            com.recommended.videocall.R.id.membership_description_1);
                                                    if (description1 != null) {
                                                        pendingId = com.recommended.videocall.R.id.membership_description_2;
                                                        TextView description2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                com.recommended.videocall.R.id.membership_description_2);
                                                        if (description2 != null) {
                                                            if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    com.recommended.videocall.R.id.premium_title)
                                                                    != null) {
                                                                if ((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        com.recommended.videocall.R.id.progress_bar)
                                                                        != null) {
                                                                    // A null progressLayout leaves missingSubscriptionId
                                                                    // at its initial progress_layout value.
                                                                    LinearLayout progressLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                            com.recommended.videocall.R.id.progress_layout);
                                                                    if (progressLayout != null) {
                                                                        // The id is set before the lookup so a null restore
                                                                        // reports restore; scroll_view below follows the
                                                                        // same pattern.
                                                                        missingSubscriptionId = com.recommended.videocall.R.id.restore;
                                                                        Button restore = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                com.recommended.videocall.R.id.restore);
                                                                        if (restore != null) {
                                                                            missingSubscriptionId = com.recommended.videocall.R.id.scroll_view;
                                                                            if ((ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                    com.recommended.videocall.R.id.scroll_view)
                                                                                    != null) {
                                                                                // The layout root must be a ConstraintLayout, or
                                                                                // this cast throws ClassCastException. The same
                                                                                // holds for each binding case's root cast.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                // The binding receives the root and the seven kept
                                                                                // views in lookup order: close, contentTop, image,
                                                                                // both descriptions, progressLayout and restore.
                                                                                return new SubscriptionActivityBinding(root, close,
                                                                                        contentTop, image, description1, description2,
                                                                                        progressLayout, restore);
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Example: every view through premium_title is found
                                                                    // but progress_bar is absent, so progress_bar is
                                                                    // reported and progress_layout is never looked up.
                                                                    missingSubscriptionId = com.recommended.videocall.R.id.progress_bar;
                                                                }
                                                            } else {
                                                                missingSubscriptionId = com.recommended.videocall.R.id.premium_title;
                                                            }
                                                        } else {
                                                            // pendingId now holds membership_description_2, the
                                                            // lookup that just failed.
                                                            missingSubscriptionId = pendingId;
                                                        }
                                                    } else {
                                                        // pendingId was moved to membership_description_1
                                                        // just before the failed lookup, so that id is
                                                        // reported.
                                                        missingSubscriptionId = pendingId;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // pendingId still holds buttons_wrap, its first value, so
                                        // a missing buttons_wrap is what gets reported.
                                        missingSubscriptionId = pendingId;
                                    }
                                } else {
                                    missingSubscriptionId = com.recommended.videocall.R.id.bonus_2;
                                }
                            } else {
                                missingSubscriptionId = com.recommended.videocall.R.id.bonus_1;
                            }
                        } else {
                            // bonus_0 is the first lookup, so a layout lacking it reports bonus_0
                            // no matter what else is absent.
                            missingSubscriptionId = com.recommended.videocall.R.id.bonus_0;
                        }
                        // getResourceName turns the numeric id into its readable resource name for
                        // the message.
                        String message = "Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingSubscriptionId));
                        // Example: with bonus_0 found and bonus_1 absent, the chain stops there,
                        // missingSubscriptionId is bonus_1, and no later view is looked up.
                        // getResourceName gives the id as package:type/entry. An id it cannot
                        // resolve throws Resources.NotFoundException instead, which also leaves
                        // through the catch.
                        throw new NullPointerException(message);
                    }
                case 3:
                    {
                        ContactDetailActivity activity = (ContactDetailActivity) target;
                        // update runs with the activity's own contact before startVideoCall, so
                        // whatever update sets is already in place when the call starts.
                        activity.update(activity.contact);
                        activity.startVideoCall();
                        return unit;
                    }
                case 4:
                    {
                        GuideActivity activity = (GuideActivity) target;
                        // The flag and the progress display are set first, so they already hold
                        // when any callback from showRewardedAd runs.
                        activity.unlockRequested = true;
                        activity.setUnlocking(true);
                        // GooglePlayApp.instance is read as a static field, so the application
                        // instance must already be assigned before this kind runs. The
                        // GuideActivityCallback with kind 0 carries the activity to the ad's
                        // result.
                        GooglePlayApp.instance.showRewardedAd(new GuideActivityCallback(activity, 0));
                        return unit;
                    }
                case 5:
                    {
                        Activity activity = (InviteContactsActivity) target;
                        // Inflated the same detached way as kind 2.
                        View view = activity.getLayoutInflater()
                                .inflate(com.recommended.videocall.R.layout.activity_invite_contacts, null, false);
                        // Lookups run progress_bar, recycler_view, then toolbar, and the first
                        // missing one is reported. The toolbar is checked but not kept in the
                        // binding.
                        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.progress_bar);
                        // Declared without a value because each failing path below assigns it
                        // before the throw.
                        int missingInviteId;
                        if (progressBar != null) {
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                    com.recommended.videocall.R.id.recycler_view);
                            if (recyclerView != null) {
                                if ((MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.toolbar) != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // Only the progress bar and the recycler view go into the
                                    // binding besides the root.
                                    return new InviteContactsActivityBinding(root, progressBar, recyclerView);
                                }
                                // Example: progress_bar and recycler_view are found but there is
                                // no toolbar, so the message names toolbar.
                                missingInviteId = com.recommended.videocall.R.id.toolbar;
                            } else {
                                missingInviteId = com.recommended.videocall.R.id.recycler_view;
                            }
                        } else {
                            missingInviteId = com.recommended.videocall.R.id.progress_bar;
                        }
                        String message = "Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingInviteId));
                        throw new NullPointerException(message);
                    }
                case 6:
                    {
                        Activity activity = (ScheduledCallActivity) target;
                        View view = activity.getLayoutInflater()
                                .inflate(com.recommended.videocall.R.layout.activity_scheduled_call, null, false);
                        // The id is preset to fragment_container so a missing container reports
                        // it; only a missing toolbar overwrites it.
                        int missingScheduledId = com.recommended.videocall.R.id.fragment_container;
                        FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                com.recommended.videocall.R.id.fragment_container);
                        if (fragmentContainer != null) {
                            if ((MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.toolbar) != null) {
                                // This layout's root must be a LinearLayout, unlike the
                                // ConstraintLayout roots of kinds 2, 5, 8, 9 and 10.
                                LinearLayout root = (LinearLayout) view;
                                // The toolbar must exist, but only the fragment container is kept.
                                return new ScheduledCallActivityBinding(root, fragmentContainer);
                            }
                            missingScheduledId = com.recommended.videocall.R.id.toolbar;
                        }
                        String message = "Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingScheduledId));
                        // Example: an absent fragment_container leaves the preset value, and
                        // toolbar is never looked up.
                        throw new NullPointerException(message);
                    }
                case 7:
                    {
                        // Here the target is a binding object rather than an activity or fragment,
                        // and only its privacyOptions view is used.
                        g3.ActivitySettingsBinding settings = (g3.ActivitySettingsBinding) target;
                        app.util.AppUtils.hide(settings.privacyOptions);
                        return null;
                    }
                case 8:
                    {
                        // Kind 8 checks a single view, so the message below can name
                        // fragment_container directly with no tracking variable.
                        Activity activity = (SetupAppActivity) target;
                        View view = activity.getLayoutInflater()
                                .inflate(com.recommended.videocall.R.layout.activity_setup_app, null, false);
                        FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                com.recommended.videocall.R.id.fragment_container);
                        // fragment_container is the only view this layout must provide.
                        if (fragmentContainer == null) {
                            String message = "Missing required view with ID: "
                                    .concat(view.getResources()
                                    .getResourceName(com.recommended.videocall.R.id.fragment_container));
                            // Example: a layout without fragment_container throws here, before the
                            // root cast, so a root of the wrong type is never reached.
                            throw new NullPointerException(message);
                        }
                        ConstraintLayout root = (ConstraintLayout) view;
                        return new SetupAppActivityBinding(root, fragmentContainer);
                    }
                case 9:
                    {
                        // Lookups run logo first, then text, and the first absent one ends the
                        // chain.
                        Activity activity = (StartAppActivity) target;
                        View view = activity.getLayoutInflater()
                                .inflate(com.recommended.videocall.R.layout.activity_start_app, null, false);
                        // A missing text view leaves missingId at its initial R.id.text; only a
                        // missing logo overwrites it. The logo is checked but not kept in the
                        // binding.
                        if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.logo) != null) {
                            TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text);
                            if (text != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                return new StartAppActivityBinding(root, text);
                            }
                        } else {
                            // Example: with no logo, text is never looked up and the message names
                            // logo.
                            missingId = com.recommended.videocall.R.id.logo;
                        }
                        String message = "Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId));
                        // The message is built after the lookups, so getResourceName resolves
                        // whichever id the chain ended on.
                        throw new NullPointerException(message);
                    }
                case 10:
                    {
                        // The subscription-free layout is inflated detached, the same way as in
                        // the other binding kinds.
                        Activity activity = (SubscriptionFreeActivity) target;
                        View view = activity.getLayoutInflater()
                                .inflate(com.recommended.videocall.R.layout.activity_subscription_free, null, false);
                        // Checks follow kind 2 up to bonus_2, then button_invite, close and
                        // content_top. image, premium_title, progress_bar, progress_layout and
                        // text are checked but not kept. A missing text leaves missingId at its
                        // initial R.id.text.
                        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.bonus_0) != null) {
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.bonus_1) != null) {
                                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.recommended.videocall.R.id.bonus_2) != null) {
                                    // button_invite is the first view kept, and it stands where
                                    // kind 2 checks buttons_wrap.
                                    Button buttonInvite = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                            com.recommended.videocall.R.id.button_invite);
                                    if (buttonInvite != null) {
                                        AppCompatImageView close = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                com.recommended.videocall.R.id.close);
                                        if (close != null) {
                                            ConstraintLayout contentTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    com.recommended.videocall.R.id.content_top);
                                            if (contentTop != null) {
                                                if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image) != null) {
                                                    if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            com.recommended.videocall.R.id.premium_title) != null) {
                                                        if ((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                com.recommended.videocall.R.id.progress_bar) != null) {
                                                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    com.recommended.videocall.R.id.progress_layout)
                                                                    != null) {
                                                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text) != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    // Of the eleven views checked, only buttonInvite,
                                                                    // close and contentTop reach the binding besides the
                                                                    // root.
                                                                    return new SubscriptionFreeActivityBinding(root,
                                                                            buttonInvite, close, contentTop);
                                                                }
                                                            } else {
                                                                missingId = com.recommended.videocall.R.id.progress_layout;
                                                            }
                                                        } else {
                                                            missingId = com.recommended.videocall.R.id.progress_bar;
                                                        }
                                                    } else {
                                                        missingId = com.recommended.videocall.R.id.premium_title;
                                                    }
                                                } else {
                                                    missingId = R.id.image;
                                                }
                                            } else {
                                                missingId = com.recommended.videocall.R.id.content_top;
                                            }
                                        } else {
                                            missingId = com.recommended.videocall.R.id.close;
                                        }
                                    } else {
                                        missingId = com.recommended.videocall.R.id.button_invite;
                                    }
                                } else {
                                    missingId = com.recommended.videocall.R.id.bonus_2;
                                }
                            } else {
                                missingId = com.recommended.videocall.R.id.bonus_1;
                            }
                        } else {
                            // As in kind 2, a missing bonus_0 is reported first, whatever else is
                            // absent.
                            missingId = com.recommended.videocall.R.id.bonus_0;
                        }
                        String message = "Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId));
                        // Example: all views up to progress_bar are found but progress_layout is
                        // absent, so missingId becomes progress_layout and text is never looked
                        // up.
                        throw new NullPointerException(message);
                    }
                // A Runnable yields unit. A Callable at kind 12 yields its own result, which may
                // be null.
                case 11:
                    ((Runnable) target).run();
                    return unit;
                case 12:
                    return ((Callable) target).call();
                case 13:
                    // SharedSQLiteStatement reuses one compiled statement, so whoever takes it
                    // from acquire must hand it back with release before it can be shared again.
                    return ((androidx.room.SharedSQLiteStatement) target).acquire();
                // Each open of ":memory:" is a fresh connection, and SQLite gives every such
                // connection its own empty database, so separate calls share no data.
                case 16:
                    // ":memory:" is SQLite's name for a database held in memory rather than in a
                    // file.
                    return ((SQLiteDriver) target).open(":memory:");
                case 17:
                    ((ContactsMenuFragment) target).updateAdVisibility();
                    return unit;
                case 18:
                    {
                        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) target;
                        // Recreator watches the owner's lifecycle and, when the owner is created,
                        // rebuilds the components registered for recreation with its saved-state
                        // registry.
                        owner.getLifecycle().addObserver(new Recreator(owner));
                        return unit;
                    }
                default:
                    {
                        // Kinds 14 and 15, and any value outside the listed ones, do nothing and
                        // return unit without raising an error.
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // Every failure leaves through rethrow, which throws the original Throwable unchanged.
            // A checked exception from a Callable (kind 12) is not wrapped, and a missing-view
            // NullPointerException keeps its message. The throw
            // keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from wrapped callbacks without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time. The caller infers T as
        // RuntimeException, so no throws clause is needed, yet a checked exception still passes
        // through as it is.
        throw (T) thrown;
    }
}
