package app.videocall;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import f0.CallHistoryRepository;

/** The call history of the video-call tab and of missed calls: its repository, CallHistoryRepository. */
public final class CallHistoryViewModel extends AndroidViewModel {
    public final CallHistoryRepository repository;

    public CallHistoryViewModel(Application application) {
        super(application);
        this.repository = new CallHistoryRepository(application);
    }
}
