/*
 * Shows the signed-in user's list of wechat entries from ads.json and lets the user upload a
 * confirmation screenshot for one of them. The list is always loaded whole from offset 0 and
 * replaced on each reply. A reload comes from the first load, a pull, an UpdateTaskStatusEvent or
 * a successful upload. Tapping an entry stores its id in missionWechatId. For status "screenshot"
 * the user can pick an image, which returns through onActivityResult to uploadScreenshot and is
 * posted with that stored id. If the user was not logged in at initViews, initListeners loads
 * nothing and hides the list.
 */
package com.alderia.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.utils.JUtils;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.ShowImageActivity;
import com.alderia.cn.activity.TaskInfoActivity;
import com.alderia.cn.adapter.TaskAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Task;
import com.alderia.cn.model.UpdateTaskStatusEvent;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyItemDecoration;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.rc)
	RecyclerView rc;

	private List<Task.WechatsBean> wechats;
	private TaskAdapter adapter;
	/**
	 * Id of the entry tapped last; uploadScreenshot sends it with the image, so showTaskActions
	 * must set it before the picker opens.
	 */
	private int missionWechatId;
	/**
	 * Read once from the login state in initViews and never updated, so logging in later does not
	 * turn on loading for this instance.
	 */
	private boolean autoLoad;

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_task;
	}

	@Override
	protected void initViews() {
		autoLoad = UserStore.isLogin();
		wechats = new ArrayList<>();
		adapter = new TaskAdapter(wechats);
		adapter.openLoadAnimation();
		View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
		TextView tv = emptyView.findViewById(R.id.tv);
		tv.setText("我还在努力酝酿中，过会儿再来看看我嘛！");
		adapter.setEmptyView(emptyView);
		adapter.setOnItemClickListener((adapter, view, position) -> {
			showTaskActions(position);
		});
	}

	@Override
	protected void initData() {
		rc.setLayoutManager(new LinearLayoutManager(context));
		MyItemDecoration myItemDecoration = new MyItemDecoration(0, JUtils.dip2px(15), 0, 0);
		rc.addItemDecoration(myItemDecoration);
		rc.setAdapter(adapter);

		swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
		swipeRefreshLayout.setOnRefreshListener(() -> loadWechats());
		// The spinner is turned on here and turned off by the reply or error handler of
		// loadWechats.
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	protected void initListeners() {
		if (autoLoad) {
			loadWechats();
		} else {
			// Without a login nothing is requested and the list area is hidden.
			swipeRefreshLayout.setVisibility(View.GONE);
		}
	}

	private void loadWechats() {
		String token = UserStore.getToken();
		// There is no paging: offset is always 0 and each reply replaces the whole list.
		OkHttpUtils.get()
				.url("https://www.server.example/api/v5/ads.json")
				.addParams("offset", "0")
				.addHeader("Authorization", token)
				.build()
				.execute(new ResponseCallback(getActivity()) {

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
					public void handleBody(String res, int id) {
						super.handleBody(res, id);
						swipeRefreshLayout.setRefreshing(false);

						Task task = null;
						try {
							task = JSON.parseObject(res, Task.class);
						} catch (Exception e) {
							LogUtil.logDebug(e.toString());
						}
						if (task != null) {
							List<Task.WechatsBean> list = task.getWechats();
							// The list is cleared even when the reply holds no entries, so an
							// empty reply empties the list; only a reply that cannot be parsed
							// keeps the old entries.
							wechats.clear();
							if (list != null && list.size() != 0) {
								wechats.addAll(list);
							}
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Not sticky, so only events posted while the fragment is between onStart and onStop reload
	 * the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void update(UpdateTaskStatusEvent event) {
		loadWechats();
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.tv)
	public void login() {
		startActivity(new Intent(context, LoginActivity.class));
	}

	public void showTaskActions(int position) {
		final Task.WechatsBean task = wechats.get(position);
		String status = task.getStatus();
		// Stored before any choice is made, so a later upload from the picker is tied to this
		// entry.
		missionWechatId = task.getId();
		//如果是待上传截图
		if ("screenshot".equals(status)) {
			// Only entries in "screenshot" status get the three-way dialog; all others open
			// TaskInfoActivity directly with the entry under "key".
			new AlertDialog.Builder(context)
					.setTitle("请选择：")
					.setPositiveButton("上传截图", (dialog, which) -> {
						// Records the choice with TCAgent before opening the picker.
						TCAgent.onEvent(context, "首页", "上传截图");
						pickScreenshot();
					})
					.setNeutralButton("重新分享", (dialog, which) -> {
						Intent intent = new Intent(getActivity(), TaskInfoActivity.class);
						intent.putExtra("key", task);
						startActivity(intent);
					})
					.setNegativeButton("截图示例", (dialog, which) -> {
						Intent intent = new Intent(getActivity(), ShowImageActivity.class);
						startActivity(intent);
					}).show();
		} else {
			Intent intent = new Intent(context, TaskInfoActivity.class);
			intent.putExtra("key", task);
			startActivity(intent);
		}
	}

	private void pickScreenshot() {
		// Allows a single image, with camera and preview but without GIFs; the request code 233
		// must equal the one onActivityResult checks.
		PhotoPicker.builder()
				.setPhotoCount(1)
				.setShowCamera(true)
				.setShowGif(false)
				.setPreviewEnabled(true)
				.start(context, TaskFragment.this, 233);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks must pass and data must be present; every result still reaches the
		// superclass afterwards.
		if (resultCode == Activity.RESULT_OK && requestCode == 233) {
			if (data != null) {
				uploadScreenshot(data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadScreenshot(Intent data) {
		// Only the first selected path is used; a missing or empty list sends nothing.
		ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
		if (photos != null && photos.size() != 0) {

			File file = new File(photos.get(0));

			// Sent as a multipart post, with the image under "pyq" and the stored missionWechatId
			// as wechat_id.
			OkHttpUtils.post()
					.url("https://www.server.example/api/v5/missions/confirm.json")
					.addFile("pyq", file.getName(), file)
					.addParams("wechat_id", missionWechatId + "")
					.addHeader("Authorization", UserStore.getToken())
					.build()
					.execute(new ResponseCallback(context) {
						@Override
						public void onResponse(Object response, int id) {
							handleBody((String) response, id);
						}

						@Override
						public void onBefore(Request request, int id) {
							super.onBefore(request, id);
							// The progress dialog opens before the upload and closes when the
							// reply is handled.
							ProgressDialog.getInstance().startProgressDialog(context, "图片上传中");
						}

						@Override
						public void handleBody(String res, int id) {
							super.handleBody(res, id);
							ProgressDialog.getInstance().stopProgressDialog();
							JSONObject jsonObject = null;
							try {
								jsonObject = JSON.parseObject(res);
							} catch (Exception e) {
								LogUtil.logDebug(e.toString());
							}
							if (jsonObject != null) {
								// A reply holding a "mission" object counts as success and reloads
								// the list; any other reply, parseable or not, shows the failure
								// toast.
								JSONObject mission = jsonObject.getJSONObject("mission");
								if (mission != null) {
									ToastUtils.showToast(context, "图片上传成功");
									loadWechats();
								} else {
									ToastUtils.showToast(context, "上传失败");
								}
							} else {
								ToastUtils.showToast(context, "上传失败");
							}
						}
					});
		}
	}
}
