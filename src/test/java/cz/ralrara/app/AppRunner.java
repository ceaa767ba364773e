package cz.ralrara.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cz.ralrara.app.api.a_redesign.model.request.LoginReq;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.stub.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the backend stand-in: follows started activities, settles the looper.
 * As a test's rule it closes, at the test's end, every screen that the test started.
 */
public class AppRunner extends ExternalResource {
    private static BackendStub stub;
    public Activity current;
    public ActivityController<? extends Activity> controller;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Intents started for outside apps (browser, SMS), in order. */
    public final List<Intent> outside = new ArrayList<>();

    public static BackendStub backend() {
        if (stub == null) stub = BackendStub.start(0);
        System.setProperty("ralrara.api.url", stub.baseUrl());
        try { // PreferencesManager keeps its first SharedPreferences for the JVM: each test has a fresh Application
            java.lang.reflect.Field instance = cz.ralrara.app.core.data.PreferencesManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return stub;
    }

    /** Logs in through the app's own requests, so that Splash finds the token and the cached account. */
    public static void login(String email, String password) {
        BaseApplication app = BaseApplication.getInstance();
        app.getDataManager().loginNew(new LoginReq(email, password)).blockingFirst();
        app.getDataManager().getAccountRx().blockingFirst();
    }

    /** Starts the manifest's launcher activity, as Android does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts a screen over the others, which go through pause and stop as Android takes them. */
    public Activity start(Intent intent) {
        leaveAllBut(null);
        controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
        started.add(controller);
        current = controller.get();
        return current;
    }

    private void leaveAllBut(Activity front) {
        for (ActivityController<? extends Activity> screen : started) {
            if (screen.get() == front) continue;
            Lifecycle.State state = ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
        }
    }

    /** A test goes back to a screen by making it current: as Android does, it comes to the front again, the others leave. */
    private void toFront() {
        Lifecycle.State state = current == null ? null : ((LifecycleOwner) current).getLifecycle().getCurrentState();
        if (state == null || current.isFinishing() || state == Lifecycle.State.RESUMED || state == Lifecycle.State.DESTROYED) return;
        leaveAllBut(current);
        for (ActivityController<? extends Activity> screen : started) if (screen.get() == current) controller = screen.resume();
    }

    /** At the test's end every screen it started goes through pause, stop and destroy: nothing of it runs into the next. */
    @Override
    protected void after() {
        for (ActivityController<? extends Activity> screen : started) screen.close();
        started.clear();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (its clock too) and the network threads for the given time, following started activities. */
    public Activity settle(long millis) {
        toFront();
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            else if (next != null) outside.add(next);
        }
        return current;
    }

    /** Opens a link as Android does: to the manifest's activity for it, into the one in front when it is singleTask/singleTop. */
    public Activity open(android.net.Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        if (current == null || !current.getClass().getName().equals(info.name) || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) return start(intent);
        controller.newIntent(intent);
        return current;
    }

    public Fragment fragment() {
        return current instanceof FragmentActivity
                ? ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(R.id.fragment_container) : null;
    }

    public File screenshot(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
