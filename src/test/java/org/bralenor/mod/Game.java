package org.bralenor.mod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModLoader;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;

/** Types console lines into the started game, as a user does, and returns what it printed. */
final class Game {
    /** Where the stats screen's upgrade buttons are, by stat. */
    static final String VITALITY = "click 251 70", STRENGTH = "click 251 103", AGILITY = "click 251 135",
            ENDURANCE = "click 251 168", PENETRATION = "click 251 201";
    private static final Path CONFIG = ModLoader.CONFIG_DIR.resolve("statsurge-common.toml");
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
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Spawns one mob that is no blood bearer (the 6 % that roll one are taken away again) and returns its id. */
    static int spawn(String type) {
        while (true) {
            Matcher m = Pattern.compile("\\[spawn] \\S+#(\\d+)").matcher(run("spawn " + type));
            if (!m.find()) throw new AssertionError("nothing spawned");
            Entity mob = entity(Integer.parseInt(m.group(1)));
            if (!mob.getTags().contains("blood_bearer")) return mob.getId();
            mob.discard();
        }
    }

    static Entity entity(int id) { return Main.server.overworld().getEntity(id); }

    static PlayerStats serverStats() { return Main.dev().getData(ModAttachment.PLAYER_STATS); }

    static PlayerStats clientStats() { return Minecraft.getInstance().player.getData(ModAttachment.PLAYER_STATS); }

    /** Changes Dev's stats on the server and lets the add_blood command sync them to the client. */
    static void setStats(Consumer<PlayerStats> change) {
        change.accept(serverStats());
        run("/statsurge add_blood 0");
    }

    /** Writes the common config file and makes the loader read it again; null deletes it. */
    static void config(String toml) {
        try {
            if (toml == null) Files.deleteIfExists(CONFIG);
            else {
                Files.createDirectories(CONFIG.getParent());
                Files.writeString(CONFIG, toml);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        capture(() -> ModLoader.loadConfigs(true));
    }

    static int count(String text, String part) { return text.split(Pattern.quote(part), -1).length - 1; }
}
