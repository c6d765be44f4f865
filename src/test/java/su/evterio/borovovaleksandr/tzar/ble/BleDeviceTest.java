/*
 * Exercises BleDevice through its states using two RxBleDevice handles from a client built by
 * RxBleModule: unset, set to one device, replaced by a second, then reset. Each set must build a
 * new BleConnection bound to that device and leave earlier connections unchanged.
 */
package su.evterio.borovovaleksandr.tzar.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleDeviceTest {

    @Test
    public void deviceIsChosenAndLetGo() {
        RxBleClient client = new RxBleModule().provideRxBleClient(RuntimeEnvironment.getApplication());
        RxBleDevice first = client.getBleDevice("00:11:22:33:44:55");
        RxBleDevice second = client.getBleDevice("66:77:88:99:AA:BB");
        BleDevice bleDevice = new BleDevice();
        assertFalse(bleDevice.isSet());
        // getName gives the four-character string "null", not a null reference, whenever no device
        // is set, both before the first set and after reset.
        assertEquals("null", bleDevice.getName());

        bleDevice.set(first);
        assertTrue(bleDevice.isSet());
        BleConnection connection = bleDevice.getConnectionToDevice();
        assertSame(first, connection.device);
        assertEquals(first.getName(), bleDevice.getName());

        bleDevice.set(second);
        assertNotSame(connection, bleDevice.getConnectionToDevice());
        assertSame(second, bleDevice.getConnectionToDevice().device);
        // The earlier connection keeps its own device reference, so replacing the device does not
        // retarget connections already handed out.
        assertSame(first, connection.device);

        bleDevice.reset();
        assertFalse(bleDevice.isSet());
        assertNull(bleDevice.device);
        assertNull(bleDevice.getConnectionToDevice());
        assertEquals("null", bleDevice.getName());
    }
}
