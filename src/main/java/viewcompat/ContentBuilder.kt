/*
 * Set link, flags and extras in any order, then build the payload.
 */
package viewcompat

import android.net.Uri
import android.os.Bundle

/** Builds the content that a view receives. */
interface ContentBuilder {
  fun setLinkUri(uri: Uri?)

  fun setFlags(flags: Int)

  fun setExtras(bundle: Bundle?)

  fun build(): ContentPayload
}
