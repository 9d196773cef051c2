/*
 * Runs the app's launcher screen inside a Robolectric test and captures what it shows. It starts
 * ApiServer and sets the simulated device position, then builds HomeMainActivity through setup. It
 * then idles the main looper many times, so that replies posted back by BaseModel request threads
 * are handled before the screen is read. The screen is then printed as text and rendered to a PNG.
 */
package com.telnotix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.stub.api.ApiServer;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part. Starts the API stand-in, puts the simulated device in Foshan,
 * builds the launcher activity under Robolectric, lets the main looper run while the replies come
 * in, prints the screen's visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        TencentLocationManager.setDevicePosition(23.0218, 113.1219);
        Activity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // 150 rounds of idle plus a 20 ms sleep give the request threads about 3 seconds; each
        // idle runs whatever they have posted to the main looper so far.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Draws at the decor view's laid-out size; createBitmap throws on a zero width or height,
        // so setup must have laid the view out first.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must exist or FileOutputStream throws; the quality 100 is ignored
        // for lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    /**
     * Depth-first: a view that is not VISIBLE is skipped together with all its children. Any
     * TextView, including subclasses such as Button, is printed when its text is non-empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
