/*
 * Adds a Google MapView to the presenter-based fragment. The view with id view_map is found once
 * the presenter exists, and the asynchronously loaded map is delivered to the presenter's
 * onMapReady. After that the fragment's lifecycle callbacks, low-memory notices and state saving
 * are forwarded to the MapView. Each forward skips a null map view, except state saving, which
 * catches the exception instead.
 */
package cz.ralrara.app.fragment.a_redesign.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.base.BaseMapPresenter;

public abstract class BaseMapFragment<P extends BaseMapPresenter, VB extends ViewDataBinding> extends BaseFragment<P,VB> {
    protected MapView mViewMap;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The super call has already run onPresenterCreated the first time, so mViewMap is set
        // here. This runs on every onViewCreated, including when the cached view is reused.
        if(mViewMap != null) {
            mViewMap.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onPresenterCreated(P presenter, VB binding) {
        super.onPresenterCreated(presenter, binding);
        // The layout must contain view_map, or the next line throws. The map is requested before
        // the MapView's onCreate is called.
        mViewMap = binding.getRoot().findViewById(R.id.view_map);
        mViewMap.getMapAsync(presenter::onMapReady);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mViewMap != null){
            mViewMap.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mViewMap != null){
            mViewMap.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mViewMap != null){
            mViewMap.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mViewMap != null){
            mViewMap.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any exception, such as a missing map view, is printed and ignored so that saving the
        // fragment's state still completes.
        try {
            mViewMap.onSaveInstanceState(outState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
