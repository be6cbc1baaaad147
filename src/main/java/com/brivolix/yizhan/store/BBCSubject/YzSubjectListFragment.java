/*
 * Lists subjects in a vertical RecyclerView. Tapping a subject opens one of two detail screens,
 * chosen by the subject's type. initView builds the adapter before requesting data, because
 * onSubjectListSuccess fetches that adapter from the RecyclerView. An empty result shows an
 * empty-state view in place of rows.
 */
package com.brivolix.yizhan.store.BBCSubject;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.YzSubject;
import com.brivolix.yizhan.store.adapter.SubjectItemAdapter;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.ArrayList;
import java.util.List;

public class YzSubjectListFragment extends BaseFragment<YzSubjectListContract.Presenter> implements YzSubjectListContract.View{
    @BindView(R.id.rv_activity_list)
    RecyclerView recyclerView;

    public static YzSubjectListFragment newInstance() {
        return new YzSubjectListFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_subject_list;
    }

    @Override
    protected void initView(View rootView) {
        // Must run before the request so the adapter exists when the reply arrives.
        initRecyclerView();
        mPresenter.requestSubjectList();
    }

    private void initRecyclerView() {
        // Starts empty. Rows appear only once onSubjectListSuccess supplies data.
        SubjectItemAdapter itemAdapter = new SubjectItemAdapter(new ArrayList<>());
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YzSubject yzSubject = (YzSubject) adapter.getData().get(position);
                // A BBC subject opens through BBCUtils with its string BBC id. A station subject
                // opens BBCSubjectActivity with its Long id. Any other type does nothing on tap.
                if (yzSubject.getSubjectType().equals(StationConstant.SUBJECT_TYPE.BBC_SUBJECT)) {
                    String subjectId = yzSubject.getBbcSubjectId();
                    BBCUtils.startSubjectActivity(getContext(),subjectId);
                }
                else if (yzSubject.getSubjectType().equals(StationConstant.SUBJECT_TYPE.STATION_SUBJECT)) {
                    Long subjectId = yzSubject.getSubjectId();
                    BBCSubjectActivity.start(getContext(),subjectId);
                }
            }
        });
    }

    @Override
    public void onSubjectListSuccess(List<YzSubject> yzSubjects) {
        SubjectItemAdapter itemAdapter = (SubjectItemAdapter) recyclerView.getAdapter();
        // The empty view is set only when the list is empty. setNewData then replaces whatever
        // rows were shown before.
        if (yzSubjects.size() <= 0) {
            itemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无专题"));
        }
        itemAdapter.setNewData(yzSubjects);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }
}
