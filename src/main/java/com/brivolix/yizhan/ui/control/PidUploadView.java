/*
 * A tappable box for picking one image. The constructor inflates layout_pid_image_upload and reads
 * a tip string from the pid_upload_attr attributes. onFinishInflate shows the tip and makes the
 * whole view open PictureSelector's gallery for a single, compressed image. When a compressed path
 * comes back, takeSuccess loads it into the image view with Glide, hides the "add" layout and
 * stores the path, which getImagePath returns.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.GlideEngine;
import com.brivolix.yizhan.utils.LuaCompressFileEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PidUploadView extends FrameLayout {

    //添加
    private LinearLayout layoutAdd;
    //图片
    private ImageView ivPid;
    //提示
    private String tip;
    //图片路径
    private String   imagePath;

    public PidUploadView(@NonNull Context context) {
        this(context, null);
    }

    public PidUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_pid_image_upload, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pid_upload_attr);

        // Index 0 is the first attribute declared in pid_upload_attr. If the layout does not set
        // it, tip stays null and the tip TextView is shown empty.
        tip = a.getString(0);

        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layoutAdd = findViewById(R.id.layout_add);
        ivPid = findViewById(R.id.iv_icon);
        TextView tvTip = findViewById(R.id.tv_tip);
        tvTip.setText(tip);

        // The listener is set on this FrameLayout itself, so a tap anywhere in the box opens the
        // picker, including after an image has already been chosen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker allows one image in single mode, compresses it with
                // LuaCompressFileEngine and displays it with the Glide engine. The result arrives
                // asynchronously in onResult.
                PictureSelector.create(getContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setCompressEngine(new LuaCompressFileEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                takeSuccess(result);
                            }

                            // Cancelling changes nothing, so any image picked earlier stays shown
                            // and stored.
                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    /**
     * Only the first item's compress path is used. If the list is empty or the path is empty, the
     * view and imagePath keep their previous state.
     */
    public void takeSuccess(ArrayList<LocalMedia> result) {
        if (result.size() > 0) {
            String path = result.get(0).getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                Glide.with(getContext()).load(path).into(ivPid);
                imagePath = path;
                layoutAdd.setVisibility(GONE);
                ivPid.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Returns null until a compressed image has been accepted by takeSuccess.
     */
    public String getImagePath() { return imagePath;}
}
