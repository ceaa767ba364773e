/*
 * Map screen built on BaseMapFragment, with a MapPresenter on its generated binding and a
 * menu-icon toolbar with an empty title. At every resume it asks HelpCrunch for the unread message
 * count. When that count is positive, it invalidates the activity's options menu so the menu is
 * rebuilt.
 */
package cz.ralrara.app.fragment.a_redesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.helpcrunch.library.core.Callback;
import com.helpcrunch.library.core.HelpCrunch;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.config.ToolbarConfig;
import cz.ralrara.app.databinding.FragmentMapBinding;
import cz.ralrara.app.enums.ToolbarIcon;
import cz.ralrara.app.fragment.a_redesign.base.BaseMapFragment;
import cz.ralrara.app.presenter.MapPresenter;

public class MapFragment extends BaseMapFragment<MapPresenter, FragmentMapBinding> {


    /**
     * Public, so other classes can read it; also the tracked screen name.
     */
    public static final String TAG = MapFragment.class.getSimpleName();

    /**
     * Only delegates; view creation stays with BaseMapFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected MapPresenter initPresenter(FragmentMapBinding fragmentMapBinding) {
        return new MapPresenter(fragmentMapBinding);
    }

    @Override
    public String getTrackedScreenName() {
        return TAG;
    }

    @Override
    public ToolbarConfig getToolbarConfig() {
        // Empty title with the menu icon; a config is returned, where some sibling screens return
        // null.
        return new ToolbarConfig("", ToolbarIcon.MENU);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asked on each resume because the count can change while the screen is hidden; the answer
        // comes through the callback.
        HelpCrunch.getUnreadMessagesCount(new Callback<Integer>() {
            @Override
            public void onError(String error) {
                // Errors go only to the library's default handling, and the menu is left as it is.
                super.onError(error);
            }

            @Override
            public void onSuccess(Integer result) {
                super.onSuccess(result);
                // The fragment may be detached when the callback runs, so the activity is checked;
                // a count of zero leaves the menu alone.
                if (result > 0 && getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_map;
    }
}
