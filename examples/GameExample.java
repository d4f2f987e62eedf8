// Plays the game engine's part: starts the game activity under Robolectric and calls the
// wrapper by name, line by line from the file that -Dcalls names (see README).
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralvarex.game.GameActivity;
import com.ralvarex.game.SDKWrapper;
import com.ralvarex.game.SDKWrapperListener;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Under Robolectric, GameActivity and any page it starts are built inside the JVM, so one test
 * method can play a whole call script.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        // Robolectric prints every android.util.Log line to stdout, so the platform's logged calls
        // appear between the "game ->" and "game <-" lines.
        ShadowLog.stream = System.out;
        // A dynamic proxy serves as the listener. Each result prints as its method name and
        // arguments, for example "game <- onInitResult[success, , 1]". Returning null is enough,
        // since every SDKWrapperListener method is void.
        SDKWrapper.setListener((SDKWrapperListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SDKWrapperListener.class}, (proxy, method, args) -> {
                    System.out.println("game <- " + method.getName() + Arrays.toString(args));
                    return null;
                }));
        // One static instance, loaded by name. GameActivity.onCreate later gets this same object,
        // so lifecycle events and script calls reach one wrapper.
        SDKWrapper wrapper = SDKWrapper.getInstance();
        System.out.println("wrapper: " + wrapper.getClass().getName());
        // The system property calls must name a readable file. Paths.get rejects a null path, so
        // the run stops if the property is unset.
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        // calls before a line "start" are made before the game activity exists; without one, it starts first
        if (!lines.contains("start")) {
            // Prepending "start" creates the activity before the first call. Wrapper methods then
            // run with the activity already stored by onCreate.
            lines.add(0, "start");
        }
        // Stays null until a start line is reached. Until then, no started page is looked for.
        Activity game = null;
        for (String line : lines) {
            // The line splits into at most two parts: a method name and one String argument. JSON
            // with spaces stays whole, so "pay {\"a\": 1}" gives ["pay", "{\"a\": 1}"].
            String[] call = line.trim().split("\\s+", 2);
            // A blank line trims and splits to [""], so it is skipped along with # comments.
            if (call[0].isEmpty() || call[0].startsWith("#")) {
                continue;
            }
            if (call[0].equals("start")) {
                // setup() drives create, start and resume, which stores this activity in the
                // wrapper. A second start line replaces game with a new activity.
                game = Robolectric.buildActivity(GameActivity.class).setup().get();
                continue;
            }
            System.out.println("game -> " + line.trim());
            // getMethod finds only public methods on the runtime class. An unknown name or wrong
            // arity throws NoSuchMethodException and ends the run.
            Object answer = call.length == 1 ? wrapper.getClass().getMethod(call[0]).invoke(wrapper)
                    : wrapper.getClass().getMethod(call[0], String.class).invoke(wrapper, call[1]);
            // invoke gives null for void methods, so only calls such as getChannelName print a
            // value.
            if (answer != null) {
                System.out.println("wrapper returns " + answer);
            }
            // Each call takes at most one recorded start from the game activity's shadow.
            Intent started = game == null ? null : shadowOf(game).getNextStartedActivity();
            if (started != null) {
                // The page is built with the captured intent so its onCreate sees the extras. Its
                // first content child is cast to WebView, whose last loaded URL is printed.
                Activity page = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
                ViewGroup content = page.findViewById(android.R.id.content);
                System.out.println("screen: " + page.getClass().getSimpleName() + " shows "
                        + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
            }
            // A real exit would end the process here. Robolectric's ShadowProcess only records the
            // kill, so the loop goes on.
            if (call[0].equals("exit")) {
                System.out.println("game activity finishing: " + game.isFinishing());
            }
        }
    }
}
