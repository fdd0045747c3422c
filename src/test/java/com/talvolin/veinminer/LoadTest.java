/*
 * Checks what loading the mod from mods.toml leaves: the mod and key lines printed at start, both
 * config files with their defaults and comments, and a settings screen reached from the mods list.
 */
package com.talvolin.veinminer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    @BeforeAll
    static void load() throws Exception {
        start();
    }

    @Test
    void loadsFromModsTomlAndWritesBothConfigFiles() throws Exception {
        assertTrue(loaded.contains("mod talvolin_veinminer: Veinminer"));
        assertTrue(file("common").contains("# Maximum number of blocks broken per vein (including the one you mined).\nmaxVeinSize = 64"));
        assertTrue(file("client").contains("activationMode = \"SNEAK\""));
        assertTrue(play("mods config", "screen").contains("== Veinminer Settings"));
    }

    @Test
    void keyMappingIsNamedByTheLangFile() {
        // The name and category come from the mod's en_us.json, and V is the key code printed as a
        // character.
        assertTrue(loaded.contains("key Veinmine (Veinminer): V"));
    }
}
