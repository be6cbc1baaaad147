/*
 * Hosts the publisher detail screen. It reads the publisher id from the launching intent, adds a
 * PublisherInfoFragment to the container and wires a PublisherInfoPresenter to that fragment.
 * Callers open it through start, which stores the id under the same "ID" key that initView reads.
 */
package com.brivolix.yizhan.publisher.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class PublisherInfoActivity extends ClmActivity {

    PublisherInfoFragment fragment = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // When the extra is absent, the id falls back to -1 and is still passed to the fragment.
        fragment = new PublisherInfoFragment(getIntent().getLongExtra("ID",-1));
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "publisher_info_fragment");
        // The presenter is created after the fragment, because it receives the fragment as its
        // view.
        new PublisherInfoPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context,Long id) {
        Intent intent = new Intent(context, PublisherInfoActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
