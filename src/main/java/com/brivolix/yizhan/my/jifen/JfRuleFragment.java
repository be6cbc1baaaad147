/*
 * Shows the points rules page by filling the content TextView with a fixed multi-line rules text
 * when the view is set up. If the presenter later delivers rule content through onRuleInfoSuccess,
 * that HTML replaces the text through RichText. Presenter errors appear as a short toast.
 */
package com.brivolix.yizhan.my.jifen;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.zzhoujay.richtext.RichText;

/**
 * <p>description：积分规则<p>
 */
public class JfRuleFragment extends BaseFragment<JfRuleContract.Presenter> implements JfRuleContract.View{
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    public static JfRuleFragment newInstance(){
        return new JfRuleFragment();
    }
    @Override
    protected void initView(View view) {
        // The tabs and newlines shape the layout directly because setText renders plain text,
        // whereas the HTML path in onRuleInfoSuccess would collapse such whitespace.
        String text = "晨光书屋APP积分规则\n" +
                "一、积分来源\n" +
                "\t积分来源：通过APP完成交易\t\n" +
                "\t积分：数确认消费（已完成订单）,根据购买商品时所 约定的积分进行赠送。\n" +
                "\n" +
                "二、积分使用\n" +
                "\t（一）如何进行积分兑换?\n" +
                "\t进入晨光书屋APP的“商城”，可使用积分购买相应商品。\n" +
                "\t（二）可以换购什么商品?\n" +
                "\t积分兑换将陆续为用户提供多种商品，主要内容包括文化产品、教育服务等商品。\n" +
                "\t（三）积分长期有效，如有相关升级、转移、清零政策，届时以新政策通知为准。\n" +
                "\t（四）积分换购产品，可由平台交由指定供货商统一发货。\n" +
                "\t（五）换购时不再开具发票。";
        tvContent.setText(text);
    }

    @Override
    public void onRuleInfoSuccess(String rule) {
        // Overwrites whatever the TextView shows, including the fixed text from initView; the
        // presenter only calls this with a non-null string.
        RichText.fromHtml(rule).into(tvContent);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_jf_rule_info;
    }


}
