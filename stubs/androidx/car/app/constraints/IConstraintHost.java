package androidx.car.app.constraints;

/**
 * Stand-in for the car host's binder that tells how much content a template may show.
 */
public interface IConstraintHost {
    int getContentLimit(int contentLimitType);
}
