/*
 * Binds one combined search result into a grouped list, with one group per result kind. Each
 * non-empty group shows a header, at most two preview rows and a footer. The group index is also
 * the child view type, so getChildLayout, onBindChildViewHolder and onItemClick all switch on the
 * same GroupType values and read the matching SearchBean list. Callers set the keyword and the
 * search bean before binding. highWord wraps each keyword match in a red font tag, which
 * Html.fromHtml then renders.
 */
package com.brivolix.yizhan.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.search.data.bean.SearchBean;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.UrlUtil;

public class AllSectionAdapter extends GroupedRecyclerViewAdapter {
    /**
     * These constants serve both as the group index and as the child view type. Their order fixes
     * the order of the groups on screen and the index into the header titles.
     */
    public interface GroupType {
        int QUESTION = 0;
        int EXPERT = 1;
        int EXPERT_QUESTION = 2;
        int COURSE = 3;
    }

    /**
     * While this is null, the group methods report no children, headers or footers, so the bind
     * methods and onItemClick only run after it is set.
     */
    private SearchBean searchBean;
    /**
     * This is the literal text to highlight. It is matched exactly, not as a regex, and is
     * inserted into HTML unescaped.
     */
    private String keyword;

    public AllSectionAdapter(Context context) {
        super(context);
    }

    public AllSectionAdapter(Context context, boolean hasFooterAndHeader) {
        super(context, hasFooterAndHeader);
    }

    @Override
    public int getGroupCount() {
        // The number of groups is fixed; an empty group takes no space because its header, footer
        // and children all depend on the list size.
        return 5;
    }

