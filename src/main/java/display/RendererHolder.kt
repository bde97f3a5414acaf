/*
 * Keeps the attached renderer, which is null while none is attached.
 */
package display

import io.flutter.embedding.engine.renderer.l_2

/** A surface that draws with the renderer attached to it, if any. */
class RendererHolder {
  var renderer: l_2? = null
}
