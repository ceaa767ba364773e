/*
 * Shows a list of Bike items in an Android list view, one row per bike with its name and a pin
 * icon that Glide loads from the bike's pin URL. Rows are inflated once and then reused through
 * convertView.
 */
package cz.ralrara.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cz.ralrara.app.R;
import cz.ralrara.app.api.model.bike.Bike;

import java.util.List;

public class RackDetailBikesAdapter extends ArrayAdapter<Bike> {
    public RackDetailBikesAdapter(Context context, List<Bike> bikes) {
        // The resource id 0 is never used for inflation, because getView builds each row itself.
        super(context, 0, bikes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Bike bike = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.bike_rack_detail, parent, false);
        }

        TextView tvName = convertView.findViewById(R.id.bike_name);
        ImageView imgBikeIcon = convertView.findViewById(R.id.img_bike_icon);

        // If the item is null, both the icon and the name are skipped.
        if(bike != null)
        Glide.with(getContext()).load(bike.pin.getPinUrl()).into(imgBikeIcon);

        if(bike != null)
        tvName.setText(bike.name);

        return convertView;
    }
}
