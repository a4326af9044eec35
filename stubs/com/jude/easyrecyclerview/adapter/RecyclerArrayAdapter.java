// Stand-in for com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter: list adapter with headers and more/no-more footers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Header and footer rows have negative view types; data rows have the subclass's (0). */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MORE = -1;
    private static final int TYPE_NO_MORE = -2;
    private static final int TYPE_HEADER = -100;

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnMoreListener moreListener;
    private int moreLayout;
    private int noMoreLayout;
    private boolean noMore;
    private boolean moreRequested;

    /**
     * The context is not kept here, while the library keeps it for its getContext method.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void stopMore() {
        noMore = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void add(T object) {
        objects.add(object);
        dataChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        dataChanged();
    }

    public void addAll(T[] items) {
        if (items != null) {
            Collections.addAll(objects, items);
        }
        dataChanged();
    }

    public void clear() {
        objects.clear();
        noMore = false;
        dataChanged();
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    private void dataChanged() {
        moreRequested = false;
        notifyDataSetChanged();
    }

    private int footerType() {
        if (objects.isEmpty()) {
            return 0;
        }
        if (noMore) {
            return noMoreLayout != 0 ? TYPE_NO_MORE : 0;
        }
        return moreLayout != 0 ? TYPE_MORE : 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + objects.size()) {
            return footerType();
        }
        // Data rows always get type 0 in this stub, while the library asks an overridable
        // getViewType(position), so a subclass there can give rows different types.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            View footer = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == TYPE_MORE ? moreLayout : noMoreLayout, parent, false);
            if (viewType == TYPE_MORE) {
                footer.setOnClickListener(v -> moreListener.onMoreClick());
            }
            return new BaseViewHolder(footer);
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_MORE) {
            // The footer came into view: ask once for the next page, until the data changes.
            if (!moreRequested && moreListener != null) {
                moreRequested = true;
                moreListener.onMoreShow();
            }
        } else if (type <= TYPE_HEADER) {
            headers.get(position).onBindView(holder.itemView);
        } else if (type >= 0) {
            holder.setData(objects.get(position - headers.size()));
            holder.itemView.setOnClickListener(itemClickListener == null ? null
                    : v -> itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size()));
        }
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }
}
