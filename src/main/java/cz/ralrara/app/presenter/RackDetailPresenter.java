/*
 * Loads one rack's details and shows them as a header above a list of its bikes. onCreate reads
 * the rack id from the parcelable data and attaches an inflated header to the bikes list. onResume
 * substitutes the data manager's last rack id when none was passed, then fetches the rack. The
 * fetched rack is kept in a field, and setupUi fills the header, loads an optional photo and binds
 * the bikes adapter. Tapping a bike stores the rack id back in the data manager and finishes the
 * activity with that bike's id as its result.
 */
package cz.ralrara.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.otto.Subscribe;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.HostActivity;
import cz.ralrara.app.api.model.bike.Bike;
import cz.ralrara.app.api.model.rack.RackWithDetail;
import cz.ralrara.app.api.model.user.Account;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.data.ParcelableInteger;
import cz.ralrara.app.core.adapter.RackDetailBikesAdapter;
import cz.ralrara.app.core.bus.AuthorizationRequiredEvent;
import cz.ralrara.app.databinding.FragmentRackDetailBinding;
import cz.ralrara.app.databinding.RackDetailHeaderViewBinding;
import cz.ralrara.app.fragment.a_redesign.BikeDetailWebFragment;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;

public class RackDetailPresenter extends BaseLoadingPresenter<FragmentRackDetailBinding>
{
    private RackWithDetail rack;
    /**
     * 0 means no id came with the screen's data; onResume then takes the data manager's lastRackId
     * instead.
     */
    private int rackId = 0;

    private RackDetailHeaderViewBinding mHeaderBinding;

    public RackDetailPresenter(FragmentRackDetailBinding dataBinding)
    {
        super(dataBinding);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        rackId = getParcelableData() != null ? ((ParcelableInteger) getParcelableData()).value : 0;

        // Inflated against the list but not attached, so that addHeaderView can attach it; it
        // becomes list position 0.
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getBaseActivity()), R.layout.rack_detail_header_view, dataBinding.bikesList, false);
        dataBinding.bikesList.addHeaderView(mHeaderBinding.getRoot());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // This covers a screen reopened without data: it reloads the rack remembered when a bike
        // was last picked.
        if (rackId == 0)
            rackId = getDataManager().lastRackId;

        // Runs on every resume, so the rack is fetched again each time the screen comes back.
        getData();
    }

    private void getData()
    {
        showFullscreenLoading();

        disposables.add(getDataManager().getRackDetailRx(rackId).subscribe(rack -> {
            this.rack = rack;

            showFullscreenDefaultView();

            // setupUi changes views, so it is posted to the UI thread.
            getBaseActivity().runOnUiThread(() -> setupUi());
        }, e -> handleApiError(e)));
    }

    private void setupUi()
    {
        if (dataBinding == null || mHeaderBinding == null)
            return;

        mHeaderBinding.rackName.setText(rack.name);
        mHeaderBinding.rackDesc.setText(rack.detail.description);

        if (rack.detail.photoUrl != null && !rack.detail.photoUrl.equals(""))
        {
            Glide.with(getBaseActivity()).load(rack.detail.photoUrl).listener(new RequestListener<Drawable>()
            {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                {
                    // Returning true tells Glide the failure is handled, so the header keeps its
                    // default text colours.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                {
                    // Only after the photo loads does the text turn white and the image get a pink
                    // SRC_ATOP tint, keeping the text readable over the photo.
                    mHeaderBinding.rackName.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
                    mHeaderBinding.rackDesc.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
                    mHeaderBinding.imgRepoint.clearColorFilter();
                    mHeaderBinding.rackImage.setColorFilter(new PorterDuffColorFilter(BaseApplication.getInstance().getResources().getColor(R.color.pink_transparent_less), PorterDuff.Mode.SRC_ATOP));
                    return false;
                }
            }).into(mHeaderBinding.rackImage);
        }

        dataBinding.bikesList.setAdapter(new RackDetailBikesAdapter(getBaseActivity(), rack.bikes));

        dataBinding.bikesList.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the header view added in onCreate, not a bike.
            if (position == 0)
                return;

            if (rack.bikes != null)
            {
                // The header shifts indices by one: tapping position 3 picks rack.bikes.get(2).
                Bike bike = rack.bikes.get(position - 1);
                getDataManager().lastRackId = rackId;
                showBikeDetail(bike.id);
            }
        });
    }

    private void showBikeDetail(int bikeId)
    {
        Account account = getDataManager().getCashedAccount();

        // For service accounts the bike detail screen is started, but the code below still runs,
        // so the activity also returns the result and finishes.
        if (account != null && account.isServiceman)
        {
            // show user/service action
            startActivity(HostActivity.getHostIntent(BikeDetailWebFragment.class, new ParcelableInteger(bikeId)), false);
        }

        Intent intent = new Intent();
        intent.putExtra("vehicleId", bikeId);

        // The caller receives the bike id under the "vehicleId" extra with RESULT_OK.
        getBaseActivity().setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Subscribe
    public void onAuthorizationRequired(AuthorizationRequiredEvent event)
    {
        BaseApplication.getInstance().performLogout();
    }
}
