package activity;

public final class ActivityState {
    public static int flags;
}
