package org.bralenor.mod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.main.Main;

/** Types console lines into the started game, as a user does, and returns what it printed. */
final class Game {
    private static String loadOutput;

    private Game() {
    }

    /** Starts a new world (loading the mod the first time) and returns the loading output. */
    static String start() {
        String out = capture(Main::start);
        if (loadOutput == null) loadOutput = out;
        return loadOutput;
    }

    static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) Main.run(line);
        });
    }

    static String capture(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        String out = buffer.toString(StandardCharsets.UTF_8);
        old.print(out);
        return out;
    }
}
