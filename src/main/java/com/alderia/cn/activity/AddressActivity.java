/*
 * Shows the signed-in user's saved addresses in a list and lets them open one for editing, add a
 * new one (up to three), or mark one as the default. onResume turns on the refresh spinner and
 * calls loadAddresses, and the pull-to-refresh gesture calls it again. Its reply clears the shared
 * `addresses` list and refills it in place, then notifies the adapter. The adapter was built on
 * that same list in initData, so the list is changed in place and never replaced. initView sets
 * the adapter created in initData, so initData has to have run first. Choosing a default sends a
 * PUT request. Its reply then rewrites the status of each cached entry locally, without fetching
 * the list again.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.AddressAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.model.AddressInfo;
import com.alderia.cn.model.AddressInfos;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    private AddressAdapter adapter;
    /**
     * Shared with the adapter: the adapter reads this exact list, and click handlers index into it
     * by adapter position. Its size also enforces the three-address limit in click.
     */
    private List<AddressInfo.UseraddressesBean> addresses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        addresses = new ArrayList<>();
        // The adapter holds this list reference, which is why loadAddresses uses clear/addAll
        // rather than assigning a new list.
        adapter = new AddressAdapter(addresses);
        adapter.openLoadAnimation();
        //空布局
        View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
        TextView textView = emptyView.findViewById(R.id.tv);
        textView.setText("还没有地址哦~！");
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position comes from the adapter, which is backed by `addresses`, so the two
                // share the same order.
                AddressInfo.UseraddressesBean address = addresses.get(position);
                Intent intent = new Intent(context, AddressEditActivity.class);
                // Passed as a Serializable extra under "key"; AddressEditActivity switches to edit
                // mode when this extra is present.
                intent.putExtra("key", address);
                switch (view.getId()) {
                    // Tapping the row and tapping the edit button both open the editor with the
                    // same intent.
                    case R.id.ll_address:
                        startActivity(intent);
                        break;
                    case R.id.tv_edit:
                        startActivity(intent);
                        break;
                    case R.id.ll_status:
                        // Skips the network call when the tapped entry already carries the default
                        // status string.
                        if (!"默认".equals(address.getStatus())) {
                            setDefaultAddress(address.getId());
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("地址");

        rc.setLayoutManager(new LinearLayoutManager(this));
        // Transparent 3dp divider, so it only adds spacing between cards.
        DividerDecoration decoration = new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(3), 0, 0);
        rc.addItemDecoration(decoration);
        rc.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddresses();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Fetches the full address list with the stored token as the Authorization header. The spinner
     * is stopped on both the error path and the body path, so it never stays spinning after a
     * reply.
     */
    private void loadAddresses() {
        String token = UserStore.getToken();
        OkHttpUtils.get()
                .url("https://www.shop.example/api/v5/addresses.json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(AddressActivity.this) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void handleBody(String body, int id) {
                super.handleBody(body, id);
                swipeRefreshLayout.setRefreshing(false);
                // If parsing throws, the exception is only logged, and the list and adapter are
                // left unchanged.
                AddressInfos addressInfos = null;
                try {
                    addressInfos = JSON.parseObject(body, AddressInfos.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (addressInfos != null) {
                    // Cleared before the null/empty check so that a reply with no addresses
                    // empties the list, e.g. deleting the last address elsewhere leaves zero rows
                    // and the empty view appears.
                    addresses.clear();
                    List<AddressInfo.UseraddressesBean> useraddressesBeanList = addressInfos.getUseraddresses();
                    if (useraddressesBeanList != null && useraddressesBeanList.size() != 0) {
                        addresses.addAll(useraddressesBeanList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The id travels both in the URL path and as the "id" form field of the PUT body.
     */
    private void setDefaultAddress(final int addressId) {
        String token = UserStore.getToken();
        String url = "https://www.shop.example/api/v5/addresses/" + addressId + "/tacitly.json";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", "" + addressId);
        OkHttpUtils.put()
                .url(url)
                .addHeader("Authorization", token)
                .requestBody(builder.build())
                .build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        AddressInfo addressInfo = null;
                        try {
                            addressInfo = JSON.parseObject(body, AddressInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (addressInfo != null) {
                            // The reply's address is taken as the new default. Its id drives the
                            // local status update.
                            AddressInfo.UseraddressesBean addressesBean = addressInfo.getUseraddresses();
                            if (addressesBean != null) {
                                // Example: if the reply carries id 7 and the list holds ids 5, 7
                                // and 9, entry 7 becomes "默认" and 5 and 9 become "备选".
                                int defaultId = addressesBean.getId();
                                for (AddressInfo.UseraddressesBean address : addresses) {
                                    if (address.getId() == defaultId) {
                                        address.setStatus("默认");
                                    } else {
                                        address.setStatus("备选");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from AddressEditActivity after a save reloads the
        // list with the spinner showing.
        swipeRefreshLayout.setRefreshing(true);
        loadAddresses();
        TCAgent.onPageStart(AddressActivity.this, "地址");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(AddressActivity.this, "地址");
    }

    @OnClick({R.id.ll_back_title, R.id.btn_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_add:
                // Counts the entries currently loaded: with 3 addresses loaded the editor is not
                // opened and a toast is shown instead; with 0–2 it opens in add mode (no "key"
                // extra).
                if (addresses.size() < 3) {
                    startActivity(new Intent(context, AddressEditActivity.class));
                } else {
                    ToastUtils.showToast(AddressActivity.this, "最多只能添加3个地址哦");
                }
                break;
        }
    }

}
