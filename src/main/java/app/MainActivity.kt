/*
 * Publishes itself through ActivityAccess in onCreate, after super has run, so other code can
 * reach its LiveData status and its three channel adapters, each wrapping one channel under its
 * own kind, 13 to 15.
 */
package app

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.adapter.WrapperAdapter
import channels.ActiveGroupsChannel
import channels.ServiceStatusChannel
import channels.StatsChannel
import shared.ActivityAccess

/** The app's main activity: the VPN service's status, and the stream handlers that the UI listens to. */
class MainActivity : Activity() {
  val serviceStatus = MutableLiveData<Any?>()
  val activeGroupsHandler = WrapperAdapter(13, ActiveGroupsChannel())
  val serviceStatusHandler = WrapperAdapter(14, ServiceStatusChannel())
  val statsHandler = WrapperAdapter(15, StatsChannel())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Each later onCreate replaces the stored instance with the newest activity.
    ActivityAccess.activity = this
  }
}
