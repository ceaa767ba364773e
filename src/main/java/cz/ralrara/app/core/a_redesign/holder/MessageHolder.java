package cz.ralrara.app.core.a_redesign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Plain holder without data binding; views are looked up once per inflation and set directly by
 * the adapter.
 */
public class MessageHolder extends RecyclerView.ViewHolder {

    public RelativeLayout layoutContainer;
    public CircleImageView imgAvatar;
    public ImageView imgArrow;
    public ImageView imgLink;
    public ImageView imgBigPhoto;
    public TextView txtHeader;
    public TextView txtContent;
    public TextView txtDate;
    public TextView txtLink;

    public MessageHolder(View view) {
        super(view);

        // Each cast must match the view type in the layout, and an id missing from it leaves that
        // field null.
        layoutContainer = (RelativeLayout) view.findViewById(R.id.container);
        imgAvatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        imgArrow = (ImageView) view.findViewById(R.id.img_arrow);
        imgLink = (ImageView) view.findViewById(R.id.img_link);
        imgBigPhoto = (ImageView) view.findViewById(R.id.img_big_photo);
        txtHeader = (TextView) view.findViewById(R.id.txt_header);
        txtContent = (TextView) view.findViewById(R.id.txt_content);
        txtDate = (TextView) view.findViewById(R.id.txt_date);
        txtLink = (TextView) view.findViewById(R.id.txt_link);
    }
}
