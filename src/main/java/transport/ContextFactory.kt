package transport

import android.content.Context
import clocks.UptimeSource
import timing.SystemTimeSource

/** What event transport needs of the app: its context and two clocks. */
class ContextFactory(val context: Context, val wallClock: SystemTimeSource, val uptimeClock: UptimeSource)
