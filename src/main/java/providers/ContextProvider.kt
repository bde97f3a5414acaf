/*
 * Holds an Android Context and hands it out unchanged.
 */
package providers

import android.content.Context

class ContextProvider(val context: Context)
