/*
 * Shows one consult dialog as a chat: a header holds the question, the list holds the messages,
 * and a bottom bar offers either replies or a new question. initView sets up the list and asks the
 * presenter for the consult info. When the info arrives, onExpertConsultInfo fills the header and
 * the expert card, picks the bottom bar and starts a timer that requests the message record every
 * ten seconds. Text and image replies go through the presenter, and onReplySuccess triggers an
 * immediate record request. onStop cancels the timer, and onStart builds a new one once the info
 * has loaded.
 */
package com.brivolix.yizhan.expert.consult;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.adapter.MessageRecordItemAdapter;
import com.brivolix.yizhan.expert.ask.AskExpertActivity;
import com.brivolix.yizhan.expert.bean.ConsultInfo;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.MessageRecord;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.views.ConsultHeaderView;
import com.brivolix.yizhan.utils.BigImageUtils;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.GlideEngine;
import com.brivolix.yizhan.utils.LuaCompressFileEngine;
import com.brivolix.yizhan.utils.ScreenUtils;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.ThreadUtil;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExpertConsultFragment extends BaseFragment<ExpertConsultContract.Presenter> implements ExpertConsultContract.View {


    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_attestation)
    TextView tvAttestation;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.iv_expert_cover)
    ImageView mIvExpertCover;
    @BindView(R.id.tv_occupation)
    TextView mtvOccupation;
    /**
     * Built anew on each sendCommentWindow call, along with the edit text below it.
     */
    PopupWindow mPopupWindow;
    EditText mEditCommentContent;
    @BindView(R.id.layout_ask)
    FrameLayout mLayoutAsk;
    @BindView(R.id.layout_send_msg)
    LinearLayout mLayoutSendMsg;


    private MessageRecordItemAdapter mMessageRecordItemAdapter;
    private ConsultHeaderView mConsultHeaderView;
    /**
     * Set from the consult info; the expert-info and consult clicks read its userId, so they rely
     * on the info having loaded.
     */
    private Expert mExpert;

    private Long mDialogId;
    private ConsultInfo mConsultInfo;

    /**
     * Null until the consult info loads; onStart uses that to tell whether polling was ever
     * started.
     */
    Timer mConsultTimer;


    /**
     * The dialog id is kept as given, with no null check, and is passed unchanged to every
     * presenter request.
     */
    public ExpertConsultFragment(Long dialogId) {
        this.mDialogId = dialogId;
    }

    public static ExpertConsultFragment newInstance(Long dialogId) {
        return new ExpertConsultFragment(dialogId);
    }


    @Override
    protected void initView(View view) {
        //设置状态栏以下布局
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        initRecyclerView();
        // Only the consult info is requested here; message polling waits for it in
        // onExpertConsultInfo.
        mPresenter.requestConsultInfo(mDialogId);

    }

    private void initRecyclerView() {
        // Starts empty, with the question header as a fixed first row; messages arrive later
        // through onMessageRecord.
        mMessageRecordItemAdapter = new MessageRecordItemAdapter(null);
        mConsultHeaderView = new ConsultHeaderView(getContext());
        mMessageRecordItemAdapter.addHeaderView(mConsultHeaderView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setStackFromEnd(true);  // 设置recyclerView从底而上填充
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mMessageRecordItemAdapter);

        mMessageRecordItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mMessageRecordItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Gathers the content of every picture message in list order, so the viewer can
                // page through all of them, then opens it at the tapped one. For messages text,
                // pic A, text, pic B, tapping B gives the list A, B and index 1. indexOf returns
                // the first match, so two messages with the same content open at the earlier one.
                if (view.getId() == R.id.iv_image) {
                    List<MessageRecord> data = adapter.getData();
                    List<String> imlist = new ArrayList<>();
                    data.forEach(messageRecord -> {
                        // msgType can be null, so it is checked before the comparison.
                        if (messageRecord.getMsgType() != null && messageRecord.getMsgType() == StationConstant.MESSAGE_TYPE.PIC ){
                            imlist.add(messageRecord.getContent());
                        }
                    });
                    BigImageUtils.showBigImage(getContext(), imlist, imlist.indexOf(data.get(position).getContent()));
                }
            }
        });

    }

    @Override
    public void onMessageRecord(List<MessageRecord> list) {
        // The list is replaced only when its size differs from the one shown, so a poll that
        // returns the same number of messages changes nothing on screen and does not scroll.
        if (list.size()!=mMessageRecordItemAdapter.getData().size()){
            mMessageRecordItemAdapter.setNewData(list);
            mMessageRecordItemAdapter.notifyDataSetChanged();
            // The post defers this to a later pass of the main thread, after setNewData. A fresh
            // stack-from-end layout manager is then set, scrolled to the last adapter position so
            // the newest message is in view.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setStackFromEnd(true);
                    linearLayoutManager.scrollToPositionWithOffset(mMessageRecordItemAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
            });
        }

    }

    @Override
    public void onExpertConsultInfo(ConsultInfo consultInfo) {
        // The adapter gets the expert and the question before any messages arrive, since polling
        // only starts at the end of this method.
        mMessageRecordItemAdapter.setExpert(consultInfo.getExpert());
        mMessageRecordItemAdapter.setExpertQuestion(consultInfo.getExpertQuestion());
        mExpert = consultInfo.getExpert();
        mTvAuthor.setText(mExpert.getUserName());
        mtvOccupation.setText(mExpert.getOccupation());
        //设置关注状态
        onFavSuccess(consultInfo.getExpertQuestion().getIsFav());
        // The avatar is center-cropped with 5 dp rounded corners, is not cached on disk, and falls
        // back to the cover image on error.
        Glide.with(getContext())
                .load(mExpert.getAvatar())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.cover))
                .into(mIvExpertCover);
        mConsultHeaderView.setContent(consultInfo.getExpertQuestion().getTitle(), consultInfo.getExpertQuestion().getDesc());

        // Either participant, the expert or the user who asked, gets the send bar; anyone else
        // gets the ask layout. For example, a stored id equal to the question's fromUserId hides
        // the ask layout and shows the send bar.
        Long userId = SPUtils.getInstance().getLong("KEY_USER_ID");
        if (mExpert.getUserId().equals(userId) || consultInfo.getExpertQuestion().getFromUserId().equals(userId)){
            mLayoutAsk.setVisibility(View.GONE);
            mLayoutSendMsg.setVisibility(View.VISIBLE);
        }else {
            mLayoutAsk.setVisibility(View.VISIBLE);
            mLayoutSendMsg.setVisibility(View.GONE);
        }
        // The title is shown only when it is non-empty and isAttestation equals "2"; otherwise the
        // whole attestation layout is hidden. isAttestation must be non-null whenever the title is
        // non-empty.
        if (!TextUtils.isEmpty(mExpert.getAttestationTitle()) && mExpert.getIsAttestation().equals("2")) {
            tvAttestation.setText(mExpert.getAttestationTitle());
        } else {
            getView().findViewById(R.id.layout_attestation).setVisibility(View.GONE);
        }

        // Started last, so each poll happens after the adapter has its expert and question.
        startTime();

    }

    /**
     * Each call makes a new Timer, since a cancelled Timer can't take new tasks. The first request
     * runs at once and then every 10000 ms, on the timer's own thread rather than the main thread.
     */
    public void startTime() {
        mConsultTimer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                mPresenter.requestMessageRecord(mDialogId);
            }
        };
        mConsultTimer.schedule(task, 0, 10000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling stopped by onStop starts again when the chat shows once more.
        if (mConsultTimer != null) {
            startTime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer exists only after the consult info has loaded; cancel stops the polls until
        // onStart.
        if (mConsultTimer!=null){
            mConsultTimer.cancel();
        }

    }

    @Override
    public void onReplySuccess() {
        // Refreshes at once rather than waiting up to ten seconds for the next poll.
        mPresenter.requestMessageRecord(mDialogId);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onFavSuccess(int isFav) {
        // 0 shows the collect icon; any other value shows collect_light.
        if (isFav == 0) {
            mIvFav.setImageResource(R.mipmap.collect);
        } else {
            mIvFav.setImageResource(R.mipmap.collect_light);
        }
    }

    @Override
    public void onConsultInfoError(String error) {
        // A null or empty message closes the screen at once; otherwise a dialog shows the message,
        // and its confirm button closes the screen.
        if (!TextUtils.isEmpty(error)) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示 ")
                    .setMessage(error)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                        }
                    }).show();
        } else {
            finishActivity();
        }

    }


    /**
     * Handles six clickable views, all wired through the binding class to this method.
     */
    @OnClick({R.id.button_comment, R.id.iv_fav, R.id.layout_expert_info, R.id.tv_image,R.id.tv_consult, R.id.layout_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_comment:
                sendCommentWindow();
                break;
            case R.id.iv_fav:
                mPresenter.requestFav(mDialogId);
                break;
            case R.id.layout_expert_info:
                ExpertDetailActivity.start(getContext(), mExpert.getUserId());
                break;
            case R.id.tv_image:
                // Opens a single-image gallery pick compressed by LuaCompressFileEngine;
                // cancelling does nothing, and a result goes to takeSuccess.
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setCompressEngine(new LuaCompressFileEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                takeSuccess(result);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.tv_consult:
                AskExpertActivity.start(getContext(), mExpert.getUserId());
                break;

        }
    }

    private void sendCommentWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_edit, null);
        // The popup is full width and only as tall as its content, shown at the bottom of the
        // fragment's view while the activity behind is dimmed to half opacity.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);//有这句，输入法会被顶上去
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);//设置窗口位置
        ScreenUtils.backgroundAlpha(getActivity(), 0.5f);//设置背景透明度
        mEditCommentContent = contentView.findViewById(R.id.edit_comment);
        InputFilter[] filters = {FilterUtil.getInputFilterProhibitEmoji()};
        mEditCommentContent.setFilters(filters);
        // Dismissing, by sending or by touching outside, restores full opacity and drops focus
        // from the popup.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(getActivity(), 1.0f);//恢复背景
                mEditCommentContent.clearFocus();
                mPopupWindow.setFocusable(false);
            }
        });

        contentView.findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty comment only shows a toast and leaves the popup open; otherwise the
                // popup closes before the reply is sent.
                if (mEditCommentContent.getText().length() <= 0) {
                    ToastUtils.showShort("评论内容不能为空！");
                    return;
                }
                mPopupWindow.dismiss();
                if (!StringUtils.isEmpty(mEditCommentContent.getText())) {
                    mPresenter.requestReplyConsult(mDialogId, mEditCommentContent.getText().toString());
                }
            }
        });


        // The keyboard is requested 300 ms later, after the popup has been shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.showSoftInputFromWindow(mEditCommentContent);
            }
        }, 300);

    }

    /**
     * Sends only the first selected image, using its compressed path; the break ends the loop
     * after one pass, and an empty result sends nothing.
     */
    public void takeSuccess(ArrayList<LocalMedia> images) {
        for (LocalMedia image : images) {
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.requestReplyImage(mDialogId, image.getCompressPath());
                }
            });
            break;
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_consult_info;
    }
}
