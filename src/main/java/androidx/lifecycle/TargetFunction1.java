/*
 * Lets one Function1 class serve many call sites. The constructor stores a captured target and an
 * integer kind, and invoke casts the target and its argument to the types that kind needs and runs
 * that branch. The branches cover forwarding to LiveData, reading a contact's publicKey from a
 * Firebase snapshot, back presses on the main screen, showing rewarded ads, Room connection
 * callbacks and a query that builds scheduled calls with their contacts. Kinds 4, 5, 7, 8, 9 and
 * 10 return values other than Unit. A throwable from any branch, checked or not, reaches the
 * caller unwrapped through sneakyThrow.
 */
package androidx.lifecycle;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager2.widget.ViewPager2;

import adapters.MainPagerAdapter;
import com.google.android.gms.ads.rewarded.RewardedAd;
import auth.VerificationData;
import androidx.activity.OnBackPressedCallback;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import preferences.AppPreferences;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.SnapshotChildren;
import app.calls.db.ContactEntity;
import app.calls.db.ScheduledCallDao;
import app.calls.db.ScheduledCallEntity;
import androidx.room.util.SQLiteStatementUtil;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.database.snapshot.ChildKey;
import kotlin.Unit;
import app.listeners2.NewVideoCallBinder;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.IndexedNode;
import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomConnectionManager;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.concurrent.Callable;
import app.ui.ContactsMenuFragment;
import app.ui.ExitAppDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.FileTransferActivity;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.NewVideoCallActivity;
import sk.talberel.videocall.activities.VerificationActivity;
import sk.talberel.videocall.models.ScheduledCall;
import sk.talberel.videocall.models.VideoAdViewModel;

/**
 * Both fields are final, so an instance always runs one branch on one target. A target whose type
 * does not match its kind fails with ClassCastException inside invoke.
 */
public final class TargetFunction1 implements Function1 {

    /**
     * Values 0 to 10 have their own cases. Any other value falls to the default branch, which
     * expects a ContactsMenuFragment target and a RewardedAd argument.
     */
    public final int kind;

    /**
     * Each branch casts this to its own type: for example, a MediatorLiveData for kind 0, a
     * Callable for kind 5 and a ScheduledCallDao for kind 10.
     */
    public final Object target;

