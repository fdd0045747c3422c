package com.talvolin.veinminer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod into the stand-in game once per test JVM (one a test class) and plays typed lines. */
abstract class GameTest {
    static final String ORE = "minecraft:iron_ore";
    @TempDir
    static Path gameDir;
    static String loaded;

    interface Step {
        void run() throws Exception;
    }

    /** Writes the given config files (type, text, ...), starts the game, and sets up stone, ore and a pickaxe. */
    static void start(String... configs) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        for (int i = 0; i < configs.length; i += 2) {
            Files.writeString(gameDir.resolve("config/talvolin_veinminer-" + configs[i] + ".toml"), configs[i + 1]);
        }
        loaded = capture(() -> Main.start(gameDir));
        play("block minecraft:stone 1.5 tool #minecraft:mineable/pickaxe",
                "block " + ORE + " 3 tool #forge:ores #forge:ores/iron #minecraft:mineable/pickaxe",
                "tool minecraft:iron_pickaxe 250 #minecraft:mineable/pickaxe");
    }

    static String capture(Step step) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            step.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    static String play(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                Main.run(line);
            }
        });
    }

    static String file(String type) throws Exception {
        return Files.readString(gameDir.resolve("config/talvolin_veinminer-" + type + ".toml"));
    }

    /** Lays a line of three blocks, plays the lines, breaks the first block and counts the blocks broken. */
    static int veinmine(String block, String... lines) throws Exception {
        play("fill 0 0 0 4 4 4 minecraft:air", "fill 0 0 0 2 0 0 " + block);
        play(lines);
        Matcher left = Pattern.compile(block + " x(\\d)").matcher(play("break 0 0 0", "world"));
        return 3 - (left.find() ? Integer.parseInt(left.group(1)) : 0);
    }
}
