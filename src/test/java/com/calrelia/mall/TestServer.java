/*
 * Helpers shared by the UI tests. start launches the stub server as a child Java process, reads
 * the address from its first output line and points HttpUrl.host at it on every call. waitFor
 * pumps the main looper until a condition holds, and signIn writes one session both to preferences
 * and to Constants so requests carry it.
 */
package com.calrelia.mall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrelia.mall.common.Constants;
import com.calrelia.mall.utils.SpUtils;
import com.calrelia.mall.utils.http.HttpUrl;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in (stubs/server) once per JVM and points HttpUrl.host at it.
 */
public class TestServer {

    /**
     * Null until the first successful start; start is synchronized so two callers cannot launch
     * two servers.
     */
    private static String host;

    public static synchronized String start() {
        if (host == null) {
            try {
                String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
                // Port 0 lets the server choose a free port; the server must print its address as
                // its first line.
                Process p = new ProcessBuilder(java, "stubs/server/StubServer.java", "0", "stubs/server/data")
                        .redirectErrorStream(true).start();
                BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = out.readLine();
                // Any other first line, or end of output, fails the start; output after that first
                // line is not read.
                if (line == null || !line.startsWith("listening on ")) {
                    throw new IllegalStateException("stub server did not start: " + line);
                }
                host = line.substring("listening on ".length()).trim();
                // The child process is destroyed when the JVM exits.
                Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Set on every call, since a test may have changed HttpUrl.host in between.
        HttpUrl.host = host;
        return host;
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs callbacks that HttpSender threads have posted, so the condition can see
            // their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Stores a signed-in session, as the code login does. */
    public static void signIn() {
        // Preferences hold the session for code that reloads it, while Constants holds what
        // HttpSender sends with each request.
        SpUtils.getInstance().save("user_id", "1");
        SpUtils.getInstance().save("oauthToken", "t");
        SpUtils.getInstance().save("oauthTokenSecret", "s");
        Constants.user_id = "1";
        Constants.oauthToken = "t";
        Constants.oauthTokenSecret = "s";
    }
}
