package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (README): runs AppActivity under Robolectric and plays the game script named by
 * -Dgame.script=<file>. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void run() throws Exception {
        ScriptHost host = new ScriptHost();
        host.play(Files.readAllLines(Paths.get(System.getProperty("game.script", "examples/game.txt"))));
        host.finish();
    }
}
