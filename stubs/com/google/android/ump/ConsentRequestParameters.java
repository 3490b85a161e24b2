package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's ConsentRequestParameters (user-messaging-platform,
 * which no registry here serves): the parameters of a consent-information update.
 */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
