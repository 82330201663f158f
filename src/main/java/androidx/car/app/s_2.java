/*
 * Passes every screen result unchanged to Screen.c.
 */
package androidx.car.app;

public final class s_2 implements OnScreenResultListener {
    @Override
    public final void onScreenResult(Object result) {
        Screen.c(result);
    }
}
