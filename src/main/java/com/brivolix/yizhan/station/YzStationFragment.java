/*
 * Shows stations both as a list and as markers on a Baidu map, with a city filter spinner, a
 * banner and a card for the nearest station. Startup runs as a chain: initView requests the area
 * list, onAreaListSuccess fills the spinner and calls MyLocationUtil.getLocation with this
 * fragment as callback, and onPermissionCallback, which the activity also calls after a permission
 * result, requests either the nearest stations for the last known location or the full list. Every
 * station result passes through resetStationData, which refills the adapter, redraws the markers
 * and may fill the nearest card. The spinner index, location and selected marker are fields shared
 * by these callbacks and the map listeners.
 */
package com.brivolix.yizhan.station;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.http.GetRequest;
import com.brivolix.yizhan.station.adapt.StationItemAdapter;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.store.yzinfo.YzInfoActivity;
import com.brivolix.yizhan.ui.control.CourseItemDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.MyLocationUtil;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.ThirdPartyMapsGuide;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * 驿站列表
 */
public class YzStationFragment extends BaseFragment<YzStationContract.Presenter> implements YzStationContract.View, MyLocationUtil.ILocationPermissions {

    @BindView(R.id.spinner_area)
    Spinner spinner;

    @BindView(R.id.rv_station_list)
    RecyclerView recyclerView;

    @BindView(R.id.banner)
    XBanner xBannerView;

    @BindView(R.id.mapView_station)
    MapView mStationMapView;

    /**
     * Set only when onPermissionCallback finds a last known location; while null, every station
     * request is sent without coordinates.
     */
    private Location mLocation = null;

    /**
     * Spinner positions index into this list: position 0 is the all-regions placeholder added in
     * onAreaListSuccess, and the rest are cities in the order the area list returned them.
     */
    private List<String> mCityList = new ArrayList<>();
    /**
     * Last handled spinner position, used to drop repeat selection events; because it starts at 0,
     * the spinner's first automatic selection of position 0 sends no request.
     */
    private int mSpinnerSelectIndex = 0;

    /**
     * Assigned only while null, so it keeps the first station of the first non-empty result; the
     * nearest card's click opens this station.
     */
    private Station nearestStation = null;

    /**
     * The enlarged marker, remembered so that a click on another marker can restore its normal
     * icon and scale.
     */
    private Marker currentMarker = null;


    public static YzStationFragment newInstance() {
        return new YzStationFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_station_list;
    }

