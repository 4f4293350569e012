/*
 * Runs MyLocalAdsService against a local HTTP ad host process that serves a JSON file the tests
 * rewrite. The tests check how the number of fetched apps decides whether AdActivityFirst opens.
 * The host starts once for the class and is stopped after it. Each test writes the file, starts
 * the service as Unlock_Activity does, and reads the static exit list.
 */
package belnevik.magic.girltouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

/** Runs against the stand-in ad host, stubs/AdHost.java, which the hosts file puts at ads.example. */
@RunWith(RobolectricTestRunner.class)
public class MyLocalAdsServiceTest {
    private static Path ads;
    private static Process host;

    @BeforeClass
    public static void startHost() throws Exception {
        // The host reads this file on every request, so serve can change the reply between tests
        // without restarting it.
        ads = Files.createTempFile("ads", ".json");
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        host = new ProcessBuilder(java, "stubs/AdHost.java", ads.toString()).inheritIO().start();
        // Tries port 80 up to 301 times, 100 ms apart (about 30 seconds), until the host accepts a
        // connection; the last failure is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (Exception notYet) {
                if (i == 300) {
                    throw notYet;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopHost() throws Exception {
        host.destroy();
        Files.delete(ads);
    }

    @Before
    public void resetApp() {
        AppState.reset();
        // The service's background work runs on the calling thread; the main-looper idle in
        // startAsTheAppDoes then delivers what it posted.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private void serve(int apps) throws Exception {
        StringBuilder data = new StringBuilder("[");
        for (int i = 0; i < apps; i++) {
            // Builds entries such as {"app_name":"App
            // 1","package_name":"app.n1","app_icon":"icon1.png"}, with a comma before each one
            // after the first.
            data.append(i == 0 ? "" : ",").append("{\"app_name\":\"App ").append(i)
                    .append("\",\"package_name\":\"app.n").append(i).append("\",\"app_icon\":\"icon").append(i).append(".png\"}");
        }
        Files.writeString(ads, data.append("]"));
    }

    /** The launcher starts the service; Android then runs it. */
    private Intent startAsTheAppDoes() {
        Unlock_Activity launcher = Robolectric.buildActivity(Unlock_Activity.class).setup().get();
        Intent service = shadowOf(launcher).getNextStartedService();
        Robolectric.buildService(MyLocalAdsService.class, service).create().startCommand(0, 1);
        // Runs what the service posted to the main thread, such as starting the list.
        // getNextStartedActivity then gives null if nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moreThan170AppsOpenTheList() throws Exception {
        serve(171);
        Intent started = startAsTheAppDoes();

        assertEquals(171, MyLocalAdsService.AdData.getArrAdDataExit().size());
        assertEquals("app.n170", MyLocalAdsService.AdData.getArrAdDataExit().get(170).getPackage_name());
        assertEquals(AdActivityFirst.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        AdActivityFirst list = Robolectric.buildActivity(AdActivityFirst.class, started).setup().get();
        // AdActivityFirst sets the ListView itself as its content, so the list is the first child
        // of android.R.id.content.
        ListView apps = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(171, apps.getAdapter().getCount());
        assertEquals("App 3", apps.getAdapter().getItem(3));
    }

    @Test
    public void at170AppsNothingOpens() throws Exception {
        // 170 is the boundary: the list fills but nothing opens, so it takes more than 170 apps.
        serve(170);
        assertNull(startAsTheAppDoes());
        assertEquals(170, MyLocalAdsService.AdData.getArrAdDataExit().size());
    }

    @Test
    public void failedReplyLeavesTheListUnchanged() throws Exception {
        serve(171);
        // One existing entry stands for earlier data; after a failed reply it must still be the
        // only entry.
        MyLocalAdsService.AdData.arrAdDataExit.add(new MyLocalAdsService.AdData());
        // The host answers {"success":0} to a request without a package name.
        Tetorik_const.APP_PACKAGE = "";

        assertNull(startAsTheAppDoes());
        assertEquals(1, MyLocalAdsService.AdData.getArrAdDataExit().size());
    }
}
