/*
 * Checks that ParkedOnlyOnClickListener.create passes one click through to the wrapped listener,
 * and that create throws NullPointerException for a null listener.
 */
package androidx.car.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ParkedOnlyOnClickListenerTest {

    @Test
    public void clickReachesTheWrappedListenerAndNullIsRefused() {
        // One-element array, so the lambda can change the count; a captured local variable must be
        // effectively final.
        int[] clicks = {0};
        ParkedOnlyOnClickListener listener = ParkedOnlyOnClickListener.create(() -> clicks[0]++);
        listener.onClick();
        assertEquals(1, clicks[0]);
        assertThrows(NullPointerException.class, () -> ParkedOnlyOnClickListener.create(null));
    }
}
