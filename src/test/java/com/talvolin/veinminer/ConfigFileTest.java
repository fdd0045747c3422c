/*
 * Starts the game from hand-written files. ALWAYS from the client file makes a plain break
 * veinmine, and maxVeinSize 2 caps the line of three at two blocks. The string "no", not a valid
 * includeDiagonals value, is written back as true.
 */
package com.talvolin.veinminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigFileTest extends GameTest {
    @BeforeAll
    static void load() throws Exception {
        start("common", "maxVeinSize = 2\nincludeDiagonals = \"no\"\n", "client", "activationMode = \"ALWAYS\"\n");
    }

    @Test
    void whatThePlayerWroteIsUsedAndAnInvalidValueGetsItsDefault() throws Exception {
        assertEquals(2, veinmine(ORE, "hold minecraft:iron_pickaxe"));
        assertTrue(file("common").contains("includeDiagonals = true"));
    }
}
