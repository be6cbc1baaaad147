/*
 * Routes navigation requests to the matching screen. Requests come from home channels, popups,
 * banners, push notifications and links. Two SharedPreferences flags also track first launch and
 * the once-a-day popup. openModule picks a screen by channel type. openTarget picks one by open
 * type and module type, parsing the target as a Long id where needed, and openNotifyView does the
 * same for push types. Every route that ends in a web page passes through startBrowser, which
 * fills {token} and {phone} from SPUtils and then picks a browser screen from the URL's path.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.BBCBrowser.BBCBrowserActivity;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.BBCBrowser.RefererConfig;
import com.brivolix.yizhan.activity.YzActivityActivity;
import com.brivolix.yizhan.activity.detail.YzActivityInfoActivity;
import com.brivolix.yizhan.ai.AIActivity;
import com.brivolix.yizhan.ai.audio.AudioActivity;
import com.brivolix.yizhan.ai.info.CourseInfoActivity;
import com.brivolix.yizhan.ai.journal.JournalInfoActivity;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.equip.YzEquipActivity;
import com.brivolix.yizhan.expert.ExpertActivity;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.home.data.bean.AppChannelSetting;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.home.data.bean.Popup;
import com.brivolix.yizhan.home.question.QuestionInfoActivity;
import com.brivolix.yizhan.message.notice.NoticeActivity;
import com.brivolix.yizhan.question.QuestionActivity;
import com.brivolix.yizhan.reading.ReadingActivity;
import com.brivolix.yizhan.signin.SignInActivity;
import com.brivolix.yizhan.station.YzStationActivity;
import com.brivolix.yizhan.store.BBCSubject.BBCSubjectActivity;
import com.brivolix.yizhan.store.BBCSubject.YzSubjectListActivity;
import com.brivolix.yizhan.store.StoreActivity;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.story.post.StoryPostActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具类
 */
public class AppModuleUtils {

