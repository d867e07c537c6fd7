/*
 * Starts MainActivity under Robolectric with external storage mounted and fixed device display
 * settings, then prints what a user would first see: the URL the WebView loads, the window title
 * and the options menu tree. The settings must be written before the activity is built, because
 * the activity reads them while starting. The menu is filled by the activity itself, and the
 * activity is taken through its full shutdown at the end.
 */
package de.alravik.smart.timeview;

import android.content.ContentResolver;
import android.os.Environment;
import android.provider.Settings;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

// Starts MainActivity as the device does, with Robolectric as the device (storage mounted, the
// device's own display settings in place); not one of the tests.
// Run: mvn -q test -Dtest=Launcher -Dmaven.test.redirectTestOutputToFile=false
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // Marked as mounted before the activity exists, so anything it does with external storage
        // while starting finds storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Automatic brightness at level 128 with a 30 s screen timeout stands in for the device's
        // own settings, so the activity starts from the same state a phone would give it.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        System.out.println("WebView loads: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Title: " + activity.getTitle());
        // There is no real action bar here, so a PopupMenu supplies an empty Menu that the
        // activity fills through its usual callback.
        Menu menu = new PopupMenu(activity, webView).getMenu();
        activity.onCreateOptionsMenu(menu);
        printMenu(menu, "");
        // Running pause, stop and destroy lets the activity's teardown code run as well, including
        // whatever it does with the settings at stop.
        controller.pause().stop().destroy();
    }

    /**
     * Walks the menu depth first and adds two spaces of indent per submenu level, so the printed
     * lines show the menu's nesting.
     */
    private static void printMenu(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            System.out.println(indent + menu.getItem(i).getTitle());
            if (menu.getItem(i).hasSubMenu()) printMenu(menu.getItem(i).getSubMenu(), indent + "  ");
        }
    }
}
