/*
 * Hosts the interest-tag screen. It adds a PersonalTagFragment into the container of a title-less
 * layout, wires a PersonalTagPresenter to that fragment with the shared scheduler provider, and
 * routes the back key to the fragment's save logic.
 */
package com.brivolix.yizhan.my.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

//设置兴趣标签
public class PersonalTagActivity extends ClmActivity {
    /**
     * Kept so onBackPressed reaches the same fragment instance that was added.
     */
    private PersonalTagFragment fragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        fragment = new PersonalTagFragment();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "personal_tag_fragment");

        // The presenter is not stored here; it receives the fragment as its view.
        new PersonalTagPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalTagActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back does not go to the default handling; saveSelectedTag either sends the changed tags
        // or calls finishActivity.
        fragment.saveSelectedTag();
    }


}
