/*
 * Handles a video message screen's buttons by type. Type 0 returns to the main screen with the
 * recording's details, type 1 records again, and any other type sends the recording if there is
 * one or starts recording if not.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.VideoMessageActivity;

public final class VideoMessageClickListener implements View.OnClickListener {
    public final int type;
    public final VideoMessageActivity activity;

    public VideoMessageClickListener(VideoMessageActivity videoMessageActivity, int type) {
        this.type = type;
        this.activity = videoMessageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoMessageActivity videoMessageActivity = this.activity;
        switch (this.type) {
            case 0:
                videoMessageActivity.getClass();
                Intent intent = new Intent(videoMessageActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Interstitial readiness is sampled now, when the intent is built, not when
                // MainActivity reads it.
                intent.putExtra("show_interstitial_ad", GooglePlayApp.instance.isInterstitialReady());
                intent.putExtra("output_file", Uri.fromFile(videoMessageActivity.outputFile).toString());
                intent.putExtra("phoneNumber", videoMessageActivity.phoneNumber);
                intent.putExtra("publicKey", videoMessageActivity.publicKey);
                intent.putExtra("is_video_message", true);
                videoMessageActivity.startActivity(intent);
                // Finishing right after startActivity removes this screen, so going back does not
                // return to it.
                videoMessageActivity.finish();
                return;
            case 1:
                // Type 1 always starts recording, even when a recording already exists, unlike the
                // default branch.
                videoMessageActivity.startRecording();
                return;
            default:
                if (videoMessageActivity.hasRecording) {
                    videoMessageActivity.sendMessage();
                    return;
                } else {
                    videoMessageActivity.startRecording();
                    return;
                }
        }
    }
}
