package panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose content is made in code by createView(); setEnabledState turns the panel's
 * content on or off.
 */
public abstract class PanelFragment extends Fragment {

    public abstract View createView();

    public abstract void setEnabledState(boolean enabled);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView();
    }
}
