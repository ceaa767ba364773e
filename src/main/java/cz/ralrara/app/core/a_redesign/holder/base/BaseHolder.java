/*
 * Base for data-binding rows. The constructor hands the holder to the layout as the holder
 * variable and makes the whole row clickable. bind stores the item and re-evaluates the layout's
 * expressions, and clicks go to an optional listener along with the adapter position.
 */
package cz.ralrara.app.core.a_redesign.holder.base;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.BR;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;

public abstract class BaseHolder<D, DB extends ViewDataBinding> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected DB dataBinding;
    protected OnRecyclerItemClickListener<D> mListener;
    public D associatedData;

    public BaseHolder(DB binding) {
        super(binding.getRoot());

        dataBinding = binding;
        dataBinding.setVariable(BR.holder, this);

        itemView.setOnClickListener(this);
    }

    protected Context getContext() {
        return itemView != null ? itemView.getContext() : null;
    }

    public void bind(D obj) {
        associatedData = obj;

        // Refresh all binding expressions for the new data
        dataBinding.invalidateAll();
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out again, so the listener must handle that value.
            mListener.onItemClick(getAdapterPosition(), view, this);
        }
    }

    public void setOnRecycleItemClickListener(OnRecyclerItemClickListener<D> listener) {
        mListener = listener;
    }

    public D getAssociatedData() {
        return associatedData;
    }

    public void onUnbind() {
        // Default implementation does nothing
    }
}