    @Override
    protected void initView(android.view.View view) {

        initBannerView();
        initRecyclerView();

        // Markers without extra info are ignored. The listener returns true in every case, which
        // consumes the click.
        BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                if (marker != null && marker.getExtraInfo() != null) {
                    BitmapDescriptor contentImg = BitmapDescriptorFactory.fromResource(R.mipmap.icon_station_location);
                    // Clicking the same marker again keeps its selected look; only a different
                    // previous marker is reset to the normal icon at scale 1.0.
                    if (currentMarker != null && currentMarker != marker) {
                        currentMarker.setScale(1.0f);
                        currentMarker.setIcon(contentImg);
                    }

                    currentMarker = marker;

                    Bundle extraInfo = marker.getExtraInfo();
                    // Markers built in resetStationData carry their Station under KEY_STATION, so
                    // this reads back the station for the clicked marker.
                    if (extraInfo.getSerializable("KEY_STATION") != null) {
                        Station station = (Station) extraInfo.getSerializable("KEY_STATION");
                        float zoom = mStationMapView.getMap().getMapStatus().zoom;
                        // Example: after resetStationData the map sits at zoom 10, so a click
                        // animates to the station at zoom 15; at zoom 16 the camera is left alone.
                        if (zoom < 14) {
                            chooseMyLocation(Double.parseDouble(station.getLat()),  Double.parseDouble(station.getLng()), 15);
                        }

                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_station_location_selected));
                        marker.setScale(1.4f);

                        CardView cardView = new CardView(getContext());
                        cardView.setCardElevation(3f);
                        cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));

                        TextView textView = new TextView(getContext());
                        int padding = SizeUtils.dp2px(12);
                        textView.setPadding(padding, padding, padding, padding);
                        textView.setText(station.getName());
                        textView.setTextColor(getContext().getResources().getColor(R.color.android_black));
                        textView.setTextSize(16);

                        cardView.addView(textView);

                        double lat = marker.getPosition().latitude;
                        double lng = marker.getPosition().longitude;

                        // The anchor is moved slightly north and east of the marker, and the -110
                        // y offset lifts the window further, so the card is drawn above the
                        // enlarged icon.
                        LatLng latXLng = new LatLng(lat + 0.0004, lng + 0.00005);

                        // 为弹出的InfoWindow添加点击事件
                        InfoWindow mInfoWindow = new InfoWindow(cardView, latXLng, -110);

                        // Only the name text responds to clicks, opening the station's detail
                        // screen by its id.
                        textView.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                YzInfoActivity.start(getContext(), station.getStationId());
                            }
                        });
                        //显示InfoWindow
                        mStationMapView.getMap().showInfoWindow(mInfoWindow);
                    }
                }

                return true;
            }
        };

        mStationMapView.getMap().setOnMarkerClickListener(markerClickListener);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {

                // Styling runs on every selection, before the repeat check below, so the selected
                // item is styled even when no request follows.
                Drawable drawable = getResources().getDrawable(R.mipmap.yz_icon_down_arrow);
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, SizeUtils.dp2px(18), SizeUtils.dp2px(18));

                // Searches only the spinner's own subtree, which finds tv_name in the selected
                // item view and not the nearest card's tv_name.
                TextView tvName = spinner.findViewById(R.id.tv_name);
                tvName.setCompoundDrawables(null, null, drawable, null);//只放右边
                tvName.setCompoundDrawablePadding(SizeUtils.dp2px(2));

                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);

                // onLocalStationSuccess stores the new index before calling setSelection, so the
                // selection it triggers matches here and sends no second request.
                if (mSpinnerSelectIndex == position) {
                    return;
                }
                mSpinnerSelectIndex = position;
                // Position 0 is the all-regions entry, so it requests the full list; any other
                // position sends that city name, e.g. position 2 sends mCityList.get(2), the
                // second city from the area list.
                if (position == 0 ) {
                    if (mLocation != null) {
                        mPresenter.requestStationList(mLocation.getLatitude(), mLocation.getLongitude());
                    } else {
                        mPresenter.requestStationList(null, null);
                    }
                } else {
                    if (mLocation != null) {
                        mPresenter.requestStationByCityName(mCityList.get(position), mLocation.getLatitude(), mLocation.getLongitude());
                    } else {
                        mPresenter.requestStationByCityName(mCityList.get(position), null, null);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Turns on the map's own location layer, which setMyLocation later feeds with coordinates.
        mStationMapView.getMap().setMyLocationEnabled(true);

        // With no presenter, the area list is never requested here, so the spinner and location
        // chain never start.
        if(mPresenter != null) {
            mPresenter.requestAreaList();
        }

    }

    private void initRecyclerView() {
        // The adapter starts empty; resetStationData reads it back from the RecyclerView and
        // replaces its data.
        StationItemAdapter stationItemAdapter = new StationItemAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(stationItemAdapter);
        recyclerView.addItemDecoration(new CourseItemDecoration(SizeUtils.dp2px(0), SizeUtils.dp2px(8)));
        stationItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                Station item = (Station) adapter.getData().get(position);
                YzInfoActivity.start(getContext(), item.getStationId());
            }
        });

        stationItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Of the child views, only the guide button is acted on; it opens the navigation
                // popup for that row's station.
                if (view.getId() == R.id.btn_guide) {
                    Station item = (Station) adapter.getData().get(position);
                    initPopupWindow(item);
                }
            }
        });
    }

    private void initBannerView() {
        YzViewUtils.initBannerView(getContext(), xBannerView, true, 7 / 16f);

        // The banner request is sent only when a presenter is present, the same guard initView
        // uses.
        if (mPresenter != null) {
            mPresenter.requestStationBanner();
        }
    }


    @Override
    public void onStationListSuccess(List<Station> stationList) {

        resetStationData(stationList);

    }

    @Override
    public void onLocalStationSuccess(List<Station> stationList) {
        // The list is shown first, and the spinner is then moved to the city of its first station.
        resetStationData(stationList);
        // 在城市选择列表中选中所在城市
        String cityName = stationList.get(0).getCity();
        // A result above 0 excludes both -1 (city not in the list) and 0 (the placeholder).
        // Example: cities [all regions, A, B] and a first station in B give index 2, so the
        // spinner shows B; with an unknown city the previous index is kept.
        if (mCityList.indexOf(cityName) > 0) {
            mSpinnerSelectIndex = mCityList.indexOf(cityName);
        }
        spinner.setSelection(mSpinnerSelectIndex);
    }

    /**
     * Refills the list and the map from one station list; coordinates arrive as strings and are
     * parsed with Double.parseDouble, which throws if one is not numeric.
     */
    private void resetStationData(List<Station> stationList) {
        StationItemAdapter adapter = (StationItemAdapter) recyclerView.getAdapter();
        // The empty view is set before the new data, so an empty result shows the no-stations
        // message.
        if (stationList.size() <= 0) {
            adapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无驿站"));
        }

        adapter.setNewData(stationList);
        adapter.notifyDataSetChanged();

        // Clearing removes every marker and any open info window before new markers are added.
        mStationMapView.getMap().clear();

        if (stationList == null || stationList.isEmpty()) {
            return;
        }
        List<OverlayOptions> overlayOptions = new ArrayList<>();
        for (int i = 0; i < stationList.size(); i++) {
            Station station = stationList.get(i);
            // Because the field is filled only once, later results, such as picking another city,
            // leave the nearest card unchanged.
            if (nearestStation == null) {
                nearestStation = station;
                // 默认最近的驿站
                setNearestItem(station);
            }
            // The camera centres on the first station in the list at zoom 10, not on the user's
            // own position.
            if (i == 0) {
                chooseMyLocation(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()), 10f);
            }

            // 定义Maker坐标点
            LatLng point = new LatLng(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()));
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_station_location);

            // The Station travels in the marker's bundle so the marker click listener can read it
            // back.
            Bundle args = new Bundle();
            args.putSerializable("KEY_STATION", station);

            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions ooA = new MarkerOptions().position(point).extraInfo(args).title(station.getName())
                    .animateType(MarkerOptions.MarkerAnimateType.jump).icon(bitmap);
            // Options are collected and added in a single addOverlays call after the loop.
            overlayOptions.add(ooA);

        }
        //在地图上添加Marker，并显示
        mStationMapView.getMap().addOverlays(overlayOptions);

    }

    /**
     * Animates the camera to the given point and zoom; resetStationData uses zoom 10 and a marker
     * click uses 15.
     */
    private void chooseMyLocation(double lat, double lng, float zoom) {
        com.baidu.mapapi.model.LatLng ll = new com.baidu.mapapi.model.LatLng(lat, lng);
        MapStatus.Builder mapStatusBuidler = new MapStatus.Builder();
        mapStatusBuidler.target(ll).zoom(zoom);
        mStationMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuidler.build()));
        
    }

    /**
     * Only latitude and longitude go into the location data; a null location leaves the map's
     * location layer unchanged.
     */
    private void setMyLocation(Location location) {
        if (location != null) {

            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            
            mStationMapView.getMap().setMyLocationData(locData);

        }
    }

    private void setNearestItem(Station station) {
        // Card sizes follow the screen width. Example at 1080 px width and density 3: width 1080 -
        // 60 = 1020, card height (int)(1020 × 0.3753784) = 382, content 382 - 60 = 322, image
        // width (int)(322 × 1.3546326) = 436.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);

        // The card layout stays hidden until the first station is shown here.
        android.view.View nearLayout = getView().findViewById(R.id.layout_near);
        nearLayout.setVisibility(android.view.View.VISIBLE);

        LinearLayout footerView = (LinearLayout) getView().findViewById(R.id.layout_root);

        int parentHeight = (int) (width * 0.3753784f);

        int contentHeight = parentHeight - SizeUtils.dp2px(20);

        LinearLayout.LayoutParams parentLp = (LinearLayout.LayoutParams) footerView.getLayoutParams();
        parentLp.height = parentHeight;
        footerView.setLayoutParams(parentLp);

        footerView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Reads the field rather than the parameter; both refer to the same station, since
                // this method runs only right after nearestStation is assigned.
                if (nearestStation != null) {
                    YzInfoActivity.start(getContext(), nearestStation.getStationId());
                }
            }
        });

        TextView nameView = (TextView) getView().findViewById(R.id.tv_name);
        nameView.setText("●" + station.getName());

        TextView descView = (TextView) getView().findViewById(R.id.tv_desc);
        // The description is converted from HTML to plain text before display.
        descView.setText(StringUtils.getHtmlTextByJsoup(station.getDescribes()));

        ImageView imgView = (ImageView) getView().findViewById(R.id.iv_icon);
        FrameLayout imgRoot = (FrameLayout) getView().findViewById(R.id.layout_icon);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgRoot.getLayoutParams();

        int widthImg = (int) (contentHeight * 1.3546326f);

        layoutParams.width = widthImg;
        imgRoot.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)));

        Glide.with(getContext()).load(station.getIcon()).apply(options).into(imgView);


        TextView distanceView = (TextView) getView().findViewById(R.id.tv_distance);
        // Shown with two decimals only for a positive distance, e.g. 1.234 shows "1.23km"; a null
        // or zero distance hides the view.
        if (station.getDistance() != null && station.getDistance() > 0) {
            distanceView.setText(String.format("%.2fkm", station.getDistance()));
            distanceView.setVisibility(android.view.View.VISIBLE);
        } else {
            distanceView.setVisibility(android.view.View.GONE);
        }

        TextView button = (TextView) getView().findViewById(R.id.btn_guide);
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                initPopupWindow(station);
            }
        });

    }

    @Override
    public void onAreaListSuccess(List<Station> stationList) {
        // Every returned station contributes its city, in order, and duplicates are kept; the list
        // is replaced by a new one, and the placeholder is then inserted at index 0.
        mCityList = stationList.stream().map(Station::getCity).collect(Collectors.toList());

        mCityList.add(0, "全部地区");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(), R.layout.layout_area_spinner_item, mCityList);

        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 将adapter 添加到spinner中
        spinner.setAdapter(adapter);

        // Location is requested only after the city list exists, so that onLocalStationSuccess can
        // look up the station's city in it.
        MyLocationUtil.getLocation(getActivity(), this);
    }

    @Override
    public void onBannerSuccess(List<MallBanner> bannerList) {
        xBannerView.setBannerData(bannerList);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onPermissionCallback(boolean flag) {
        // A granted permission with a known last location requests the nearest stations; a denial
        // or a missing fix falls through to the unfiltered list with no coordinates.
        if(flag){
            Location lastKnownLocation = MyLocationUtil.getLastKnownLocation();
            if (lastKnownLocation != null) {
                get(lastKnownLocation);
                // mLocation shares that object, so later spinner requests read whatever
                // coordinates it holds at that moment, which are the converted ones once the
                // conversion thread has written them.
                mLocation = lastKnownLocation;
                mPresenter.requestNearestStation(mLocation.getLatitude(), mLocation.getLongitude());
                return;
            }
        }
        mPresenter.requestStationList(null, null);
    }

    /**
     * Replaced on every call to initPopupWindow; every listener dismisses whichever popup the
     * field holds at the time.
     */
    PopupWindow mPopupWindow;

    /**
     * Builds a bottom navigation popup for one station, dims the window behind it, and hands the
     * station to a third-party map helper.
     */
    private void initPopupWindow(final Station station) {

        android.view.View popupView = android.view.View.inflate(getContext(), R.layout.dialog_map_guide, null);

        Button button_cancel = (Button) popupView.findViewById(R.id.button_cancel);
        popupView.findViewById(R.id.btn_dismiss).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mPopupWindow.dismiss();
            }
        });

        ((TextView) popupView.findViewById(R.id.btn_gaode_map)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mPopupWindow.dismiss();
                // The helper takes the station name, then longitude before latitude, the same
                // order used by the other two buttons.
                ThirdPartyMapsGuide.goToGaoDeMap(getContext(), station.getName(), Double.parseDouble(station.getLng()), Double.parseDouble(station.getLat()));

            }
        });
        ((TextView) popupView.findViewById(R.id.btn_baidu_map)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mPopupWindow.dismiss();
                ThirdPartyMapsGuide.baiduMap(getContext(), station.getName(), Double.parseDouble(station.getLng()), Double.parseDouble(station.getLat()));
            }
        });
        ((TextView) popupView.findViewById(R.id.btn_tencent_map)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mPopupWindow.dismiss();
                ThirdPartyMapsGuide.goToTencentMap(getContext(), station.getName(), Double.parseDouble(station.getLng()), Double.parseDouble(station.getLat()));
            }
        });

        // Created at full width and content height, then resized below to the whole display.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //PopupWindow关闭时让背景还原成弹起前
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window alpha that backgroundAlpha(0.5f) lowered before
                // showing, whichever way the popup was dismissed.
                backgroundAlpha(1.0f);
                mPopupWindow.setFocusable(false);
            }
        });

        //获取屏幕的宽度高度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mPopupWindow.setWidth(dm.widthPixels);
        mPopupWindow.setHeight(dm.heightPixels);

        button_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mPopupWindow.dismiss();
            }
        });

        // Dimming happens just before the popup is shown and is undone only by the dismiss
        // listener.
        backgroundAlpha(0.5f);
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);  //设置指定窗口的显示
    }

    /**
     * 设置背景的阴影效果
     *
     * @param bgAlpha 窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the host activity's window attributes, so this needs an attached activity;
        // FLAG_DIM_BEHIND is added on each call and not cleared here.
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onPause() {
        super.onPause();
        //暂停地图的绘制
        mStationMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新绘制加载地图
        mStationMapView.onResume();
    }

    /**
     * The map view gets the same pause, resume and destroy calls as this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //实现地图生命周期管理
        mStationMapView.onDestroy();
    }

    /*
    百度坐标转换
     */
    private void get(final Location location) {

        // Longitude goes in as x and latitude as y; the reply's x and y fields are read back in
        // that same order.
        String url = "https://api.map.baidu.com/ag/coord/convert?from=0&to=4&x=" + location.getLongitude() + " &y=" + location.getLatitude();

        // The network request runs on a new plain thread; map updates are handed back to the main
        // thread in both outcomes.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String result = GetRequest.GET(url);
                    // An empty reply leaves the location unchanged, but the marker is still drawn
                    // with the original coordinates.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        String xTtemp = "";
                        String yTtemp = "";
                        if (object.has("x")) {
                            xTtemp = object.optString("x");
                        }
                        if (object.has("y")) {
                            yTtemp = object.optString("y");
                        }
                        // decodeBase64 returns null when decoding fails, and Double.valueOf(null)
                        // then throws, which sends control to the catch below.
                        String lng = decodeBase64(xTtemp);
                        String lat = decodeBase64(yTtemp);
                        if (location != null) {
                            location.setLatitude(Double.valueOf(lat));
                            location.setLongitude(Double.valueOf(lng));
                        }

                    }
                    // Success path: the location, converted or not, is drawn on the UI thread
                    // through the activity.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setMyLocation(location);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure path: the post goes through the map view and draws the location in
                    // whatever state the failed parse left it.
                    mStationMapView.post(new Runnable() {
                        @Override
                        public void run() {
                            setMyLocation(location);
                        }
                    });

                }

            }
        }.start();

    }

    /**
     * 实现base64解码
     *
     * @param result
     * @return
     */
    private String decodeBase64(String result) {
        // Returns null for null input or a decoding failure; decoded bytes become a String in the
        // platform's default charset.
        if (result == null) return null;
        try {
            byte[] resultTemp = Base64.decode(result, Base64.DEFAULT);
            String resultSrt = new String(resultTemp);
            return resultSrt;
        } catch (Exception ex) {
            return null;
        }
    }
}
