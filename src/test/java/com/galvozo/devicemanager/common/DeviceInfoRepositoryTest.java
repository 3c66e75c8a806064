/*
 * Tests the DeviceInfoRepository singleton. Updates must reach a LiveData observer once the main
 * looper runs, and reset must clear the device name and work mode while keeping the link state.
 */
package com.galvozo.devicemanager.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoRepositoryTest {

    @Test
    public void updatesReachObserversAndResetKeepsLinkState() {
        DeviceInfoRepository repository = DeviceInfoRepository.getInstance();
        List<String> names = new ArrayList<>();
        // observeForever needs no lifecycle owner, so names records every value that is delivered.
        repository.getDeviceName().observeForever(names::add);

        repository.updateDeviceName("Bit One");
        repository.updateLinkState(true);
        repository.updateWorkMode(2);
        // Values arrive through the main looper, so it is idled before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bit One", names.get(names.size() - 1));

        repository.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(names.get(names.size() - 1));
        assertNull(repository.getWorkMode().getValue());
        // The link state survives reset and is still TRUE from the update above.
        assertEquals(Boolean.TRUE, repository.getLinkState().getValue());
    }
}
