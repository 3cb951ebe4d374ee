/*
 * Hosts AppActivity under Robolectric for script-driven tests. The constructor replaces System.out
 * and Robolectric's log stream with a tee into the kept buffer. It then builds the main activity
 * and settles. After that, each run() call either calls a public static method by reflection or
 * performs wait, tap or dump, and settles again. The screens stack is shared state: settle()
 * pushes activities the app starts and pops finished ones, and its top is the foreground that tap
 * and dump use. finish() must be called last, because it destroys every activity and restores
 * System.out.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The Android host's part, under Robolectric: starts the stand-in servers, builds AppActivity through
 * create/start/resume, plays game-script lines as the engine would, launches the activities the app starts
 * and finishes them when they finish. Everything printed (calls, "JS> " texts, the log) is also kept in
 * {@link #output()} for the tests.
 */
public class ScriptHost {
    /**
     * Packages whose id resources tap() searches, in this order, for each window.
     */
    private static final String[] ID_PACKAGES = {"com.facebook.internal.plugin", "com.nornelix", "android"};
    /**
     * Every byte printed since construction. It is locked on itself because app threads print
     * concurrently with output() reads.
     */
    private final ByteArrayOutputStream kept = new ByteArrayOutputStream();
    /**
     * The System.out in place before this host, restored by finish().
     */
    private final PrintStream console = System.out;
    /**
     * The activity stack, with the top as the foreground. The main activity stays at the bottom
     * because settle() never pops the last entry.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    public final ActivityController<AppActivity> main;

    public ScriptHost() throws Exception {
        // Each byte goes both to the real console and to kept. Autoflush is on.
        PrintStream tee = new PrintStream(new java.io.OutputStream() {
            @Override public void write(int b) { console.write(b); synchronized (kept) { kept.write(b); } }
            @Override public void write(byte[] b, int off, int len) { console.write(b, off, len); synchronized (kept) { kept.write(b, off, len); } }
        }, true);
        System.setOut(tee);
        // Routes android.util.Log output into the same tee, so log lines are counted by output()
        // and count().
        ShadowLog.stream = tee;
        standin.ConfigServer.start();
        // Android's own last handler of uncaught exceptions, which reports the crash and ends the app.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("HOST> app crashed: " + e + " on thread " + t.getName()));
        main = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        screens.push(main);
        // Launches any activities that onCreate asked for before the first script line runs.
        settle();
    }

    /** Script line "ScriptHost.crashOnThread <message>": a thread of the app ends with an uncaught exception. */
    public static void crashOnThread(String message) throws InterruptedException {
        // The uncaught exception goes to the thread's default handler. Because join returns only
        // after the thread has died, the handler's output is printed before the CALL line.
        Thread thread = new Thread(() -> { throw new IllegalStateException(message); }, "crashing");
        thread.start();
        thread.join();
    }

    public String output() {
        synchronized (kept) { return kept.toString(); }
    }

    public void play(List<String> lines) {
        // A failing line does not stop the rest, since run() catches every Throwable.
        for (String line : lines) run(line);
    }

