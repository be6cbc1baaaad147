package com.brivolix.yizhan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.BBCBrowser.BBCBrowserFragment;
import com.brivolix.yizhan.BBCBrowser.BBCBrowserPresenter;
import com.brivolix.yizhan.BBCBrowser.RefererConfig;
import com.brivolix.yizhan.ai.audio.AudioActivity;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.event.UnReadEvent;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.home.HomeFragment;
import com.brivolix.yizhan.home.HomePresenter;
import com.brivolix.yizhan.home.MainTabEnum;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.login.PhoneAuthLogin;
import com.brivolix.yizhan.my.MyFragment;
import com.brivolix.yizhan.my.MyPresenter;
import com.brivolix.yizhan.post.PostFragment;
import com.brivolix.yizhan.post.PostPresenter;
import com.brivolix.yizhan.splash.SplashActivity;
import com.brivolix.yizhan.store.BBCStore.BBCStoreFragment;
import com.brivolix.yizhan.store.BBCStore.BBCStorePresenter;
import com.brivolix.yizhan.utils.ActivityTaskManager;
import com.brivolix.yizhan.utils.AppModuleUtils;
import com.brivolix.yizhan.utils.BadgeUtils;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.brivolix.yizhan.utils.NotchUtils;
import com.brivolix.yizhan.utils.RxBusUtil;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.brivolix.yizhan.view.BottomNavigationBar;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MainActivity extends ClmActivity implements BottomNavigationBar.onBottomNavClickListener {
    @BindView(R.id.main_nav_bar)
    BottomNavigationBar   bottomNavigationBar;
    HomeFragment          mHomeFragment;
    public static MainActivity mMainActivity;

    BBCStoreFragment mStoreFragment;
    MyFragment       mMyFragment;
    PostFragment     mPostFragment;
    BBCBrowserFragment mCartFragment;

    private MainTabEnum mCurrentIndex = MainTabEnum.HOME_FRAGMENT_TAG;

    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    private Observable<Boolean> mReLoginObservable;
    protected CompositeDisposable mCompositeDisposable;
    private long lastClickTime = 0;


    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
        ActivityTaskManager.getInstance().removeActivityPlus(MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigationBar.setOnListener(this);

        EventBus.getDefault().register(this);
        NotchUtils.calcNotchHeight(this);
        //初始化默认全局播放器
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        if (SplashActivity.isPrivacyReady()){
            requestPermission(this);
            handlePushNotification();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePushNotification();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    String questionId = uri.getQueryParameter("question");
                    String courseId = uri.getQueryParameter("course");
                    String expertId = uri.getQueryParameter("dialog");
                    String videoId = uri.getQueryParameter("video");
                    String Type = uri.getQueryParameter("Type");
                    if (!TextUtils.isEmpty(questionId)){
                        QuestionInfoActivity.start(this,Long.valueOf(questionId));
                    }else if (!TextUtils.isEmpty(courseId)){
                        if (!TextUtils.isEmpty(Type) && Long.valueOf(Type).equals(StationConstant.COURSE_TYPE.JOURNAL)){
                            JournalInfoActivity.start(this,Long.valueOf(courseId));
                        }else {
                            CourseInfoActivity.start(this,Long.valueOf(courseId));
                        }
                    }else if (!TextUtils.isEmpty(expertId)){
                        ExpertDetailActivity.start(this,Long.valueOf(expertId));
                    }else if (!TextUtils.isEmpty(videoId)){
                        AudioActivity.start(this,Long.valueOf(videoId));
                    }
                    intent.setData(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void handlePushNotification(){
        String scheme = null;
        if (getIntent().getData() != null) {
            scheme = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(scheme) && getIntent().getExtras() != null) {
            scheme = getIntent().getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String extras = jsonObject.optString("n_extras");
            JSONObject json = new JSONObject(extras);
            String target = json.optString("push_target");
            if (json.has("push_type")){
                long type = json.optLong("push_type",0);
                AppModuleUtils.openNotifyView(this,target,type);
                bottomNavigationBar.goHome();
                BadgeUtils.setCount(0,this);
            }

        } catch (Exception ex) {
            Logger.e("push handleOpenClick", Log.getStackTraceString(ex));
        }
    }


    public static void requestPermission(Activity activity) {
        if (JPushInterface.isNotificationEnabled(activity) == 0) {
            new AlertDialog.Builder(activity).setCancelable(false).setMessage("通知权限未打开，是否前去打开？")
                    .setPositiveButton("是", (dialog, which) -> {
                        JPushInterface.goToAppNotificationSettings(activity);
                    }).setNegativeButton("否", null).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (mMainActivity == this) {
            mMainActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMainActivity = this;
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(MainActivity.this);
        initEvent();
        showHomeFragment();
        StatusBarUtil.setLightMode(this);
    }

    private void initEvent() {
        mReLoginObservable = RxBusUtil.getInstance().register("RE_LOGIN_SUCCESS");
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mReLoginObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (value) {
                        PhoneAuthLogin.getInstance(this).showOneKeyView();
                    }
                }));
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }




    private void showHomeFragment() {
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance();
            FragmentUtil.add(getSupportFragmentManager(), mHomeFragment, R.id.fl_container, "HOME_FRAGMENT_TAG");
            HomePresenter presenter = new HomePresenter(mHomeFragment, SchedulerProvider.getInstance());
        } else {
            FragmentUtil.show(getSupportFragmentManager(), mHomeFragment);
        }
    }

    private void showBookshelfFragment() {
        if (mStoreFragment == null) {
            mStoreFragment = BBCStoreFragment.newInstance();
            FragmentUtil.add(getSupportFragmentManager(), mStoreFragment, R.id.fl_container, "STORE_FRAGMENT_TAG");
            new BBCStorePresenter(mStoreFragment, SchedulerProvider.getInstance());
        } else {
            FragmentUtil.show(getSupportFragmentManager(), mStoreFragment);
        }
    }

    private void showMyFragment() {
        if (mMyFragment == null) {
            mMyFragment = MyFragment.newInstance();
            MyPresenter presenter = new MyPresenter(mMyFragment, SchedulerProvider.getInstance());
            FragmentUtil.add(getSupportFragmentManager(), mMyFragment, R.id.fl_container, "MY_FRAGMENT_TAG");
        } else {
            FragmentUtil.show(getSupportFragmentManager(), mMyFragment);
            mMyFragment.refresh();
        }
    }

    private void showCartFragment(){
        String target = "https://admin.shop.example/prod-api/bbc/cart_list?token="+ SPUtils.getInstance().getString("KEY_TOKEN");
        if (mCartFragment == null) {
            mCartFragment = BBCBrowserFragment.newInstance();
            mCartFragment.setShowBack(false);
            mCartFragment.setTarget(target);
            mCartFragment.setReferer(RefererConfig.BBCReferer);
            new BBCBrowserPresenter(mCartFragment);
            FragmentUtil.add(getSupportFragmentManager(), mCartFragment, R.id.fl_container, "CART_FRAGMENT_TAG");
        } else {
            mCartFragment.reLoad();
            // After a re-login the token differs, and the cart opens again with the new one.
            mCartFragment.setTarget(target);
            FragmentUtil.show(getSupportFragmentManager(), mCartFragment);
        }
    }

    private void showPostFragment() {
        if (mPostFragment == null) {
            mPostFragment = PostFragment.newInstance();
            PostPresenter presenter = new PostPresenter(mPostFragment, SchedulerProvider.getInstance());
            FragmentUtil.add(getSupportFragmentManager(), mPostFragment, R.id.fl_container, "POST_FRAGMENT_TAG");
        } else {
            FragmentUtil.show(getSupportFragmentManager(), mPostFragment);
        }
    }

    public void switchToFragment(MainTabEnum index) {
        hideAllFragment();
        if (!index.equals(MainTabEnum.HOME_FRAGMENT_TAG)) {
            mHomeFragment.onFragmentPause();
        }

        switch (index) {
            case HOME_FRAGMENT_TAG:
                showHomeFragment();
                break;
            case STORE_FRAGMENT_TAG:
                showBookshelfFragment();
                break;
            case MY_FRAGMENT_TAG:
                showMyFragment();
                break;
            case COMMUNITY_FRAGMENT_TAG:
                showPostFragment();
                break;
            case CART_FRAGMENT_TAG:
                showCartFragment();
                break;
            default:
                break;
        }
        mCurrentIndex = index;
    }

    private void hideAllFragment() {
        if (mHomeFragment != null) {
            FragmentUtil.hide(getSupportFragmentManager(), mHomeFragment);
        }
        if (mStoreFragment != null) {
            FragmentUtil.hide(getSupportFragmentManager(), mStoreFragment);
        }
        if (mMyFragment != null) {
            FragmentUtil.hide(getSupportFragmentManager(), mMyFragment);
        }
        if (mCartFragment != null) {
            FragmentUtil.hide(getSupportFragmentManager(), mCartFragment);
        }
        if (mPostFragment != null) {
            FragmentUtil.hide(getSupportFragmentManager(), mPostFragment);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnReadEvent event) {
        if (event.count == 0){
            tvMsgCount.setText("");
            tvMsgCount.setVisibility(View.GONE);
        }else {
            tvMsgCount.setText(String.valueOf(event.count));
            tvMsgCount.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNavClick(MainTabEnum checkedId) {
        switch (checkedId) {
            case HOME_FRAGMENT_TAG:
                if (!MainTabEnum.HOME_FRAGMENT_TAG.equals(mCurrentIndex)) {
                    switchToFragment(MainTabEnum.HOME_FRAGMENT_TAG);
                }

                break;
            case STORE_FRAGMENT_TAG:
                if (!MainTabEnum.STORE_FRAGMENT_TAG.equals(mCurrentIndex)) {
                    switchToFragment(MainTabEnum.STORE_FRAGMENT_TAG);
                }

                break;
            case MY_FRAGMENT_TAG:
                if (!MainTabEnum.MY_FRAGMENT_TAG.equals(mCurrentIndex)) {
                    switchToFragment(MainTabEnum.MY_FRAGMENT_TAG);
                }

                break;
            case COMMUNITY_FRAGMENT_TAG:
                if (!MainTabEnum.COMMUNITY_FRAGMENT_TAG.equals(mCurrentIndex)) {
                    switchToFragment(MainTabEnum.COMMUNITY_FRAGMENT_TAG);
                } else {
                    mPostFragment.refresh();
                }
                break;
            case CART_FRAGMENT_TAG:
                if (!MainTabEnum.CART_FRAGMENT_TAG.equals(mCurrentIndex)) {
                    switchToFragment(MainTabEnum.CART_FRAGMENT_TAG);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Jzvd.backPress()) {
                return true;
            }
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                ToastUtils.showShort("请在按一次返回退出");
                lastClickTime = System.currentTimeMillis();

            } else {
                finish();
                UnReadMessageManager.getInstance().onDestroy();
                System.exit(0);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
