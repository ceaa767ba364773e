/*
 * Pages one MapBottomViewItem per vehicle in a ViewPager, inflating the overlay_map_bottom layout
 * and initialising it with the listener and that vehicle. Live pages are tracked by position so
 * setReturnButtonEnabled can reach a page's view, and destroyItem drops them again.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.core.interfaces.MapBottomViewItemListener;
import cz.ralrara.app.view.MapBottomViewItem;

import java.util.List;

public class MapBottomViewPagerAdapter extends PagerAdapter {

    private List<VehicleWithDetail> mBikes;
    private Context mContext;
    private MapBottomViewItemListener mListener;
    /**
     * Holds only pages the ViewPager currently has instantiated; other positions are absent.
     */
    private ArrayMap<Integer, MapBottomViewItem> mViewCache = new ArrayMap<>();

    public MapBottomViewPagerAdapter(List<VehicleWithDetail> bikes, Context context, MapBottomViewItemListener listener) {
        mContext = context;
        mBikes = bikes;
        mListener = listener;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MapBottomViewItem itemView = (MapBottomViewItem) LayoutInflater.from(mContext).inflate(R.layout.overlay_map_bottom, container, false);
        itemView.init(mListener, mBikes.get(position));
        container.addView(itemView);
        mViewCache.put(position, itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViewCache.remove(position);
    }

    @Override
    public int getCount() {
        // Read from the list given at construction, which is kept by reference.
        return mBikes.size();
    }

    public void setReturnButtonEnabled(int position, boolean enable) {
        MapBottomViewItem item = mViewCache.get(position);

        // Pages not currently instantiated are skipped silently, and the setting is not remembered
        // for pages created later.
        if (item != null) {
            item.setReturnButtonEnabled(enable);
        }
    }
}
