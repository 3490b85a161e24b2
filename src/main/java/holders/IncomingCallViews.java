package holders;

/**
 * The views of activity_incoming_call that the ringing screen keeps: the two buttons, their swipe
 * overlays and the caller's name.
 */
public final class IncomingCallViews {
    public Object acceptButton;
    public Object acceptOverlay;
    public Object callerText;
    public Object denyButton;
    public Object denyOverlay;
}
