/*
 * Lists the six states of a call and converts each to and from a lower-case string. Parsing
 * ignores case and falls back to Idle for any text it does not recognise.
 */
package sk.talberel.videocall.models;

import kotlin.enums.EnumEntriesKt;

import java.util.Iterator;
import java.util.Locale;

import kotlin.enums.EnumEntries;

public enum CallState {
    Idle,
    Dialing,
    Ringing,
    Accepted,
    Declined,
    HangUp;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    /**
     * Locale.ROOT keeps the result the same on every device: under a Turkish default locale a
     * plain toLowerCase would turn "Idle" into a dotless-i string, while this always gives "idle".
     * HangUp becomes "hangup".
     */
    public final String rawValue() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Walks the entries in declaration order and stops at the first name that equals the input
         * ignoring case. "HANGUP" or "hangup" gives HangUp, while null, "" or "ended" match
         * nothing and give Idle, so callers cannot tell unknown input from a real Idle.
         */
        public final CallState fromValue(String value) {
            Iterator it = CallState.getEntries().iterator();
            Object match = null;
            while (it.hasNext()) {
                Object next = it.next();
                String name = ((CallState) next).name();
                if (name.equalsIgnoreCase(value)) {
                    match = next;
                    break;
                }
            }
            CallState callState = (CallState) match;
            return callState == null ? CallState.Idle : callState;
        }
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