    public TargetFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // The whole switch sits in one try, so the checked exception that Callable.call may throw
        // in kind 5 can leave invoke even though invoke declares none.
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            switch (kind) {
                case 0:
                    ((MediatorLiveData) target).setValue(value);
                    return unit;
                case 1:
                    ContactEntity contactEntity = (ContactEntity) target;
                    DataSnapshot snapshot = (DataSnapshot) value;
                    // Children are walked through the snapshot's indexed node, so firstOrNull gets
                    // whichever child comes first in that node's index order.
                    Iterator iterator = snapshot.indexedNode.iterator();
                    // Only the first child is read. With no children, label stays unchanged.
                    DataSnapshot child = (DataSnapshot) CollectionsKt.firstOrNull(new SnapshotChildren(snapshot, iterator));
                    if (child != null) {
                        child.reference.child("publicKey");
                        // The publicKey child's value is converted to a String and stored as the
                        // contact's label.
                        contactEntity.label = (String) CustomClassMapper.convert(IndexedNode.from(child.indexedNode.node.getImmediateChild(new ChildKey("publicKey"))).node.getValue(), String.class);
                    }
                    return unit;
                case 2:
                    MainActivity mainActivity = (MainActivity) target;
                    OnBackPressedCallback backPressCallback = (OnBackPressedCallback) value;
                    Intrinsics.checkNotNullParameter(backPressCallback, "$this$addCallback");
                    // pagerAdapter can be null. In that case the search-view step is skipped and
                    // only the pager position decides what the press does.
                    MainPagerAdapter mainPagerAdapter = mainActivity.pagerAdapter;
                    // Back press order: first iconify the search view on page 1 when it exists and
                    // isIconified is false, then step the pager back one page, and only on the first page
                    // leave.
                    Fragment page = mainPagerAdapter != null ? (Fragment) mainPagerAdapter.fragments.get(1) : null;
                    if (page instanceof ContactsMenuFragment) {
                        ContactsMenuFragment contactsMenuFragment = (ContactsMenuFragment) page;
                        SearchView searchView = contactsMenuFragment.searchView;
                        if (searchView != null && !searchView.isIconified()) {
                            searchView.setIconified(true);
                            return unit;
                        }
                    }
                    // Example: on page 2 with the search view iconified, one press moves to page
                    // 1, a second moves to page 0, and a third reaches the exit branch.
                    if (mainActivity.getBinding().viewPager.getCurrentItem() > 0) {
                        ViewPager2 viewPager = mainActivity.getBinding().viewPager;
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    } else {
                        GooglePlayApp googlePlayApp = mainActivity.app;
                        googlePlayApp.getClass();
                        // With ad-free set or no native ad loaded, the activity finishes
                        // directly. Otherwise the exit dialog is shown.
                        if (AppPreferences.isPremium() || googlePlayApp.nativeAd == null) {
                            mainActivity.finish();
                        } else {
                            // The dialog is shown with no tag, and this branch does not finish the
                            // activity.
                            new ExitAppDialog().show(mainActivity.getSupportFragmentManager(), null);
                        }
                    }
                    return unit;
                case 3:
                    NewVideoCallActivity newVideoCallActivity = (NewVideoCallActivity) target;
                    RewardedAd rewardedAdResult = (RewardedAd) value;
                    ((VideoAdViewModel) newVideoCallActivity.adViewModel.getValue()).showRewardedAd(newVideoCallActivity, new NewVideoCallBinder(newVideoCallActivity, 1));
                    return unit;
                case 4:
                    ((VerificationActivity) target).verificationData = (VerificationData) value;
                    // This branch returns null, not Unit.
                    return null;
                case 5:
                    Callable queryCallable = (Callable) target;
                    // The connection is only null-checked. The callable runs without it, as in
                    // case 8.
                    Intrinsics.checkNotNullParameter((SQLiteConnection) value, "it");
                    return queryCallable.call();
                case 6:
                    RoomConnectionManager databaseHolder = (RoomConnectionManager) target;
                    SupportSQLiteDatabase supportDatabase = (SupportSQLiteDatabase) value;
                    Intrinsics.checkNotNullParameter(supportDatabase, "db");
                    return unit;
                case 7:
                    RoomDatabase baseDatabase = (RoomDatabase) target;
                    DatabaseConfiguration databaseConfig = (DatabaseConfiguration) value;
                    Intrinsics.checkNotNullParameter(databaseConfig, "config");
                    // Hands back the database's open helper. The configuration is only
                    // null-checked and is not otherwise read.
                    return baseDatabase.getOpenHelper();
                case 8:
                    Function0 actionRunnable = (Function0) target;
                    Intrinsics.checkNotNullParameter((SQLiteConnection) value, "it");
                    // The action's own return value becomes this function's result, so the caller
                    // receives whatever the action produced.
                    return actionRunnable.invoke();
                // Turns one element into text with String.valueOf, so a null element becomes
                // "null".
                case 9:
                    // A collection holding itself prints a marker instead of recursing.
                    return value == ((AbstractCollection) target) ? "(this Collection)" : String.valueOf(value);
                case 10:
                    ScheduledCallDao scheduledCallDao = (ScheduledCallDao) target;
                    SQLiteConnection _connection = (SQLiteConnection) value;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Rows come back ordered by date. Each column lookup throws if the column is
                    // missing.
                    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM scheduled_call ORDER BY date");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                        int reminderDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_date");
                        int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
                        int inviteSentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "invite_sent");
                        int canEditIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "can_edit");
                        // Keys are scheduled-call ids. Each value is a contact list, and all of
                        // them go to loadContacts in one batch.
                        final LongSparseArray _map = new LongSparseArray();
                        // The first pass collects each distinct id once with an empty list. For
                        // example, ids 3, 3, 7 give the keys {3, 7}.
                        while (_stmt.step()) {
                            long id = _stmt.getLong(idIndex);
                            if (_map.indexOfKey(id) < 0) {
                                _map.put(id, new ArrayList());
                            }
                        }
                        // The statement is rewound so the same rows can be read again after
                        // loadContacts fills the lists.
                        _stmt.reset();
                        // The call comes after the id pass and before the entity pass, so each
                        // list has been filled by the time a ScheduledCall wraps it.
                        scheduledCallDao.loadContacts(_connection, _map);
                        ArrayList arrayList = new ArrayList();
                        while (_stmt.step()) {
                            // invite_sent and can_edit count as true for any nonzero value.
                            ScheduledCallEntity scheduledCallEntity = new ScheduledCallEntity(_stmt.getLong(idIndex), _stmt.getLong(dateIndex), _stmt.getLong(reminderDateIndex), _stmt.getText(noteIndex), ((int) _stmt.getLong(inviteSentIndex)) != 0, ((int) _stmt.getLong(canEditIndex)) != 0);
                            // The id column is read again to find the list. Rows that share an id
                            // get the same list object, not a copy.
                            Object contacts = _map.get(_stmt.getLong(idIndex));
                            if (contacts == null) {
                                // Every id seen in the second pass must have a list from the first
                                // pass, or this throws.
                                throw new IllegalStateException("Required value was null.");
                            }
                            // The result keeps the query's date order, with one ScheduledCall for
                            // each row.
                            arrayList.add(new ScheduledCall(scheduledCallEntity, (List) contacts));
                        }
                        return arrayList;
                    } finally {
                        // The statement is closed whether the reads succeed or throw.
                        _stmt.close();
                    }
                // Shows the ad from the fragment's activity, passing a TargetFunction0 of kind 17
                // tied to the fragment. requireActivity throws IllegalStateException if the
                // fragment is not attached.
                default:
                    ContactsMenuFragment contactsMenuFragment2 = (ContactsMenuFragment) target;
                    RewardedAd rewardedAdResult2 = (RewardedAd) value;
                    ((VideoAdViewModel) contactsMenuFragment2.adViewModel.getValue()).showRewardedAd(contactsMenuFragment2.requireActivity(), new TargetFunction0(contactsMenuFragment2, 17));
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Its RuntimeException return type lets this line read as a
            // throw, so the compiler treats the catch block as ending here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the query callables without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast runs at run time. The caller catches
        // the original throwable with its own type.
        throw (T) thrown;
    }
}
