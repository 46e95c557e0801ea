/*
 * Shows three linked wheels for choosing a province, a city and a district. The province list is
 * loaded once in the constructor. Inflation then fills each wheel, starting from province index
 * 25, its first city and that city's districts. Ending a scroll on the province wheel reloads both
 * the city and district wheels. Ending one on the city wheel reloads only the district wheel. The
 * two index fields hold the last handled selection, so a repeated end-select at the same position
 * does nothing. getAddress reads the current text from all three wheels.
 */
package com.meltetor.wzllm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.util.AreaDataUtil;
import com.meltetor.wzllm.util.PopWinCityChoose;

import java.util.ArrayList;

public class CityPicker extends LinearLayout {
	private AreaDataUtil mAreaDataUtil;

	/**
	 * Starts at -1, which matches no wheel index, so the first province end-select always goes on
	 * to load cities.
	 */
	private int mCurrProvinceIndex = -1; // 当前省的ID
	/**
	 * Same -1 convention as the province index; it is reset whenever the city list is replaced.
	 */
	private int mCurrCityIndex = -1;

    private ArrayList<String> mProvinceList = new ArrayList<String>();
    private ArrayList<String> mCityList = new ArrayList<String>();
    private ArrayList<String> mAreaList = new ArrayList<String>();

    private WheelViewCity mProvincePicker;
    private WheelViewCity mCityPicker;
    private WheelViewCity mAreaPicker;

	private static final int REFRESH_VIEW = 1;

	public CityPicker(Context context) {
		this(context, null);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs before onFinishInflate, so mProvinceList is filled by the time the wheels are
		// seeded.
		getAreaInfo();
	}

	private void getAreaInfo() {
		mAreaDataUtil = new AreaDataUtil(null);
		mProvinceList = mAreaDataUtil.getProvinces();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// inflate时自动装载XML布局文件
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		mProvincePicker = (WheelViewCity) findViewById(R.id.province);
		mCityPicker = (WheelViewCity) findViewById(R.id.city);

		mAreaPicker = (WheelViewCity) findViewById(R.id.area);

		mProvincePicker.setData(mProvinceList);
		// The province list needs at least 26 entries; otherwise the get on the next line throws
		// IndexOutOfBoundsException.
		mProvincePicker.setDefault(25);

		final String defaultProvince = mProvinceList.get(25);
		mCityList = mAreaDataUtil.getCitysByProvince(defaultProvince);

		mCityPicker.setData(mCityList);
		mCityPicker.setDefault(0);

		final String defaultCity = mCityList.get(0);
		mAreaList = mAreaDataUtil.getDistrictByCity(defaultCity);

		mAreaPicker.setData(mAreaList);
		mAreaPicker.setDefault(0);

		mProvincePicker
				.setOnSelectListener(new WheelViewCity.OnSelectListener() {

					@Override
					public void selecting(int id, String text) {
					}

					@Override
					public void endSelect(int id, String text) {
						// 防止重复加载数据
						if (text == null || text.equals("")) {
							return;
						}

						// Stops a second end-select on the same province from reloading the city
						// and district data.
						if (mCurrProvinceIndex != id) {
							mCurrProvinceIndex = id;
						} else {
							return;
						}
						String selectProvince = mProvincePicker
								.getSelectedText();
						if (selectProvince == null
								|| selectProvince.equals("")) {
							return;
						}

						ArrayList<String> citys = mAreaDataUtil.getCitysByProvince(mProvinceList.get(id));
						if (citys.size() == 0) {
							return;
						}
						mCityPicker.setData(citys);
						// Lets the next city end-select reload districts even if its index equals
						// the one chosen under the previous province.
						mCurrCityIndex = -1;

						ArrayList<String> areas;
						// With more than one city, index 1 is preselected: for a list of 3 cities,
						// citys.get(1) supplies the districts; a single city falls back to index
						// 0.
						if (citys.size() > 1) {
							mCityPicker.setDefault(1);
							areas = mAreaDataUtil.getDistrictByCity(citys.get(1));
						} else {
							mCityPicker.setDefault(0);
							areas = mAreaDataUtil.getDistrictByCity(citys.get(0));
						}
						mAreaPicker.setData(areas);

						// 根据新的mCityPicker数据加载对应的新的area数据
						if (areas.size() == 0) {
							return;
						}
						mAreaPicker.setData(areas);
						if (citys.size() > 1) {
							mAreaPicker.setDefault(1);
						} else {
							mAreaPicker.setDefault(0);
						}
					}
				});


		mCityPicker.setOnSelectListener(new WheelViewCity.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				if (text == null || text.equals("")) {
					return;
				}

				if (mCurrCityIndex != id) {
					mCurrCityIndex = id;
				} else {
					return;
				}
				String selectCity = mCityPicker.getSelectedText();

				if (selectCity == null || selectCity.equals("")) {
					return;
				}

				// The city list size is compared with the incoming id; a larger id pulls the wheel
				// back to the last entry.
				int lastIndex = mCityPicker.getListSize();
				if (id > lastIndex) {
					mCityPicker.setDefault(lastIndex-1);
				}

				// 根据新的mCityPicker数据加载对应的新的area数据
				ArrayList<String> areas = mAreaDataUtil.getDistrictByCity(selectCity);

				mAreaPicker.setData(areas);
				if (areas.size() > 1) {
					mAreaPicker.setDefault(1);
				} else {
					mAreaPicker.setDefault(0);
				}
			}

		});


	}

	public PopWinCityChoose.AddressPop getAddress() {
		// The constructor receives the city first, then the district, then the province.
		return new PopWinCityChoose.AddressPop(mCityPicker.getSelectedText(), mAreaPicker.getSelectedText(), mProvincePicker.getSelectedText());
	}
}
