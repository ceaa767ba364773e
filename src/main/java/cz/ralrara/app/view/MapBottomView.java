/*
 * A bottom panel that pages through vehicles in a ViewPager with a page indicator, and hides
 * itself when there are none. init rebuilds the adapter from a copy of the list on each call while
 * trying to keep the current page. setReturnButtonEnabled then forwards to the adapter for the
 * page on screen. Both depend on the views bound in onFinishInflate.
 */
package cz.ralrara.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.bike.VehicleWithDetail;
import cz.ralrara.app.core.a_redesign.adapter.MapBottomViewPagerAdapter;
import cz.ralrara.app.core.interfaces.MapBottomViewItemListener;

import java.util.ArrayList;
import java.util.List;

public class MapBottomView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.page_indicator)
    PageIndicatorView mPageIndicator;

    public MapBottomView(Context context) {
        super(context);
        baseInit(context);
    }

    public MapBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit(context);
    }

    public MapBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseInit(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    private void baseInit(Context context) {
        mContext = context;
    }

    public void init(List<VehicleWithDetail> scooters, MapBottomViewItemListener listener) {
        // Reads the page index before the adapter is swapped. If the list shrank so that the old
        // index equals the new size, it steps back one. For example, index 3 with a new list of 3
        // becomes 2.
        int currentItem = mViewPager.getCurrentItem();

        if (currentItem == scooters.size()) {
            currentItem--;
        }

        // Copying the list keeps later changes to the caller's list out of the adapter.
        MapBottomViewPagerAdapter adapter = new MapBottomViewPagerAdapter(new ArrayList<>(scooters), mContext, listener);
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(currentItem);

        // An empty list hides the whole panel, and the return below skips indicator setup.
        setVisibility(scooters.size() == 0 ? GONE : VISIBLE);

        if (scooters.size() == 0) {
            return;
        }

        // The indicator is shown only for two or more vehicles, and its count is set to the list
        // size.
        if (scooters.size() > 1) {
            mPageIndicator.setViewPager(mViewPager);
            mPageIndicator.setCount(scooters.size());
            mPageIndicator.setVisibility(VISIBLE);
        } else {
            mPageIndicator.setVisibility(GONE);
        }
    }

    public void setReturnButtonEnabled(boolean enabled) {
        // Does nothing before init has set an adapter. Otherwise it changes only the currently
        // shown page.
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) {
            ((MapBottomViewPagerAdapter) adapter).setReturnButtonEnabled(mViewPager.getCurrentItem(),enabled);
        }
    }
}
