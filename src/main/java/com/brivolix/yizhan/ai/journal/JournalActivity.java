/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive in the intent as a JSON array
 * of strings, starting at a given index and with a title and page counter on top. One PhotoView is
 * inflated per URL up front and the pager adapter adds and removes those same instances. Glide
 * loads the first five images at start. After that, each page selection loads a window of images
 * around the new page. Tapping outside an image, the back view or the back key closes the screen.
 */
package com.brivolix.yizhan.ai.journal;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JournalActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    /**
     * One PhotoView per URL, at the same index as mList; the adapter reuses these instances
     * instead of creating views.
     */
    private PhotoView[] mPhotoViews;
    private List<String> mList;

    /**
     * Intent extra keys: the JSON list of image URLs, the title text, and the index of the page to
     * open first.
     */
    public static final String KEY_JSON = "KEY_JSON";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CURRENT_ID = "KEY_CURRENT_ID";
    private LinearLayout mBackView;
    private TextView mTvTitle;
    private TextView mTvPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // system bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_periodical);
        // Window.setStatusBarColor only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        mViewPager = findViewById(R.id.viewpager);
        mBackView = findViewById(R.id.iv_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle = findViewById(R.id.tv_title);
        mTvPage = findViewById(R.id.tv_page);
        mTvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        mList = new ArrayList<>();
        String data = getIntent().getStringExtra(KEY_JSON);
        Gson gson = new Gson();
        // Replaces the empty list with the decoded one; for example "[\"a.jpg\",\"b.jpg\"]" gives
        // two pages.
        mList = gson.fromJson(data, new TypeToken<List<String>>() {
        }.getType());
        // Defaults to 0, the first page, when the caller gives no index.
        int current_id = getIntent().getIntExtra(KEY_CURRENT_ID, 0);
        mPhotoViews = new PhotoView[mList.size()];
        for (int i = 0; i < mPhotoViews.length; i++) {
            PhotoView photoView = (PhotoView) View.inflate(this, R.layout.item_viewpager, null);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                }
            });
            photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView view) {
                    finish();
                }
            });
            mPhotoViews[i] = photoView;
            // Only the first five images are fetched now; the rest are loaded later by
            // onPageSelected.
            if (i < 5) {
                Glide.with(this).load(mList.get(i)).into(mPhotoViews[i]);
            }
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page key returned is the view itself, which is why isViewFromObject can
                // compare by identity.
                container.addView(mPhotoViews[position]);
                return mPhotoViews[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(mPhotoViews[position]);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows the 1-based page while scrolling; for example position 2 of 10 images
                // reads "3/10".
                mTvPage.setText(String.format("%d/%d", (position + 1), mList.size()));
            }

            @Override
            public void onPageSelected(int position) {
                //加载当前页前一张到之后第6张图片
                for (int i = Math.max(0, position - 1); i < position + 7; i++) {
                    if (i < mList.size()) {
                        Glide.with(JournalActivity.this).load(mList.get(i)).into(mPhotoViews[i]);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the pager on the page the caller asked for.
        mViewPager.setCurrentItem(current_id);

    }


    /**
     * Back always closes this screen immediately.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
