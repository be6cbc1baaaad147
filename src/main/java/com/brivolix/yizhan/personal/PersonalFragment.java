/*
 * Shows the user's avatar, nickname and phone from values stored with SPUtils, and lets the user
 * replace the avatar. Tapping the avatar opens a single-image picker with compression and
 * cropping. The picked image's compressed path goes to the presenter's uploadAvatar.
 * uploadAvatarSuccess loads the returned url and stores a fresh COVER_SIGNATURE. The nickname is
 * read again on every resume, so a changed stored value shows on return.
 */
package com.brivolix.yizhan.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.personal.NickName.NickNameActivity;
import com.brivolix.yizhan.ui.control.CommonArrowItem;
import com.brivolix.yizhan.ui.control.CommonItem;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.GlideEngine;
import com.brivolix.yizhan.utils.LuaCompressFileEngine;
import com.brivolix.yizhan.utils.ThreadUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

public class PersonalFragment extends BaseFragment<PersonalContract.Presenter> implements PersonalContract.View{
    @BindView(R.id.title_bar_view)
    CommonTitleView title_bar_view;
    @BindView(R.id.item_view_nick)
    CommonArrowItem mNickItemView;
    @BindView(R.id.item_phone)
    CommonItem mPhoneItemView;
    @BindView(R.id.iv_cover)
    ImageView mCoverImageView;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView(android.view.View view) {
        initData();
    }

    @OnClick({R.id.item_view_nick, R.id.iv_cover })
    public void onClickView(android.view.View view) {
        switch (view.getId()) {
            case R.id.item_view_nick:
                // 昵称修改
                NickNameActivity.start(this.getContext(), "");
                break;
            case R.id.iv_cover:
                // Picker setup: images only, one at a time, compressed by LuaCompressFileEngine,
                // previews loaded through GlideEngine, and each pick passed through the crop step
                // below before the result callback.
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setCompressEngine(new LuaCompressFileEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCropEngine(new CropFileEngine() {
                            @Override
                            public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                                // UCrop crops srcUri and writes to destinationUri. It is started
                                // from the picker's fragment with requestCode so its result
                                // returns to the picker.
                                UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);

                                uCrop.setImageEngine(new UCropImageEngine() {
                                    @Override
                                    public void loadImage(Context context, String url, ImageView imageView) {
                                        // The crop screen loads string-url images through Glide.
                                        Glide.with(context).load(url).into(imageView);
                                    }

                                    @Override
                                    public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {

                                    }
                                });
                                uCrop.start(fragment.getActivity(), fragment, requestCode);
                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Runs once the user confirms a pick; cancelling leaves the avatar
                                // as it was.
                                takeSuccess(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                break;
        }
    }

    private void initData() {
        String url = SPUtils.getInstance().getString("KEY_COVER_URL");
        // Only a non-empty stored url is loaded; otherwise the image view keeps what the layout
        // gives it.
        if (url.length() > 0) {
            // The stored signature becomes part of the Glide cache key. With disk caching off, a
            // new signature written by uploadAvatarSuccess forces a fresh fetch.
            String signature = SPUtils.getInstance().getString("COVER_SIGNATURE");
            Glide.with(getActivity())
                    .load(url)
                    .apply(new RequestOptions()
                            .signature(new ObjectKey(signature)) // 刷新签名
                            .diskCacheStrategy(DiskCacheStrategy.NONE)  //缓存策略
                            .circleCrop()
                            .error(R.mipmap.cover))
                    .into(mCoverImageView);
        }

        // 手机号
        String phone = SPUtils.getInstance().getString("KEY_PHONE");
        mPhoneItemView.setDetail(phone);

        updateNickName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on resume so that a changed KEY_NICK_NAME value shows when the user returns
        // to this screen.
        updateNickName();
    }

    @Override
    public void onError(String msg) {

    }

    public void updateNickName() {
        String nickName = SPUtils.getInstance().getString("KEY_NICK_NAME");
        mNickItemView.setDetail(nickName);
    }

    public void takeSuccess(ArrayList<LocalMedia> images) {
        // 只上传第一张图片
        if (!images.isEmpty()) {
            // The compressed path is sent, so the upload is the compress engine's output rather
            // than the original file.
            LocalMedia image = images.get(0);
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.uploadAvatar(image.getCompressPath());
                }
            });

        }
    }

    @Override
    public void uploadAvatarSuccess(String url) {
        // The current time in milliseconds gives a new signature for each upload. It is saved so
        // initData builds the same cache key the next time the screen opens.
        String signature = String.valueOf(System.currentTimeMillis());
        SPUtils.getInstance().put("COVER_SIGNATURE", signature);
        Glide.with(getActivity())
                .load(url)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(signature)) // 刷新签名
                        .circleCrop()
                        .error(R.mipmap.cover))
                .into(mCoverImageView);
    }

}
