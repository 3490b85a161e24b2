/*
 * Serves as the callback for Room writes, LiveData filtering and list screens, with each branch
 * driven by the single argument invoke receives. Kinds 2 to 6 take a SQLiteConnection: they insert
 * a call-history row, update a contact, or insert contacts or scheduled-call contacts. Kinds 4, 5
 * and 6 return the new ids. Kind 0 passes only changed values on to a MediatorLiveData. Kinds 1
 * and 7 to 10 and the default branch submit a list to an adapter and switch progress, empty-state
 * or content views from whether that list is empty. Kinds 9, 10 and the default throw when the
 * fragment's binding is null.
 */
package androidx.lifecycle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.recommended.videocall.databinding.FragmentScheduledCallContactsBinding;

import app.ui.list.CallHistoryAdapter;
import app.ui.list.ContactAdapter;
import adapters.InviteContactAdapter;
import app.ui.list.ScheduledCallAdapter;
import common.ScheduledCallsBinding;
import databinding.InviteContactsActivityBinding;
import databinding.TabVideoCallMenuBinding;
import app.calls.db.CallHistoryDao;
import app.calls.db.CallHistoryEntity;
import app.calls.db.EntityInsertionAdapter;
import app.calls.db.ContactDao;
import app.calls.db.ContactEntity;
import app.calls.db.ScheduledCallContactDao;
import app.calls.db.ScheduledCallContactEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.ui.AddContactFragment;
import app.ui.ContactPickerFragment;
import app.ui.ContactsMenuFragment;
import app.ui.DispatchRunnable;
import app.ui.ScheduledCallsFragment;
import app.ui.VideoCallMenuFragment;
import app.videocall.CallViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import sk.talberel.videocall.activities.InviteContactsActivity;

/**
 * One Consumer serving several callbacks: kind picks the branch, and first and second hold that branch's two
 * captured objects, cast to the types it expects. Any kind outside 0–10 takes the default branch.
 */
public final class TwoTargetFunction1 implements Function1 {

    /**
     * Fixed at construction and copied into a local at the start of invoke, so one instance always
     * runs the same branch.
     */
    public final int kind;

    /**
     * For kind 0 this is a BooleanRef whose element is cleared on the first push. The instance
     * therefore carries state from one call to the next.
     */
    public final Object second;

    public final Object first;

