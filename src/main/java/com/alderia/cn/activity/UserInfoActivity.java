/*
 * Shows the signed-in user's profile fields read from UserStore and lets the user edit the avatar,
 * sex, nickname, birthday, industry and area. Each edit updates its TextView at once and sends
 * only the changed keys through updateUserInfo, a PUT whose returned user is saved back into
 * UserStore. Nickname and industry come back from child activities through onActivityResult under
 * request codes 3 and 4. The avatar flows from the photo picker (code 233) to startCrop, then from
 * the cropper (code 69) to uploadAvatar, with the cropped file's location shared through the
 * cropPath field. initView must run initDatePicker before a birthday click can show
 * datePickerDialog.
 */
package com.alderia.cn.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.UserInfo;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.BottomWheelCityView;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity {
	@BindView(R.id.tv_title_bar)
	TextView tv_title_bar;
	@BindView(R.id.simpleDraweeView)
	SimpleDraweeView simpleDraweeView;
	@BindView(R.id.tv_sex)
	TextView tv_sex;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_birthday)
	TextView tv_birthday;
	@BindView(R.id.tv_trade)
	TextView tv_trade;
	@BindView(R.id.tv_area)
	TextView tv_area;
	/**
	 * Set by startCrop and read by uploadAvatar; it stays null until a photo has been picked, so
	 * uploadAvatar depends on startCrop having run in the same activity instance.
	 */
	private String cropPath;
	private SimpleDateFormat dateFormat;
	private Calendar calendar;
	private DatePickerDialog datePickerDialog;
	/**
	 * Starting date for the picker dialog; month is zero-based as in Calendar, so 9 means October.
	 * updateBirthday overwrites all three after each pick, e.g. a pick of 1991-10-01 sets 1991, 9,
	 * 1.
	 */
	private int year = 1991, month = 9, day = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so the tracked time covers
		// only the span the screen is in the foreground.
		TCAgent.onPageStart(this, "个人信息");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "个人信息");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void initData() {
		// Stored sex is -1 when unset and 0 for female; any other value is shown as male.
		int sex = UserStore.getSex();
		String mobile = UserStore.getMobile();
		String name = UserStore.getName();
		String birthday = UserStore.getBirthday();
		String firstTrade = UserStore.getFirstTrade();
		String lastTrade = UserStore.getLastTrade();
		String avatar_64 = UserStore.getAvatar();
		String province = UserStore.getProvince();
		String city = UserStore.getCity();

		simpleDraweeView.setImageURI(avatar_64);
		if (sex == -1) {
			tv_sex.setText("未设置");
		} else {
			tv_sex.setText(sex == 0 ? "女" : "男");
		}
		tv_phone.setText(mobile);
		if (TextUtils.isEmpty(name)) {
			tv_name.setText("未设置");
		} else {
			tv_name.setText(name);
		}
		if (TextUtils.isEmpty(birthday)) {
			tv_birthday.setText("未设置");
		} else {
			tv_birthday.setText(birthday);
		}
		// Only firstTrade decides whether the placeholder is shown; lastTrade is appended as is,
		// so an empty last part shows as "first/".
		if (TextUtils.isEmpty(firstTrade)) {
			tv_trade.setText("未设置");
		} else {
			tv_trade.setText(firstTrade + "/" + lastTrade);
		}
		// As with trade, only province is checked, and the area is shown as "province/city".
		if (TextUtils.isEmpty(province)) {
			tv_area.setText("未设置");
		} else {
			tv_area.setText(province + "/" + city);
		}
	}

	@Override
	protected void initView() {
		tv_title_bar.setVisibility(View.VISIBLE);
		tv_title_bar.setText("个人信息");
		// Creates calendar, dateFormat and datePickerDialog, which updateBirthday and the birthday
		// click both use, so this must run before either.
		initDatePicker();
	}

	@Override
	protected void loadData() {
	}

	private void updateBirthday() {
		// The date is formatted once and split on "-": "1991-10-01" gives year 1991, month 10 - 1
		// = 9 for Calendar, and day 1.
		String dateStr = dateFormat.format(calendar.getTime());
		year = Integer.parseInt(dateStr.split("-")[0]);
		month = Integer.parseInt(dateStr.split("-")[1]) - 1;
		day = Integer.parseInt(dateStr.split("-")[2]);
		tv_birthday.setText(dateStr);
		// Only the birthday key is sent; the server receives a partial update and the other fields
		// are left out of the form.
		HashMap<String, String> map = new HashMap<>();
		map.put("birthday", dateStr);
		updateUserInfo(map);
	}

	private void showGenderDialog() {
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_gender_select);
		final ImageView boyView = dialog.findViewById(R.id.iv_boy);
		final ImageView girlView = dialog.findViewById(R.id.iv_girl);
		// The check marks mirror the stored sex; picking one updates the view and text before the
		// server answers, while UserStore changes only when the response's user is saved.
		if (UserStore.getSex() == 1) {
			girlView.setVisibility(View.GONE);
			boyView.setVisibility(View.VISIBLE);
		} else if (UserStore.getSex() == 0) {
			boyView.setVisibility(View.GONE);
			girlView.setVisibility(View.VISIBLE);
		} else {
			boyView.setVisibility(View.GONE);
			girlView.setVisibility(View.GONE);
		}
		dialog.findViewById(R.id.rl_boy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				girlView.setVisibility(View.GONE);
				boyView.setVisibility(View.VISIBLE);
				tv_sex.setText("男");
				HashMap<String, String> map = new HashMap<>();
				map.put("sex", "1");
				updateUserInfo(map);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.rl_girl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				girlView.setVisibility(View.VISIBLE);
				boyView.setVisibility(View.GONE);
				tv_sex.setText("女");
				HashMap<String, String> map = new HashMap<>();
				map.put("sex", "0");
				updateUserInfo(map);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * One handler for every clickable row; it dispatches on the view id, and each row except back,
	 * area and logout first logs an analytics event.
	 */
	@OnClick({R.id.ll_back_title, R.id.ll_icon, R.id.ll_sex, R.id.ll_name, R.id.ll_birthday, R.id.ll_trade, R.id.ll_area, R.id.btn_logout})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.ll_back_title:
				finish();
				break;
			case R.id.ll_icon:
				TCAgent.onEvent(context, "个人信息", "个性头像");
				// A limit of one photo lets startCrop read only index 0; request code 233 is
				// matched in onActivityResult.
				PhotoPicker.builder()
						.setPhotoCount(1)
						.setShowCamera(true)
						.setShowGif(false)
						.setPreviewEnabled(true)
						.start(this, 233);
				break;
			case R.id.ll_sex:
				TCAgent.onEvent(context, "个人信息", "我的性别");
				showGenderDialog();
				break;
			case R.id.ll_name:
				TCAgent.onEvent(context, "个人信息", "我的昵称");
				// Request code 3 routes the returned nickname to the "name" update in
				// onActivityResult.
				startActivityForResult(new Intent(this, NickNameActivity.class), 3);
				break;
			case R.id.ll_birthday:
				TCAgent.onEvent(context, "个人信息", "我的生日");
				datePickerDialog.show();
				break;
			case R.id.ll_trade:
				TCAgent.onEvent(context, "个人信息", "行业分类");
				// Request code 4 routes the returned industry string, split on "/", in
				// onActivityResult.
				startActivityForResult(new Intent(context, UserIndustryActivity.class), 4);
				break;
			case R.id.ll_area:
				BottomWheelCityView bottomView = new BottomWheelCityView(context, R.style.BottomViewTheme_Defalut,
						R.layout.view_wheel_city, new BottomWheelCityView.OnConfirmListener() {
					// Runs when the wheel picker is confirmed; province and city are shown and
					// sent together in one update.
					@Override
					public void getData(String province, String city) {
						tv_area.setText(province + "/" + city);
						HashMap<String, String> map = new HashMap<>();
						map.put("province", province);
						map.put("city", city);
						updateUserInfo(map);
					}
				});
				bottomView.setAnimation(R.style.BottomToTopAnim);
				bottomView.showBottomView(false);
				break;
			case R.id.btn_logout:
				TCAgent.onEvent(context, "个人信息", "退出登录");
				AppUtil.getInstance().logoutAndRestart(context);
				break;
			default:
				break;
		}
	}

	// 初始化日期选择器
	private void initDatePicker() {
		calendar = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// The picked values are copied into the shared calendar first, because updateBirthday
		// reads the date from calendar rather than from the picker arguments.
		datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
				calendar.set(Calendar.YEAR, selectedYear);
				calendar.set(Calendar.MONTH, selectedMonth);
				calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
				updateBirthday();
			}
		}, year, month, day);
		datePickerDialog.setTitle("设置生日");
	}

	/**
	 * Sends every map entry as a form field in a PUT to a user URL built from the stored mobile
	 * number, with the stored token as the Authorization header. A body that fails to parse is
	 * logged and ignored; otherwise the whole returned user is saved and tv_name refreshed, so any
	 * field update also rewrites the shown nickname.
	 */
	public void updateUserInfo(HashMap<String, String> map) {
		String authorization = UserStore.getToken();
		String mobile = UserStore.getMobile();
		String url = "https://www.app-server.example/api/v5/users/" + mobile + ".json";
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}
		RequestBody requestBody = builder.build();
		OkHttpUtils.put()
				.url(url)
				.addHeader("Authorization", authorization)
				.requestBody(requestBody)
				.build()
				.execute(new ResponseCallback(this) {
					@Override
					public void onResponse(Object response, int id) {
						handleBody((String) response, id);
					}

					@Override
					public void handleBody(String body, int id) {
						super.handleBody(body, id);
						UserInfo userInfo = null;
						try {
							userInfo = JSON.parseObject(body, UserInfo.class);
						} catch (Exception e) {
							LogUtil.logDebug(e.toString());
						}
						if (userInfo != null) {
							UserInfo.UserBean user = userInfo.getUser();
							if (user != null) {
								UserStore.saveUser(user);
								tv_name.setText(user.getName());
							}
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are cancelled or carry no intent are skipped, but the superclass call below
		// still runs for every result.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				// 69 is the request code UCrop's start uses, so this case receives the crop
				// launched by startCrop, whose output file is at cropPath.
				case 69:
					uploadAvatar();
					break;
				case 233:
					startCrop(data);
					break;
				case 3: {
					// tv_name is not set here; it is refreshed from the server's user when the
					// update response arrives.
					String name = data.getStringExtra("name");
					HashMap<String, String> map = new HashMap<>();
					map.put("name", name);
					updateUserInfo(map);
					break;
				}
				case 4: {
					String industry = data.getStringExtra("industry");
					tv_trade.setText(industry);
					// The industry is expected in the same "first/last" form that initData shows,
					// and it is split into the two form keys.
					String[] split = industry.split("/");
					String firstTrade = split[0];
					String lastTrade = split[1];
					HashMap<String, String> map = new HashMap<>();
					map.put("first_trade", firstTrade == null ? "未设置" : firstTrade);
					map.put("last_trade", lastTrade == null ? "未设置" : lastTrade);
					updateUserInfo(map);
					break;
				}
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void uploadAvatar() {
		// When the cropped file is missing the method returns without a request or any message.
		File file = new File(cropPath);
		if (!file.exists()) {
			return;
		}
		String mobile = UserStore.getMobile();
		String url = "https://www.app-server.example/api/v5/users/" + mobile + "/portrait.json";
		String token = UserStore.getToken();
		OkHttpUtils.post()
				.url(url)
				.addHeader("Authorization", token)
				.addFile("avatar", "icon.jpg", file)
				.build()
				.execute(new ResponseCallback(this) {
					@Override
					public void onResponse(Object response, int id) {
						handleBody((String) response, id);
					}

					@Override
					public void onBefore(Request request, int id) {
						super.onBefore(request, id);
						// The progress dialog opened before the request is closed in handleBody.
						ProgressDialog.getInstance().startProgressDialog(context, "头像上传中..");
					}

					@Override
					public void handleBody(String body, int id) {
						super.handleBody(body, id);
						ProgressDialog.getInstance().stopProgressDialog();
						UserInfo userInfo = null;
						try {
							userInfo = JSON.parseObject(body, UserInfo.class);
						} catch (Exception e) {
							LogUtil.logDebug(e.toString());
						}
						if (userInfo != null) {
							UserInfo.UserBean user = userInfo.getUser();
							if (user != null) {
								String avatar = user.getAvatar();
								// Only the avatar is stored, unlike updateUserInfo, which saves
								// the whole returned user.
								UserStore.saveAvatar(avatar);
								simpleDraweeView.setImageURI(avatar);
							}
						}
					}
				});
	}

	private void startCrop(Intent data) {
		ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
		// An empty or missing selection ends without starting the cropper.
		if (photos == null || photos.size() == 0) {
			return;
		}
		String path = photos.get(0);
		// A fixed file name means each crop overwrites the previous one; its parent directories
		// are created first if they do not exist.
		cropPath = FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath + File.separator + "cropper.jpg";
		File cropperFile = new File(cropPath);
		File parentFile = cropperFile.getParentFile();
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		Uri sourceUri = Uri.fromFile(new File(path));
		Uri destinationUri = Uri.fromFile(cropperFile);
		if (sourceUri == null || destinationUri == null) {
			return;
		}
		// Crops to a 1:1 square and writes to destinationUri; the result comes back through
		// onActivityResult.
		UCrop.of(sourceUri, destinationUri)
				.withAspectRatio(1, 1)
				.start(this);
	}
}
