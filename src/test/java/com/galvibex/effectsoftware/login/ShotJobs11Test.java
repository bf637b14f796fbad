package com.galvibex.effectsoftware.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.act.login.*;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShotJobs11Test {
    @Test
    public void shots() throws Exception {
        Class<?>[] types = {LoginActivity.class, RegisterActivity.class, ForgetPwdActivity.class, ResetPwdActivity.class,
                RegisterPersonalInfoActivity.class, RegisterValidateCodeActivity.class, BindstoresActivity.class, CitySelectorActivity.class};
        new File("/tmp/shots11").mkdirs();
        for (Class<?> type : types) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("PHONE_NUMBER", "13912345678");
            Activity a = (Activity) Robolectric.buildActivity((Class) type, intent).setup().get();
            Host.advance(1500);
            View root = a.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("/tmp/shots11/" + type.getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
