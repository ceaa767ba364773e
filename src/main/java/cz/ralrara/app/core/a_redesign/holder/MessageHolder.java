/*
 * Message list row holder that looks up its child views once in the constructor and exposes them
 * as public fields, so the adapter sets their content directly. Unlike the binding-based holders,
 * it has no bind method and no click handling.
 */
package cz.ralrara.app.core.a_redesign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageHolder extends RecyclerView.ViewHolder {

    /**
     * Each field is looked up once per holder and the row is recycled, so the adapter must reset
     * every field it changes for each item.
     */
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

        // Each field's type must match the view type in the layout, and an id missing from it leaves that
        // field null.
        layoutContainer = view.findViewById(R.id.container);
        imgAvatar = view.findViewById(R.id.img_avatar);
        imgArrow = view.findViewById(R.id.img_arrow);
        imgLink = view.findViewById(R.id.img_link);
        imgBigPhoto = view.findViewById(R.id.img_big_photo);
        txtHeader = view.findViewById(R.id.txt_header);
        txtContent = view.findViewById(R.id.txt_content);
        txtDate = view.findViewById(R.id.txt_date);
        txtLink = view.findViewById(R.id.txt_link);
    }
}
