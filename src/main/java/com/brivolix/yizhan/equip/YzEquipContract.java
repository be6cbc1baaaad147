/*
 * Pairs the equipment screen's view callbacks with the presenter requests that feed them. Each
 * `request` method has a matching `on...Success` callback, and any failure comes back through
 * `onError`.
 */
package com.brivolix.yizhan.equip;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.equip.bean.YzEquip;
import com.brivolix.yizhan.equip.bean.YzEquipClassfiy;
import com.brivolix.yizhan.equip.bean.YzEquipTop;

import java.util.List;

public interface YzEquipContract {
    interface View extends IBaseView<Presenter> {
        void onClassifiesDataSuccess(List<YzEquipClassfiy> classifies);

        void onEquipTopDataSuccess(List<YzEquipTop> tops);

        /**
         * The classification id is returned with the page so the view can find which tab's list
         * the items belong to.
         */
        void onEquipDataSuccess(Long classifyId, List<YzEquip> equips);

        void onEquipInfoSuccess(YzEquip equip);

        void onProbationSuccess(String url);

        void onError(String msg);
    }

    interface Presenter extends IBasePresenter {
        void requestClassifyList();

        void requestEquipTop();

        /**
         * `current` is a one-based page number and `size` is the number of items per page.
         */
        void requestEquipByClassify(Long classifyId, int current, int size);

        void requestEquipInfo(Long equipId);

        void requestProbation(Long equipId);
    }
}
