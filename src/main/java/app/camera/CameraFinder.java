package app.camera;

import app.util.ContinuationHelper;

import android.hardware.Camera;

public final class CameraFinder {

    /**
     * Returns the requested camera id, or -1 if it does not exist. If required
     * is negative, returns the first back-facing camera, or 0 if there is none.
     * Returns -1 when there are no cameras at all.
     */
    public static int findCameraId(int required) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            ContinuationHelper.INSTANCE.log("R2.a", "No cameras!", null);
            return -1;
        }

        // A negative request means any camera will do, and required is then reused as the loop
        // index.
        boolean exact = required >= 0; // Whether or not we are looking
        // for a specific camera ID
        if (!exact) {
            for (required = 0; required < count; ++required) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(required, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // Stop iterating, we found a back-facing camera!
                    break;
                }
            }
        }

        // Example: with count 3 and no back-facing camera, the loop ends with required 3, so this
        // check fails and 0 is returned.
        if (required < count) {
            return required;
        }

        // The requested camera does not exist (-1), or no back-facing camera
        // was found (fall back to the first camera).
        return exact ? -1 : 0;
    }
}
