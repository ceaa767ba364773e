package cz.ralrara.app;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app from its launcher activity against the backend stand-in.
 * -Dstart.email / -Dstart.password log in first through the app's own login request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public final AppRunner app = new AppRunner();

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + AppRunner.backend().baseUrl());
        String email = System.getProperty("start.email", "");
        if (!email.isEmpty()) AppRunner.login(email, System.getProperty("start.password", ""));
        app.launch();
        app.settle(15000);
        File png = app.screenshot(new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile());
        System.out.println("Showing " + app.current.getClass().getName()
                + (app.fragment() != null ? " with " + app.fragment().getClass().getName() : ""));
        System.out.println("Screenshot " + png);
    }
}
