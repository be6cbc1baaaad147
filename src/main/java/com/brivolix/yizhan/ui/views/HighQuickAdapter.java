/*
 * Generic list adapter base that renders text as HTML. When a keyword is set, each occurrence of
 * it is wrapped in a red font tag before rendering. convert does nothing here, so subclasses bind
 * their items themselves and call setHighText for text fields.
 */
package com.brivolix.yizhan.ui.views;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HighQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    private String keyWord;

    public HighQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public HighQuickAdapter(List<T> data) {
        super(data);
    }

    public HighQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

    protected void setHighText(BaseViewHolder helper, int id, String text) {
        // With no keyword, or an empty one, the text is rendered as HTML unchanged.
        if (TextUtils.isEmpty(this.keyWord)) {
            helper.setText(id, Html.fromHtml(text));
        } else {
            helper.setText(id, Html.fromHtml(highWord(text)));
        }
    }

    protected String highWord(String content) {
        if (content == null) {
            return "";
        }
        String format = String.format("<font color='#FF0000'>%s</font>", keyWord);
        // String.replace swaps each literal, case-sensitive match, so the keyword "ab" in "abcab"
        // yields two red spans. Null content gives an empty string.
        String replace = content.replace(keyWord, format);
        return replace;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

}