    //打开首页模块
    public static void openModule(Context context, AppChannelSetting setting) {
        // A hidden channel shows a toast and opens nothing, whatever its type. A null channel
        // status makes equals throw NullPointerException here.
        if (setting.getChannelStatus().equals(StationConstant.CHANNEL_STATUS.HIDE)) {
            ToastUtils.showShort("本栏目在建设中，敬请期待！");
            return;
        }
        // Types are tested in order with equals, and a type that matches no branch does nothing.
        if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.DIALOGUE)) {
            ExpertActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.EDUCATION)) {
            AIActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.STORE)) {
            StoreActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.ACTIVITY)) {
            YzActivityActivity.start(context, "");
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.STATION)) {
            YzStationActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.WE_READING)) {
            ReadingActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.SPECIAL)) {
            YzSubjectListActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.QUESTION)) {
            QuestionActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.GOODS_ORDER)) {
            BBCUtils.startOrderActivity(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.GOODS_CART)) {
            BBCUtils.startCardActivity(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.URL)) {
            // URL channels go through startBrowser with an empty title, so token and phone
            // placeholders in the channel URL are filled in.
            startBrowser(context, setting.getChannelUrl(), "");
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.STORY)) {
            StoryPostActivity.start(context);
        } else if (setting.getChannelType().equals(StationConstant.APP_CHANNEL_SETTINGS.EQUIP)) {
            YzEquipActivity.start(context);
        }
    }

    //打开插屏
    public static void openPopup(Context context, Popup popup) {
        // Popups and banners share openTarget; a popup passes its popup type where a banner passes
        // its channel type.
        openTarget(context, popup.getTarget(), popup.getOpenType(), popup.getPopupType(), popup.getTitle());
    }

    //打开轮播图方法
    public static void openBannerTarget(Context context, MallBanner banner) {
        openTarget(context, banner.getTarget(), banner.getOpenType(), banner.getChannelType(), banner.getTitle());
    }

    //打开目标通用方法
    public static void openTarget(Context context, String target, Long openType, Long channelType, String title) {
        // Everything runs inside try, so errors are printed and ignored instead of crashing. These
        // include a non-numeric target, for which Long.valueOf throws NumberFormatException, and a
        // null openType.
        try {
            // Only the IN_APP open type routes by module; every other open type is treated as a
            // web link.
            if (openType.equals(StationConstant.BANNER_OPEN_TYPE.IN_APP)) {
                if (channelType.equals(StationConstant.APP_TO_MODULE.WE_READING)) {//微阅读类型
                    // Most module types need target to hold a numeric id; for example, "42"
                    // becomes 42L here. STORY, SIGN_IN and EQUIP ignore target, and QA treats it
                    // as a URL.
                    ReadingActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.ACTIVITY)) {//活动类型
                    YzActivityInfoActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.DIALOGUE)) {//对话咨询
                    ExpertConsultActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.EXPERT)) {//专家
                    ExpertDetailActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.GOODS)) {//商品
                    GoodInfoActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.COURSE)) {//课程
                    CourseInfoActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.COURSE_JOURNAL)) {//期刊
                    JournalInfoActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.VIDEO)) {//视频
                    AudioActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.QUESTION)) {//问答
                    QuestionInfoActivity.start(context, Long.valueOf(target));
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.STORY)) {//故事广场
                    StoryPostActivity.start(context);
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.SIGN_IN)) {//打卡
                    SignInActivity.start(context);
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.EQUIP)) {//设备
                    YzEquipActivity.start(context);
                } else if (channelType.equals(StationConstant.APP_TO_MODULE.QA)) {//问答
                    startBrowser(context, target, "");
                }
            } else {//开放网页
                // A web target must be non-empty and contain "http" or "www" anywhere, otherwise
                // nothing opens. Unlike the QA branch, this path passes the title on.
                if (!TextUtils.isEmpty(target) && (target.contains("http") || target.contains("www"))) {
                    startBrowser(context, target, title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开通知
    public static void openNotifyView(Activity activity, String id, Long pushType) {
        try {
            // OTHER and JOURNAL_INFO open nothing, and a type that matches no branch also does
            // nothing.
            if (pushType.equals(JPushConstants.PUSH_TYPE.OTHER)) {
                // 无需跳转
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.WE_READING)) {//微阅读
                ReadingActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.ACTIVITY)) {//活动
                YzActivityInfoActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.GOODS_INFO)) {//商品
                // Goods info passes id as a string, while the numeric branches parse it to a Long
                // first.
                BBCUtils.startGoodInfoActivity(activity, id);
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.GOODS_SUBJECT)) {//商品专场
                BBCSubjectActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.COURSE_VIDEO)) {//视频
                CourseInfoActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.COURSE_JOURNAL)) {//期刊
                JournalInfoActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.VIDEO_INFO)) {
                AudioActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.JOURNAL_INFO)) {
                // 无需跳转
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.SYSTEM_NOTICE)) {//系统通知
                NoticeActivity.start(activity, Long.valueOf(id), true);
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.KEFU)) {
                // KEFU ignores id.
                MQSingleton.getInstance().start(activity);
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.QUESTION)) {
                QuestionInfoActivity.start(activity, Long.valueOf(id));
            } else if (pushType.equals(JPushConstants.PUSH_TYPE.URL)) {
                // For URL pushes, the id field holds the address itself.
                startBrowser(activity, id, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Placeholders are replaced before routing. For example, a URL containing "/bbc/" and
     * "{token}" gets the stored KEY_TOKEN value and then opens in BBCBrowserActivity with the BBC
     * referer. A null url throws NullPointerException.
     */
    public static void startBrowser(Context context, String url, String title) {
        if (url.contains("{token}"))
            url = url.replace("{token}", SPUtils.getInstance().getString("KEY_TOKEN"));
        if (url.contains("{phone}"))
            url = url.replace("{phone}", SPUtils.getInstance().getString("KEY_PHONE"));
        // "/bbc/" is checked before "/nft/", so a URL containing both gets the BBC referer. A URL
        // with neither opens in BrowserActivity with the given title.
        if (url.contains("/bbc/")) {
            BBCBrowserActivity.start(context, true, url, RefererConfig.BBCReferer);
        } else if (url.contains("/nft/")) {
            BBCBrowserActivity.start(context, true, url, RefererConfig.NFTReferer);
        } else {
            BrowserActivity.start(context, title, url);
        }
    }

    private static final String FIRST_START_KEY = "FIRST_START";

    // 全局标识 第一次启动app
    public static boolean isFirstStart(Context context) {
        // Returns true only on the first call after install or a data clear: the flag defaults to
        // true when absent and is then written as false. commit writes synchronously, so an
        // immediate second call already sees false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        if (Boolean.valueOf(sharedPreferences.getBoolean(FIRST_START_KEY, true))) {
            sharedPreferences.edit().putBoolean(FIRST_START_KEY, false).commit();
            return true;
        }
        return false;
    }


    // 记录当天首次显示广告弹框的标识
    private static final String TODAY_FIRST_SHOW_POPUP = "TODAY_FIRST_SHOW_POPUP";
    /**
     * Both popup-date methods use the TODAY_FIRST_SHOW_POPUP preferences file and keep the last
     * day shown under this key as a yyyy-MM-dd string.
     */
    private static final String LAST_SHOW_POPUP_TIME = "LAST_SHOW_POPUP_TIME";

    public static void setTodayFirstShowPopup(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TODAY_FIRST_SHOW_POPUP, Context.MODE_PRIVATE);
            // Only the calendar day in the device's default time zone is stored, so any later
            // check on the same day compares equal.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            sharedPreferences.edit().putString(LAST_SHOW_POPUP_TIME, str).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //每天第一次显示广告
    public static boolean isTodayFirstShowPopup(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TODAY_FIRST_SHOW_POPUP, Context.MODE_PRIVATE);
            // When nothing is stored yet, a fixed past day is used, so the first check returns
            // true unless today is that day.
            String lastShowTime = sharedPreferences.getString(LAST_SHOW_POPUP_TIME, "2020-01-08");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);

            // This only reads the flag; callers must call setTodayFirstShowPopup after showing the
            // popup. For example, a day stored yesterday gives true, and a day stored earlier
            // today gives false.
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(lastShowTime) && !lastShowTime.equals(str)) {
                return true;
            }
        } catch (Exception e) {
            // On any failure the popup is allowed.
            return true;
        }
        return false;
    }
}
