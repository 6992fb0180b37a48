package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * The SDK's event pipe: store, batch, HTTP post, retry on connectivity. Its store, its tracking
 * manager and its connectivity receiver open on blanked strings, so these tests follow the given
 * code to where it stops. A class whose static initializer failed once throws
 * NoClassDefFoundError afterwards, hence LinkageError.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storingAndBatchingStopAtTheBlankedStoreStrings() {
        // EventManager opens its AsyncStorage: KeyValueStore's column names (KeyValueStore:254) are blanked
        assertThrows(LinkageError.class, () -> new EventManager(app, null, null));
        // the storage thread is named by a blanked string (AsyncStorage:159): no batch is read
        EventDispatcher dispatcher = new EventDispatcher("events", "EventManager", null);
        assertThrows(IllegalMonitorStateException.class,
                () -> dispatcher.loadEvents(20, events -> fail("no batch can be read")));
    }

    @Test
    public void postingAnEventTakesHttpPostersFailurePath() throws Exception {
        // TrackingManager's TAG is blanked (TrackingManager:27), so track/LoadTask never run
        assertThrows(LinkageError.class, () -> new TrackingManager(app));
        // the request TrackingManager.track would make: the hidden POST method name is refused
        // (HttpPoster:203) and post returns null without connecting
        JSONObject event = new JSONObject().put("name", "impression");
        assertNull(new RequestProvider(event, "http://127.0.0.1:9/events").provide());
    }

    @Test
    public void connectivityBroadcastFindsNoReceiverToRetry() {
        // ConnectivityReceiver's tag is blanked (ConnectivityReceiver:27): it never registers
        assertThrows(LinkageError.class, () -> new ConnectivityReceiver(app));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ConnectivityReceiver));
    }

    @Test
    public void recordsOfOneEventAreOneSetEntry() {
        // records are equal by event id, so they hash by it too
        Set<JsonRecord> records = new HashSet<>();
        records.add(new JsonRecord(new EventMessage(new JSONObject(), "id")));
        records.add(new JsonRecord(new EventMessage(new JSONObject(), "id")));
        assertEquals(1, records.size());
    }

    @Test
    public void eventsCarryTheKeptDeviceId() {
        // faults 1.4: getId always returned ""
        String id = DeviceIdentity.getId(app);
        assertTrue(id.length() > 0);
        assertEquals(id, DeviceIdentity.getId(app));
    }
}
