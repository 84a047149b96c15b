package delegate;

import android.os.Bundle;

/**
 * The presenter work an MVP activity forwards from its lifecycle callbacks.
 */
public interface PresenterDelegate<V, P> {
    void onCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onContentChanged();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    Object getRetainedState();
}
