/*
 * Starts EventServer with the server.p12 keystore from the test.tls.dir directory and an upload
 * folder, runs LoginActivity through its lifecycle under Robolectric, then draws the window's
 * decor view into a bitmap and saves it as target/screens/login.png. The server is stopped in a
 * finally block, so it goes down even when drawing or writing fails.
 */
package com.zenrerio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenrerio.activities.LoginActivity;
import com.zenrerio.stubserver.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;

/**
 * The app's start (README): the server replacement of stubs/server, then the launcher screen under
 * Robolectric, drawn to a PNG whose path is printed. Run by `mvn -B -Pstart test`; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        EventServer server = EventServer.start(Path.of(System.getProperty("test.tls.dir"), "server.p12"),
                "changeit".toCharArray(), Path.of("target/stub-uploads"));
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Runs the main-thread tasks due within the next second of the looper's clock, so
            // posted work has run before the view is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor's pixel size, which the qualifiers set: 360x640 dp at
            // xhdpi, two pixels per dp, gives 720x1280.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screens/login.png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Login screen: " + png);
        } finally {
            server.stop();
        }
    }
}
