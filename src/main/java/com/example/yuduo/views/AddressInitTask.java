/*
 * Reads the bundled city asset in doInBackground and parses it with fastjson into provinces that
 * hold cities that hold counties. It stamps each city with its province id and each county with
 * its city id, and keeps only provinces and cities that have children. onPostExecute then opens
 * AddressPicker on the main thread, with the names passed to execute preselected. The picker
 * rebuilds the lower wheels when a higher one turns, and on submit it hands the three chosen
 * objects to the listener. The child filtering is what keeps the picker's get(0) calls and indexOf
 * results in range.
 */
package com.example.yuduo.views;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yuduo.views.wheel.WheelPicker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the provinces, cities and counties shipped in assets/city.json off the main thread, then
 * opens a three-wheel region picker. execute(province, city, county) names the region selected
 * at first; the picked region goes to the listener.
 */
public class AddressInitTask extends AsyncTask<String, Void, List<Province>> {
    private static final String DATA_FILE = "city.json";

    private final Activity activity;
    private OnAddressPickListener listener;
    /**
     * Written by doInBackground and read in onPostExecute; a name that matches no entry makes
     * indexOf fall back to the first one.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressInitTask(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        if (params != null) {
            if (params.length > 0 && params[0] != null) selectedProvince = params[0];
            if (params.length > 1 && params[1] != null) selectedCity = params[1];
            if (params.length > 2 && params[2] != null) selectedCounty = params[2];
        }
        List<Province> provinces = new ArrayList<>();
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = activity.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The asset is copied into memory in 4096-byte chunks because its length is not known
            // up front; the whole text is then decoded as UTF-8 in one go.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            List<Province> parsed = JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8), Province.class);
            // A null parse result leaves the list empty instead of failing.
            if (parsed != null) {
                provinces.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each level is linked to its parent id, and levels without children are dropped, so
        // every shown province has a city and every city a county.
        List<Province> usable = new ArrayList<>();
        for (Province province : provinces) {
            List<City> cities = new ArrayList<>();
            for (City city : province.getCities()) {
                city.setProvinceId(province.getAreaId());
                for (County county : city.getCounties()) {
                    county.setCityId(city.getAreaId());
                }
                if (!city.getCounties().isEmpty()) {
                    cities.add(city);
                }
            }
            // The filtered list replaces the province's own list, so the picker's names and its
            // get(index) calls read the same list in the same order.
            province.setCities(cities);
            if (!cities.isEmpty()) {
                usable.add(province);
            }
        }
        return usable;
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // No dialog is shown on an activity that is already closing.
        if (activity.isFinishing()) {
            return;
        }
        // Empty when reading or parsing failed, or when no province kept a city with counties.
        if (provinces.isEmpty()) {
            ToastUtils.showShort("数据初始化失败");
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setTitleText("选择地区");
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.show();
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    /** Province / city / county wheels; turning a wheel refills the ones below it. */
    private class AddressPicker extends WheelPicker {
        private final List<Province> provinces;
        private String initProvince = "", initCity = "", initCounty = "";
        /**
         * Created in makeCenterView; onSubmit and the change listeners use their current values as
         * indexes into the matching lists.
         */
        private NumberPicker provinceWheel, cityWheel, countyWheel;

        AddressPicker(Activity activity, List<Province> provinces) {
            super(activity);
            this.provinces = provinces;
        }

        void setSelectedItem(String province, String city, String county) {
            initProvince = province;
            initCity = city;
            initCounty = county;
        }

        @Override
        protected View makeCenterView() {
            LinearLayout row = createWheelRow();
            provinceWheel = createWheel();
            cityWheel = createWheel();
            countyWheel = createWheel();
            addWheel(row, provinceWheel);
            addWheel(row, cityWheel);
            addWheel(row, countyWheel);

            // Each name is looked up only under the parent already chosen. For a province found at
            // index 2, initCity is searched among that province's cities; an unknown city selects
            // index 0, and its counties are then searched.
            int p = indexOf(provinces, initProvince);
            setWheelItems(provinceWheel, names(provinces), p);
            List<City> cities = provinces.get(p).getCities();
            int c = indexOf(cities, initCity);
            setWheelItems(cityWheel, names(cities), c);
            List<County> counties = cities.get(c).getCounties();
            setWheelItems(countyWheel, names(counties), indexOf(counties, initCounty));

            provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A new province resets the wheels to its first city and that city's first
                    // county; get(0) is in range because doInBackground dropped empty levels.
                    List<City> cities = provinces.get(newVal).getCities();
                    setWheelItems(cityWheel, names(cities), 0);
                    setWheelItems(countyWheel, names(cities.get(0).getCounties()), 0);
                }
            });
            cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The province comes from the province wheel's current value, so the city
                    // index is read against the list that wheel shows.
                    City city = provinces.get(provinceWheel.getValue()).getCities().get(newVal);
                    setWheelItems(countyWheel, names(city.getCounties()), 0);
                }
            });
            return row;
        }

        @Override
        protected void onSubmit() {
            // Without a listener the submit is dropped.
            if (listener == null) {
                return;
            }
            // Wheel values are taken as positions in the same lists the wheels were filled from
            // through names.
            Province province = provinces.get(provinceWheel.getValue());
            City city = province.getCities().get(cityWheel.getValue());
            County county = city.getCounties().get(countyWheel.getValue());
            listener.onAddressPicked(province, city, county);
        }
    }

    /** Index of the area with that name, or 0 when there is none. */
    private static int indexOf(List<? extends Area> areas, String name) {
        // Linear search: with duplicate names the first match wins, and entries with a null name
        // are skipped.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Names keep list order, so wheel item i stands for areas.get(i).
     */
    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>(areas.size());
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }
}
