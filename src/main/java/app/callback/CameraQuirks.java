/*
 * Holds shared camera sizing defaults: a 320x240 low-resolution size and an area-based size
 * comparator built with a false flag. Each instance looks up the repeating-stream video-recording
 * quirk from DeviceQuirks once, at construction.
 */
package app.callback;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import androidx.camera.core.impl.utils.CompareSizesByArea;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

public final class CameraQuirks {
  public static final Size LOW_RESOLUTION;
  public static final CompareSizesByArea DEFAULT_CONFIG;
  public final RepeatingStreamConstraintForVideoRecordingQuirk quirk;

  static {
    LOW_RESOLUTION = new Size(320, 240);
    DEFAULT_CONFIG = new CompareSizesByArea(false);
  }

  public CameraQuirks() {
    quirk = (RepeatingStreamConstraintForVideoRecordingQuirk) DeviceQuirks
        .get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
  }
}
