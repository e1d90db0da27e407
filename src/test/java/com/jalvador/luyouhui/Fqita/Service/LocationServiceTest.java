package com.jalvador.luyouhui.Fqita.Service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.GPSUtil;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationServiceTest extends WithBackend {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreUtil share = new SharedPreUtil(app);
    private ShadowLocationManager locations;

    @Before
    public void allowLocation() {
        // Without these permissions and an enabled network provider, no fix is delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static Location fix(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Time and elapsed time are set to now, so the fix is current rather than dated at zero.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Welcome starts DingWeiService; the Baidu client's fix (in bd09ll) is stored. */
    @Test
    public void theLocationServiceStoresThePositionItGets() {
        Robolectric.buildService(DingWeiService.class).create().startCommand(0, 1);
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        // The fix is stored asynchronously; lat is waited for because zuobiao is built from it.
        waitUntil(() -> !share.getToggleString("lat").isEmpty());

        String[] latLon = share.getToggleString("zuobiao").split(",");
        // The 0.02° margin allows for the bd09ll offset, about 0.006° in latitude.
        assertEquals(39.9, Double.parseDouble(latLon[0]), 0.02);
        assertEquals(116.4, Double.parseDouble(latLon[1]), 0.02);
        // zuobiao is "lat,lon", unlike NewDingWei's "z_b", which is "lon,lat".
        assertEquals(share.getToggleString("lat") + "," + share.getToggleString("lon"), share.getToggleString("zuobiao"));
    }

    /** NewDingWei stores a fresh GPS fix as "lon,lat" in Baidu's coordinates. */
    @Test
    public void aGpsFixIsStoredInBaiduCoordinates() {
        Robolectric.buildService(NewDingWei.class).create();
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.23, 121.47));
        waitUntil(() -> !share.getToggleString("z_b").isEmpty());

        // gps84_To_bd09 returns {lat, lon}, so bd[1] comes first in the stored string.
        double[] bd = GPSUtil.gps84_To_bd09(31.23, 121.47);
        assertEquals(bd[1] + "," + bd[0], share.getToggleString("z_b"));
        assertEquals(31.23 + 0.006, bd[0], 0.01); // Baidu's offset, not the plain GPS position
    }

    /** Without a GPS fix for 15 s NewDingWei asks the Baidu client; a jump of over 1 km from the kept point is dropped. */
    @Test
    public void withoutGpsTheBaiduFixesAreKeptUnlessTheyJumpOverOneKilometre() {
        ServiceController<NewDingWei> service = Robolectric.buildService(NewDingWei.class).create();
        // Only a last known network fix is given and no GPS fix, so the 15 s fallback to the Baidu
        // client runs.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 39.9, 116.4));
        // This moves the main looper's clock on so the delayed step runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitUntil(() -> !share.getToggleString("HistoryGPS").isEmpty());
        String first = share.getToggleString("HistoryGPS");
        double[] bd = GPSUtil.gps84_To_bd09(39.9, 116.4);
        // The second field of HistoryGPS is the latitude.
        assertEquals(bd[0], Double.parseDouble(first.split(",")[1]), 0.0005); // kept as the client gives it, in bd09ll

        // 0.02° of latitude is about 2.2 km (1° ≈ 111 km), past the 1 km limit.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 39.92, 116.4)); // about 2.2 km north
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the client asks for a fix a second
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 39.9005, 116.4)); // about 55 m north
        waitUntil(() -> !share.getToggleString("HistoryGPS").equals(first));

        double lat = Double.parseDouble(share.getToggleString("HistoryGPS").split(",")[1]);
        double firstLat = Double.parseDouble(first.split(",")[1]);
        // Only the 55 m step is kept. Had the jump been kept, the difference would be near 0.0205.
        assertEquals(0.0005, lat - firstLat, 0.0002);
        service.destroy();
        assertEquals("", share.getToggleString("HistoryGPS")); // the kept point goes with the service
    }

    /** Stopped before its 15 s wait is over, NewDingWei no longer asks the Baidu client. */
    @Test
    public void aServiceStoppedWithinFifteenSecondsStaysStopped() {
        // Destroyed at once, before the 15 s step is due.
        Robolectric.buildService(NewDingWei.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("", share.getToggleString("HistoryGPS"));
    }
}
