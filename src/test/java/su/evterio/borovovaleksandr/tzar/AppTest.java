/*
 * Starts MainActivity under Robolectric and reads private fields by reflection to check that the
 * injected Bluetooth helpers form one shared graph: the map fragment, its ride handler and its
 * scanner point at the same scanner and device objects, and a new fragment injected through
 * App.getComponent() gets those same instances. A second test checks that the component builder
 * rejects a build with no modules and any null module.
 */
package su.evterio.borovovaleksandr.tzar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import su.evterio.borovovaleksandr.tzar.activity.MainActivity;
import su.evterio.borovovaleksandr.tzar.fragment.MapFragment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Searches only the runtime class itself, so a field declared in a superclass is not found and
     * NoSuchFieldException is thrown; setAccessible makes private fields readable.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void appStartsWithSharedSingletons() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(field(activity, "ble"));

        // The map fragment is expected to sit in the window's content container; the cast fails if
        // another fragment type is there.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        MapFragment map = (MapFragment) fragment;
        Object scanner = field(map, "bleScanner");
        Object device = field(map, "bleDevice");
        Object rideHandler = field(map, "rideHandler");
        assertSame(scanner, field(rideHandler, "bleScanner"));
        assertSame(device, field(scanner, "bleDevice"));
        assertNotNull(field(scanner, "rxBleClient"));

        MapFragment another = new MapFragment();
        App.getComponent().injectMapFragment(another);
        assertSame(scanner, field(another, "bleScanner"));
        assertSame(device, field(another, "bleDevice"));
        assertSame(rideHandler, field(another, "rideHandler"));
    }

    @Test
    public void componentRefusesMissingOrNullModules() {
        assertThrows(IllegalStateException.class, () -> DaggerAppComponent.builder().build());
        assertThrows(NullPointerException.class, () -> DaggerAppComponent.builder().appModule(null));
        assertThrows(NullPointerException.class, () -> DaggerAppComponent.builder().helperModule(null));
    }
}
