/*
 * Factory methods that build vertical RecyclerViews for questions, expert consultations and
 * courses, each wired to open a detail screen on item tap. Every method creates the RecyclerView,
 * gives it a LinearLayoutManager and an adapter with no data yet, and sets a click listener. The
 * listener reads the tapped item from the adapter's data, casts it to the expected bean and starts
 * the matching activity with the captured Context. Callers fill the adapter later, and its items
 * must be of the type the listener casts to, or the cast throws.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.expert.adapter.ExpertQuestionItemAdapter;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.home.adapter.QuestionAdapter;
import com.brivolix.yizhan.home.adapter.QuestionSearchAdapter;
import com.brivolix.yizhan.home.adapter.RecommendQuestionAdapter;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.search.adapter.CourseSearchItemAdapter;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;

import java.util.ArrayList;

public class YZRecyclerViewUtils {

    public static RecyclerView createQuestionView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Starts with an empty list; the caller supplies questions through the adapter afterwards.
        QuestionAdapter adapter = new QuestionAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到问题详情界面
                Question question = (Question) adapter.getData().get(position);
                // Only the question id is passed, so the detail screen loads the rest itself.
                QuestionInfoActivity.start(context, question.getQuestionId());
            }
        });
        return recyclerView;
    }

    public static RecyclerView createQuestionSearchView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Same wiring as createQuestionView but with the search adapter, so search results open
        // the same question detail screen.
        QuestionSearchAdapter adapter = new QuestionSearchAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到问题详情界面
                Question question = (Question) adapter.getData().get(position);
                QuestionInfoActivity.start(context, question.getQuestionId());
            }
        });
        return recyclerView;
    }

    /**
     * 生成推荐的问题列表
     */
    public static RecyclerView createRecommendQuestionView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        RecommendQuestionAdapter adapter = new RecommendQuestionAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The divider decoration uses a 5 dp size converted to pixels and the divider color from
        // resources; the other factories add no decoration.
        recyclerView.addItemDecoration(new LinearDividerDecoration(0, 1.0f, SizeUtils.dp2px(5), context.getResources().getColor(R.color.yz_divider_line_color)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到问题详情界面
                Question question = (Question) adapter.getData().get(position);
                QuestionInfoActivity.start(context, question.getQuestionId());
            }
        });
        return recyclerView;
    }


    public static RecyclerView createExpertQuestionView(Context context) {

        // Passes null where the other factories pass an empty list; data is set on the adapter
        // later.
        ExpertQuestionItemAdapter adapter = new ExpertQuestionItemAdapter(null);
        RecyclerView consultRecyclerView = new RecyclerView(context);
        consultRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        consultRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertQuestion expertQuestion = (ExpertQuestion) adapter.getData().get(position);
                // Opens the consultation screen keyed by the dialogue id rather than a question
                // id.
                ExpertConsultActivity.start(context, expertQuestion.getDialogueId());
            }
        });
        return consultRecyclerView;
    }

    public static RecyclerView createCourseView(Context context) {
        CourseSearchItemAdapter adapter = new CourseSearchItemAdapter(new ArrayList<>());
        RecyclerView ecyclerView = new RecyclerView(context);
        ecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = (Course) adapter.getData().get(position);
                // getCourseType() is the receiver of equals, so every course needs a non-null
                // type; video courses open by id, and any other type opens the journal screen with
                // the whole Course object.
                if (course.getCourseType().equals(StationConstant.COURSE_TYPE.VIDEO)) {
                    CourseInfoActivity.start(context, course.getCourseId());
                } else {
                    JournalInfoActivity.start(context, course);
                }
            }
        });
        return ecyclerView;
    }

}
