/*
 * Pairs the expert list presenter and view: the view asks for one classify's experts in a chosen
 * sort order, and the answer comes back as a list through onExpertsByClassify or a message through
 * onError.
 */
package com.brivolix.yizhan.expert.list;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertSortType;

import java.util.List;

public class ExpertListContract {

  public interface Presenter extends IBasePresenter {
    void requestExpertsByClassify(Long classifyId, ExpertSortType sortType);
  }

  public interface View extends IBaseView<Presenter> {
    void onExpertsByClassify(List<Expert> experts);
    void onError(String error);
  }
}
