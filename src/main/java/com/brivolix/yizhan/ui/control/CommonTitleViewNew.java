/*
 * Collapsing title bar with a logo, title, search bar, scan button and search buttons, configured
 * from the same styled attributes as CommonTitleView. onFinishInflate wires the child views and
 * click handlers. initToolBar then ties the bar to a CollapsingToolbarLayout and an AppBarLayout:
 * as the app bar collapses, the search bar moves up and narrows while the logo and title fade out
 * and an optional left logo fades in. Scanning needs a Fragment from setFragment, and the host
 * must forward results to onActivityResult, which handles request code 2222.
 */
package com.brivolix.yizhan.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.search.SearchActivity;
import com.brivolix.yizhan.utils.ActivityTaskManager;
import com.brivolix.yizhan.utils.NotchUtils;
import com.brivolix.yizhan.utils.UrlUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class CommonTitleViewNew extends LinearLayout {
    private Drawable mBgDrawable, mRightDrawable, mBackDrawable;

    private int mTitleColor = Color.WHITE;
    private Boolean mBackVisible;
    private String mTitle;

    private OnClickListener mOnClickListener;
    private ImageView iv_log;

    /**
     * maxLeft and maxRight are the search bar's side margins at full collapse. maxFling is the
     * offset in px at which collapse counts as complete.
     */
    private int maxLeft = SizeUtils.dp2px(50);
    private int maxRight = SizeUtils.dp2px(60);
    private float maxFling = SizeUtils.dp2px(50);
    private TextView titleView;
    private LinearLayout layout_search;
    /**
     * Told on every offset change whether the app bar is fully expanded.
     */
    private OnFinishScrollListener onFinishScrollListener;
    ImageView iv_right_icon;
    private ImageView iv_left_logo;
    /**
     * Set only through setLeftLogoVisible; it decides whether the offset listener fades
     * iv_left_logo.
     */
    private boolean showLeftLogo;

    public CommonTitleViewNew(Context context) {
        this(context, null);
    }

    public CommonTitleViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_common_title_bar2, this, true);
        @SuppressLint("Recycle") TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.Common_Title_View_Attr);
        mTitle = ary.getString(5);
        mBackVisible = ary.getBoolean(2, false);
        mBgDrawable = ary.getDrawable(0);
        mRightDrawable = ary.getDrawable(3);
        mBackDrawable = ary.getDrawable(1);
        // Indices match CommonTitleView. A default of -1 is opaque white.
        mTitleColor = ary.getColor(4, -1);
        ary.recycle();

    }

    public void setTitle(final String title) {
        TextView tv_common_title = findViewById(R.id.tv_common_title);
        if(TextUtils.isEmpty(title)){
            // iv_log is found in onFinishInflate before setTitle is called there, so this
            // dereference needs inflation to have finished.
            iv_log.setVisibility(GONE);
            tv_common_title.setText("");
        }else{
            iv_log.setVisibility(VISIBLE);
            tv_common_title.setText(title);
        }
        mTitle = title;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_log = findViewById(R.id.iv_log);
        iv_left_logo = findViewById(R.id.iv_left_logo);
        titleView = findViewById(R.id.tv_common_title);
        titleView.setTextColor(mTitleColor);
        if (mBackDrawable != null) {
            ImageView backIcon = findViewById(R.id.iv_back);
            backIcon.setImageDrawable(mBackDrawable);
        }
        setTitle(mTitle);
        if (mBgDrawable != null) {
            LinearLayout layout = findViewById(R.id.layout_main);
            layout.setBackground(mBgDrawable);
        }
        ImageView backView = findViewById(R.id.iv_back);
        if (mBackVisible) {
            backView.setVisibility(VISIBLE);
        } else {
            backView.setVisibility(GONE);
        }
        iv_right_icon = findViewById(R.id.iv_right_icon);
        if (mRightDrawable != null) {
            iv_right_icon.setVisibility(VISIBLE);
            iv_right_icon.setImageDrawable(mRightDrawable);
        }
        iv_right_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always finishes the current activity; this bar offers no back hook.
                ActivityTaskManager.getInstance().currentActivity().finish();
            }
        });

        findViewById(R.id.btn_scan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // With no fragment set, the scan button does nothing.
                if(fragment == null) return;
                // With camera permission already granted the scanner starts at once. Otherwise
                // permission is requested and the scanner starts only on grant; a denial does
                // nothing. The result returns to the fragment under code 2222.
                if (PermissionUtils.isGranted(PermissionConstants.CAMERA)) {
                    fragment.getActivity().startActivityFromFragment(fragment, intent, 2222);
                } else {
                    PermissionUtils.permission(PermissionConstants.CAMERA)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    fragment.getActivity().startActivityFromFragment(fragment, intent, 2222);
                                }

                                @Override
                                public void onDenied() {

                                }
                            })
                            .request();
                }
            }
        });

        ImageView iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the search icon and the search button open SearchActivity.
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
            }
        });
        TextView btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                getContext().startActivity(intent);
            }
        });

        // Kept for initToolBar's listeners, so initToolBar has to be called after inflation.
        layout_search = findViewById(R.id.layout_search);

        View view_notch = findViewById(R.id.view_notch);
        ViewGroup.LayoutParams layoutParams = view_notch.getLayoutParams();
        layoutParams.height = NotchUtils.getNotchHeight();
        layoutParams.width = ScreenUtils.getScreenWidth();
        view_notch.setLayoutParams(layoutParams);
    }

    /**
     * Same as the three-argument form with no extra padding.
     */
    public void initToolBar(CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout) {
        initToolBar(collapsingToolbarLayout, appBarLayout, 0);
    }

    public void initToolBar(final CollapsingToolbarLayout collapsingToolbarLayout, AppBarLayout appBarLayout, final int toolBarPadding) {
        //通过控制标题栏的高度不跟随toolbar滑动，使标题栏在toolbar滑动时保持固定不变
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after the first layout pass, when heights are known. The toolbar grows by
                // this bar's height plus toolBarPadding, and its minimum height becomes this bar's
                // height minus the search bar's. Example: toolbar 300, bar 200, search 80, padding
                // 0 gives height 500 and minimum 120.
                LinearLayout.LayoutParams layoutParams = (LayoutParams) collapsingToolbarLayout.getLayoutParams();
                layoutParams.height = collapsingToolbarLayout.getHeight() + getHeight() + toolBarPadding;
                collapsingToolbarLayout.setLayoutParams(layoutParams);
                collapsingToolbarLayout.setMinimumHeight(getHeight() - layout_search.getHeight());
                Log.d("sulk", "MinimumHeight:" + collapsingToolbarLayout.getMinimumHeight());
                // Removing itself stops later layout passes from adding the bar's height again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // i is the app bar's vertical offset: 0 when expanded and negative as it
                // collapses.
                LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutSearch().getLayoutParams();
                float percent = 0f;
                // Past maxFling the search bar is pinned at full collapse; before that, percent
                // grows linearly. Example at density 3: maxFling is 150 and i is -75, so percent
                // is 0.5, topMargin is -75, the left margin is 75 (of 150) and the right margin is
                // 90 (of 180).
                if (Math.abs(i) >= maxFling) {
                    layoutParams.topMargin = -(int) maxFling;
                    percent = 1;
                } else {
                    percent = Math.abs(i) / maxFling;
                    layoutParams.topMargin = i;
                }
                int left = (int) (maxLeft * percent);
                int right = (int) (maxRight * percent);

                layoutParams.leftMargin = left;
                layoutParams.rightMargin = right;

                getLayoutSearch().setLayoutParams(layoutParams);

                // Logo and title alpha fall from 255 to 0 as percent rises; at 0.5 it is 127.
                float alpha = 255 * (1 - percent);
                if (alpha <= 0) {
                    alpha = 0;
                }

                // mutate() keeps this alpha from spreading to other views sharing the same
                // drawable state.
                iv_log.getDrawable().mutate().setAlpha((int) (alpha));
                titleView.setTextColor(titleView.getTextColors().withAlpha((int) alpha));
                if (showLeftLogo) {
                    // The left logo fades the opposite way, from 0 at expanded to 255 at full
                    // collapse.
                    float mAlpha = 255 * percent;
                    if (mAlpha <= 0) {
                        mAlpha = 0;
                    }
                    iv_left_logo.getDrawable().mutate().setAlpha((int) mAlpha);
                }

                if (onFinishScrollListener != null) {
                    // Reports true only at offset 0, fully expanded, and false at every other
                    // offset.
                    if (Math.abs(i) == 0) {
                        onFinishScrollListener.scrollStatus(true);
                        Log.d("sulk", "true");
                    } else {
                        onFinishScrollListener.scrollStatus(false);
                        Log.d("sulk", "false");
                    }
                }
            }
        });
    }

    public LinearLayout getLayoutSearch() {
        return layout_search;
    }

    public ImageView getRightIcon() {
        return iv_right_icon;
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnFinishScrollListener(CommonTitleViewNew.OnFinishScrollListener onFinishScrollListener) {
        this.onFinishScrollListener = onFinishScrollListener;
    }

    public interface OnFinishScrollListener {
        void scrollStatus(boolean flag);
    }

    public void setLeftLogoVisible(boolean flag) {
        // The flag also controls whether the offset listener fades the left logo.
        showLeftLogo = flag;
        if (flag) {
            iv_left_logo.setVisibility(VISIBLE);
        } else {
            iv_left_logo.setVisibility(GONE);
        }
    }

    private Fragment fragment;
    public  void setFragment(Fragment fragment){
        this.fragment = fragment;
    }
    /**
     * The host fragment or activity must pass its results here; only request code 2222, used by
     * the scan button, is handled.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 2222) {
            //扫描结果回调
            if (data != null) {
                // The scanner returns the decoded text under the "codedContent" extra.
                String content = data.getStringExtra("codedContent");
                // {token} and {phone} are replaced with the stored KEY_TOKEN and KEY_PHONE values
                // only when UrlUtil.isOwnHost accepts the content. Otherwise the content is passed
                // on unchanged.
                if (content.contains("{token}") && UrlUtil.isOwnHost(content))content = content.replace("{token}", SPUtils.getInstance().getString("KEY_TOKEN"));
                if (content.contains("{phone}") && UrlUtil.isOwnHost(content))content = content.replace("{phone}", SPUtils.getInstance().getString("KEY_PHONE"));
                BrowserActivity.start(getContext(), "", content);
            }
        }
    }
}
