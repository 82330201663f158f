/*
 * Holds one int and one captured object for two callbacks: d moves the captured SideSheetBehavior
 * to the state given by value, and dispatch passes the captured text and value to AppManager.a
 * along with the host.
 */
package androidx.car.app;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.bw;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import q0.k0_2;
import q0.z0;

import r0.y_2;

public final class c_2 implements HostCall, y_2 {
    public final int value;
    public final Object captured;

    public c_2(Object obj, int i) {
        this.value = i;
        this.captured = obj;
    }

    @Override
    public final boolean d(View view) {
        int i = this.value;
        Object obj = this.captured;
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
        sideSheetBehavior.getClass();
        // States 1 and 2 are refused with an IllegalArgumentException whose message names DRAGGING
        // for 1 or SETTLING for 2.
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(bw.p(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.o;
        // Without a referenced view, or once the reference is cleared, the state is set at once
        // through s.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(i);
        } else {
            View view2 = (View) sideSheetBehavior.o.get();
            g0.m_2 runnable = new g0.m_2((Object) sideSheetBehavior, i, 1);
            ViewParent parent = view2.getParent();
            // If the view's parent has a layout pending and k0_2.b holds for the view, the change
            // is posted to run later; otherwise it runs immediately.
            if (parent == null || !parent.isLayoutRequested()) {
                runnable.run();
            } else {
                WeakHashMap weakHashMap = z0.a;
                if (k0_2.b(view2)) {
                    view2.post(runnable);
                } else {
                    runnable.run();
                }
            }
        }
        // Returns true whenever no exception was thrown.
        return true;
    }

    @Override
    public final Object dispatch(Object obj) {
        return AppManager.a((CharSequence) this.captured, this.value, (IAppHost) obj);
    }
}
