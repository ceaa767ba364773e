/*
 * Swaps BaseFragment screens into one container view of an activity through its FragmentManager.
 * Every replaceFragment overload ends in the four-argument version. That version builds the
 * fragment from its class with an arguments Bundle, commits a replace transaction, wires the
 * activity as the fragment's listener and then tells the optional ScreenManagerListener which
 * class is now shown. getCurrentFragment reads the container back from the FragmentManager rather
 * than from the local map.
 */
package cz.ralrara.app.core.a_redesign;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment;
import cz.ralrara.app.interfaces.ScreenManagerListener;

public class ScreenManager {

    private FragmentManager mFragmentManager;
    private int mFragmentContainerId;
    private BaseActivity mBaseActivity;
    private ScreenManagerListener mListener;
    /**
     * Holds the last fragment created per simple class name; a second fragment of the same class
     * overwrites the earlier entry.
     */
    private ArrayMap<String, BaseFragment> mCache = new ArrayMap<>();

    public ScreenManager(FragmentManager fragmentManager, @IdRes int containerId, BaseActivity baseActivity) {
        mFragmentManager = fragmentManager;
        mFragmentContainerId = containerId;
        mBaseActivity = baseActivity;
    }

    public void replaceFragment(Class<? extends BaseFragment> fragmentClass, Parcelable parcelableData) {
        replaceFragment(fragmentClass, parcelableData, false);
    }

    /**
     * Puts the single Parcelable under BaseFragment.KEY_PARCELABLE_DATA so the fragment can read
     * it back from its arguments; a null parcelable is stored as a null value under that key.
     */
    public void replaceFragment(Class<? extends BaseFragment> fragmentClass, Parcelable parcelableData, boolean addToBackStack) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BaseFragment.KEY_PARCELABLE_DATA, parcelableData);
        replaceFragment(fragmentClass, bundle, addToBackStack, false);
    }

    public void replaceFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle, boolean addToBackStack) {
        replaceFragment(fragmentClass, bundle, addToBackStack, false);
    }

    public void replaceFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        replaceFragment(fragmentClass, bundle, false, false);
    }

    public void replaceFragment(Class<? extends BaseFragment> fragmentClass, boolean addToBackStack) {
        replaceFragment(fragmentClass, null, false, addToBackStack);
    }

    public void replaceFragment(Class<? extends BaseFragment> fragmentClass) {
        replaceFragment(fragmentClass, null, false, false);
    }

    @SuppressLint("CommitTransaction")
    public void replaceFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle, boolean addToBackStack, boolean addToBackStackFlag) {
        // Built by class name through Fragment.instantiate; a null bundle is swapped for an empty
        // one so the fragment always has an arguments Bundle.
        BaseFragment fragment = (BaseFragment) BaseFragment.instantiate(mBaseActivity, fragmentClass.getName(), bundle != null ? bundle : new Bundle());
        if (fragment == null) return;


        // replace removes whatever fragment currently sits in the container before adding the new
        // one.
        FragmentTransaction transaction = mFragmentManager.beginTransaction().replace(mFragmentContainerId, fragment);
        if (addToBackStack) {
            // The back-stack entry is named after the simple class name, so a pop by that name
            // targets this step.
            transaction.addToBackStack(fragmentClass.getSimpleName());
        }

        // commitAllowingStateLoss does not throw after the activity has saved its state, and the
        // commit is only scheduled. getCurrentFragment called right after may still return the
        // previous fragment, and the listener below is notified before the transaction runs.
        transaction.commitAllowingStateLoss();

        mCache.put(fragmentClass.getSimpleName(), fragment);

        fragment.addFragmentListener(mBaseActivity);

        if (mListener != null) {
            mListener.onFragmentChanged(fragmentClass);
        }
    }

    public void setScreenManagerListener(ScreenManagerListener listener) {
        mListener = listener;
    }

    /**
     * Returns null when the container is empty; the cast assumes only BaseFragment instances are
     * placed there.
     */
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) mFragmentManager.findFragmentById(mFragmentContainerId);

    }

}
