// Stand-in for Firebase Messaging's ProtoEncoderDoNotUse: the encoder of delivery-metrics
// events. The stand-in reports no metrics, so its encoder refuses with an IOException.
package com.google.firebase.messaging;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public abstract class ProtoEncoderDoNotUse {
    private static final ObjectEncoder<MessagingClientEventExtension> REFUSE = (value, context) -> {
        throw new IOException("The stand-in does not encode delivery metrics.");
    };

    public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().registerEncoder(MessagingClientEventExtension.class, REFUSE).build();
}
