/*
 * Shows a drop-down city picker. The constructor registers the popup on the default EventBus,
 * loads every city from the local database into a lettered list, wires the side letter bar and a
 * search box, then starts a location request. A BDLocation arriving on the bus fills the adapter's
 * locate row. Tapping a city or a search result posts the chosen name as a String event and
 * dismisses the popup. Unregistration from the bus happens in getOnDismissListener.
 */
package com.meltetor.wzllm.pop;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.adapter.CityListAdapter;
import com.meltetor.wzllm.adapter.ResultListAdapter;
import com.meltetor.wzllm.baidulocation.BaiduLocation;
import com.meltetor.wzllm.city.list.db.DBManager;
import com.meltetor.wzllm.model.City;
import com.meltetor.wzllm.model.LocateState;
import com.meltetor.wzllm.util.StringUtils;
import com.meltetor.wzllm.widget.SideLetterBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class CityPop extends BasePopupWindow {

	private Activity activity;


	private ListView mListView;
	private ListView mResultListView;
	private SideLetterBar mLetterBar;

	private CityListAdapter mCityAdapter;
	private ResultListAdapter mResultAdapter;
	private DBManager dbManager;
	private EditText searchBox;
	private ImageView clearBtn;
	private ViewGroup emptyView;


	private List<City> mAllCities;


	/**
	 * The order matters. initData builds the adapters that initView attaches to the lists.
	 * initLocation runs last, so a location result arriving on the bus finds mCityAdapter already
	 * set. Registering first means the subscriber is live before the location request starts.
	 */
	public CityPop(final Activity context) {
		super(context);
		EventBus.getDefault().register(this);
		this.activity = context;
		initData();
		initView();
		initLocation();
	}


	@Override
	protected Animation getShowAnimation() {
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(getDefaultAlphaAnimation());
		return set;
	}

	/**
	 * Shows the window as a drop-down under the given view.
	 */
	@Override
	public void showPopupWindow(View view) {
		mPopupWindow.showAsDropDown(view);
	}

	@Override
	protected View getClickToDismissView() {
		return mPopupView;
	}

	@Override
	public View getPopupView() {
		return getPopupViewById(R.layout.city_list);
	}

	@Override
	public View getAnimaView() {
		return findViewById(R.id.city_layout);
	}

	/**
	 * Nothing is kept from the new instance, so this popup only sees a result through
	 * onAddressResult.
	 */
	private void initLocation() {
		new BaiduLocation(activity.getApplicationContext());
	}


	/**
	 * Unregisters from the bus every time the listener is requested, then returns the inherited
	 * listener unchanged.
	 */
	@Override
	public OnDismissListener getOnDismissListener() {
		EventBus.getDefault().unregister(this);
		return super.getOnDismissListener();
	}

	@Subscribe
	public void onAddressResult(BDLocation bdLocation) {
		if (null != bdLocation) {
			String city = bdLocation.getCity();
			String district = bdLocation.getDistrict();
			Log.e("cityPop",  "city: " + city);
			Log.e("cityPop",  "district: " + district);
			String locations = StringUtils.extractLocation(city, district);
			mCityAdapter.updateLocateState(LocateState.SUCCESS, locations);
		} else {
			mCityAdapter.updateLocateState(LocateState.FAILED, null);
		}
	}

	private void initData() {
		// copyDBFile runs before the first query, so getAllCities and the later searchCity calls
		// read the copied file.
		dbManager = new DBManager(activity);
		dbManager.copyDBFile();
		mAllCities = dbManager.getAllCities();
		mCityAdapter = new CityListAdapter(activity, mAllCities);
		mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
			@Override
			public void onCityClick(String name) {
				// The selected name goes out as a plain String event, so any String subscriber on
				// the default bus receives it.
				EventBus.getDefault().post(name);
				dismiss();
			}

			@Override
			public void onLocateClick() {
				Log.e("onLocateClick", "重新定位...");
				// mark the adapter as locating, then request a new location
				mCityAdapter.updateLocateState(LocateState.LOCATING, null);
				initLocation();
			}
		});
		// Starts with no data; rows arrive only through changeData when a search matches.
		mResultAdapter = new ResultListAdapter(activity, null);
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.listview_all_city);
		mListView.setAdapter(mCityAdapter);

		TextView overlay = (TextView) findViewById(R.id.tv_letter_overlay);
		mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
		mLetterBar.setOverlay(overlay);
		mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				// Jumps the full list to the first row of the touched letter's section, using the
				// adapter's letter-to-position lookup.
				int position = mCityAdapter.getLetterPosition(letter);
				mListView.setSelection(position);
			}
		});

		searchBox = (EditText) findViewById(R.id.et_search);
		// The watcher reads clearBtn, emptyView and mResultListView, which are only assigned
		// further down, so it depends on no text change firing before initView returns.
		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				if (TextUtils.isEmpty(keyword)) {
					clearBtn.setVisibility(View.GONE);
					emptyView.setVisibility(View.GONE);
					mResultListView.setVisibility(View.GONE);
				} else {
					clearBtn.setVisibility(View.VISIBLE);
					mResultListView.setVisibility(View.VISIBLE);
					List<City> result = dbManager.searchCity(keyword);
					// With no match only the empty view is shown. The adapter is not updated, so
					// it still holds the rows from the last matching search.
					if (result == null || result.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
						mResultAdapter.changeData(result);
					}
				}
			}
		});

		emptyView = (ViewGroup) findViewById(R.id.empty_view);
		mResultListView = (ListView) findViewById(R.id.listview_search_result);
		mResultListView.setAdapter(mResultAdapter);
		mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Posts the same String event type as a tap in the full list, so subscribers need
				// not know which list was used.
				EventBus.getDefault().post(mResultAdapter.getItem(position).getName());
				dismiss();
			}
		});

		clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
		// Setting empty text triggers afterTextChanged with an empty keyword, which hides the
		// clear button, the empty view and the result list.
		clearBtn.setOnClickListener(v -> searchBox.setText(""));
	}


}
