package activity;

/** An activity whose lifecycle is observed. */
public interface ActivityHost {
}
