package ca;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.common.api.internal.BillingManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.recommended.videocall.R;

import java.util.List;
import java.util.concurrent.ExecutionException;

import app.calls.db.CallHistoryEntity;
import app.ui.VideoCallMenuFragment;
import f0.CallHistoryRepository;

/**
 * Runs one of several tasks on its target and argument, chosen by kind. 16: the call-history
 * repository stores a call. 23: the billing manager asks the store for the details of the listed
 * products. 27: the video-call tab shows the front camera once the camera provider is ready.
 */
public final class TargetArgumentRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TargetArgumentRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                CallHistoryRepository repository = (CallHistoryRepository) target;
                repository.dao.insert((CallHistoryEntity) argument);
                return;
            }
            case 23: {
                BillingManager billingManager = (BillingManager) target;
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList((List) argument).build();
                ((BillingClient) billingManager.client).queryProductDetailsAsync(params, billingManager.callback::onProductDetailsResponse);
                return;
            }
            case 27: {
                VideoCallMenuFragment fragment = (VideoCallMenuFragment) argument;
                ProcessCameraProvider cameraProvider;
                try {
                    cameraProvider = (ProcessCameraProvider) ((ListenableFuture) target).get();
                } catch (ExecutionException | InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                Preview preview = new Preview.Builder().build();
                PreviewView previewView = fragment.requireView().findViewById(R.id.camera_preview);
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                // Whatever an earlier view of the tab bound is let go before the preview is bound
                // to this view's lifecycle.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(fragment.getViewLifecycleOwner(), CameraSelector.DEFAULT_FRONT_CAMERA, preview);
                return;
            }
            default:
                return;
        }
    }
}
