/*
 * Pairs the view and presenter of the classify screen: the fragment issues requests through the
 * presenter and receives the results through the view callbacks or onError.
 */
package com.brivolix.yizhan.store.classify;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.GoodClassify;

import java.util.List;

public interface ClassifyGoodContract {

    interface View extends IBaseView<Presenter> {

        void onChildClassifySuccess(List<GoodClassify> data);
        /**
         * index echoes the index passed to requestClassifyGood, so the result lands in that tab's
         * list.
         */
        void onClassifyGoodSuccess(int index,List<Good> data);
        void onRecommendSuccess(List<Good> data);
        void onObjectGoodSuccess(List<Good> data);
        void onError(String msg);

    }

    interface Presenter extends IBasePresenter {


        void requestClassifyRecommend(Long parentId);

        void requestChildClassify(Long parentId);

        /**
         * page is 1-based as the fragment uses it, and sort takes the PRICE_SORT_TYPE values the
         * fragment cycles through.
         */
        void requestClassifyGood(int index,Long classifyId,int page,int pageSize,int sort);

        void requestSubjectRecommend(Long objectId);

        void requestObjectGood(Long objectId,int page,int pageSize,int sort);

        //请求附近的商品
        void requestNearestGood(double longitude, double latitude);

        //请求附近的推荐商品
        void requestNearestRecommendGood(double longitude, double latitude);

    }

}
