// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter: one-layout list adapter over a caller-owned list, with header, empty view and load-more footer (with retry after a failed page).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out an optional header, then the items, or the empty view when data is empty. A footer
 * follows once a load-more listener is set and data is non-empty. Binding the footer asks for a
 * page and then waits for loadMoreComplete, loadMoreEnd or loadMoreFail. Tapping a failed footer
 * clears the failure, so the next bind asks again. Click positions have the header subtracted.
 */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_LOAD_MORE = 3;

    protected Context mContext;
    private final int layoutResId;
    private final List data;
    private View headerView;
    private View emptyView;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadEnd;
    private boolean loadFail;

    public BaseQuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList() : data;
    }

    protected abstract void convert(BaseViewHolder helper, Object item);

    /**
     * Empty in this stub; the library animates items as they appear.
     */
    public void openLoadAnimation() {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public <E> E getItem(int position) {
        return (E) data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    /**
     * The recyclerView argument is ignored here.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        loading = false;
        loadEnd = false;
        loadFail = false;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
        loadFail = false;
        notifyDataSetChanged();
    }

    /** The page failed: the footer offers a retry, and a tap on it asks for the page again. */
    public void loadMoreFail() {
        loading = false;
        loadFail = true;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private int bodyCount() {
        return data.isEmpty() ? (emptyView == null ? 0 : 1) : data.size();
    }

    @Override
    public int getItemCount() {
        boolean footer = loadMoreListener != null && !data.isEmpty();
        return headerCount() + bodyCount() + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position >= headerCount() + bodyCount()) {
            return TYPE_LOAD_MORE;
        }
        return data.isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case TYPE_HEADER:
                return new BaseViewHolder(wrap(headerView, ViewGroup.LayoutParams.WRAP_CONTENT));
            case TYPE_EMPTY:
                return new BaseViewHolder(wrap(emptyView, ViewGroup.LayoutParams.MATCH_PARENT));
            case TYPE_LOAD_MORE:
                TextView footer = new TextView(mContext);
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 30, 0, 30);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(v -> {
                    if (loadFail) {
                        loadFail = false;
                        notifyDataSetChanged();
                    }
                });
                return new BaseViewHolder(footer);
            default:
                final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
                holder.adapter = this;
                holder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(this, v, holder.getAdapterPosition() - headerCount());
                    }
                });
                return holder;
        }
    }

    /** Header and empty views are one view each: a new holder re-parents it into a fresh frame. */
    private View wrap(View view, int height) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout frame = new FrameLayout(mContext);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        frame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        return frame;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                convert(holder, data.get(position - headerCount()));
                break;
            case TYPE_LOAD_MORE:
                ((TextView) holder.itemView).setText(loadEnd ? "没有更多数据" : loadFail ? "加载失败，点击重试" : "正在加载...");
                // The last row came into view: ask once for the next page until loadMoreComplete.
                if (!loadEnd && !loading && !loadFail) {
                    loading = true;
                    loadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                break;
        }
    }

    void childClicked(View view, BaseViewHolder holder) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(this, view, holder.getAdapterPosition() - headerCount());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
