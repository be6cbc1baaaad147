/*
 * Defines the two sides of the station screen: the presenter's request methods fetch station
 * lists, the area list and banners, and the view receives each result through a matching success
 * callback or an error message.
 */
package com.brivolix.yizhan.station;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.store.bean.Station;

import java.util.List;

public class YzStationContract {

    public interface View extends IBaseView<Presenter> {

        void onStationListSuccess(List<Station> stationList);

        void onLocalStationSuccess(List<Station> stationList);

        void onAreaListSuccess(List<Station> stationList);

        void onBannerSuccess(List<MallBanner> bannerList);

        void onError(String msg);

    }

    public interface Presenter extends IBasePresenter {

        /**
         * Coordinates are boxed so that null can stand for no known location, as the fragment
         * passes when it has none.
         */
        void requestStationList(Double lat, Double lng);

        void requestNearestStation(Double lat, Double lng);

        void requestAreaList();

        void requestStationByCityName(String cityName, Double lat, Double lng);

        void requestStationBanner();

    }

}
