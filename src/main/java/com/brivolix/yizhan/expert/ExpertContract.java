/*
 * Defines the two-sided contract for the expert screen. The presenter loads classifications and
 * per-classification expert lists, and the view receives each list together with the tab position
 * it belongs to.
 */
package com.brivolix.yizhan.expert;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertClassify;

import java.util.List;

public class ExpertContract {
    public interface View extends IBaseView<Presenter>{
        void setExpertList(List<Expert> expertList,int position);
        void setExpertClassifies(List<ExpertClassify> expertClassifies);
        void onError(String msg);
    }
    public interface Presenter extends IBasePresenter{
        void requestExpertClassifies();
        void requestExpertsByClassify(Long classifyId,int position);
    }
}
