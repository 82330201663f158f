package androidx.car.app.model;

/**
 * Stand-in for the car app library's click listener of template actions: the host calls onClick
 * when the action is chosen.
 */
public interface OnClickListener {
    void onClick();
}
