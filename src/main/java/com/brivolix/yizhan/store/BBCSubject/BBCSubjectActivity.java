/*
 * Hosts the subject detail screen. It reads the subject id from the launching intent, adds a
 * BBCSubjectFragment for that id to the container, and builds the presenter that serves it.
 */
package com.brivolix.yizhan.store.BBCSubject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class BBCSubjectActivity extends ClmActivity {

    BBCSubjectFragment mFragment = null;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return  false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        // An intent with no "id" extra yields -1, which is passed on as the subject id.
        Long subjectId = getIntent().getLongExtra("id",-1L);
        mFragment = new BBCSubjectFragment(subjectId);
        FragmentUtil.add(getSupportFragmentManager(), mFragment, R.id.fl_container,"bbc_subject_fragment");
        // The local presenter is not kept. The fragment reaches it through its own mPresenter
        // field, which must be set before the fragment's initView calls it.
        BBCSubjectPresenter mPresenter = new BBCSubjectPresenter(mFragment,
                SchedulerProvider.getInstance());
    }

    /**
     * Launch helper. The id is stored under the same "id" key that initView reads back.
     */
    public static void start(Context context,Long subjectId) {
        Intent starter = new Intent(context, BBCSubjectActivity.class);
        starter.putExtra("id",subjectId);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
