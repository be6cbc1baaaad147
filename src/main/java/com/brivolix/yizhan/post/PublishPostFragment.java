/*
 * Form for writing a new post: a category spinner, a title, body text limited to 300 characters,
 * and a two-column grid of up to four picked images ending in an add tile. initView wires the
 * grid, spinner and text watcher, then asks the presenter for categories, which arrive in
 * setClassifyListData. The publish button checks the title, body and category, shows a loading
 * dialog and passes the image paths to requestAddPost. onPostSuccess or onError closes the dialog;
 * success also sends the post on EventBus and finishes the activity.
 */
package com.brivolix.yizhan.post;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.post.adapter.PublishImageAdapter;
import com.brivolix.yizhan.post.bean.ImageBean;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.GlideEngine;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.LuaCompressFileEngine;
import com.brivolix.yizhan.utils.ThreadUtil;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishPostFragment extends BaseFragment<PublishPostContract.Presenter> implements PublishPostContract.View {

    @BindView(R.id.spinner_classify)
    Spinner spinner_classify;
    @BindView(R.id.edit_title)
    EditText edit_title;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.rv_image_list)
    RecyclerView recyclerView;
    /**
     * Grid items in display order. While fewer than four images are picked, the last item is the
     * add tile from getAddBean.
     */
    private List<ImageBean> mList = new ArrayList<>();
    private ImageBean addBean;
    PublishImageAdapter publishImageAdapter;

    /**
     * Id of the selected category. It stays null until the spinner reports a selection, and the
     * publish check refuses to send while it is null.
     */
    private Long classifyIds;

    private String postTitle;
    /**
     * Body length limit enforced by the text watcher in initView.
     */
    private int maxCount = 300;

    public static PublishPostFragment newInstance() {
        return new PublishPostFragment();
    }



    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_publish_post;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(),null);
        StatusBarUtil.setLightMode(getActivity());
        // The list starts with only the add tile, so an empty form shows one add cell.
        mList.add(getAddBean());
        publishImageAdapter = new PublishImageAdapter(mList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(publishImageAdapter);
        publishImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean bean = mList.get(position);
                switch (view.getId()){
                    case R.id.image_layout:
                        if(bean.isAdd()){
                            // The add tile is counted in mList, so this works out to 4 minus the
                            // picked images. With 1 image plus the tile, size is 2 and 3 more may
                            // be picked; takeSuccess drops the tile once four images are reached.
                            int selectCount = 5 - mList.size();
                            PictureSelector.create(getActivity())
                                    .openGallery(SelectMimeType.ofImage())
                                    .setMaxSelectNum(selectCount)
                                    .setCompressEngine(new LuaCompressFileEngine())
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Picked media go to takeSuccess, which stores each
                                            // item's compressed path from the compress engine set
                                            // above.
                                            takeSuccess(result);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                        break;
                    case R.id.btn_del:
                        // Removing an image always leaves fewer than four, so the add tile is
                        // appended again if it had been dropped; the contains check keeps a second
                        // tile from being appended.
                        mList.remove(position);
                        if(!mList.contains(getAddBean())){
                            mList.add(getAddBean());
                        }
                        publishImageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        spinner_classify.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection restyles the spinner's tv_name text with a 20dp drop arrow on its
                // right, a 5dp gap and 8dp left padding.
                Drawable drawableRight = getResources().getDrawable(R.mipmap.drop_icon);
                drawableRight.setBounds(0,0, SizeUtils.dp2px(20),SizeUtils.dp2px(20));
                TextView textView = (TextView) spinner_classify.findViewById(R.id.tv_name);
                //设置图片在文字的右边。setCompoundDrawables
                textView.setCompoundDrawables(null, null, drawableRight, null);
                textView.setCompoundDrawablePadding(SizeUtils.dp2px(5));
                textView.setPadding(SizeUtils.dp2px(8),textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());

                // The adapter is the ArrayAdapter built in setClassifyListData, so its items are
                // QuestionClassify objects; the chosen id is kept for addPost.
                QuestionClassify classify = (QuestionClassify) spinner_classify.getAdapter().getItem(position);
                classifyIds = classify.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        edit_content.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp holds the text as it stands after the change, and afterTextChanged reads
                // its length.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit_content.getSelectionStart();
                selectionEnd = edit_content.getSelectionEnd();
                // When the text exceeds maxCount, the character just before the cursor is removed
                // and the text is set again with the cursor restored. For example, typing a 301st
                // character cuts the text back to 300. setText runs this watcher again, but the
                // length is then within the limit, so nothing more is removed.
                if (temp.length() > maxCount) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edit_content.setText(s);
                    edit_content.setSelection(tempSelection);
                }
            }
        });

        // Both fields get the same emoji-blocking filter; setFilters replaces any filters already
        // on them.
        InputFilter[] inputFilters = {FilterUtil.getInputFilterProhibitEmoji()};
        edit_content.setFilters(inputFilters);
        edit_title.setFilters(inputFilters);

        // Categories are requested once the views are ready; the reply arrives in
        // setClassifyListData.
        mPresenter.requestClassifyList();
    }

    @OnClick({R.id.iv_back,R.id.btn_publish})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.btn_publish:
                // The checks run in order: title, body, category. The first failure shows its
                // toast and stops; addPost runs only when all three pass.
                postTitle = edit_title.getText().toString();
                if(TextUtils.isEmpty(postTitle)){
                    ToastUtils.showShort("标题不能为空！");
                    return;
                }
                if(edit_content.getText().length() <= 0){
                    ToastUtils.showShort("内容不能为空！");
                    return;
                }
                if(classifyIds == null){
                    ToastUtils.showShort("请选择分类！");
                    return;
                }
                addPost();
                break;
        }
    }

    private void addPost() {
        // The loading dialog opened here is closed by onPostSuccess or onError.
        LoadingUtil.showLoadingDialog(getContext());
        List<String> paths = new ArrayList<>();
        // getAddBean gives the add tile a resource id and never a path, so the emptiness check
        // keeps it out of the upload list and only picked images are sent.
        if(mList != null && mList.size() >= 1){
            for(ImageBean imageBean : mList){
                if(!TextUtils.isEmpty(imageBean.getImagePath())){
                    paths.add(imageBean.getImagePath());
                }
            }
        }
        // classifyIds is known to be non-null here, so the concatenation gives its decimal text;
        // for example, 12 becomes "12".
        mPresenter.requestAddPost(classifyIds + "",postTitle,edit_content.getText().toString(),paths);
    }

    /**
     * Creates the add tile on first use and returns that same instance every time, so remove and
     * contains in this class all work on one shared object.
     */
    private ImageBean getAddBean() {
        if(addBean == null){
            addBean = new ImageBean();
            addBean.setAdd(true);
            addBean.setImageResId(R.mipmap.icon_add);
        }
        return addBean;
    }

    public void takeSuccess(ArrayList<LocalMedia> result){
        if(mList != null){
            // The add tile is taken out first so new images land after the existing ones. It is
            // put back at the end only if fewer than four items result; for example, picking 2
            // images on an empty form gives 2 images plus the tile.
            mList.remove(getAddBean());
            for(LocalMedia localMedia : result){
                ImageBean imageBean = new ImageBean();
                imageBean.setAdd(false);
                imageBean.setImagePath(localMedia.getCompressPath());
                mList.add(imageBean);
            }
            if(mList.size() < 4){
                mList.add(getAddBean());
            }
            // The refresh goes through ThreadUtil.executeMainThread so the adapter is only touched
            // on the main thread.
            ThreadUtil.executeMainThread(new Runnable() {
                @Override
                public void run() {
                    publishImageAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onPostSuccess(Post post) {
        ToastUtils.showShort("发布成功");
        LoadingUtil.dismissLoadingDialog();
        // The post gets messageType 1 and the chosen category before it is sent on EventBus to any
        // subscribers. A null post is not sent, but the screen still closes.
        if(post != null){
            post.setMessageType(1);
            post.setClassifyId(classifyIds);
            EventBus.getDefault().post(post);
        }
        finishActivity();
    }

    @Override
    public void onError(String err) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(err);
    }

    @Override
    public void setClassifyListData(List<QuestionClassify> data) {
        // A null list, which PublishPostPresenter sends when the category result is empty, leaves
        // the spinner unchanged.
        if(data == null){
            return;
        }
        // ArrayAdapter shows each QuestionClassify through its toString in the item layout.
        // Setting the adapter normally makes the spinner select its first item, which fires
        // onItemSelected and fills classifyIds.
        ArrayAdapter<QuestionClassify> classifyArrayAdapter = new ArrayAdapter<QuestionClassify>(getContext(), R.layout.layout_area_spinner_item,data);
        classifyArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_classify.setAdapter(classifyArrayAdapter);
    }
}
