// Stand-in for an Android device, on Robolectric.
package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.start.StartActivity;
import com.dortatec.app.storage.AccountStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * With the stub server running, Robolectric boots the app
 * (WangApplication, from the manifest) and its launcher activity, as Android would, then follows
 * the screens the app opens up to the home map. Each screen is saved as a PNG under
 * target/screens and its texts and map markers are printed. The device has granted the app's
 * permissions, has a GPS fix at Xi'an's Bell Tower, has free storage as a phone has, and holds the
 * saved session of the stub server's user 13800138000, as after an earlier log-in. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void run() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final StubServer server = new StubServer(Uri.parse(app.getString(R.string.api_base_url)).getPort(),
                app.getString(R.string.api_key)).start();
        try {
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.CAMERA);
            final AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(34.2610);
            fix.setLongitude(108.9420);
            fix.setAccuracy(30);
            fix.setCity("西安市");
            fix.setDistrict("碑林区");
            fix.setStreet("东大街");
            AMapLocationClient.setTestLocation(fix);
            // 32 GB of storage, 8 GB of it free, in blocks of ShadowStatFs.BLOCK_SIZE (4 KB).
            ShadowStatFs.registerStats("/", 8 << 20, 2 << 20, 2 << 20);
            final String session = server.state.login(server.state.userByMobile("13800138000"));
            new AccountStorage(app).saveSession(session);
            AppSession.setToken(session);
            screens.mkdirs();
            Activity activity = Robolectric.buildActivity(StartActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().visible().get();
            show(activity);
            // The app opens its next screens by itself; the guide waits for its enter button.
            for (int step = 0; step < 5; step++) {
                final Intent next = waitForNextActivity(activity);
                if (next == null) {
                    break;
                }
                activity = startedFrom(next);
                show(activity);
                final View enter = activity.findViewById(R.id.enter);
                if (enter != null) {
                    enter.performClick();
                }
            }
        } finally {
            server.stop();
        }
    }

    private Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            final Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Activity startedFrom(Intent intent) throws ClassNotFoundException, InterruptedException {
        final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        // Requests on background threads come back to the main looper; give them time to land.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller.get();
    }

    private void show(Activity activity) throws Exception {
        final View root = activity.getWindow().getDecorView();
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        final File file = new File(screens, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + " (" + file + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof MapView) {
            for (Marker marker : ((MapView) view).getMap().getTestMarkers()) {
                System.out.println("   [map marker] " + (marker.getTitle() == null ? marker.getPosition() : marker.getTitle()));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
