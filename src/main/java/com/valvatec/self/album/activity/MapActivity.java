/*
 * Lets the user search for places in their current city on a Baidu map and return one chosen place
 * to the calling activity. initView wires the top bar, the result list, the search field and the
 * confirm button, then starts location tracking through initLocation and shows a banner ad. Each
 * accepted location fix moves the map and its my-location marker and overwrites the city field,
 * which every later search uses as its city limit. Search results replace the list and reset
 * selectedPosition, which row rendering, row clicks and the confirm button all share. The
 * lifecycle overrides forward pause, resume and destroy to the map view.
 */
package com.valvatec.self.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.SearchBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.NotImplementedError;

import java.util.ArrayList;
import java.util.List;

public final class MapActivity extends BaseAdActivity<SearchBinding> {
    private LocationClient locationClient;
    private SuggestionSearch suggestionSearch;
    private BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> adapter;
    /**
     * Adapter position of the checked row, or -1 when no row is checked; it is reset to -1
     * whenever new results arrive, so it never indexes into a replaced list.
     */
    private int selectedPosition = -1;


    /**
     * The results come back asynchronously to the listener registered in initView, not as a return
     * value, so the list updates only after the service answers.
     */
    private void searchSuggestions(String query, String city) {
        SuggestionSearchOption suggestionSearchOption = new SuggestionSearchOption()
                .city(city)//城市名称
                .citylimit(true)//是否检索固定城市
                .keyword(query);//关键字
        suggestionSearch.requestSuggestion(suggestionSearchOption);
    }

    private void onBackClick(View it) {
        finish();
    }
    /**
     * Holds the default until a fix arrives, then whatever city the latest fix reported; each
     * search reads it when the search is sent.
     */
    private String city = "北京";
    private void initLocation() {
        BaiduMapOptions mapOptions= new BaiduMapOptions().zoomControlsEnabled(false);
        //创建定位客户端
        locationClient = new LocationClient(this);
        // Turns on the my-location layer, so the location data set in the listener below is drawn
        // on the map.
        binding.mapView.getMap().setMyLocationEnabled(true);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);                //打开GPS
        option.setCoorType("bd09ll");       //设置坐标类型
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // With a 5000 ms span the client keeps delivering fixes about every five seconds, so the
        // map centre and city are refreshed repeatedly rather than once.
        option.setScanSpan(5000);               //间隔时间
        option.setIsNeedAddress(true);          //获取位置信息

        locationClient.setLocOption(option);    //设置定位参数

        //注册定位监听
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocString(String s) {
                super.onReceiveLocString(s);
            }

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only GPS and network fixes are used; any other location type leaves the marker,
                // map centre and city unchanged.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
                    double latitude = location.getLatitude();//获取纬度
                    double longitude = location.getLongitude();//获取经度

                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 方向信息
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    //设置定位数据
                    binding.mapView.getMap().setMyLocationData(locData);

                    LatLng latLng = new LatLng(latitude, longitude);
                    // Recentres on every accepted fix, so a map the user has panned is pulled back
                    // on the next cycle.
                    binding.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    city = location.getCity();
                }
            }
        });
        //开始定位
        locationClient.start();
        //地图的点击监听
        binding.mapView.getMap().setOnMapClickListener(new MapClickListener());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        binding.topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        binding.topBar.setTitle(R.string.hint_search);

        List<SuggestionResult.SuggestionInfo> infoList = new ArrayList<>();
        // Each row shows the suggestion's city and address. The check mark is visible only on the
        // row whose position equals selectedPosition.
        adapter = new BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(R.layout.item_location, infoList)  {

            @Override
            protected void convert(BaseViewHolder holder, SuggestionResult.SuggestionInfo item) {
                holder.setText(R.id.item_addr, item.getCity());
                // String.valueOf turns a null address into the text "null" instead of throwing.
                holder.setText(R.id.item_detail, String.valueOf(item.getAddress()));
                holder.setVisible(R.id.m_item_check, getItemPosition(item) == selectedPosition);
            }
        };
        binding.resultRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.resultRecycler.setAdapter(adapter);

        // The previously checked row and the clicked row are both rebound, and convert then reads
        // the new selectedPosition, so the old mark disappears and the new one appears.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.notifyItemChanged(this.selectedPosition);
            this.selectedPosition = position;
            this.adapter.notifyItemChanged(position);
        });
        binding.searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the keyboard's search action starts a query; blank input returns false, so the
            // event is left unconsumed and nothing is sent.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                String query = binding.searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    return false;
                }

                com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(binding.searchEdit);

                // Uses the city from the latest fix, or the default if no fix has arrived yet.
                searchSuggestions(query, this.city);
                return true;
            }
            return false;
        });
        // 初始化建议搜索模块，注册建议搜索事件监听
        suggestionSearch = SuggestionSearch.newInstance();
        if (suggestionSearch != null) {
             suggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> {
                 // The selection is cleared before the list is replaced, including when the result
                 // is empty.
                 selectedPosition = -1;
                 //处理sug检索结果
                 try {
                     // A null or empty result clears the old rows and shows a toast, so stale
                     // matches are not left on screen.
                     if (suggestionResult.getAllSuggestions() == null || suggestionResult.getAllSuggestions().isEmpty()) {
                         adapter.setList(new ArrayList<>());
                             Toast.makeText(MapActivity.this, "未查找到位置信息", Toast.LENGTH_SHORT).show();
                     } else {
                         adapter.setList(suggestionResult.getAllSuggestions());
                     }
                 } catch (Exception e) {
                     // Any exception while updating the list is printed and dropped, and the list
                     // keeps its previous contents.
                     e.printStackTrace();
                 }
             });
        }

        // The caller receives the point's latitude and longitude as doubles under "lat" and "lng",
        // and the address under "key_data".
        binding.queryButton.setOnClickListener(view -> {
            // Nothing is returned until a row with coordinates is checked.
            if (selectedPosition != -1 && adapter.getItem(selectedPosition).getPt() != null) {
                SuggestionResult.SuggestionInfo info = adapter.getItem(selectedPosition);
                Intent intent = new Intent();
                intent.putExtra("lat", info.getPt().latitude);
                intent.putExtra("lng", info.getPt().longitude);
                intent.putExtra("key_data", info.getAddress());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Location tracking starts only after the views and the search listener are set up,
        // because each fix writes to the map and to city.
        initLocation();
        showAd(binding.adBanner);
    }
    @Override
    protected void onDestroy() {
        // The location client, the place search and the map view are released before the
        // activity's own teardown clears the binding that the client's fixes use.
        locationClient.stop();
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        binding.mapView.onDestroy();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The map view is paused and resumed together with the activity, after the superclass
        // call.
        binding.mapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }
    @Override
    protected void onAdClosed(boolean completed) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
