/*
 * Region picker row: a spinner lists the regions of the Boundaries passed in, and each pick after
 * the first is sent to the SpinnerListener with the region from the bound data. The inner adapter
 * keeps the chosen position, so the closed spinner text is bold and the drop-down bolds only the
 * chosen entry.
 */
package cz.ralrara.app.core.a_redesign.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.map.Boundaries;
import cz.ralrara.app.api.model.map.Region;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.a_redesign.holder.base.BaseExpandableHolder;
import cz.ralrara.app.databinding.HolderSelectRegionBinding;
import cz.ralrara.app.interfaces.SpinnerListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.List;

public class SelectRegionHolder extends BaseExpandableHolder<Boundaries, HolderSelectRegionBinding> {

    private SpinnerListener mSpinnerListener;
    /**
     * Skips the first onItemSelected callback, which a Spinner delivers for its initial selection
     * after layout, so only later picks reach the listener.
     */
    private boolean mFirstCall = true;

    public SelectRegionHolder(HolderSelectRegionBinding binding, Boundaries boundaries) {
        super(binding);

        // The spinner lists boundaries.regions from the constructor argument, while the listener
        // gets the region from associatedData.regions at the same position, so both lists must
        // match in order.
        final TariffAdapter adapter = new TariffAdapter(BaseApplication.getInstance(),
                R.layout.tariff_spinner_item, R.id.text1, boundaries.regions);

        binding.regionSpinner.setAdapter(adapter);
        binding.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedItemPosition, long id) {
                adapter.onItemSelected(selectedItemPosition);

                if (!mFirstCall) {
                    // mSpinnerListener must be set before the second selection, because it is
                    // called without a null check.
                    mSpinnerListener.onRegionSelected(associatedData.regions.get(selectedItemPosition));
                }

                mFirstCall = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Empty
            }
        });

        // Removes the click handler that BaseHolder installed, so row taps are not passed to the
        // item click listener.
        itemView.setOnClickListener(null);
    }

    @Override
    protected View getExpandableView() {
        // No expandable view, so BaseExpandableHolder skips visibility and activation changes for
        // this row.
        return null;
    }

    public void setSpinnerListener(SpinnerListener listener) {
        mSpinnerListener = listener;
    }

    private class TariffAdapter extends ArrayAdapter<Region> {

        private String mNormalFontPath = null;
        private String mBoldFontPath = null;

        /**
         * Starts at 0, matching the spinner's initial position, so the first item is bold in the
         * drop-down before any callback.
         */
        private int mSelectedItemPosition = 0;

        public TariffAdapter(final Context context, final int resource, final int textViewResourceId, final List<Region> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            final TextView text = view.findViewById(R.id.text1);
            // The closed spinner always shows its single entry bold.
            applyBoldFont(text);

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);

            final TextView text = view.findViewById(R.id.text1);
            if (position == mSelectedItemPosition) {
                applyBoldFont(text);
            } else {
                applyNormalFont(text);
            }

            return view;
        }

        public void onItemSelected(int selectedItemPosition) {
            mSelectedItemPosition = selectedItemPosition;
        }

        private void applyNormalFont(TextView textView) {
            // Font paths are read from resources on first use and cached for later rows.
            if (mNormalFontPath == null) {
                mNormalFontPath = BaseApplication.getInstance().getString(R.string.font_roboto_regular);
            }

            applyFont(textView, mNormalFontPath);
        }

        private void applyBoldFont(TextView textView) {
            if (mBoldFontPath == null) {
                mBoldFontPath = BaseApplication.getInstance().getString(R.string.font_roboto_bold);
            }

            applyFont(textView, mBoldFontPath);
        }

        private void applyFont(TextView textView, String fontPath) {
            CalligraphyUtils.applyFontToTextView(BaseApplication.getInstance(), textView, fontPath);
        }
    }
}
