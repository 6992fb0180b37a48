/*
 * Ad-network probes and bridges, the reflection search, and web-view tracking through AdCache.
 * Where a blanked string cuts a job, the test runs up to the cut and checks that it is there.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.five_corp.ad.FiveAd;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    // Waits until the SDK's worker has run everything posted before.
    private static void drainWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    // Entry params that have the entry collect its activity's web views (and tag them when tagged).
    private static AdParams params(final boolean tagged) {
        return (AdParams) Proxy.newProxyInstance(AdParams.class.getClassLoader(), new Class[]{AdParams.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("applyTo")) {
                        ((WebViewReporter<Activity>.Options) args[0]).setCollectViews(true).setTagEnabled(tagged).setTag("aq:");
                    }
                    return null;
                });
    }

    private static ActivityLifecycleAdapter hearing(final String name, final List<String> heard) {
        return new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                heard.add(name);
            }
        };
    }

    @Test
    public void providerOfAPresentSdkHandsOutItsBridge() {
        AdCallback five = null;
        for (AdCallback provider : AdCallback.installed()) {
            if (provider instanceof FiveCorpProbe) {
                five = provider;
            }
        }
        assertNotNull(five);
        BridgeBase bridge = five.getResult();
        assertTrue(bridge.isReady());
        assertEquals(FiveAd.getSdkSemanticVersion(), bridge.getVersion());
        // The handler names are blanked: building the handler map throws (FiveAdBridge:53)
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> bridge.invoke("", new ArrayList<Object>(), null));
    }

    static class Holder {
        private int slot = 3;
        private String placement = "banner";
    }

    @Test
    public void fieldOfTheAskedTypeIsFound() {
        // ReflectionRegistry's ReflectiveSearcher decodes a blanked string when built
        // (ReflectiveSearcher:34), so the search's field lookup is run through FieldFinder itself.
        FieldSpec spec = FieldFinder.newFilterSpecBuilder().setTargetClass(String.class).build();
        Field field = new FieldFinder().findFirstField(Holder.class, spec);
        assertEquals("banner", new FieldNode<String>(field, new Holder(), null).getValue());
    }

    @Test
    public void webViewInTheActivityLayoutIsFoundAndTracked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        AdCache cache = new AdCache();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            WebView web = new WebView(activity);
            activity.setContentView(web);
            cache.updateWebEntry(new JSONObject(), params(true), null, null);
            drainWorker();
            // The found web view gets the SDK's client; then the script injection's log line is
            // blanked (WebViewScriptInjector:46), and so is every report's event name (BaseReporter:200)
            assertThrows(StringIndexOutOfBoundsException.class, () -> shadowOf(Looper.getMainLooper()).idle());
            assertTrue(web.getWebViewClient() instanceof DelegatingWebViewClient);
        } finally {
            cache.clearWebEntries();
            drainWorker();
            app.unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
        }
    }

    @Test
    public void webEntryIsAddedUpdatedAndCleared() throws Exception {
        // Nothing in the project builds an AdCache (scripts would), so it is used directly.
        AdCache cache = new AdCache();
        JSONObject ad = new JSONObject().put("id", "ad-1");
        List<String> heard = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        cache.updateWebEntry(ad, params(false), hearing("first", heard), null);
        drainWorker();
        ActivityTracker.getInstance().onActivityStarted(activity);
        // The same entry is updated: it lets go of the first adapter
        cache.updateWebEntry(ad, params(false), hearing("second", heard), null);
        drainWorker();
        ActivityTracker.getInstance().onActivityStarted(activity);
        cache.clearWebEntries();
        drainWorker();
        ActivityTracker.getInstance().onActivityStarted(activity);
        assertEquals(List.of("first", "second"), heard);
    }
}
