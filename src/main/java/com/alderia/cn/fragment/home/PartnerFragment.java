/*
 * Shows a pull-to-refresh list of partner packages beneath a header that holds a rotating banner
 * and two shortcut buttons, and lets the user share a package to a social platform. initViews
 * builds the adapters and the header, and it must run before initData, which hands those objects
 * to the RecyclerView, the refresh control and the banner pager. initListeners loads banners and
 * partners when logged in, and pulling to refresh runs it again. Tapping an item's child view
 * records that partner in shared fields. fetchPartnerInfo, prepareShareImage, downloadImage,
 * showShareDialog and shareToPlatform then run in that order, each reading fields set before it.
 */
package com.alderia.cn.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.utils.JUtils;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.activity.BannerInfoActivity;
import com.alderia.cn.activity.IncomeActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.PackageInfoActivity;
import com.alderia.cn.activity.PartnerWebActivity;
import com.alderia.cn.activity.PosterActivity;
import com.alderia.cn.adapter.HomeBannerAdapter;
import com.alderia.cn.adapter.PackageAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.callback.ToastTask;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.model.Banner;
import com.alderia.cn.model.Partners;
import com.alderia.cn.model.event.ShareCompleteEvent;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.BottomView;
import com.alderia.cn.widget.MyDividerDecoration;
import com.alderia.cn.widget.ProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartnerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the view binding and set to null again by its unbind.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;

    /**
     * Read once in initViews and reused by every request, including those started by
     * pull-to-refresh, which does not re-read it.
     */
    private String token;
    /**
     * Backing lists handed to the adapters. They are cleared and refilled in place on each load
     * and never replaced, so the adapters always see the same list objects.
     */
    private List<Partners.PartnersBean> partnerList;
    private List<Banner.BannersBean> bannerList;
    private PackageAdapter adapter;

    private HomeBannerAdapter bannerAdapter;

    /**
     * Lives in the inflated header rather than the fragment layout, so initHeader finds it by hand
     * instead of the view binding.
     */
    private RollPagerView rollPagerView;
    private boolean loggedIn;
    /**
     * The share dialog built most recently; shareToPlatform dismisses it, so showShareDialog must
     * have run first.
     */
    private BottomView bottomView;

    /**
     * Details of the partner whose child view was tapped last. The child-click listener sets them
     * and the whole share chain reads them, so a second tap before the first chain ends overwrites
     * them.
     */
    private int partnerId;
    /**
     * Set from the partner-info response. It is null when that response has no share_link, and
     * then the share carries no URL.
     */
    private String shareLink;
    private String partnerName;
    private String introduction;

    private String iconUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_partner;
    }

    @Override
    protected void initViews() {
        loggedIn = UserStore.isLogin();

        token = UserStore.getToken();

        partnerList = new ArrayList<>();
        bannerList = new ArrayList<>();
        adapter = new PackageAdapter(partnerList);
        adapter.openLoadAnimation();
        // A plain row tap opens the package detail screen with the partner's id, name, icon and
        // introduction.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Partners.PartnersBean partnersBean = partnerList.get(position);
            Intent intent = new Intent(context, PackageInfoActivity.class);
            intent.putExtra("id", partnersBean.getId());
            intent.putExtra("name", partnersBean.getName());
            intent.putExtra("icon", partnersBean.getIcon());
            intent.putExtra("introduction", partnersBean.getIntroduction());
            startActivity(intent);
        });
        // The partner's fields are saved before fetching because the later callbacks read them
        // from the fragment instead of receiving them as arguments.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Partners.PartnersBean partnersBean = partnerList.get(position);
            partnerId = partnersBean.getId();
            iconUrl = partnersBean.getIcon();
            partnerName = partnersBean.getName();
            introduction = partnersBean.getIntroduction();

            fetchPartnerInfo();
        });
        // Runs last because initHeader adds its header to adapter, which must already exist.
        initHeader();
    }

    @Override
    protected void initData() {
        rc.setLayoutManager(new LinearLayoutManager(context));
        rc.setAdapter(adapter);
        // JUtils.dip2px converts 8 dp to pixels for the screen density before it reaches the
        // decoration.
        MyDividerDecoration decoration = new MyDividerDecoration(0, JUtils.dip2px(8f));
        rc.addItemDecoration(decoration);

        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        // Pull-to-refresh just reruns initListeners, so a refresh reloads both banners and
        // partners, or hides the list again when not logged in.
        swipeRefreshLayout.setOnRefreshListener(this::initListeners);
        // Shows the spinner at once for the first load; loadPartners turns it off.
        swipeRefreshLayout.setRefreshing(true);

        // Banner pages advance every 3000 ms.
        rollPagerView.setPlayDelay(3000);
        rollPagerView.setAdapter(bannerAdapter);
    }

    @Override
    protected void initListeners() {
        // When not logged in, the list is hidden and nothing is requested; the login button
        // btn_login under it then shows.
        if (loggedIn) {
            loadBanners();
            loadPartners();
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread, so the success toast is safe to show whichever
     * thread the share callback posted from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void complete(ShareCompleteEvent event) {
        ToastUtils.showToast(context, "分享成功");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a share that completes while the fragment
        // is stopped shows no toast.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls that arrive before initHeader has set the pager.
        if (rollPagerView != null) {
            rollPagerView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rollPagerView != null) {
            rollPagerView.pause();
        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Handles only the two header buttons that initHeader wires to this listener.
        switch (v.getId()) {
            case R.id.tv_income:
                // When UserStore.getCFId() returns 1, the web page opens; any other value opens
                // IncomeActivity.
                if (UserStore.getCFId() == 1) {
                    startActivity(new Intent(context, PartnerWebActivity.class));
                } else {
                    startActivity(new Intent(context, IncomeActivity.class));
                }
                break;

            case R.id.tv_poster:
                startActivity(new Intent(context, PosterActivity.class));
                break;
        }
    }

    /**
     * Replaces bannerList with the server's banners. A body that fails to parse is only logged and
     * leaves the current banners, while a parsed body with no banners empties the pager.
     */
    private void loadBanners() {
        OkHttpUtils.get().url("https://www.partner-app.example/api/v5/banners.json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(context) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Closes any open progress dialog after the base callback's own error handling.
                super.onError(call, e, id);
                ProgressDialog.getInstance().stopProgressDialog();
            }

            @Override
            public void handleBody(String response, int id) {
                super.handleBody(response, id);
                ProgressDialog.getInstance().stopProgressDialog();
                // Parse errors are caught and logged so a bad body never reaches the list update
                // below.
                Banner banner = null;
                try {
                    banner = JSON.parseObject(response, Banner.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (banner != null) {
                    List<Banner.BannersBean> banners = banner.getBanners();
                    bannerList.clear();
                    if (banners != null && banners.size() != 0) {
                        bannerList.addAll(banners);
                    }
                    bannerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same refill rule as loadBanners, applied to partnerList and the main adapter. The refresh
     * spinner is turned off in onBefore, as soon as the request is about to run, and again once
     * the body is handled.
     */
    private void loadPartners() {
        OkHttpUtils.get().url("https://www.partner-app.example/api/v5/partners.json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(context) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                swipeRefreshLayout.setRefreshing(false);
            }


            @Override
            public void handleBody(String response, int id) {
                super.handleBody(response, id);
                swipeRefreshLayout.setRefreshing(false);

                Partners partners = null;
                try {
                    partners = JSON.parseObject(response, Partners.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (partners != null) {
                    List<Partners.PartnersBean> list = partners.getPartners();
                    partnerList.clear();
                    if (list != null && list.size() != 0) {
                        partnerList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The header is inflated with no parent and added to the list adapter, so it scrolls with the
     * rows. bannerAdapter shares bannerList, so loadBanners only needs to refill that list and
     * notify.
     */
    private void initHeader() {
        View headerView = View.inflate(context, R.layout.header_partner, null);
        rollPagerView = headerView.findViewById(R.id.rollPagerView);
        TextView mTvIncome = headerView.findViewById(R.id.tv_income);
        TextView mTvPoster = headerView.findViewById(R.id.tv_poster);

        mTvIncome.setOnClickListener(this);
        mTvPoster.setOnClickListener(this);

        bannerAdapter = new HomeBannerAdapter(rollPagerView, bannerList);
        bannerAdapter.setItemClickListener(position -> {
            Banner.BannersBean banner = bannerList.get(position);
            Intent intent = new Intent(context, BannerInfoActivity.class);
            intent.putExtra("url", banner.getLink());
            intent.putExtra("name", banner.getName());
            startActivity(intent);
        });
        adapter.addHeaderView(headerView);
    }

    private void fetchPartnerInfo() {
        // The URL is built from partnerId; for example, id 12 requests the path
        // partners/12/partner.json.
        OkHttpUtils.get().url("https://www.partner-app.example/api/v6/partners/" + partnerId + "/partner.json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(context) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog opened here is closed in handleBody; on the success path,
                // downloadImage's onBefore may open another.
                ProgressDialog.getInstance().startProgressDialog(context);
            }

            @Override
            public void handleBody(String response, int id) {
                super.handleBody(response, id);
                ProgressDialog.getInstance().stopProgressDialog();
                JSONObject json = null;
                try {
                    json = JSON.parseObject(response);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                // A status above 299 opens PartnerWebActivity only when the JSON error equals the
                // fixed message tested below; any other error ends the chain without a message.
                // Otherwise share_link is stored and the chain continues.
                if (statusCode > 299) {
                    if (json != null) {
                        String err = json.getString("error");
                        if (err != null && "请先注册".equals(err)) {
                            Intent intent = new Intent(context, PartnerWebActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (json != null) {
                        shareLink = json.getString("share_link");
                        prepareShareImage();
                    }
                }
            }
        });
    }

    /**
     * 准备分享图片资源
     */
    private void prepareShareImage() {
        // The partner's icon is cached as package<id>.jpg under the no-media folder on external
        // storage; for example, id 12 gives package12.jpg. Later shares of that partner reuse the
        // file without downloading again.
        if (FileUtil.isSdCardMounted()) {
            String imgName = "package" + partnerId + ".jpg";
            String imgPath = FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath;
            File file = new File(imgPath, imgName);
            // A failed download leaves no file here, so the next share downloads again.
            if (!file.exists()) {
                downloadImage(imgPath, imgName);
            } else {
                showShareDialog(file.getPath());
            }
        } else {
            // Without external storage the share stops here with a toast.
            ToastUtils.showToast(context, "sd卡不存在");
        }
    }

    /**
     * 下载图片
     *
     * @param filePath 存放文件路径
     * @param fileName 文件名
     */
    private void downloadImage(String filePath, String fileName) {
        // With no icon URL nothing is downloaded, so no dialog opens and the share ends silently.
        if (iconUrl != null) {
            OkHttpUtils.get().url(iconUrl).build().execute(new FileCallBack(filePath, fileName) {
                @Override
                public void onResponse(Object response, int id) {
                    handleFile((File) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.logDebug("onError:" + e.toString());
                    // Removing the partial file is what lets the existence check in
                    // prepareShareImage work as a cache test.
                    new File(filePath, fileName).delete();
                    ProgressDialog.getInstance().stopProgressDialog();
                    ToastUtils.showToast(context, "图片下载失败");
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    ProgressDialog.getInstance().startProgressDialog(context, "正在下载...");
                }

                // A plain helper called from onResponse with the finished file, whose path goes
                // straight to the share dialog.
                public void handleFile(File file, int id) {
                    ProgressDialog.getInstance().stopProgressDialog();
                    showShareDialog(file.getPath());
                }
            });
        }
    }

    /**
     * Builds a new bottom dialog on each call. It shows the partner introduction with a copy
     * button and binds four platform rows, each calling shareToPlatform with the same local image
     * path and that platform's name.
     */
    private void showShareDialog(String imgPath) {
        bottomView = new BottomView(context, R.style.BottomViewTheme_Defalut,
                R.layout.dialog_share_to);
        View view = bottomView.getView();
        TextView tv_copy = view.findViewById(R.id.tv_copy);
        TextView tv_content = view.findViewById(R.id.tv_content);
        LinearLayout ll_wechat = view.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechatmoments = view.findViewById(R.id.ll_wechatmoments);
        LinearLayout ll_sinaweibo = view.findViewById(R.id.ll_sinaweibo);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        tv_content.setText(introduction);
        tv_copy.setOnClickListener((view1) -> {
            JUtils.copyToClipboard(introduction);
            ToastUtils.showToast(context, "复制成功");
        });
        ll_wechat.setOnClickListener((View v) -> shareToPlatform(imgPath, Wechat.NAME));
        ll_wechatmoments.setOnClickListener((View v) -> shareToPlatform(imgPath, WechatMoments.NAME));
        ll_sinaweibo.setOnClickListener((View v) -> shareToPlatform(imgPath, SinaWeibo.NAME));
        ll_qq.setOnClickListener((View v) -> shareToPlatform(imgPath, QQ.NAME));
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
    }


    /**
     * 平台分享
     *
     * @param imgPath    图片本地路径
     * @param name       平台名称
     */
    private void shareToPlatform(String imgPath, String name) {
        // Closes the dialog that showShareDialog opened before handing off to the share library.
        bottomView.dismissBottomView();

        // BypassApproval is set to the string "false" for both WeChat platforms on every share,
        // whichever platform was picked.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);

        OnekeyShare oneKeyShare = new OnekeyShare();
        oneKeyShare.setPlatform(name);
        oneKeyShare.disableSSOWhenAuthorize();
        // onError and onCancel post their toasts through runOnUiThread, which requires context to
        // be an Activity. onComplete instead posts ShareCompleteEvent, which complete shows on the
        // main thread.
        oneKeyShare.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                EventBus.getDefault().post(new ShareCompleteEvent());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ((Activity) context).runOnUiThread(new ToastTask(context, "分享失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ((Activity) context).runOnUiThread(new ToastTask(context, "分享已取消"));
            }
        });
        // Title and text are both the partner name, and the link is attached only when
        // fetchPartnerInfo returned one.
        oneKeyShare.setTitle(partnerName);
        oneKeyShare.setText(partnerName);
        oneKeyShare.setImagePath(imgPath);
        if (shareLink != null) {
            oneKeyShare.setUrl(shareLink);
            oneKeyShare.setTitleUrl(shareLink);
        }
        oneKeyShare.show(context);
    }
}
