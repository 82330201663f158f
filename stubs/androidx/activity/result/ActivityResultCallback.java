package androidx.activity.result;

/**
 * Stand-in for the activity library's result callback (newer than the activity 1.1.0 on the class
 * path): receives the result of a launched request.
 */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
