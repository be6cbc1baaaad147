/*
 * Builds a full-screen popup that shows a book's name and price with a buy button, and passes buy
 * taps to the caller through onClickCallBack. The constructor fills in the texts and wires the
 * listeners before it installs the view and sets the size, focus, translucent background and
 * animation. A touch released above the pop_layout panel dismisses the popup.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Book;

/**
 * 确定购买pop
 */
public class BuyDetailPopWin extends PopupWindow {

    // 上下文
    private Context mContext;

    // 点击回调
    private onClickCallBack mOnClickCallBack;

    // view
    private View view;

    /**
     * 构造器
     */
    public BuyDetailPopWin(Context context, onClickCallBack onClickCallBack, Book book) {

        // 点击回调
        mOnClickCallBack = onClickCallBack;

        // 加载布局
        view = LayoutInflater.from(context).inflate(R.layout.layout_buy_pop, null);

        // 名称与价格
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(book.getName());

        TextView tvPrice = view.findViewById(R.id.tv_price);
        // The unit suffix is appended, so a price of 25 shows as "25元".
        tvPrice.setText(book.getPrice() + "元");

        //设置外部可触摸
        setOutsideTouchable(true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is read on each touch, in the same root-view coordinates as
                // event.getY().
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) { //在弹窗上方，关闭弹窗
                        BuyDetailPopWin.this.dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN, so the later ACTION_UP of the same gesture
                // is delivered here.
                return true;
            }
        });

        // 立即购买按钮
        ImageButton btnBuy = view.findViewById(R.id.button_buy);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap only notifies the caller, and the popup stays open.
                mOnClickCallBack.onBuyClick();
            }
        });

        // 设置view
        setContentView(view);
        // 设置属性
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both dimensions lets the translucent background and the dismiss
        // area cover the space above the panel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        //半透明背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 设置动画样式
        this.setAnimationStyle(R.style.take_photo_anim);
        setClippingEnabled(false);  //允许弹窗超过屏幕范围
    }

    /**
     * Implemented by the caller to react when the buy button is pressed.
     */
    public interface onClickCallBack {
        void onBuyClick();
    }
}
