package cz.ralrara.app.interfaces;

import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;

/**
 * Listener interface which is listening to change screen event, from left side menu or bottom view.
 */
public interface ScreenManagerListener {
    /**
     * Called with the fragment class that the menu or bottom view switched to.
     */
    void onFragmentChanged(Class<? extends BaseFragment> fragmentClass);
}
