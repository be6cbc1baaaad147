/*
 * Shows a full-screen, swipeable viewer for a list of image addresses that arrives as a JSON array
 * string in the launching intent, opening at the page given by an integer extra. onCreate parses
 * the list, builds one zoomable PhotoView per entry up front, and starts a Glide load into each.
 * It then hands that fixed array to a ViewPager adapter that only attaches and detaches the same
 * views. A tap on the photo, a tap outside it, the close button and back each finish the activity.
 */
package com.brivolix.yizhan.post;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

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

public class DragPhotoActivity extends AppCompatActivity {

    /**
     * One view per image, all built in onCreate before the adapter is set; the adapter indexes
     * this array by page position, so its length must equal mList.size().
     */
    private PhotoView[] mPhotoViews;

    private ViewPager mViewPager;

    private ImageView mCloseBtn;

    private List<String> mList;

    /**
     * Extra keys: KEY_JSON carries the JSON array of image addresses and KEY_CURRENT_ID the page
     * to open first.
     */
    public static final String KEY_CURRENT_ID = "KEY_CURRENT_ID";
    public static final String KEY_JSON = "KEY_JSON";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_drag_photo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        mViewPager = findViewById(R.id.viewpager);

        mCloseBtn = findViewById(R.id.closeBtn);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList = new ArrayList<>();
        String json = getIntent().getStringExtra(KEY_JSON);
        // The extra must be a JSON array of strings, e.g. ["a.jpg","b.jpg"] gives pages 0 and 1;
        // this result replaces the empty list created above.
        mList = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        Intent intent = getIntent();
        // With no extra the viewer opens on page 0.
        int id = intent.getIntExtra(KEY_CURRENT_ID, 0);
        mPhotoViews = new PhotoView[mList.size()];
        for (int i = 0; i < mPhotoViews.length; i++) {
            // The cast requires the root of item_viewpager to be a PhotoView.
            PhotoView photoView = (PhotoView) View.inflate(DragPhotoActivity.this, R.layout.item_viewpager, null);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    finish();
                }
            });
            photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView imageView) {
                    finish();
                }
            });
            mPhotoViews[i] = photoView;
            // The load starts before the view is attached to the pager, so every page begins
            // fetching as soon as the activity opens.
            Glide.with(DragPhotoActivity.this).load(mList.get(i)).into(mPhotoViews[i]);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // No view is created here; the prebuilt view is added and also returned as the
                // page key, which is why isViewFromObject can compare by identity.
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
        // Runs after setAdapter, so the pager already knows the page count when it moves to the
        // requested page.
        mViewPager.setCurrentItem(id);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
