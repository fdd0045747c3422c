/*
 * Plays the client's part through typed lines. The activation mode and the master switch decide
 * whether breaking the first of three ores takes one block or all three. /veinminer commands and
 * the settings screens change the client and common files. The game starts once for the class, and
 * defaults does not reset the mode, so each test that counts blocks sets the mode first.
 */
package com.talvolin.veinminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    @BeforeAll
    static void load() throws Exception {
        start();
    }

    @BeforeEach
    void defaults() throws Exception {
        ClientConfig.ENABLED.set(true);
        VeinConfig.MAX_VEIN_SIZE.set(64);
        VeinConfig.BLACKLIST.set(List.of());
        // With sneak off and the key up, SNEAK and KEYBIND modes leave a break at one block until
        // a step says otherwise.
        play("hold minecraft:iron_pickaxe", "sneak off", "key up");
    }

    @Test
    void modeAndMasterSwitchTellTheServerWhetherToVeinmine() throws Exception {
        assertEquals(1, veinmine(ORE, "/veinminer mode sneak"));
        assertEquals(3, veinmine(ORE, "sneak on"));
        // ALWAYS needs no sneak, and the 3 after logout and login shows the choice reaches the
        // server again after rejoining.
        assertEquals(3, veinmine(ORE, "sneak off", "/veinminer mode always", "logout", "login"));
        assertEquals(1, veinmine(ORE, "/veinminer mode keybind"));
        assertEquals(3, veinmine(ORE, "key down"));
        // The master switch wins: the key is still down, yet only the mined block goes.
        assertEquals(1, veinmine(ORE, "/veinminer toggle"));
    }

    @Test
    void packetWithoutSenderChangesNothing() throws Exception {
        assertEquals(1, veinmine(ORE, "/veinminer mode sneak"));
        // A packet asking for veinmining, handled with a context built from null, must leave the
        // next plain break at one block.
        ActivePacket.handle(new ActivePacket(true), () -> new NetworkEvent.Context(null));
        assertEquals(1, veinmine(ORE));
    }

    @Test
    void chatCommandsChangeAndSaveTheClientConfig() throws Exception {
        assertTrue(play("/veinminer toggle").contains("[chat] Veinminer disabled"));
        assertTrue(file("client").contains("enabled = false"));
        assertTrue(play("/veinminer mode keybind").contains("[chat] Veinminer activation: Hold Key"));
        assertTrue(file("client").contains("activationMode = \"KEYBIND\""));
        assertTrue(play("/veinminer config", "screen", "press escape").contains("== Veinminer Settings"));
    }

    @Test
    void settingsScreenEditsAndSavesBothFilesWhenItCloses() throws Exception {
        ClientConfig.MODE.set(ActivationMode.KEYBIND);
        // Clicking Activation steps KEYBIND on to the next mode, which wraps to SNEAK, and sliding
        // to 0 shows 1 as the lowest size.
        String shown = play("mods config", "click Activation", "slide Max vein size 0", "click Logs", "screen");
        assertTrue(shown.contains("[Activation: Sneak]"));
        assertTrue(shown.contains("[Max vein size: 1]"));
        assertTrue(shown.contains("[Logs: ON]"));
        assertTrue(play("click Done", "screen", "press escape").contains("== Mods"));
        assertTrue(file("client").contains("activationMode = \"SNEAK\""));
        assertTrue(file("common").contains("maxVeinSize = 1"));
        assertTrue(file("common").contains("includeLogs = true"));
    }

    @Test
    void blockListSavesEachEntryAtOnceAndSaysWhyItRefuses() throws Exception {
        play("mods config", "click Blacklist");
        assertTrue(play("type " + ORE, "press enter", "screen").contains("Added " + ORE));
        assertTrue(file("common").contains("blacklist = [\"" + ORE + "\"]"));
        assertEquals(1, veinmine(ORE, "/veinminer mode always"));
        assertTrue(play("type " + ORE, "press enter", "screen").contains("Already in the list."));
        // A successful add emptied the box, since the second ORE was seen as a duplicate; the
        // refused text stays, so this asks for minecraft:iron_ore_x, and the added Z then makes
        // the id invalid.
        assertTrue(play("type _x", "press enter", "screen").contains("Unknown block: " + ORE + "_x"));
        assertTrue(play("type Z", "press enter", "screen").contains("That isn't a valid id."));
        assertTrue(play("click + Held", "screen").contains("Hold a block in your main hand."));
        assertTrue(play("click + Looked", "screen").contains("You aren't looking at a block."));
        assertTrue(play("click Done", "screen").contains("== Veinminer Settings"));
        play("press escape", "press escape");
    }
}
