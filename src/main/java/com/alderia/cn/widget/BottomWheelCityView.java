/*
 * A bottom popup with two linked wheels for picking a province and a city. On construction it
 * reads province and city names from the asset province_data.xml with a SAX parser, fills the
 * province wheel, and fills the city wheel for the current province. Turning the province wheel
 * rebuilds the city wheel and resets it to its first entry, and turning the city wheel updates the
 * selected city name. Confirm passes the selected pair to the OnConfirmListener and dismisses the
 * popup, while cancel only dismisses it.
 */
package com.alderia.cn.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.yby.xdz.R;

import com.alderia.cn.model.CityModel;
import com.alderia.cn.model.ProvinceModel;
import com.alderia.cn.util.CityXmlHandler;
import com.alderia.cn.widget.wheel.OnWheelChangedListener;
import com.alderia.cn.widget.wheel.WheelView;
import com.alderia.cn.widget.wheel.adapters.ArrayWheelAdapter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BottomWheelCityView extends BottomView implements View.OnClickListener, View.OnTouchListener,OnWheelChangedListener {

    //滚轮文字大小
    private static final int WEEL_TEXT_SIZE = 16;


    private WheelView mViewProvince;
    private WheelView mViewCity;

    private Button btn_confirm;
    private Button btn_cancel;

    private String[] mProvinceDatas;
    /**
     * Maps each province name to its city names; if a province name repeats in the XML, only its
     * last city list is kept.
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();//市集合
    private Activity mActivity;//上下文

    private String mCurrentProviceName;//滚轮 选中省
    private String mCurrentCityName;//滚轮 选中市

    private OnConfirmListener onConfirmListener;

    /**
     * Order matters: the views must be looked up before listeners are attached and before
     * setUpData fills the wheels. The context must be an Activity, because the cast throws
     * ClassCastException otherwise and its AssetManager is needed to load the XML.
     */
    public BottomWheelCityView(Context context, int theme, int layout,OnConfirmListener onConfirmListener) {
        super(context, theme, layout);
        View popView = getView();
        mActivity = (Activity) context;
        this.onConfirmListener = onConfirmListener;
        init(popView);
        setUpViews(popView);
        setUpListener();
        setUpData();
    }
    /**
     * 加载省市数据
     */
    private void initProvinceDatas() {
        List<ProvinceModel> provinceList = null;
        AssetManager asset = mActivity.getAssets();
        try {
            // The stream is closed only after a successful parse; any error from opening, parsing
            // or building the arrays is caught as Throwable and printed.
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            CityXmlHandler handler = new CityXmlHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getProvinces();

            // Preselects the first province and its first city, so confirming without touching the
            // wheels still returns a pair.
            if (provinceList != null&&!provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null&&!cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                }
            }
            mProvinceDatas = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();

                }
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据市滚轮的当前位置，更新选中的市
     */
    private void updateAreas() {
        // Looks up the city by index in the current province's array, so mCurrentProviceName must
        // already match the city wheel's adapter; updateCities sets both before calling here.
        int cCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[cCurrent];
    }
    private void setUpData() {
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(mActivity, mProvinceDatas,WEEL_TEXT_SIZE));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        updateCities();
        updateAreas();
    }

    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);

        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

    }

    private void setUpViews(View view) {
        mViewProvince = view.findViewById(R.id.id_province);
        mViewCity = view.findViewById(R.id.id_city);

        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
    }

    private void init(View view) {
        view.setOnTouchListener(this);
    }

    /**
     * 根据当前的省，更新市WheelView信息
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A province missing from the map gets a single blank entry, so the city wheel is never
        // empty and index 0 stays valid.
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(mActivity, cities,WEEL_TEXT_SIZE));
        // Resetting to index 0 keeps the index inside the new, possibly shorter city array.
        // Example: with city 7 selected, switching to a province with 3 cities would otherwise
        // make updateAreas read index 7.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm://确定
                if (onConfirmListener!=null)
                    onConfirmListener.getData(mCurrentProviceName,mCurrentCityName);
                dismissBottomView();
                break;
            case R.id.btn_cancel:
                dismissBottomView();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the touch unconsumed, so the view's other touch handling
        // continues.
        return false;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Both wheels share this listener, so they are told apart by identity.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        }
    }

    public interface OnConfirmListener{
        void getData(String province, String city);
    }

}
