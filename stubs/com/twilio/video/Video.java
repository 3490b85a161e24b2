// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the entry point that connects to a room of the stand-in's video service (see Room).
package com.twilio.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Video {

    private Video() {
    }

    /**
     * Returns the room at once; it joins the service on the calling thread's looper (the main
     * looper when the thread has none), and the listener hears of it there.
     */
    public static Room connect(Context context, ConnectOptions connectOptions, Room.Listener roomListener) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Room room = new Room(connectOptions, roomListener, new Handler(looper));
        room.connect();
        return room;
    }
}
