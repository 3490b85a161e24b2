// Stand-in for Twilio Programmable Video (com.twilio:video-android), which no registry here
// serves: the error a room reports. The stand-in's service fails no connection, so it makes none.
package com.twilio.video;

public class TwilioException extends Exception {

    TwilioException(String message) {
        super(message);
    }
}
