/*
 * Launch screen that waits two seconds and then opens the guide, the main screen or city
 * selection. onCreate first lets isFinish drop a duplicate launcher instance. Otherwise it asks
 * SplashActivityPermissionsDispatcher for the runtime permissions. Whether they are granted or
 * denied, the dispatcher calls back into checkIsLogin or onPermissionDenied, and both start the
 * same timer in moveToMain. The timer is kept in mSubscription so that onDestroy can cancel it.
 */
package com.galvibex.effectsoftware.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.utils.login.LoginUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * app启动页面
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Cancelled in onDestroy; otherwise the timer would still start the next screen and call
     * finish after this activity is gone.
     */
    private Subscription mSubscription;//时间延时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any timer starts, because moveToMain's callback starts the guide and city
        // screens through this field.
        context = SplashActivity.this;
        setContentView(R.layout.activity_splash);

        // A duplicate instance has already called finish, so returning here also skips the
        // permission request and the timer.
        if (isFinish())
            return;

        //检查权限
        SplashActivityPermissionsDispatcher.checkIsLoginWithPermissionCheck(this);
    }


    /**
     * Returns true, after calling finish, only when this instance is not the root of its task and
     * was started by a MAIN intent with the LAUNCHER category, such as an icon tap on an already
     * running task. Any other intent, or being the task root, returns false.
     */
    public boolean isFinish() {
        // 如果不是Activity栈底的实例，比如别的App打开了我们的Activity
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            //如果action为主action的话，那么关闭当前页面，跳到别的App或者通过桌面点击图标进入的这个主acitivty，也没关系，重复调用启动页，用户体验也没影响
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the dispatcher once every requested permission is held; it only starts the delayed
     * routing.
     */
    void checkIsLogin() {
        moveToMain();
    }

    void moveToMain() {
        // Emits once after 2000 ms on the main thread, so the callback can start activities
        // directly.
        mSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        String isShowGuideState = UserDataCacheManager.getInstance().getIsShowGuideState();

                        // Only the exact stored value "VALUE_GUIDE_UN_NEED_SHOW" skips the guide;
                        // null, empty or any other value shows it.
                        if (!TextUtils.isEmpty(isShowGuideState) && "VALUE_GUIDE_UN_NEED_SHOW".equals(isShowGuideState)) {

                            // 跳转到主页
                            if(LoginUtils.checkIsLogin()){//登录
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            }else {
                                // Without a login, a cached city with a non-empty name is enough
                                // to go to the main screen; otherwise the user picks a city first.
                                if(UserDataCacheManager.getInstance().getCityData()!=null && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getCityData().getName())){//已经选过城市
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                }else {
                                    // 跳转到选择城市界面
                                    Intent intent = new Intent(context, CitySelectorActivity.class);
                                    context.startActivity(intent);
                                }
                            }

                        } else {
                            Intent intent = new Intent(context, GuideActivity.class);
                            context.startActivity(intent);
                            // Stored after the guide is started, so later launches take the branch
                            // above.
                            UserDataCacheManager.getInstance().setIsShowGuideState("VALUE_GUIDE_UN_NEED_SHOW");
                        }

                        // Runs after every branch, removing the splash from the back stack.
                        finish();
                    }
                });
    }

    /**
     * A denial does not block the app; routing goes on exactly as on a grant.
     */
    void onPermissionDenied() {
        moveToMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which matches the request code and calls back
        // checkIsLogin or onPermissionDenied.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    private Context context;

    private final int REQUEST_SDCARD__CODE = 101;
}
