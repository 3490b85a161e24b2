/*
 * A callback for FileTransferActivity whose action depends on mode. Mode 0 shows a rewarded ad
 * through the activity's VideoAdViewModel and passes FileTransferBinder mode 1, whose invoke calls
 * onRewardedAdFinished. Any other mode handles a back press: it shows an interstitial when one is
 * ready and otherwise finishes the activity at once.
 */
package app.listeners2;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.FileTransferActivity;
import sk.talberel.videocall.models.VideoAdViewModel;

public final class FileTransferBackHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final FileTransferActivity activity;

    public FileTransferBackHandler(FileTransferActivity fileTransferActivity, int mode) {
        this.mode = mode;
        this.activity = fileTransferActivity;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        FileTransferActivity fileTransferActivity = this.activity;
        switch (mode) {
            case 0:
                ((VideoAdViewModel) fileTransferActivity.adViewModel.getValue()).showRewardedAd(fileTransferActivity, new FileTransferBinder(fileTransferActivity, 1));
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.activity.OnBackPressedCallback) value, "$this$addCallback");
                if (GooglePlayApp.instance.isInterstitialReady()) {
                    // On this path the activity goes to FinishOnAdDismissListener and the method
                    // returns without calling finish() itself.
                    GooglePlayApp.instance.showInterstitialAd(fileTransferActivity, new FinishOnAdDismissListener(fileTransferActivity, 1));
                    return kotlin.Unit.INSTANCE;
                }
                fileTransferActivity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
