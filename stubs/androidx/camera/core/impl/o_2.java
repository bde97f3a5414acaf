// Stand-in for a minified CameraX interface (o_2): s() gives its config.
package androidx.camera.core.impl;

public interface o_2 {
    void C();

    A_2 s();
}
