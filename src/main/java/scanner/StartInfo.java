/*
 * All fields are final and set only in the constructor, so a report is fixed once built. The
 * preview size is kept as doubles, and the camera count comes alongside the texture id.
 */
package scanner;

/** What the scanner reports once its camera has started. */
public final class StartInfo {
    public final long textureId;
    public final double width;
    public final double height;
    public final int torchState;
    public final int cameraCount;

    public StartInfo(long textureId, double width, double height, int torchState, int cameraCount) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.torchState = torchState;
        this.cameraCount = cameraCount;
    }
}
