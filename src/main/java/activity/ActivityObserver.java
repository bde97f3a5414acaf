/*
 * Pairs an activity with the lifecycle holder that watches it; both references are final,
 * unchecked and may be null.
 */
package activity;

import lifecycle.LifecycleHolder;

/** Observes a lifecycle on behalf of an activity. */
public final class ActivityObserver {
    public final ActivityHost host;
    public final LifecycleHolder holder;

    public ActivityObserver(ActivityHost host, LifecycleHolder holder) {
        this.host = host;
        this.holder = holder;
    }
}
