/*
 * Describes the navigation drawer's rows as a closed set of types, each giving the adapter view
 * type, a title string and an icon drawable, an optional fragment class and a divider flag. The
 * fixed rows are singleton objects, while each MenuItem becomes a WebView instance. getValues
 * builds the ordered list the adapter uses: the header, then the four fixed rows, then one WebView
 * row per menu item.
 */
package cz.ralrara.app.enums

import cz.ralrara.app.R
import cz.ralrara.app.api.model.user.MenuItem
import cz.ralrara.app.core.a_redesign.adapter.DrawerAdapter
import cz.ralrara.app.fragment.a_redesign.ContactsFragment
import cz.ralrara.app.fragment.a_redesign.MapFragment
import cz.ralrara.app.fragment.a_redesign.ProfileFragment
import cz.ralrara.app.fragment.a_redesign.base.BaseFragment
import cz.ralrara.app.fragment.a_redesign.registration.PromoCodeFragment

sealed class DrawerItemType {
    abstract fun getViewType(): DrawerAdapter.ViewType
    abstract fun getTitle(): Int
    abstract fun getImageResource(): Int
    /**
     * Null for rows that carry no fragment class, here HEADER and WebView.
     */
    abstract fun getFragmentClass(): Class<out BaseFragment<*, *>>?
    abstract fun showDivider(): Boolean

    object HEADER : DrawerItemType() {
        override fun getViewType() = DrawerAdapter.ViewType.HEADER
        /**
         * 0 stands for no resource; HEADER and WebView return it for both title and image.
         */
        override fun getTitle() = 0
        override fun getImageResource() = 0
        override fun getFragmentClass() = null
        override fun showDivider() = false
    }

    object MAP : DrawerItemType() {
        override fun getViewType() = DrawerAdapter.ViewType.ITEM
        override fun getTitle() = R.string.nav_drawer_item_map
        override fun getImageResource() = R.drawable.ic_map_gray
        override fun getFragmentClass() = MapFragment::class.java
        override fun showDivider() = false
    }

    object PROMO : DrawerItemType() {
        override fun getViewType() = DrawerAdapter.ViewType.ITEM
        override fun getTitle() = R.string.nav_drawer_item_promo
        override fun getImageResource() = R.drawable.ic_promo_gray
        override fun getFragmentClass() = PromoCodeFragment::class.java
        override fun showDivider() = false
    }

    object PROFILE : DrawerItemType() {
        override fun getViewType() = DrawerAdapter.ViewType.ITEM
        override fun getTitle() = R.string.nav_drawer_item_profile
        override fun getImageResource() = R.drawable.ic_settings_gray
        override fun getFragmentClass() = ProfileFragment::class.java
        override fun showDivider() = false
    }

    object CONTACTS : DrawerItemType() {
        override fun getViewType() = DrawerAdapter.ViewType.ITEM
        override fun getTitle() = R.string.nav_drawer_item_contacts
        override fun getImageResource() = R.drawable.ic_call_green
        override fun getFragmentClass() = ContactsFragment::class.java
        override fun showDivider() = false
    }

    /**
     * Wraps one MenuItem; isFirst is used only to decide the divider.
     */
    class WebView(val menuItem: MenuItem, private val isFirst: Boolean) : DrawerItemType() {
        override fun getViewType() = DrawerAdapter.ViewType.WEBVIEW
        override fun getTitle() = 0
        override fun getImageResource() = 0
        override fun getFragmentClass() = null
        /**
         * Only the first WebView row shows a divider, which puts one line between the fixed rows
         * and the menu-item rows.
         */
        override fun showDivider() = isFirst
    }

    companion object {
        /**
         * The fixed rows come first in this order, and the order of the menu items is kept.
         */
        fun getValues(menuItems: List<MenuItem>): List<DrawerItemType> {
            val itemTypes = mutableListOf<DrawerItemType>(
                HEADER,
                MAP,
                PROMO,
                PROFILE,
                CONTACTS
            )
            // Example: two menu items give seven entries, where the WebView at index 0 shows a
            // divider and the second does not; an empty list leaves only the five fixed rows.
            itemTypes.addAll(menuItems.mapIndexed { index, item -> WebView(item, index == 0) })

            return itemTypes
        }
    }
}
