// Stand-in for com.zhy.view.flowlayout.TagAdapter: the tags of a TagFlowLayout over a caller-owned list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> selectedList = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Taken on the next notifyDataChanged. */
    public void setSelectedList(Set<Integer> set) {
        // The library's setSelectedList calls notifyDataChanged itself. This one leaves the shown
        // tags unchanged until that call.
        selectedList.clear();
        if (set != null) {
            selectedList.addAll(set);
        }
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
