/*
 * Wraps a core CommandClient for one command type, built together with the holder. connect and
 * disconnect forward directly to it, and the client reports back through an adapter of kind 0.
 */
package wrappers

import app.adapter.WrapperAdapter
import commands.ClientCallbacks
import io.nekohasekai.libbox.CommandClient

/** A command client of the VPN core for one [command]; what the core sends goes to [handler]. */
class ClientHolder(val handler: ClientCallbacks?, command: Int) {
  private val client = CommandClient(WrapperAdapter(0, this), command)

  fun connect() = client.connect()

  fun disconnect() = client.disconnect()
}
