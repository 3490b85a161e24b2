package app.videocall;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import f0.CallDao;

/** The call history of the video-call tab and of missed calls: its repository, CallDao. */
public final class CallHistoryViewModel extends AndroidViewModel {
    public final CallDao callDao;

    public CallHistoryViewModel(Application application) {
        super(application);
        this.callDao = new CallDao(application);
    }
}
