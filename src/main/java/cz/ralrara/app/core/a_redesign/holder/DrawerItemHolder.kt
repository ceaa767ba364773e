/*
 * Binds a DrawerItemType to a drawer row, loading its icon and title from Android resource ids
 * after the base binding runs.
 */
package cz.ralrara.app.core.a_redesign.holder

import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder
import cz.ralrara.app.databinding.HolderDrawerItemBinding
import cz.ralrara.app.enums.DrawerItemType

class DrawerItemHolder(dataBinding: HolderDrawerItemBinding) : BaseHolder<DrawerItemType, HolderDrawerItemBinding>(dataBinding) {
    override fun bind(item: DrawerItemType) {
        super.bind(item)

        // A zero id means no resource, so the view keeps whatever it already showed.
        if (item.getImageResource() != 0)
            dataBinding.image.setImageResource(item.getImageResource())

        if (item.getTitle() != 0)
            dataBinding.title.text = context.getString(item.getTitle())
    }
}
