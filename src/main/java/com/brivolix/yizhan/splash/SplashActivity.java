/*
 * Decides what the launch screen shows and where the user goes next. onCreate reads a cached ad
 * description. If the ad parses and its image is already in the local image cache, the image is
 * shown at full width with a seconds countdown; otherwise a one-second delay runs. Every path, and
 * a tap on the countdown label, ends in loginAction. That method opens the main screen when a
 * token is stored, shows the privacy dialog on a first launch without consent, and otherwise shows
 * the one-key login view. The launch and consent flags are kept in SPUtils preferences, which the
 * static helpers also read and write.
 */
package com.brivolix.yizhan.splash;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.api.utils.JCollectionAuth;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.MainActivity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.login.PhoneAuthLogin;
import com.brivolix.yizhan.splash.bean.AppAd;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.utils.ImageCacheUtils;
import com.jaeger.library.StatusBarUtil;

public class SplashActivity extends AppCompatActivity {
    /**
     * Preference key for the first-launch flag; when it has never been written, the app treats the
     * launch as the first one.
     */
    private static final String SP_IS_FIRST_ENTER_APP="SP_IS_FIRST_ENTER_APP";
    private boolean showDialog=true;
    /**
     * Stays null when the cache is empty or fails to parse, and onCreate then takes the no-ad
     * path.
     */
    private AppAd mAppAd=null;
    private AlertDialog dialog;
    private TextView tvMillTime;
    /**
     * Set only once an ad countdown has started; loginAction cancels it when it is set.
     */
    private CountDownTimer countDownTimer=null;
    private ImageView ivAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_splash);
        // Has to run before the null check below so that mAppAd reflects the cache.
        readAdCache();
        if(mAppAd!=null) {
            tvMillTime=findViewById(R.id.tv_time);
            tvMillTime.setVisibility(View.VISIBLE);
            ivAd=findViewById(R.id.iv_ad_image);
            // The ad is shown only if its image is already cached locally; otherwise the splash
            // uses the one-second delay and does not wait for a download.
            Bitmap bitmap = ImageCacheUtils.getImage(this, mAppAd.getAdImg());
            if(bitmap!=null){
                ViewGroup.LayoutParams layoutParams = ivAd.getLayoutParams();
                layoutParams.width=ScreenUtils.getScreenWidth();
                // Keeps the image's aspect ratio at screen width, e.g. a 750x1334 bitmap on a
                // 1080-wide screen gives 1334/750*1080 = 1920.96, truncated to 1920.
                layoutParams.height=(int) (bitmap.getHeight()*1.0/bitmap.getWidth()*layoutParams.width);
                ivAd.setLayoutParams(layoutParams);
                Glide.with(this).load(mAppAd.getAdImg()).into(ivAd);
                // Converts the ad duration from seconds to milliseconds, e.g. 5 becomes 5000.
                startCountDown(mAppAd.getAdDuration()*1000);
            }else{
                doDelayLogin();
            }
        }else{
            doDelayLogin();
        }
    }

    private void doDelayLogin(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginAction();
            }
        }, 1000L);
    }

    private void readAdCache(){
        try {
            String cacheFile = DataCacheManager.getCacheFile(this, DataCacheManager.SPLASH_AD_FILENAME);
            if(!TextUtils.isEmpty(cacheFile)){
                // A parse exception is caught below and leaves mAppAd null.
                mAppAd= JSON.parseObject(cacheFile,AppAd.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginAction() {
        // Cancelling here means a tap on the label does not leave the timer running to call
        // loginAction a second time from onFinish.
        if(countDownTimer!=null){countDownTimer.cancel();}
        if (SPUtils.getInstance().getString("KEY_TOKEN").length() > 0) {
            finish();
            MainActivity.start(this);
        } else {
            // The dialog appears only when both conditions hold; once saveFirstEnterApp has stored
            // false, later launches go straight to login even if consent was never stored.
            if (isFirstEnterApp() && !isPrivacyReady()) {
                startDialog();
            } else {
                PhoneAuthLogin.getInstance(this).showOneKeyView();
            }
        }
    }

    public static boolean isFirstEnterApp() {
        return SPUtils.getInstance().getBoolean(SP_IS_FIRST_ENTER_APP, true);
    }
    
    public static boolean isPrivacyReady() {
        return SPUtils.getInstance().getBoolean("IS_PRIVACY_READY", false);
    }

    private void startCountDown(int timeout){
        countDownTimer = new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds to whole seconds, e.g. 4998 ms gives 4.998, which rounds to 5 and shows
                // "5s关闭".
                float i=millisUntilFinished*1.0f/1000;
                String seconds = String.valueOf(Math.round(i));
                tvMillTime.setText(seconds +"s关闭");
            }

            @Override
            public void onFinish() {
               loginAction();
            }
        };
        countDownTimer.start();
        tvMillTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAction();
            }
        });
    }

    private void startDialog() {
        // show() runs before the window is configured, so the custom layout set below replaces the
        // dialog's default content.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Back presses and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_intimate);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This assignment replaces all window flags with dim-behind alone.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
        TextView t1 = window.findViewById(R.id.tv_1);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvContinue = window.findViewById(R.id.tv_agree);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also leads to enterApp, which clears the first-launch flag but stores no
                // consent.
                enterApp();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored and JPush data collection is enabled before moving on to
                // login.
                SPUtils.getInstance().put("IS_PRIVACY_READY", true);
                JCollectionAuth.setAuth(getApplicationContext(), true);//极光开启行为获取
                enterApp();
            }
        });
        t1.setText("感谢您选择书香漫游小屋APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:1我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款:2约定我们的限制责任、免责条款;3其他以颜色或加粗进行标识的重要条款。如您对以上协议有任何疑问，可通过人工客服与我们联系（客服电话：400-0000-000）。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
        t1.setMovementMethod(ScrollingMovementMethod.getInstance());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String info="感谢您选择书香漫游小屋APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤" +
                "其是:1我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款:2约定我们的限制责任、免责条款;3其他以颜色或加粗进行标识的重要" +
                "条款。如您对以上协议有任何疑问，可通过人工客服与我们联系（客服电话：400-0000-000）。您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全" +
                "部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!";
        spannable.append(info);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(getBaseContext(),"隐私政策",getString(R.string.privacy_url));
                //SpannableString类型，必须调用setMovementMethod,否则无效
            }
        },65,71,0);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BrowserActivity.start(getBaseContext(),"用户协议",getString(R.string.user_privacy_url));
            }
        },72,78,0
        );
        // This replaces the scrolling method set earlier; LinkMovementMethod is what lets the
        // ClickableSpans receive taps.
        t1.setMovementMethod(LinkMovementMethod.getInstance());
        t1.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    private void enterApp() {
        // dialog is assigned only in startDialog, so this method must run after the dialog exists.
        dialog.cancel();
        saveFirstEnterApp();
        PhoneAuthLogin.getInstance(this).showOneKeyView();
    }
    /**
     * Resets the first-launch flag so the dialog appears again on the next launch, closes the
     * activity, and exits the process 30 ms later.
     */
    private void startFinish() {
        SPUtils.getInstance().put(SP_IS_FIRST_ENTER_APP, true);
        dialog.cancel();
        finish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 30L);
    }
    public static void saveFirstEnterApp() {
        SPUtils.getInstance().put(SP_IS_FIRST_ENTER_APP, false);
    }
}
