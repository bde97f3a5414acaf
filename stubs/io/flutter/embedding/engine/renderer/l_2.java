// Stand-in for Flutter's renderer (minified as l_2), which the Flutter engine hands to a surface.
package io.flutter.embedding.engine.renderer;

public class l_2 {
}
