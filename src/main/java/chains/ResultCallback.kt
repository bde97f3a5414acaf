/*
 * Callback that receives either a result, which may be null, or a failure.
 */
package chains

interface ResultCallback {
  fun onSuccess(result: Any?)

  fun onFailure(error: Throwable)
}
