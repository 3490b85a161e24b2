// Stand-in for Firebase's Event (firebase-components event bus).
package com.google.firebase.events;

public class Event {
}
