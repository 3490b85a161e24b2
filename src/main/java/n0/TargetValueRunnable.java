package n0;

import android.media.Image;
import android.media.ImageReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.schedule.IntruderCaptureBase;
import sk.talberel.videocall.models.PinAttempt;

/**
 * Runs one of several tasks on its target and value, chosen by kind. Kind 5: the intruder photo of
 * a wrong PIN arrived in the reader; the JPEG is written under PinAttempt.getDirPath and the
 * attempt, with the typed value kept as six-digit code points (as PinAttempt.getValue reads it), is
 * stored.
 */
public final class TargetValueRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public TargetValueRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                IntruderCaptureBase owner = (IntruderCaptureBase) target;
                Image image = ((ImageReader) value).acquireLatestImage();
                if (image == null) {
                    return;
                }
                try {
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    byte[] bytes = new byte[buffer.remaining()];
                    buffer.get(bytes);
                    File directory = new File(PinAttempt.getDirPath(owner.activity));
                    directory.mkdirs();
                    File file = new File(directory, System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream output = new FileOutputStream(file)) {
                        output.write(bytes);
                    }
                    StringBuilder encoded = new StringBuilder();
                    String typed = owner.activity.wrongPin == null ? "" : owner.activity.wrongPin;
                    for (int i = 0; i < typed.length(); i++) {
                        char c = typed.charAt(i);
                        encoded.append(String.format("%06d", Character.isDigit(c) ? c - '0' : (int) c));
                    }
                    new PinAttempt(file, encoded.toString()).insertToPreference();
                    owner.attempts++;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    image.close();
                }
                return;
            default:
                return;
        }
    }
}
