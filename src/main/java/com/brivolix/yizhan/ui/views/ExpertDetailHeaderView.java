/*
 * Fills a separately inflated expert profile header from an Expert bean: avatar, name,
 * introduction, occupation, consultation count and an optional attestation title. The constructor
 * inflates the layout without a parent and binds the fields to it. Callers attach the layout taken
 * from getHeaderView, and setData only updates the bound views inside it.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.utils.StringUtils;

public class ExpertDetailHeaderView extends View {

    @BindView(R.id.tv_author)
    TextView tvAuthor;


    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;


    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;


    @BindView(R.id.tv_occupation)
    TextView tvOccupation;

    @BindView(R.id.tv_attestation)
    TextView tvAttestation;

    @BindView(R.id.iv_cover)
    ImageView ivExpertAvatar;

    private View mHeaderView;

    public ExpertDetailHeaderView(Context context) {
        super(context);
        mHeaderView = View.inflate(context, R.layout.layout_expert_detail_header_view, null);
        ButterKnife.bind(this, mHeaderView);
    }

    public void setData(Expert expert) {
        // The avatar is loaded only when a URL is present. Glide skips the disk cache, crops the
        // image to a circle and shows the cover image if loading fails.
        if (!TextUtils.isEmpty(expert.getAvatar())) {

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .circleCrop()
                    .error(R.mipmap.cover);

            Glide.with(mHeaderView.getContext()).load(expert.getAvatar()).apply(options)
                    .into(ivExpertAvatar);
        }

        tvAuthor.setText(expert.getUserName());
        // A red "简介：" (Introduction:) label followed by the introduction in black; a null
        // introduction becomes an empty string so the text "null" is not shown.
        String html = String.format("<font color='#FF0000'>简介：</font><font color='#000000'>%s</font>", expert.getIntroduction() == null ? "" : expert.getIntroduction());
        Spanned fromHtml = Html.fromHtml(html);
        tvIntroduction.setText(fromHtml);
        tvOccupation.setText(expert.getOccupation());
        // A null consult count is shown as 0, for example 被咨询0次.
        tvQuestionCount.setText(String.format("被咨询%d次", expert.getConsultCount() == null ? 0 : expert.getConsultCount()));

        // The attestation title is filled only when it is non-empty and the attestation flag
        // equals "2"; otherwise the whole layout_attestation row is hidden. The title check comes
        // first, so the flag is read only when a title exists.
        if (!TextUtils.isEmpty(expert.getAttestationTitle()) && expert.getIsAttestation().equals("2")) {
            tvAttestation.setText(StringUtils.limitForEllipsis(expert.getAttestationTitle(),6));
        } else {
            mHeaderView.findViewById(R.id.layout_attestation).setVisibility(GONE);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }
}
