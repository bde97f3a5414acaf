/*
 * Both methods default to doing nothing, so each channel overrides only the message kind its
 * client requests.
 */
package commands

import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.StatusMessage

/** What a command client hands on from the VPN core; a client asks the core for one of them. */
interface ClientCallbacks {
  fun onGroups(groups: List<OutboundGroup>) {}

  fun onStatus(status: StatusMessage) {}
}