    @Override
    public int getChildrenCount(int section) {
        // Each group is capped at two rows: a list of 5 gives 2, a list of 1 gives 1, and a null
        // bean gives 0.
        if (searchBean != null) {
            if (searchBean.getDataByType(section).size() >= 2) {
                return 2;
            }
            return searchBean.getDataByType(section).size();
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // The header appears only when the group has at least one item; hasFooter applies the same
        // rule.
        return searchBean != null && searchBean.getDataByType(groupPosition).size() > 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_section_head;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return searchBean != null && searchBean.getDataByType(groupPosition).size() > 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.item_section_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        switch (viewType) {
            case GroupType.QUESTION:
                return R.layout.layout_question_search_article_item;
            case GroupType.EXPERT:
                return R.layout.layout_expert_search_item;
            case GroupType.EXPERT_QUESTION:
                return R.layout.layout_expert_question_item;
            case GroupType.COURSE:
                return R.layout.layout_course_search_item;
            default:
                return 0;
        }
    }

    @Override
    public int getChildViewType(int section, int position) {
        // Returning the section makes getChildLayout receive a GroupType value; any unmatched
        // value falls to layout 0.
        return section;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int section) {

        // The titles are indexed by section, so their order must follow the GroupType constants.
        String[] group = new String[]{"精选问题", "专家", "专家解答", "AI教育"};
        TextView titleTv = holder.get(R.id.iv_title);
        titleTv.setText(group[section]);

        // The iv_more view is shown when the group holds two or more items and hidden for zero or
        // one.
        if (searchBean != null) {
            if (searchBean.getDataByType(section).size() < 2) {
                holder.setVisible(R.id.iv_more, false);
            } else {
                holder.setVisible(R.id.iv_more, true);
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int section) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int section, int position) {
        // Each case reads the list that matches the section; position is below 2 because of
        // getChildrenCount.
        switch (section) {
            case GroupType.QUESTION:
                Question question = (Question) searchBean.getQUESTION().get(position);
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                // The title goes through highWord first, so keyword matches render in red once
                // Html.fromHtml parses the markup.
                holder.setText(R.id.tv_title, Html.fromHtml(highWord(question.getTitle())));
                holder.setText(R.id.tv_expert_name, question.getExpertName());
                holder.setText(R.id.tv_play_count, question.getLookCount() + "阅读");
                holder.setText(R.id.tv_play_collect, question.getCollectCount() + "收藏");
                String content = StringUtils.getHtmlText(question.getContent());
                // When the content has no text after tags are stripped, tv_content is cleared.
                if (content.length() > 0) {
                    holder.setText(R.id.tv_content, Html.fromHtml(highWord(content)));
                } else {
                    holder.setText(R.id.tv_content, "");
                }
                //加载专家头像
                ImageView iv = holder.get(R.id.iv_expert_cover);
                // The avatar is circle-cropped, skips the disk cache, and falls back to
                // R.mipmap.cover on error.
                Glide.with(holder.itemView.getContext()).load(question.getExpertAvatar())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.mipmap.cover))
                        .into(iv);
                // Only the second row gets this padding: 8dp on the sides, 10dp on top and 0 at
                // the bottom.
                if (position == 1) {
                    holder.itemView.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(10), SizeUtils.dp2px(8), SizeUtils.dp2px(0));
                }
                break;
            case GroupType.EXPERT:
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                Expert expert = (Expert) searchBean.getEXPERT().get(position);
                ImageView iv_head = holder.get(R.id.iv_cover);
                Glide.with(holder.itemView.getContext()).load(expert.getAvatar())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.cover))
                        .into(iv_head);

                holder.setText(R.id.tv_name, Html.fromHtml(highWord(expert.getUserName())));
                // The attestation title passes through limitForEllipsis with limit 8 before
                // highWord, so highlighting applies to the limited text.
                holder.setText(R.id.tv_attestation, Html.fromHtml(highWord(StringUtils.limitForEllipsis(expert.getAttestationTitle(), 8))));
                holder.setText(R.id.tv_introduction, Html.fromHtml(highWord(expert.getIntroduction())));
                break;

            case GroupType.EXPERT_QUESTION:
                ExpertQuestion expertQuestion = (ExpertQuestion) searchBean.getEXPERT_DIALOGUE().get(position);
                ImageView imageView = holder.get(R.id.iv_cover);
                String avatar = expertQuestion.getExpertAvatar();
                // An isOpen value of 1 shows the expert's name and avatar; any other value shows
                // "匿名" and the default cover.
                if (expertQuestion.getIsOpen() == 1) {
                    holder.setText(R.id.tv_name, expertQuestion.getExpertName());
                    if (!TextUtils.isEmpty(avatar)) {
                        Glide.with(holder.itemView.getContext()).load(avatar)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.mipmap.cover))
                                .into(imageView);
                    } else {
                        // Clearing cancels any pending load for this recycled ImageView, so a late
                        // request cannot overwrite the default cover set next.
                        Glide.with(holder.itemView.getContext()).clear(imageView);
                        holder.setImageResource(R.id.iv_cover, R.mipmap.cover);
                    }
                } else {
                    Glide.with(holder.itemView.getContext()).clear(imageView);
                    holder.setImageResource(R.id.iv_cover, R.mipmap.cover);
                    holder.setText(R.id.tv_name, "匿名");
                }
                holder.setText(R.id.tv_content, Html.fromHtml(highWord(expertQuestion.getDesc())));
                holder.setText(R.id.tv_time, expertQuestion.getTime());
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case GroupType.COURSE:
                Course course = (Course) searchBean.getCOURSE().get(position);

                ImageView courseIv = holder.get(R.id.iv_cover);
                // CenterCrop runs before RoundedCorners, so the 10dp corners are cut from the
                // already cropped image.
                Glide.with(holder.itemView.getContext()).load(UrlUtil.coverUrl(course.getCoverUrl()))
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(10))))
                        .into(courseIv);
                holder.setText(R.id.tv_title, Html.fromHtml(highWord(course.getTitle())));
                holder.setText(R.id.tv_author, Html.fromHtml(highWord(course.getAuthor())));

                // Only the first ten characters of createTime are shown; when it is empty, tv_time
                // is left unchanged.
                if (!TextUtils.isEmpty(course.getCreateTime())) {
                    holder.setText(R.id.tv_time, course.getCreateTime().substring(0, 10));
                }
                // A null lookCount is shown as 0, giving "0人学习".
                holder.setText(R.id.tv_study_count, (course.getLookCount() == null ? 0 : course.getLookCount()) + "人学习");
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));

                break;
        }
    }

    /**
     * item点击
     */
    public void onItemClick(Context context, int section, int position) {
        // This uses the same section and position mapping as onBindChildViewHolder and opens a
        // detail screen with the id from that item.
        switch (section) {
            case GroupType.QUESTION:
                Question question = (Question) searchBean.getQUESTION().get(position);
                QuestionInfoActivity.start(context, question.getQuestionId());
                break;
            case GroupType.EXPERT:
                Expert expert = (Expert) searchBean.getEXPERT().get(position);
                ExpertDetailActivity.start(context, expert.getUserId());
                break;
            case GroupType.EXPERT_QUESTION:
                ExpertQuestion expertQuestion = (ExpertQuestion) searchBean.getEXPERT_DIALOGUE().get(position);
                ExpertConsultActivity.start(context, expertQuestion.getDialogueId());
                break;
            case GroupType.COURSE:
                Course courseBean = (Course) searchBean.getCOURSE().get(position);
                // A course type equal to the VIDEO constant opens CourseInfoActivity; any other
                // type opens JournalInfoActivity.
                if (courseBean.getCourseType().equals(StationConstant.COURSE_TYPE.VIDEO)) {
                    CourseInfoActivity.start(context, courseBean.getCourseId());
                } else {
                    JournalInfoActivity.start(context, courseBean.getCourseId());
                }
                break;
        }
    }

    /**
     * 文字高亮
     */
    private String highWord(String name) {
        // Null text becomes an empty string, so Html.fromHtml never receives null.
        if (name == null) return "";
        // With keyword "AI", the name "AI教育" becomes "<font color='#FF0000'>AI</font>教育". Every
        // case-sensitive occurrence is replaced, and keyword must be non-null because
        // String.replace rejects a null target.
        String red = String.format("<font color='#FF0000'>%s</font>", keyword);
        String result = name.replace(keyword, red);
        return result;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    /**
     * This only stores the reference; the list does not redraw until the adapter is notified.
     */
    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        // The layout is inflated against the parent for its layout params but is not attached to
        // it.
        return LayoutInflater.from(mContext).inflate(R.layout.clm_layout_load_empty, parent, false);
    }
}
