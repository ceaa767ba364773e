/*
 * Provides an abstract presenter that owns a GoogleMap once onMapReady delivers it. setupMap hides
 * the map's built-in controls, then either shows my-location and centers on it when location
 * permission is held, or moves to the stored default location and requests permission. Subclasses
 * load their data in setUpData and can call setupRegionsAndZonesDrawing to redraw regions and
 * zones each time the data manager emits new lists. The location manager is registered between
 * onResume and onPause only while it is operational, and visible map bounds go to the data manager
 * on each resume.
 */
package cz.ralrara.app.presenter.base;

import android.content.Intent;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;

import cz.ralrara.app.activity.a_redesign.base.BaseActivity;
import cz.ralrara.app.api.model.map.Region;
import cz.ralrara.app.api.model.map.ZoneType;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.Constants;
import cz.ralrara.app.core.bus.PermissionRequest;
import cz.ralrara.app.core.bus.PermissionsResultEvent;
import cz.ralrara.app.core.interfaces.MapManagerListener;
import cz.ralrara.app.core.loc.LocationListener;
import cz.ralrara.app.core.loc.MyLocation;
import cz.ralrara.app.core.map.ZonesManager;
import cz.ralrara.app.interfaces.MapLocationListener;
import cz.ralrara.app.utils.PermissionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public abstract class BaseMapPresenter<DB extends ViewDataBinding> extends BaseReturnPresenter<DB> implements MapLocationListener, MapManagerListener, LocationListener {

    private static final String TAG = BaseMapPresenter.class.getSimpleName();

    /**
     * Set in onMapReady; centerMapOnMyLocation returns early until then.
     */
    protected boolean mMapIsReady = false;

    // Map
    protected GoogleMap mGoogleMap;

    private List<Polygon> mMapZones;

    // flag showing if it is necessary to show location enable dialog
    protected boolean showLocationEnableDialog = true;

    public BaseMapPresenter(DB viewDataBinding) {
        super(viewDataBinding);
    }

    protected void setupMap() {
        // Needs mGoogleMap already set, as onMapReady does before calling this.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        MapsInitializer.initialize(getBaseActivity());

        if (PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION)) {
            if (mGoogleMap != null) {
                mGoogleMap.setMyLocationEnabled(true);
                // Not animated; with no last known location this does nothing and the map stays
                // where it is.
                centerMapOnMyLocation(false, Constants.DEFAULT_MAP_ZOOM_LEVEL);
            }
        } else {
            if (mGoogleMap != null) {
                // Videt nastavenou defaultni lokaci
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(getPreferencesManager().getDefaultLocation().getLatLng(), Constants.DEFAULT_MAP_ZOOM_LEVEL);
                mGoogleMap.moveCamera(update);
            }
            requestPermissions(new PermissionRequest(BaseApplication.PERMISSIONS_LOCATION, 2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (BaseApplication.getInstance().isMyLocationManagerOperational()) {
            getLocationManager().register(this);
        }

        if (mGoogleMap != null) {
            // Workaround pro nastaveni boundsu
            getDataManager().updateVisibleMapBounds(new LatLngBounds(new LatLng(0f, 0f), new LatLng(0f, 0f)));
            getDataManager().updateVisibleMapBounds(mGoogleMap.getProjection().getVisibleRegion().latLngBounds);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (BaseApplication.getInstance().isMyLocationManagerOperational()) {
            getLocationManager().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(PermissionsResultEvent permissionResult) {
        super.onRequestPermissionsResult(permissionResult);

        // Povoleni polohy
        if (permissionResult.containLocationPermission()) {
            if (mGoogleMap != null) {
                // Matches the my-location layer to the current grant state, so a refusal turns it
                // off and a grant turns it on.
                mGoogleMap.setMyLocationEnabled(PermissionUtils.arePermissionsGranted(BaseApplication.PERMISSIONS_LOCATION));
            }
        }
    }

    /**
     * The map and ready flag are stored before setupMap and setUpData run, because both read them.
     */
    public void onMapReady(GoogleMap googleMap) {
        mMapIsReady = true;
        mGoogleMap = googleMap;

        // Reconfigure map
        setupMap();

        // Set up data
        setUpData();
    }

    /**
     * Map & location manipulation-related
     */
    protected void centerMapOnMyLocation(boolean animate, float zoom) {
        // When the location manager is not operational, a permission request is posted on the
        // event bus instead of centering; otherwise this returns quietly until the map is ready
        // and a last known location exists.
        if (BaseApplication.getInstance().isMyLocationManagerOperational()) {
            if (!mMapIsReady) {
                return;
            }

            if (getLocationManager().getLastKnownMyLocation() == null) {
                return;
            }

            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(getLocationManager().getLastKnownMyLocation().getLatLng(), zoom);

            if (animate) {
                mGoogleMap.animateCamera(update);
            } else {
                mGoogleMap.moveCamera(update);
            }
        } else {
            getBus().post(new PermissionRequest(BaseApplication.PERMISSIONS_LOCATION, 2));
        }
    }

    /**
     * Gets all regions and all zones and draw them into map
     */
    protected void setupRegionsAndZonesDrawing() {
        // Regions
        disposables.add(getDataManager().getVisibleRegionsUpdatesStreamRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(regions -> {
                    // Each emission clears every drawn region before drawing the new list, so only
                    // the latest regions remain on the map; zones below follow the same rule.
                    // Results are observed on the main thread, where the drawing calls run.
                    ZonesManager.INSTANCE.clearRegions();

                    for (Region region : regions) {
                        ZonesManager.INSTANCE.drawRegion(BaseApplication.getInstance(), mGoogleMap, region);
                    }
                }));

        // Zones
        disposables.add(getDataManager().getVisibleZonesAfterFilterUpdatesStreamRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zones -> {
                    ZonesManager.INSTANCE.clearZones();

                    for (ZoneType zone : zones) {
                        ZonesManager.INSTANCE.drawZoneType(BaseApplication.getInstance(), mGoogleMap, zone);
                    }
                }));

        // Initial visible map bounds setting
        getDataManager().updateVisibleMapBounds(mGoogleMap.getProjection().getVisibleRegion().latLngBounds);

        // Runs after the bounds were read from mGoogleMap's projection, so this method needs a
        // ready map.
        getDataManager().refreshRegionsAndZones();
    }

    /**
     * Abstract methods
     */
    protected abstract void setUpData();

    /**
     * Location manager interface stuff
     */
    @Override
    public void onMyLocationChanged(MyLocation loc) {

    }

    @Override
    public void onInitLocationChanged(MyLocation loc) {

    }

    @Override
    public void onMyLocationError() {

    }

    @Override
    public BaseActivity getActivity() {
        return getBaseActivity();
    }

    @Override
    public boolean showLocationEnableDialog() {
        return showLocationEnableDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_CODE_CHECK_SETTINGS) {
            // Whatever the result code, once the settings check returns, the location enable
            // dialog is no longer asked for by this presenter.
            showLocationEnableDialog = false;
        }
    }
}
