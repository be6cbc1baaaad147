/*
 * Asks for the storage permission group through PermissionUtils. The request runs only if the
 * group is not granted and no earlier denial is saved in SPUtils under the group's name. On denial
 * it stores that flag, so later calls skip the request. It then shows a DialogUtils dialog on
 * MainActivity.mMainActivity, which must be non-null at that moment.
 */
package com.brivolix.yizhan.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.MainActivity;

public class AuthorityUtils {

    //申请权限
    public static void applyStorageAuthority() {
        if (!PermissionUtils.isGranted("android.permission-group.STORAGE") && !SPUtils.getInstance().getBoolean("android.permission-group.STORAGE")) {
            PermissionUtils.permission("android.permission-group.STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                            SPUtils.getInstance().put("android.permission-group.STORAGE", true);
                            DialogUtils.getInstance(MainActivity.mMainActivity.getApplicationContext()).show(MainActivity.mMainActivity);
                        }
                    })
                    .request();
        }

    }

}
