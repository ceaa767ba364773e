/*
 * Binds a list of items to holders of type T, one holder per position. Each holder gets the shared
 * click listener on bind and is unbound when its view leaves the window.
 */
package cz.ralrara.app.core.a_redesign.adapter.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.core.a_redesign.holder.base.BaseHolder;
import cz.ralrara.app.interfaces.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T extends BaseHolder<D, ? extends ViewDataBinding>, D> extends RecyclerView.Adapter<T> {

	protected List<D> mDataList = new ArrayList<>();

	private OnRecyclerItemClickListener mListener;

	public BaseRecyclerAdapter(List<D> dataList) {
		mDataList = dataList;
	}

	public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onBindViewHolder(T holder, int position) {
		// Set on every bind so a recycled holder gets the current listener.
		holder.setOnRecycleItemClickListener(mListener);
		if (mDataList != null) holder.bind(mDataList.get(position));
	}

	@Override
	public int getItemCount() {
		// The list must be non-null here.
		return mDataList.size();
	}

	/**
	 * Replaces the list reference and redraws every row.
	 */
	public void setDataAndRefresh(List<D> dataList) {
		mDataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public void onViewDetachedFromWindow(T holder) {
		super.onViewDetachedFromWindow(holder);
		holder.onUnbind();
	}

}
