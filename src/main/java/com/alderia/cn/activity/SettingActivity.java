/*
 * Settings screen that shows the size of the app's folder on external storage and can clear it
 * along with Fresco's image caches. The recommend-audit entry is shown only when the interface
 * list in UserStore passes the check for attribute 9. Clearing deletes the files at once, shows a
 * progress dialog, and after a 2000 ms delay a ClearCacheTask closes the dialog and recomputes and
 * shows the size. onDestroy removes any task still pending on the handler.
 */
package com.alderia.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.model.Interfaces;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
	@BindView(R.id.tv_title_bar)
	TextView tv_title_bar;
	@BindView(R.id.tv_size)
	TextView tv_size;
	@BindView(R.id.ll_audit) //推荐审核入口
	LinearLayout ll_audit;

	/**
	 * Holds the delayed ClearCacheTask; created in initData and emptied in onDestroy.
	 */
	private Handler handler;
	/**
	 * External storage path plus StoragePaths.rootDir; the same folder is measured and deleted.
	 */
	private String cacheDirPath;
	private String cacheSize;

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, "设置");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "设置");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void initData() {
		handler = new Handler();
		cacheDirPath = FileUtil.getExternalStoragePath() + StoragePaths.rootDir;
		// Measured in initData and only shown in initView, so the first value is the size when the
		// screen opened.
		cacheSize = FileUtil.formatSize(FileUtil.getFolderSize(new File(cacheDirPath)));
	}

	@Override
	protected void initView() {
		tv_title_bar.setVisibility(View.VISIBLE);
		tv_title_bar.setText("设置");
		tv_size.setText(cacheSize);
		refreshAuditEntry();
	}

	@Override
	protected void loadData() {

	}

	@OnClick({R.id.ll_back_title, R.id.ll_clear, R.id.ll_audit})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.ll_back_title:
				finish();
				break;

			case R.id.ll_audit:
				Intent intent = new Intent(this, RecommendAuditListActivity.class);
				startActivity(intent);
				break;

			case R.id.ll_clear:
				// With no mounted card only a toast is shown and no cache is touched.
				if (!FileUtil.isSdCardMounted()) {
					ToastUtils.showToast(this, "sd卡不存在");
					break;
				}
				FileUtil.deleteFile(cacheDirPath, true);
				//清空fresco缓存
				Fresco.getImagePipeline().clearCaches();
				ProgressDialog.getInstance().startProgressDialog(this, "正在清理......");
				// The refreshed size appears only after the 2000 ms delay, while the dialog is
				// showing.
				handler.postDelayed(new ClearCacheTask(SettingActivity.this), 2000);
				break;

			default:
				break;
		}
	}

	/**
	 * Parses the stored interface JSON; a parse failure or null result returns early and leaves
	 * the entry at its layout visibility.
	 */
	private void refreshAuditEntry() {
		String interfaces = UserStore.getInterfaces();
		Interfaces interfacesObject = null;
		try {
			interfacesObject = JSON.parseObject(interfaces, Interfaces.class);
		} catch (Exception e) {
			LogUtil.logDebug(e.toString());
		}
		if (interfacesObject == null) {
			return;
		}
		List<Interfaces.InterfacesBean> interfacesList = interfacesObject.getInterfaces();
		if (AppUtil.getInstance().checkUserAttribute(interfacesList, 9)) {
			ll_audit.setVisibility(View.VISIBLE);
		} else {
			ll_audit.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback, so a ClearCacheTask never runs after the
		// screen is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Static with a weak reference, so a pending task does not keep the activity alive; run reads
	 * the activity's fields through the referent.
	 */
	private static class ClearCacheTask implements Runnable {
		private WeakReference<Context> contextRef;

		private ClearCacheTask(Context context) {
			this.contextRef = new WeakReference<Context>(context);
		}

		@Override
		public void run() {
			SettingActivity activity = (SettingActivity) contextRef.get();
			// The dialog is closed before the folder is measured again and the new size is shown.
			ProgressDialog.getInstance().stopProgressDialog();
			String cacheSize = FileUtil.formatSize(FileUtil.getFolderSize(new File(activity.cacheDirPath)));
			activity.tv_size.setText(cacheSize);
			ToastUtils.showToast(activity, "清理完成");
		}
	}
}
