/*
 * Paired callbacks for attaching a renderer and for detaching it again.
 */
package display

import io.flutter.embedding.engine.renderer.l_2

interface RendererListener {
  fun attachRenderer(renderer: l_2)

  fun detachRenderer()
}
