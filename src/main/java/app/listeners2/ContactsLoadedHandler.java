/*
 * Takes a loaded contact list and submits it to a ContactAdapter. Mode 0 submits the list
 * unchanged. Any other mode first mixes native ads from GooglePlayApp's shared queue into the
 * list. Ads are drawn in queue order from a copy, so the shared queue itself is never consumed.
 */
package app.listeners2;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import app.calls.db.ContactEntity;
import app.ui.list.ContactAdapter;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.FileTransferActivity;
import sk.talberel.videocall.activities.NewVideoCallActivity;

public final class ContactsLoadedHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final ContactAdapter host;

    public ContactsLoadedHandler(ContactAdapter contactAdapter, int mode) {
        this.mode = mode;
        this.host = contactAdapter;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        ContactAdapter contactAdapter = this.host;
        List contacts = (List) value;
        switch (mode) {
            case 0:
                contactAdapter.submitList(contacts);
                return kotlin.Unit.INSTANCE;
            default:
                GooglePlayApp googlePlayApp = GooglePlayApp.instance;
                googlePlayApp.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contacts, "contacts");
                ArrayList nativeAds = googlePlayApp.nativeAdQueue;
                // Ads are inserted only when at least one ad is queued and there are three or more
                // contacts; otherwise the original list is submitted unchanged.
                if (!nativeAds.isEmpty() && contacts.size() >= 3) {
                    // Taking ads from this copy leaves googlePlayApp.nativeAdQueue intact, so the
                    // same ads can be used again on the next load.
                    kotlin.collections.ArrayDeque adQueue = new kotlin.collections.ArrayDeque(nativeAds);
                    ArrayList withAds = new ArrayList<>();
                    int index = 0;
                    for (Object item : contacts) {
                        // position is 1-based. For example, five contacts and two ads give c1, c2,
                        // ad1, c3, c4, c5; the second ad goes unused because position 6 is never
                        // reached.
                        int position = index + 1;
                        // index only goes negative after int overflow, and this check turns that
                        // into an exception.
                        if (index < 0) {
                            throw new ArithmeticException("Index overflow has happened.");
                        }
                        ContactEntity contact = (ContactEntity) item;
                        // A native ad goes in before the third and the sixth contact
                        if (kotlin.collections.ArraysKt.asList(new Integer[]{3, 6}).contains(position)) {
                            // An empty deque yields null, so when only one ad is queued the sixth
                            // contact gets no ad before it.
                            NativeAd nativeAd = (NativeAd) (adQueue.isEmpty() ? null : adQueue.removeFirst());
                            if (nativeAd != null) {
                                withAds.add(nativeAd);
                            }
                        }
                        withAds.add(contact);
                        index = position;
                    }
                    // The submitted list now holds both NativeAd and ContactEntity items, so the
                    // adapter receives both types.
                    contacts = withAds;
                }
                contactAdapter.submitList(contacts);
                return kotlin.Unit.INSTANCE;
        }
    }
}
