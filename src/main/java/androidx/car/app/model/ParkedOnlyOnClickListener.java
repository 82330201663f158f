/*
 * Wraps an OnClickListener and forwards each click to it unchanged; instances come only from
 * create, which rejects a null listener.
 */
package androidx.car.app.model;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import java.util.Objects;

@SuppressLint("ListenerInterface")
public final class ParkedOnlyOnClickListener implements OnClickListener {
  @Keep private final OnClickListener mListener;

  private ParkedOnlyOnClickListener(
      final OnClickListener mListener) {
    this.mListener = mListener;
  }

  @SuppressLint("ExecutorRegistration")
  public static ParkedOnlyOnClickListener create(final OnClickListener listener) {
    return new ParkedOnlyOnClickListener(Objects.requireNonNull(listener));
  }

  @Override
  public final void onClick() {
    this.mListener.onClick();
  }
}
