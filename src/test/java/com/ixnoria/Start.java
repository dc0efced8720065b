/*
 * Launches one activity of the app, optionally logs in through its form, and dumps what ends up on
 * screen. start sets the screen qualifiers, starts StubServer and points the app at it. It then
 * chains launcher and launch and, after a login, calls launch again on the intent the login
 * produced. print and idName turn the final decor view into an indented text tree before it is
 * drawn into a bitmap. The server is stopped in finally whatever the outcome.
 */
package com.ixnoria;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/**
 * The start: runs the app under Robolectric against the stand-in backend. It launches the manifest's
 * launcher (or -Dstart.activity=CLASS), with -Dstart.user=NAME logs in there as that seeded user and
 * goes on to the screen the login opens, then prints the visible view tree with its texts and writes
 * target/start.png. Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // 411dp by 891dp at xxhdpi, three pixels per dp, gives a 1233 by 2673 pixel window, which
        // sets the size of the saved PNG.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        AppTest.Companion.emulateAndroidVm();
        StubServer server = StubServer.start().pointApp();
        // A device whose user has let the app know its location (the maps screens show it).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            Intent intent = launcher();
            Activity activity = launch(intent);
            String user = System.getProperty("start.user", "");
            if (!user.isEmpty()) {
                // Logs in on the login screen as the seeded user, then opens the screen it goes to.
                ((TextView) activity.findViewById(R.id.username)).setText(user);
                ((TextView) activity.findViewById(R.id.password)).setText(server.user("username", user).get("password").getAsString());
                activity.findViewById(R.id.login).performClick();
                Intent next = null;
                // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five
                // seconds in all, for the login's reply to start the next activity. If none
                // starts, next stays null and the launch below fails on it.
                for (int i = 0; i < 500 && next == null; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(10);
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
                activity = launch(next);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName());
            print(root, "");
            // Both sizes are at least 1 because Bitmap.createBitmap rejects a zero width or
            // height, which a view that was never laid out would report.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // setup() runs create, start, postCreate and resume, and visible() attaches the window so
        // views are measured and laid out. Idling afterwards runs work the activity posted while
        // starting.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent launcher() {
        String name = System.getProperty("start.activity", "");
        if (!name.isEmpty()) {
            return new Intent().setClassName("com.ixnoria", name);
        }
        // Without -Dstart.activity, asks the package manager which activity answers MAIN with
        // LAUNCHER in this package, then names that activity explicitly on the same intent.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ixnoria");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName("com.ixnoria", info.activityInfo.name);
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Left and top are relative to the parent, followed by width by height. Buttons and
        // EditTexts are TextViews, so their text is printed too.
        System.out.println(indent + view.getClass().getSimpleName() + id + " [" + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + "]" + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            // Ids made at runtime have no resource entry, and Resources.NotFoundException is a
            // RuntimeException, so such a view prints its number instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
