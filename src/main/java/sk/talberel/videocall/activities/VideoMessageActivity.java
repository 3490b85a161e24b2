/*
 * Two paths meet in the recorder and countdown fields. startRecording sets up a MediaRecorder and
 * a CallCountdownTimer, and both are cleared again by stopRecording, which runs when the time is
 * up or when a message is sent. Because both fields go back to null, a new recording can start
 * after a stop. Meanwhile onCreate asks the database once for the receiver's public key, which
 * lands in publicKey whenever the answer arrives. recordingState is static, so the running state
 * can be read without this instance.
 */
package sk.talberel.videocall.activities;

import android.media.MediaRecorder;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.IOException;

import app.databinding.VideoMessageBinding;
import app.listeners2.VideoMessageClickListener;
import app.videocall.CallCountdownTimer;

/**
 * Records a video message of at most MAX_DURATION to the contact given as "phoneNumber", with a
 * countdown; sending hands the recording to MainActivity, which encrypts it with the contact's
 * public key and uploads it.
 */
public final class VideoMessageActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * In milliseconds, so 30_000 is 30 seconds; it is handed to the countdown as its length.
     */
    public static final long MAX_DURATION = 30_000L;
    /** 1 while a recording runs, else 0. */
    public static int recordingState;

    public VideoMessageBinding binding;
    public File outputFile;
    public String phoneNumber;
    public String publicKey;
    /** Set once a recording starts; the send button then sends it. */
    public boolean hasRecording;
    private MediaRecorder recorder;
    private CallCountdownTimer countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        // Every recording on this screen is written to this same path in the app's private files
        // directory.
        outputFile = new File(getFilesDir(), "video-message.mp4");
        binding.recordButton.setOnClickListener(new VideoMessageClickListener(this, 1));
        binding.sendButton.setOnClickListener(new VideoMessageClickListener(this, 2));

        // The receiver's public key, from the user registered under the number.
        FirebaseDatabase.getInstance().getReference("users").orderByChild("phoneNumber").equalTo(phoneNumber)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Only the first matching user is read, and the loop returns right after
                        // it; when no user has the number, publicKey stays null.
                        for (DataSnapshot user : snapshot.getChildren()) {
                            publicKey = user.child("publicKey").getValue(String.class);
                            return;
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    public void startRecording() {
        // A second start while a recorder runs does nothing, so the running recorder and its
        // countdown are not replaced.
        if (recorder != null) {
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: sources, then the output format, then encoders and the
        // output file, all before prepare; otherwise its calls throw IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setOutputFile(outputFile.getPath());
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // When prepare fails, the recorder is released and the method returns before any field
            // changes, so no countdown starts and hasRecording keeps its value.
            mediaRecorder.release();
            return;
        }
        mediaRecorder.start();
        recorder = mediaRecorder;
        recordingState = 1;
        hasRecording = true;
        // The timer is kept in a field so stopRecording and onDestroy can cancel it.
        countdown = new CallCountdownTimer(this, MAX_DURATION, 1);
        countdown.start();
    }

    /** The time is up: the recording ends and can be sent. */
    public void onCountdownFinished() {
        stopRecording();
    }

    /** Ends a running recording and sends what was recorded. */
    public void sendMessage() {
        // Stopping first finalizes the file before it is sent; when nothing is recording,
        // stopRecording only clears the countdown.
        stopRecording();
        new VideoMessageClickListener(this, 0).onClick(binding.sendButton);
    }

    private void stopRecording() {
        if (countdown != null) {
            // Cancelled first, so a recording stopped by hand is not stopped again when the time
            // runs out.
            countdown.cancel();
            countdown = null;
        }
        if (recorder != null) {
            // stop ends the file, and release frees the camera and microphone; recordingState
            // returns to 0 only here and in onDestroy.
            recorder.stop();
            recorder.release();
            recorder = null;
            recordingState = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.cancel();
        }
        if (recorder != null) {
            // When the screen goes away, the recorder is released and the static flag reset, so
            // recordingState does not stay 1 after the screen is gone.
            recorder.release();
            recorder = null;
            recordingState = 0;
        }
    }
}