    /** Runs one script line: a call, "wait s", "tap id", "dump" or a "#" comment. */
    public Object run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return null;
        List<String> words = split(line);
        // The first word picks the command, and the remaining words are its arguments.
        String head = words.remove(0);
        Object result = null;
        try {
            switch (head) {
                case "wait": waitSeconds(Double.parseDouble(words.get(0))); break;
                case "tap": tap(words.get(0)); break;
                case "dump": dump(foreground(), ""); break;
                default:
                    result = call(head, words);
                    System.out.println("CALL " + line + " -> " + result);
            }
        } catch (Throwable e) {
            // Reflection wraps the app's exception, so the cause is unwrapped to show the real
            // one. The line is then reported, and null is returned.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            System.out.println("CALL " + line + " -> threw " + cause);
            cause.printStackTrace(System.out);
        }
        // Settles after every line, failed ones included, so queued main-thread work and activity
        // starts are never left behind.
        settle();
        return result;
    }

    public void finish() {
        while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
        settle();
        System.setOut(console);
    }

    /** Advances the app's clock by the given seconds, letting background work finish in between. */
    public void waitSeconds(double seconds) throws InterruptedException {
        // Works in steps of 100 ms. For example, 0.25 s rounds to 3 steps (300 ms), and anything
        // below 0.05 s runs no step at all. Each step runs the looper tasks due in that span,
        // sleeps 10 ms of real time for background threads, then settles.
        for (long step = 0; step < Math.round(seconds * 10); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            settle();
        }
    }

    /**
     * Lets the app run until its output holds the text the given number of times (or, below, until a condition holds):
     * answers over loopback HTTP and bids come on background threads, which take real time (at most about 30 s).
     */
    public void waitFor(String text, int times) throws InterruptedException {
        waitUntil(() -> count(text) >= times);
    }

    public void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Allows at most 1500 rounds. Each round sleeps 30 ms of real time and advances the app
        // clock 100 ms. It returns quietly when time runs out, leaving the caller's assertion to
        // report the failure.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            waitSeconds(0.1);
        }
    }

    public int count(String text) {
        // The text is quoted, so it matches literally, and limit -1 keeps trailing empties. For
        // example, "aXbX" split on "X" gives three parts, which counts 2 non-overlapping
        // occurrences.
        return output().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    private Object call(String target, List<String> args) throws Exception {
        // Splits at the last dot, so "GooglePay3Bridge.payForProduct" gives class GooglePay3Bridge
        // and method payForProduct. A head without a dot throws here, and run() reports it as a
        // failed call.
        int dot = target.lastIndexOf('.');
        Class<?> cls = findClass(target.substring(0, dot));
        for (Method m : cls.getMethods()) {
            // Only public static methods are matched, by name and argument count. Overloads with
            // the same count are not told apart, so whichever getMethods lists first is called.
            if (m.getName().equals(target.substring(dot + 1)) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == args.size()) {
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) values[i] = convert(args.get(i), types[i]);
                // A void method returns the text "void", so the CALL line and run()'s result show
                // that it ran.
                return m.getReturnType() == void.class ? invokeVoid(m, values) : m.invoke(null, values);
            }
        }
        throw new NoSuchMethodException("public static " + target + " with " + args.size() + " argument(s)");
    }

    private static Object invokeVoid(Method m, Object[] values) throws Exception {
        m.invoke(null, values);
        return "void";
    }

    private static Class<?> findClass(String name) throws ClassNotFoundException {
        // Tries the app package first, then its facebook subpackage, and last the name as written,
        // as a fully qualified class.
        for (String prefix : new String[]{"org.cocos2dx.javascript.", "org.cocos2dx.javascript.facebook.", ""}) {
            try {
                return Class.forName(prefix + name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static Object convert(String text, Class<?> type) {
        // "null" only becomes null for reference types. For a primitive, the parse below throws
        // NumberFormatException.
        if (text.equals("null") && !type.isPrimitive()) return null;
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        if (type == double.class || type == Double.class) return Double.parseDouble(text);
        // parseBoolean gives false for anything other than "true", ignoring case.
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        // Every other parameter type gets the raw text. That only works for String or Object
        // parameters; any other type makes invoke throw IllegalArgumentException.
        return text;
    }

    /** Splits on blanks; a part in single quotes may hold blanks. */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            // Only spaces separate words, so tabs stay inside a word.
            if (line.charAt(i) == ' ') { i++; continue; }
            int end;
            if (line.charAt(i) == '\'') {
                // For example, "a 'b c' d" gives the words a, "b c" and d. A quote that is never
                // closed makes indexOf return -1, so substring throws.
                end = line.indexOf('\'', i + 1);
                words.add(line.substring(i + 1, end));
                end++;
            } else {
                end = line.indexOf(' ', i);
                if (end < 0) end = line.length();
                words.add(line.substring(i, end));
            }
            i = end;
        }
        return words;
    }

    /** Runs what is due on the main thread, starts the activities the app asked for and ends finished ones. */
    private void settle() {
        // Runs everything already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Each started intent is taken off the application's queue once, in start order.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = activityClass(intent);
            System.out.println("HOST> start " + intent);
            // Intents with no component, or whose class cannot be loaded, are only printed and not
            // launched. setup() takes the new activity through to resumed and visible.
            if (cls != null) screens.push(Robolectric.buildActivity(cls, intent).setup());
            // Idling after each launch lets its startup work run. Any activity that work starts is
            // picked up by the next pass of this loop.
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            Activity done = screens.pop().pause().stop().destroy().get();
            // Passes the finished activity's result to the activity now on top, together with the
            // intent the finished one was started with.
            if (shadowOf(done).getResultIntent() != null) { // started for a result: hand it back, as Android does
                shadowOf(screens.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return intent.getComponent() == null ? null
                    : (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public View foreground() {
        // The newest showing dialog if there is one, otherwise the top activity.
        return windows().get(0);
    }

    /** The showing dialogs, newest first, then the top activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Inserting at the front reverses ShadowDialog's list. Dialogs that are no longer
            // showing are skipped.
            if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(screens.peek().get().getWindow().getDecorView());
        return roots;
    }

    private void tap(String idName) {
        for (View root : windows()) {
            for (String pkg : ID_PACKAGES) {
                // getIdentifier gives 0 when the package has no such id, and that package is then
                // skipped.
                int id = root.getResources().getIdentifier(idName, "id", pkg);
                View view = id == 0 ? null : root.findViewById(id);
                if (view != null) {
                    System.out.println("TAP " + idName + " -> " + view.performClick());
                    return;
                }
            }
        }
        // Nothing was found in any window or package. run() reports the exception as a failed
        // call.
        throw new IllegalArgumentException("no view '" + idName + "' in the foreground");
    }

    private static void dump(View view, String indent) {
        String id = "";
        try {
            // getResourceEntryName throws for ids that are not resource ids. Such views are
            // printed without an id.
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Prints nothing for VISIBLE, otherwise GONE or INVISIBLE.
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println("DUMP " + indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of children is indented by two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
