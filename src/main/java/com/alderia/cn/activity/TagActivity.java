/*
 * Lets the user choose interest tags. loadData fetches the full tag list from the server, refills
 * the shared tags list and preselects every tag whose id is stored locally in the TagDao. Each
 * change of selection sends the chosen ids, joined with commas, as the "user_tag" form field in a
 * PUT to the user's record. A parsed response then replaces the stored user and the locally stored
 * tag ids. An empty selection is refused with a toast and a reload, which redraws the list and
 * reselects the tags that are stored locally. initData creates the list, adapter and DAO that
 * initView and loadData both use.
 */
package com.alderia.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alderia.cn.App;
import com.alderia.cn.adapter.TagItemAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Tag;
import com.alderia.cn.model.TagDao;
import com.alderia.cn.model.Tags;
import com.alderia.cn.model.UserInfo;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TagActivity extends BaseActivity {

    @BindView(R.id.ll_back_title)
    LinearLayout ll_back;

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @BindView(R.id.iv_title_bar_right)
    ImageView iv_title_bar_right;

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;

    /**
     * This is the single list shared with the adapter; positions reported by the flow layout index
     * into it. It is refilled in place with clear and addAll rather than replaced, so the adapter
     * keeps seeing the same instance.
     */
    private List<Tag> tags;

    private TagItemAdapter tagAdapter;

    /**
     * Local store of the user's chosen tag ids, read to preselect tags and rewritten after a
     * successful save.
     */
    private TagDao tagDao;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "兴趣爱好");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "兴趣爱好");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    protected void initData() {
        tagDao = ((App) getApplication()).getDaoSession().getTagDao();
        tags = new ArrayList<>();
        tagAdapter = new TagItemAdapter(this, tags);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("兴趣爱好");

        iv_title_bar_right.setVisibility(View.VISIBLE);
        // The right icon only closes the screen, because the selection is already saved on each
        // change.
        iv_title_bar_right.setBackgroundResource(R.mipmap.ok);

        flowlayout.setAdapter(tagAdapter);
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                StringBuilder builder = new StringBuilder("");
                // Example: selected positions whose tags have ids 5 and 9 build "5,9,", in the
                // order the set's iterator yields them.
                for (Iterator<Integer> it = selectPosSet.iterator(); it.hasNext(); ) {
                    Integer position = it.next();
                    Tag tag = tags.get(position);
                    builder.append(tag.getId()).append(",");
                }
                String tag_str = builder.toString();

                HashMap<String, String> paramsMap = new HashMap<>();
                // Length zero means nothing is selected. Otherwise the trailing comma is cut, so
                // "5,9," becomes "5,9".
                if (tag_str.length() > 0) {
                    String user_choice_tags = tag_str.substring(0, tag_str.length() - 1);
                    paramsMap.put("user_tag", user_choice_tags);

                    saveTags(paramsMap);
                } else {
                    ToastUtils.showToast(TagActivity.this.context, "您必须保证至少有一个标签");
                    // Reloading resets the list from the server and the stored ids, which visually
                    // undoes the deselection that was refused.
                    loadTags();
                }

            }
        });

    }

    @Override
    protected void loadData() {
        loadTags();
    }

    private void loadTags() {
        String url = "https://www.taskapp.example/api/v5/tags.json";
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // The progress dialog opens before the request and is closed in handleBody
                        // once a body arrives.
                        ProgressDialog.getInstance().startProgressDialog(TagActivity.this.context);

                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);

                        ProgressDialog.getInstance().stopProgressDialog();


                        Tags tagInfo = null;
                        try {
                            // Bad JSON is only logged, which leaves tagInfo null and the current list
                            // unchanged.
                            tagInfo = JSON.parseObject(body, Tags.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }

                        if (tagInfo != null) {
                            List<Tag> newTags = tagInfo.getTags();
                            if (newTags != null) {

                                // The list is only replaced when the response carries a tag list;
                                // a missing list leaves the current list on screen.
                                tags.clear();
                                tags.addAll(newTags);

                                // Example: server ids [3, 5, 7] and stored ids [5] give the
                                // selected set {1}. Positions, not ids, go into the set because
                                // the adapter selects by index.
                                List<Tag> historyTags = tagDao.loadAll();
                                if (historyTags != null) {
                                    Set<Integer> set = new HashSet<>();
                                    // Each new tag is compared with each stored tag, so the cost
                                    // grows with the product of the two list sizes.
                                    for (int i = 0; i < newTags.size(); i++) {
                                        Tag newTag = newTags.get(i);
                                        for (Tag historyTag : historyTags) {
                                            if (newTag.getId() == historyTag.getId()) {
                                                set.add(i);
                                            }
                                        }
                                    }
                                    tagAdapter.setSelectedList(set);
                                }

                                // Redraws the flow layout with the refilled list and any selection
                                // set above.
                                tagAdapter.notifyDataChanged();
                            }
                        }

                    }
                });
    }


    private void saveTags(HashMap<String, String> paramsMap) {
        String token = UserStore.getToken();
        // The user's record is addressed by the mobile number held in UserStore, and the same
        // token is sent as the Authorization header.
        String url = "https://www.taskapp.example/api/v5/users/" + UserStore.getMobile() + ".json";
        FormBody.Builder builder = new FormBody.Builder();
        //遍历map中所有参数到builder
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        //拼接参数生成requestBody
        RequestBody requestBody = builder.build();

        OkHttpUtils
                .put()
                .url(url)
                .addHeader("Authorization", token)
                .requestBody(requestBody)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String content, int id) {
                        super.handleBody(content, id);

                        UserInfo userInfo = null;
                        try {
                            userInfo = JSON.parseObject(content, UserInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }

                        // Either a parse failure or a response without a user leaves both the
                        // stored user and the stored tags unchanged.
                        if (userInfo != null) {
                            UserInfo.UserBean userBean = userInfo.getUser();
                            if (userBean != null) {
                                //保存用户信息
                                UserStore.saveUser(userBean);
                                // A user with no tag list returns null here; the stored tags are
                                // then kept as they are.
                                List<Integer> interestTags = userBean.getTag();
                                if (interestTags == null) return;
                                // Stored tags are wiped and rewritten from the ids the server
                                // returns, so the local store follows the server's answer rather
                                // than the local selection.
                                tagDao.deleteAll();
                                for (Integer id_tag : interestTags) {
                                    Tag tag = new Tag();
                                    tag.setId(id_tag);
                                    tagDao.insert(tag);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back_title, R.id.iv_title_bar_right})
    public void back(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
            // Both the back row and the confirm icon just finish the activity.
            case R.id.iv_title_bar_right:
                finish();
                break;
        }
    }
}