    /**
     * Unlike TargetFunction1, where the target comes before the kind, kind is the first argument
     * here.
     */
    public TwoTargetFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                MediatorLiveData mediatorLiveData = (MediatorLiveData) first;
                BooleanRef firstTime = (BooleanRef) second;
                // Example: after a first call with "a", a second "a" is dropped and "b" is set.
                // Once the value is "b", null is set; if the current value is already null,
                // another null is dropped.
                Object current = mediatorLiveData.getValue();
                // Pushes the first value even if it equals the current one, then only values that
                // differ by equals, with null handled separately. Equal repeats never reach setValue.
                if (firstTime.element || (current == null && value != null) || (current != null && !current.equals(value))) {
                    // Cleared only when a value is pushed, and the first call always pushes, so
                    // the flag lasts for exactly one call.
                    firstTime.element = false;
                    mediatorLiveData.setValue(value);
                }
                return unit;
            case 1:
                InviteContactAdapter inviteContactAdapter = (InviteContactAdapter) first;
                InviteContactsActivity inviteContactsActivity = (InviteContactsActivity) second;
                List invitees = (List) value;
                inviteContactAdapter.submitList(invitees);
                ((InviteContactsActivityBinding) inviteContactsActivity.binding.getValue()).progressBar.setVisibility(invitees.isEmpty() ? View.VISIBLE : View.GONE);
                return unit;
            case 2:
                CallHistoryDao callHistoryDao = (CallHistoryDao) first;
                CallHistoryEntity callHistoryEntity = (CallHistoryEntity) second;
                SQLiteConnection _connection = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                final EntityInsertionAdapter insertAdapter = callHistoryDao.insertAdapter;
                // OR ABORT makes a constraint violation fail the statement. nullif turns an id of
                // 0 into NULL rather than storing 0.
                final SQLiteStatement _stmt = _connection.prepare("INSERT OR ABORT INTO `call_history` (`id`,`phone_number`,`date`,`duration`,`type`,`isIncoming`) VALUES (nullif(?, 0),?,?,?,?,?)");
                try {
                    // The adapter binds the entity's fields to the six placeholders in column
                    // order, and then a single step runs the insert.
                    insertAdapter.bind(_stmt, callHistoryEntity);
                    _stmt.step();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        AutoCloseableKt.closeFinally(_stmt, e);
                    }
                }
                // Closes the statement on the success path with no cause. Because the catch always
                // rethrows, this line and the close in the catch never both run.
                AutoCloseableKt.closeFinally(_stmt, null);
                return unit;
            case 3:
                ContactDao contactDao = (ContactDao) first;
                ContactEntity contactEntity = (ContactEntity) second;
                SQLiteConnection _connection2 = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                // The update goes through the DAO's update adapter on the caller's connection, and
                // the branch returns Unit.
                contactDao.updateAdapter.handle(_connection2, contactEntity);
                return unit;
            case 4:
                ContactDao contactDao2 = (ContactDao) first;
                ArrayList newContacts = (ArrayList) second;
                SQLiteConnection _connection3 = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(_connection3, "_connection");
                // This branch and the next two return the inserted ids instead of Unit.
                return contactDao2.insertAdapter.insertAndReturnIdsList(_connection3, newContacts);
            case 5:
                ScheduledCallContactDao scheduledCallContactDao = (ScheduledCallContactDao) first;
                ScheduledCallContactEntity scheduledCallContactEntity = (ScheduledCallContactEntity) second;
                SQLiteConnection _connection4 = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(_connection4, "_connection");
                // Returns the single id from inserting one scheduled-call contact.
                return scheduledCallContactDao.insertAdapter.insertAndReturnId(_connection4, scheduledCallContactEntity);
            case 6:
                ScheduledCallContactDao scheduledCallContactDao2 = (ScheduledCallContactDao) first;
                List entities = (List) second;
                SQLiteConnection _connection5 = (SQLiteConnection) value;
                Intrinsics.checkNotNullParameter(_connection5, "_connection");
                // The cast to Collection only changes the static type passed to
                // insertAndReturnIdsList. The result is a list of ids for the batch.
                return scheduledCallContactDao2.insertAdapter.insertAndReturnIdsList(_connection5, (Collection) entities);
            case 7:
                ContactAdapter contactAdapter = (ContactAdapter) first;
                AddContactFragment addContactFragment = (AddContactFragment) second;
                // A null list fails here. Contacts whose phone number is already in the view
                // model's participantIds are left out of the adapter.
                Intrinsics.checkNotNull((List) value);
                Iterable iterable = (Iterable) value;
                // The filter builds a new list, so the list passed in is left unchanged.
                ArrayList remaining = new ArrayList();
                for (Object item : iterable) {
                    ContactEntity contactEntity2 = (ContactEntity) item;
                    // callViewModel.getValue() is read again for each contact. Example: if
                    // participantIds holds one number, a three-contact list that includes that
                    // number submits two contacts.
                    if (!(((CallViewModel) addContactFragment.callViewModel.getValue()).participantIds.contains(contactEntity2.phoneNumber))) {
                        remaining.add(item);
                    }
                }
                contactAdapter.submitList(remaining);
                return unit;
            case 8:
                ContactAdapter contactAdapter2 = (ContactAdapter) first;
                ContactsMenuFragment contactsMenuFragment = (ContactsMenuFragment) second;
                List contacts = (List) value;
                DispatchRunnable dispatchRunnable = new DispatchRunnable(contactsMenuFragment, 1);
                // A DispatchRunnable of kind 1, tied to the fragment, is passed to submitList
                // along with the list.
                contactAdapter2.submitList(contacts, dispatchRunnable);
                return unit;
            case 9:
                ContactAdapter contactAdapter3 = (ContactAdapter) first;
                ContactPickerFragment contactPickerFragment = (ContactPickerFragment) second;
                List pickerContacts = (List) value;
                contactAdapter3.submitList(pickerContacts);
                FragmentScheduledCallContactsBinding pickerBinding = contactPickerFragment.binding;
                if (pickerBinding != null) {
                    RecyclerView recyclerView = pickerBinding.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                    // The list has already gone to the adapter. This check makes a null list fail
                    // before isEmpty is called.
                    Intrinsics.checkNotNull(pickerContacts);
                    // The list and the empty layout get opposite visibility, so exactly one of
                    // them shows. A null binding throws at either read.
                    recyclerView.setVisibility(!((Collection) pickerContacts).isEmpty() ? View.VISIBLE : View.GONE);
                    FragmentScheduledCallContactsBinding pickerBinding2 = contactPickerFragment.binding;
                    if (pickerBinding2 != null) {
                        LinearLayout layoutEmpty = pickerBinding2.layoutEmpty;
                        Intrinsics.checkNotNullExpressionValue(layoutEmpty, "layoutEmpty");
                        layoutEmpty.setVisibility(pickerContacts.isEmpty() ? View.VISIBLE : View.GONE);
                        return unit;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // throwUninitializedPropertyAccessException always throws, so throw null
                        // never runs and is there only so the branch ends in a throw.
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 10:
                ScheduledCallsFragment scheduledCallsFragment = (ScheduledCallsFragment) first;
                ScheduledCallAdapter scheduledCallAdapter = (ScheduledCallAdapter) second;
                Intrinsics.checkNotNull((List) value);
                // Set before the button update, which reads it: the create button shows only when
                // there are no scheduled calls.
                scheduledCallsFragment.hasCalls = !((Collection) value).isEmpty();
                ScheduledCallsBinding scheduledCallsBinding = scheduledCallsFragment.binding;
                if (scheduledCallsBinding != null) {
                    LinearLayout buttonCreate = scheduledCallsBinding.buttonCreate;
                    Intrinsics.checkNotNullExpressionValue(buttonCreate, "buttonCreate");
                    buttonCreate.setVisibility(!scheduledCallsFragment.hasCalls ? View.VISIBLE : View.GONE);
                    // The options menu is rebuilt so it can reflect the new flag before the list
                    // reaches the adapter.
                    scheduledCallsFragment.requireActivity().invalidateOptionsMenu();
                    // The adapter gets the list last, after the create button's visibility and the
                    // options menu have been updated for it.
                    scheduledCallAdapter.submitList((List) value);
                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Unlike the adapters above, this adapter takes the list through its items field and
            // an explicit refresh call, not through submitList.
            default:
                CallHistoryAdapter callMenuAdapter = (CallHistoryAdapter) first;
                VideoCallMenuFragment videoCallMenuFragment = (VideoCallMenuFragment) second;
                List calls = (List) value;
                // Items are replaced before refresh. The content layout shows only for a non-empty
                // list.
                callMenuAdapter.items = calls;
                callMenuAdapter.refresh();
                TabVideoCallMenuBinding tabVideoCallMenuBinding = videoCallMenuFragment.binding;
                if (tabVideoCallMenuBinding != null) {
                    LinearLayout layoutContent = tabVideoCallMenuBinding.layoutContent;
                    Intrinsics.checkNotNull(calls);
                    // Example: an empty history hides layoutContent, even though the adapter has
                    // already been refreshed with the empty list.
                    layoutContent.setVisibility(!((Collection) calls).isEmpty() ? View.VISIBLE : View.GONE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
