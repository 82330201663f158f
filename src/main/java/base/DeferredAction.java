package base;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work posted to a view's queue, so it runs after the current change has been laid out; kind 15
 * focuses the search field after the search item has expanded and opens the keyboard for it.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final View view;

    public DeferredAction(int kind, Object target, View view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15:
                view.requestFocus();
                ((InputMethodManager) view.getContext().getSystemService("input_method"))
                        .showSoftInput(view, 0);
                return;
        }
    }
}
