// Stand-in for the ARouter runtime (com.alibaba:arouter-api), whose route tables come from its annotation processor: only the members this app calls.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each path to the activity of the app's manifest whose @Route names it. @Route is kept in
 * the class file only (not readable by reflection), so init reads it from each activity's class
 * file.
 */
public final class ARouter {

    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter instance = new ARouter();

    private Application app;
    private final Map<String, String> routes = new HashMap<>();

    public static void init(Application application) {
        instance.app = application;
        try {
            ActivityInfo[] activities = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities == null) {
                return;
            }
            // Only activities in the manifest get routes in this stub, while ARouter also routes
            // fragments and providers from its generated tables.
            for (ActivityInfo activity : activities) {
                String path = routePath(application.getClassLoader(), activity.name);
                if (path != null) {
                    instance.routes.put(path, activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException e) {
            Log.e("ARouter", "init", e);
        }
    }

    /**
     * This returns the instance even before init, unlike ARouter, which throws until init has run;
     * here build would then get a null app.
     */
    public static ARouter getInstance() {
        return instance;
    }

    /**
     * The path is not checked here: ARouter's build throws on an empty path, while here an unknown
     * or empty one gives a postcard that only logs a warning.
     */
    public Postcard build(String path) {
        return new Postcard(app, path, routes.get(path));
    }

    /**
     * The path of the class's @Route, from the RuntimeInvisibleAnnotations of its class file, or
     * null.
     */
    private static String routePath(ClassLoader loader, String className) throws IOException {
        byte[] bytes;
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bytes = out.toByteArray();
        }
        ByteBuffer b = ByteBuffer.wrap(bytes);
        b.position(8);
        String[] utf8 = new String[u2(b)];
        for (int i = 1; i < utf8.length; i++) {
            int tag = b.get();
            if (tag == 1) {
                byte[] s = new byte[u2(b)];
                b.get(s);
                utf8[i] = new String(s, StandardCharsets.UTF_8);
            } else if (tag == 5 || tag == 6) {
                skip(b, 8);
                i++;
            } else if (tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20) {
                skip(b, 2);
            } else if (tag == 15) {
                skip(b, 3);
            } else {
                skip(b, 4);
            }
        }
        skip(b, 6);
        skip(b, 2 * u2(b));
        for (int members = 0; members < 2; members++) {
            for (int n = u2(b); n > 0; n--) {
                skip(b, 6);
                for (int a = u2(b); a > 0; a--) {
                    skip(b, 2);
                    skip(b, b.getInt());
                }
            }
        }
        for (int a = u2(b); a > 0; a--) {
            String name = utf8[u2(b)];
            int length = b.getInt();
            if (!"RuntimeInvisibleAnnotations".equals(name)) {
                skip(b, length);
                continue;
            }
            for (int n = u2(b); n > 0; n--) {
                boolean route = ROUTE.equals(utf8[u2(b)]);
                for (int pairs = u2(b); pairs > 0; pairs--) {
                    String element = utf8[u2(b)];
                    if (route && "path".equals(element)) {
                        b.get();
                        return utf8[u2(b)];
                    }
                    skipValue(b);
                }
            }
        }
        return null;
    }

    private static void skipValue(ByteBuffer b) {
        int tag = b.get();
        if (tag == 'e') {
            skip(b, 4);
        } else if (tag == '@') {
            skip(b, 2);
            for (int pairs = u2(b); pairs > 0; pairs--) {
                skip(b, 2);
                skipValue(b);
            }
        } else if (tag == '[') {
            for (int n = u2(b); n > 0; n--) {
                skipValue(b);
            }
        } else {
            skip(b, 2);
        }
    }

    private static int u2(ByteBuffer b) {
        return b.getShort() & 0xffff;
    }

    private static void skip(ByteBuffer b, int n) {
        b.position(b.position() + n);
    }
}
