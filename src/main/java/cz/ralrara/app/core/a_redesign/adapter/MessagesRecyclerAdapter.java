/*
 * Binds a list of MessageItem objects to MessageHolder rows of the message_item layout. Each text
 * field, the avatar and the optional large photo are set from the item or cleared. Read messages
 * get a grey1 background and unread ones white. Items with an external link show the link views
 * and open WebViewActivity on tap.
 */
package cz.ralrara.app.core.a_redesign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import cz.ralrara.app.R;
import cz.ralrara.app.activity.a_redesign.WebViewActivity;
import cz.ralrara.app.api.a_redesign.model.MessageItem;
import cz.ralrara.app.core.a_redesign.holder.MessageHolder;
import cz.ralrara.app.utils.DateUtils;

import java.util.List;

public class MessagesRecyclerAdapter extends RecyclerView.Adapter<MessageHolder> {

    private Context context;
    private List<MessageItem> items;

    public MessagesRecyclerAdapter(Context context, List<MessageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        MessageItem item = items.get(position);

        // Empty fields are cleared, because holders are reused across rows.
        if(!TextUtils.isEmpty(item.heading)) {
            holder.txtHeader.setText(item.heading);
        }
        else {
            holder.txtHeader.setText("");
        }

        if(!TextUtils.isEmpty(item.content)) {
            holder.txtContent.setText(item.content);
        }
        else {
            holder.txtContent.setText("");
        }

        if(!TextUtils.isEmpty(item.createdAt)) {
            // createdAt is reformatted by DateUtils.convertMessageDate before display.
            holder.txtDate.setText(DateUtils.convertMessageDate(item.createdAt));
        }
        else {
            holder.txtDate.setText("");
        }

        if(!TextUtils.isEmpty(item.avatarUrl)) {
            Glide.with(context).load(item.avatarUrl).dontAnimate().into(holder.imgAvatar);
        }
        else {
            // Clearing cancels any pending Glide load for this ImageView so a reused holder does
            // not show the previous row's avatar.
            Glide.with(context).clear(holder.imgAvatar);
        }

        if(!TextUtils.isEmpty(item.imageUrl)) {
            holder.imgBigPhoto.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.imageUrl).centerCrop().into(holder.imgBigPhoto);
        }
        else {
            // GONE also removes the photo's space from the row.
            holder.imgBigPhoto.setVisibility(View.GONE);
        }


        // A non-empty readAt marks the message as read.
        if(!TextUtils.isEmpty(item.readAt)) {
            holder.layoutContainer.setBackgroundColor(context.getResources().getColor(R.color.grey1));
        }
        else {
            holder.layoutContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        if(!TextUtils.isEmpty(item.externalLink)) {
            holder.imgLink.setVisibility(View.VISIBLE);
            holder.txtLink.setVisibility(View.VISIBLE);
            holder.txtLink.setText(item.externalLink);
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.imgArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_right_new));
            holder.layoutContainer.setOnClickListener(view -> {
                // The lambda captures this row's item; the intent gets its heading, link and id
                // plus the fixed source label notifications.
                context.startActivity(WebViewActivity.getWebViewActivityIntent(item.heading, item.externalLink, item.id, "notifications", context));
            });
        }
        else {
            holder.imgArrow.setVisibility(View.GONE);
            holder.imgLink.setVisibility(View.GONE);
            holder.txtLink.setVisibility(View.GONE);
            // Removing the listener stops a reused row from opening a previous row's link.
            holder.layoutContainer.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
