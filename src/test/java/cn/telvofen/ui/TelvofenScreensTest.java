/*
 * Starts every activity the manifest declares under the cn.telvofen.ui package and checks that
 * each one's content is a single view inflated from a layout whose name has the shared prefix.
 * That view must match a fresh inflation of the same layout view by view, and its layout must not
 * be used by any other screen. A second pass over the generated R.layout fields then checks that
 * every prefixed layout is shown by some screen, so screens and layouts pair one to one.
 */
package cn.telvofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravanex.weight_health.R;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens every cn.telvofen screen through its manifest entry and checks that it shows its own layout. */
@RunWith(RobolectricTestRunner.class)
public class TelvofenScreensTest {

    /**
     * The trailing dot stops a sibling package whose name only begins the same way from matching,
     * while subpackages still match.
     */
    private static final String PACKAGE = "cn.telvofen.ui.";
    private static final String LAYOUT_PREFIX = "telvofen_cn_telvofen_ui_";

    @Test
    public void eachScreenOpensWithItsOwnLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;

        // Resource ids of the layouts seen so far; add returns false on a repeat, which fails the
        // sharing check below.
        Set<Integer> shown = new HashSet<>();
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith(PACKAGE)) continue;
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            ViewGroup content = screen.get().findViewById(android.R.id.content);
            // A single child under android.R.id.content means the screen set exactly one root
            // view.
            assertEquals(info.name, 1, content.getChildCount());
            View root = content.getChildAt(0);
            // The id of the layout resource the root was inflated from; the checks that follow
            // confirm that its type is layout and that its name has the prefix.
            int layout = root.getSourceLayoutResId();
            assertEquals(info.name, "layout", res.getResourceTypeName(layout));
            assertTrue(info.name + " shows " + res.getResourceEntryName(layout),
                    res.getResourceEntryName(layout).startsWith(LAYOUT_PREFIX));
            // Inflating the same layout again and comparing the two trees makes the test fail if
            // views were added, removed or replaced in code after the layout was set.
            assertSameViews(info.name, LayoutInflater.from(screen.get()).inflate(layout, content, false), root);
            assertTrue(info.name + " shares its layout with another screen", shown.add(layout));
            // Each screen is taken through pause, stop and destroy before the next one is built.
            screen.pause().stop().destroy();
        }

        int layouts = 0;
        // Reflection over the generated R.layout class lists every layout; getInt(null) reads the
        // static field's resource id.
        for (Field field : R.layout.class.getFields()) {
            if (!field.getName().startsWith(LAYOUT_PREFIX)) continue;
            layouts++;
            assertTrue(field.getName() + " is shown by no screen", shown.contains(field.getInt(null)));
        }
        // layouts > 0 keeps the test from passing when no prefixed layout exists. Together with
        // the loop, the size check means the shown set and the set of prefixed layouts are the
        // same.
        assertTrue(layouts > 0);
        assertEquals(layouts, shown.size());
    }

    /**
     * Compares two view trees depth first by class, id and child count, with the screen name as
     * the failure message. Text, sizes and other attributes are not compared.
     */
    private static void assertSameViews(String screen, View expected, View actual) {
        assertEquals(screen, expected.getClass(), actual.getClass());
        assertEquals(screen, expected.getId(), actual.getId());
        if (expected instanceof ViewGroup) {
            ViewGroup e = (ViewGroup) expected, a = (ViewGroup) actual;
            assertEquals(screen, e.getChildCount(), a.getChildCount());
            for (int i = 0; i < e.getChildCount(); i++) assertSameViews(screen, e.getChildAt(i), a.getChildAt(i));
        }
    }
}
