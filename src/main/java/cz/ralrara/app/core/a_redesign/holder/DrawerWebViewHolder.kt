/*
 * Binds a drawer row for web-link menu entries. A WebView item shows its text, loads its remote
 * icon with Glide and opens WebViewActivity when the title is tapped. Any other item hides the
 * row.
 */
package cz.ralrara.app.core.a_redesign.holder

import android.view.View

import com.bumptech.glide.Glide

import cz.ralrara.app.activity.a_redesign.WebViewActivity
import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder
import cz.ralrara.app.databinding.HolderDrawerItemBinding
import cz.ralrara.app.enums.DrawerItemType

class DrawerWebViewHolder(dataBinding: HolderDrawerItemBinding) :
    BaseHolder<DrawerItemType, HolderDrawerItemBinding>(dataBinding) {
    override fun bind(item: DrawerItemType) {
        super.bind(item)
        if (item is DrawerItemType.WebView) {
            dataBinding.layout.visibility = View.VISIBLE
            dataBinding.title.text = item.menuItem.text
            Glide.with(context).load(item.menuItem.iconUrl).into(dataBinding.image)

            // Only the title is clickable. The listener captures this item's text and link, and
            // binding again replaces it.
            dataBinding.title.setOnClickListener {
                context.startActivity(WebViewActivity.getWebViewActivityIntent(item.menuItem.text, item.menuItem.link, context))
            }
        } else {
            dataBinding.layout.visibility = View.GONE
        }
    }
}
