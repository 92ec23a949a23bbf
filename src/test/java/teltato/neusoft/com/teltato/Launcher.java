package teltato.neusoft.com.teltato;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app through its launcher intent under Robolectric and saves the window to
 * target/screen.png. It checks nothing, so the plain test run leaves it out:
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher
{
    @Test
    public void launch() throws Exception
    {
        View window = App.start().get().getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
