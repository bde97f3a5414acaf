// Stand-in for a minified CameraX class (d_2): holds a token.
package androidx.camera.core.impl;

public final class d_2 {
    public final Object token;

    public d_2(Object token) {
        this.token = token;
    }
}
