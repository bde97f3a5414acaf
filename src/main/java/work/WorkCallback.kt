package work

/** Told when a piece of work has ended. */
interface WorkCallback
