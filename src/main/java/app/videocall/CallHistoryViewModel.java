package app.videocall;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import f0.CallHistoryRepository;

/** The call history of the video-call tab and of missed calls: its repository, CallHistoryRepository. */
public final class CallHistoryViewModel extends AndroidViewModel {
    public final CallHistoryRepository callDao;

    public CallHistoryViewModel(Application application) {
        super(application);
        this.callDao = new CallHistoryRepository(application);
    }
}
