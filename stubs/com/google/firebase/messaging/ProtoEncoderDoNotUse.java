// Stand-in for Firebase Messaging's ProtoEncoderDoNotUse: the encoder of delivery-metrics
// events. The stand-in reports no metrics, so its encoder refuses with an IOException.
package com.google.firebase.messaging;

import java.io.IOException;

import encoding.Binding;

public abstract class ProtoEncoderDoNotUse {
    public static final Binding ENCODER = (value, output) -> {
        throw new IOException("The stand-in does not encode delivery metrics.");
    };
}
