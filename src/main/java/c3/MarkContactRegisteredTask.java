package c3;

import app.calls.db.ContactDao;
import app.calls.db.ContactEntity;
import database.DatabaseProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sk.talberel.videocall.GooglePlayApp;

import java.util.Collections;

/**
 * The push service's coroutine block (kind 8): a contact who joined the service is marked
 * registered in the contact table, so the lists offer a call instead of an invite.
 */
public final class MarkContactRegisteredTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GooglePlayApp app;
    public final String phoneNumber;
    public final int kind;

    public MarkContactRegisteredTask(GooglePlayApp app, String phoneNumber, Continuation<? super Unit> continuation, int kind) {
        this.app = app;
        this.phoneNumber = phoneNumber;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ContactDao contactDao = DatabaseProvider.getDatabase(app).getContactDao();
        ContactEntity contact = contactDao.getContact(phoneNumber);
        // A number that is not among the stored contacts, or one already registered, changes
        // nothing.
        if (contact == null || contact.isRegistered) {
            return Unit.INSTANCE;
        }
        return contactDao.update(Collections.singletonList(ContactEntity.copy(contact, 0, true, 0L, false, 0x61)), continuation);
    }
}
