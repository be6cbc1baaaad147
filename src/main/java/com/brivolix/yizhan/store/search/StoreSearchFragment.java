/*
 * Runs the goods search screen. A typed keyword is sent to the presenter from the search button or
 * the keyboard's action key, and the returned list is kept whole in mGoods. Two tab rows, one for
 * item type and one for price order, filter and sort that list locally, so changing a tab redraws
 * the list without a new request. sortSearchResult is the one place that turns mGoods and the two
 * current tab indexes into adapter data, and both the search reply and each tab selection go
 * through it. Tapping a row opens the detail screen for that good's item id.
 */
package com.brivolix.yizhan.store.search;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.store.adapter.StoreSearchAdapter;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public class StoreSearchFragment extends BaseFragment<StoreSearchContract.Presenter> implements StoreSearchContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.tab_classify)
    DslTabLayout tabClassify;
    @BindView(R.id.tab_price)
    DslTabLayout tabPrice;

    private StoreSearchAdapter mAdapter;
    /**
     * Holds the last unfiltered search result and stays null until the first reply arrives. When
     * the item-type index is 0, sortSearchResult sorts this list in place and hands it straight to
     * the adapter.
     */
    private List<Good> mGoods;

    public static StoreSearchFragment newInstance() {
        return new StoreSearchFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_store_search;
    }

    @Override
    protected void initView(View root) {
        initRecyclerView();
        initFilterTab();
        // Focus goes to the keyword box at once, so the user can start typing without tapping it.
        edt_search.requestFocus();
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallow the raw Enter key; the search is started by the IME action instead
                if ((event != null && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
                    return true;
                }

                // Search, Done and Send all start the same search, so whichever action button the
                // keyboard shows will work. Returning false leaves any other action to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    doSearchAction();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts with an empty list, and rows arrive only through setNewData in
        // sortSearchResult.
        mAdapter = new StoreSearchAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(0, 0.5f, 0, getResources().getColor(R.color.yz_divider_line_color)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the adapter's current data rather than in mGoods,
                // so it matches the filtered and sorted row the user tapped.
                List<Good> goodList = adapter.getData();
                GoodInfoActivity.start(getContext(), goodList.get(position).getItemId());
            }
        });
    }

    /**
     * Builds both tab rows in code. Item-type tabs sit at indexes 0, 1 and 2, and price tabs at 0
     * and 1. sortSearchResult reads these positions through getCurrentItemIndex, not the tags set
     * on the views.
     */
    private void initFilterTab() {
        tabClassify.addView(createTextView("全部", 0));
        tabClassify.addView(createTextView("积分商品", 1));
        tabClassify.addView(createTextView("普通商品", 2));
        tabClassify.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer integer, Boolean aBoolean, Boolean aBoolean2) {
                        // A tab selection reruns filtering and sorting through delayExec rather
                        // than calling sortSearchResult directly.
                        delayExec();
                        return false;
                    }
                });

                return null;
            }
        });
        // Selecting the first tab at start gives this row a defined index of 0 before any result
        // arrives.
        tabClassify.setCurrentItem(0, true, true);


        tabPrice.addView(createTextView("升序", 0));
        tabPrice.addView(createTextView("降序", 1));
        tabPrice.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer integer, Boolean aBoolean, Boolean aBoolean2) {
                        delayExec();
                        return false;
                    }
                });

                return null;
            }
        });
        tabPrice.setCurrentItem(0, true, false);

    }

    /**
     * Posts the re-sort about 10 ms later on a Handler tied to the calling thread's looper, which
     * is the main thread for these tab callbacks. The sort therefore runs after the selection
     * callback has returned, and only then reads the tab indexes.
     */
    private void delayExec() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sortSearchResult();
            }
        }, 10);
    }

    /**
     * The tag is boxed as a Long, and nothing in this class reads it back.
     */
    private TextView createTextView(String text, long tag) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(text);
        textView.setTag(tag);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(getResources().getDrawable(R.drawable.course_tab_item_selected));
        textView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(2), SizeUtils.dp2px(10), SizeUtils.dp2px(2));
        return textView;
    }

    @OnClick({R.id.btn_back, R.id.btn_search})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                doSearchAction();
                break;
            case R.id.btn_back:
                finishActivity();
                break;
        }
    }

    /**
     * Rebuilds the adapter data from mGoods and both tab indexes. Item-type index 1 keeps only
     * integral goods, index 2 keeps only ordinary goods, and index 0 keeps every item. Price index
     * 0 sorts ascending and 1 sorts descending, so prices 30, 10, 20 show as 10, 20, 30 or as 30,
     * 20, 10. A null or empty mGoods clears the list.
     */
    private void sortSearchResult() {

        if (mGoods != null && mGoods.size() > 0) {
            List<Good> result = mGoods;

            int classifyTag = (int) tabClassify.getCurrentItemIndex();
            if (classifyTag > 0) {
                // Filtering collects into a new list, so in this branch the sort below leaves the
                // order of mGoods untouched.
                result = mGoods.stream().filter(good -> good.getItemType().equals(classifyTag == 1 ? StationConstant.MALL_ITEM_TYPE.INTEGRAL_GOODS : StationConstant.MALL_ITEM_TYPE.ORDINARY_GOODS)).collect(Collectors.toList());
            }

            int sortTag = (int) tabPrice.getCurrentItemIndex();
            if (sortTag <= 0) {
                Collections.sort(result, (item, compare) -> item.getPrice().compareTo(compare.getPrice()));
            } else if (sortTag == 1) {
                Collections.sort(result, (item, compare) -> compare.getPrice().compareTo(item.getPrice()));
            }

            mAdapter.setNewData(result);
        } else {
            mAdapter.setNewData(new ArrayList<>());
        }

        // The empty view is set whenever the final list is empty, whether the search found nothing
        // or the type filter removed every item.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "换个关键字，搜一搜？"));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void doSearchAction() {
        String title = edt_search.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a keyword made of spaces is
        // still sent.
        if (!TextUtils.isEmpty(title)) {
            mPresenter.requestGoodSearch(title);
            // The keyboard is hidden only after a request is made. With an empty keyword a toast
            // is shown and the keyboard stays up.
            hiddingSoftInput();
        } else {
            ToastUtils.showShort("请输入关键字!");
        }
    }

    private void hiddingSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0x002);
        }
    }

    @Override
    public void onGoodSearchSuccess(List<Good> goods) {
        // The raw list is stored before sorting because sortSearchResult reads mGoods, not this
        // argument.
        mGoods = goods;
        sortSearchResult();
        // The sort bar is shown whenever the search itself returned items, even if the current
        // type filter leaves nothing on screen.
        getView().findViewById(R.id.layout_sort).setVisibility(goods.size()> 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

}
