// Stand-in for a minified CameraX type (A_2): a camera config.
package androidx.camera.core.impl;

public interface A_2 {
}
