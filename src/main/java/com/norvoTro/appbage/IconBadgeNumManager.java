package com.norvoTro.appbage;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Sets the launcher icon badge through the model of the phone's home launcher. The launcher is
 * named after its maker: "xiaomi", "vivo", "oppo" or "meizu"; any other launcher has no model.
 */
public class IconBadgeNumManager {
    private static final String NOTIFICATION_ERROR = "not support : ";

    /**
     * Throws when the launcher has no model, or when the model itself cannot set a badge.
     */
    public Notification setIconBadgeNum(Application application, Notification notification, int num) throws Exception {
        String launcherType = getLauncherTypeByName(application);
        IconBadgeNumModel model = getIconBadgeNumModel(launcherType);
        if (model == null) {
            throw new Exception(NOTIFICATION_ERROR + launcherType);
        }
        return model.setIconBadgeNum(application, notification, num);
    }

    private IconBadgeNumModel getIconBadgeNumModel(String launcherType) {
        if ("xiaomi".equals(launcherType)) {
            return new XiaoMiModelImpl();
        } else if ("vivo".equals(launcherType)) {
            return new VIVOModelImpl();
        } else if ("oppo".equals(launcherType)) {
            return new OPPOModelImpl();
        } else if ("meizu".equals(launcherType)) {
            return new MeizuModelImpl();
        }
        return null;
    }

    /**
     * The maker name of the default home launcher, from its package name; the package name itself
     * for an unknown launcher, or "" when none resolves.
     */
    public String getLauncherTypeByName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "";
        }
        String launcherName = resolveInfo.activityInfo.packageName;
        if ("com.miui.home".equals(launcherName)) {
            return "xiaomi";
        } else if ("com.bbk.launcher2".equals(launcherName)) {
            return "vivo";
        } else if ("com.oppo.launcher".equals(launcherName)) {
            return "oppo";
        } else if ("com.meizu.flyme.launcher".equals(launcherName)) {
            return "meizu";
        }
        return launcherName;
    }
}
