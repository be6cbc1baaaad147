/*
 * Header block that inflates its layout into itself and fills a title and a content text view.
 * ButterKnife binds both fields in the constructor, so setContent can be called any time after
 * construction.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivolix.yizhan.R;

public class ConsultHeaderView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    public ConsultHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_consult_header_view, this, true);
        ButterKnife.bind(this);
    }

    public void setContent(String title, String content) {

        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
