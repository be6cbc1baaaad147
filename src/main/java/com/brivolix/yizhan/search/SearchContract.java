/*
 * Defines both sides of the search screen: the presenter fetches results for a keyword and the hot
 * keywords, and the view receives results, hot keywords or an error message.
 */
package com.brivolix.yizhan.search;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.search.data.bean.SearchBean;

import java.util.List;

public class SearchContract {

    public interface Presenter extends IBasePresenter {
        void getSearchResult(String keyWord);

        void requestHotSearch();
    }

    public interface View extends IBaseView<Presenter> {
        void setResults(SearchBean result);

        void onHotSearchResult(List<String> list);

        void onError(String message);
    }


}
