// Stand-in for a minified CameraX class (S_2): M is the empty config.
package androidx.camera.core.impl;

public final class S_2 implements A_2 {
    public static final S_2 M = new S_2();
}
