package compat;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import de.alratia.osmlocator.base.activities.AppMainActivity;

/**
 * Work posted to a view's queue, so it runs after the current change has been laid out; kind 14
 * searches the address that a voice result has put into the search field, kind 15 focuses the
 * search field after the search item has expanded and opens the keyboard for it.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final View view;

    public ViewRunnable(int kind, Object target, View view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                ((AppMainActivity) target).submitAddressSearch(((TextView) view).getText().toString());
                return;
            case 15:
                view.requestFocus();
                ((InputMethodManager) view.getContext().getSystemService("input_method"))
                        .showSoftInput(view, 0);
                return;
        }
    }
}
