// Stand-in for CameraX (androidx.camera), which no registry here serves: its internal Quirk, a
// device workaround, under the name the code uses.
package camera;

public interface DeviceQuirk {
}
