/*
 * Item click callback given the position, the clicked view and the holder typed by its data D.
 */
package cz.ralrara.app.interfaces;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;

public interface OnRecyclerItemClickListener<D> {
    void onItemClick(int position, View clickedView, BaseHolder<D, ? extends ViewDataBinding> holder);
}
