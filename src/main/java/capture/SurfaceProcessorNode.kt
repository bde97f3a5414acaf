package capture

import app.runnable.SurfaceProcessor

/** The node that owns a surface processor. */
class SurfaceProcessorNode(val processor: SurfaceProcessor)
