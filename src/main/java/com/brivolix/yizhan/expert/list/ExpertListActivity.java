/*
 * Hosts ExpertListFragment in a screen without a title bar. initView builds the fragment from the
 * intent extras, adds it to fl_container, then creates an ExpertListPresenter with the fragment as
 * its view. The presenter is not stored in this class.
 */
package com.brivolix.yizhan.expert.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class ExpertListActivity extends ClmActivity {

  @Override protected void initView(Bundle savedInstanceState) {
    // classifyId is read as a Long, so the fragment gets null when it is absent.
    ExpertListFragment listFragment =
        ExpertListFragment.newInstance((Long) getIntent().getSerializableExtra("classifyId"),
            getIntent().getStringExtra("classifyName"));
    FragmentUtil.add(getSupportFragmentManager(), listFragment, R.id.fl_container,
        "expert_list_fragment");

    new ExpertListPresenter(listFragment, SchedulerProvider.getInstance());
  }

  /**
   * Both extras go under the keys initView reads, so a screen opened this way shows the classify
   * name as its title and loads that classify's experts.
   */
  public static void start(Context context, Long classifyId, String classifyName) {
    Intent intent = new Intent(context, ExpertListActivity.class);
    intent.putExtra("classifyId", classifyId);
    intent.putExtra("classifyName", classifyName);
    context.startActivity(intent);
  }

  /**
   * Only keyword is set here; initView reads classifyId and classifyName, which are then both
   * null.
   */
  public static void start(Context context, String keyword) {
    Intent intent = new Intent(context, ExpertListActivity.class);
    intent.putExtra("keyword", keyword);
    context.startActivity(intent);
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.activity_no_title;
  }

  @Override protected boolean needTransparentStatusBar() {
    return false;
  }
}
