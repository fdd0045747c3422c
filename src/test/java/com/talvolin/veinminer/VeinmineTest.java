package com.talvolin.veinminer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VeinmineTest extends GameTest {
    private static final String LOG = "minecraft:oak_log";
    private static final Map<BlockPos, BlockState> BLOCKS = new HashMap<>();
    /**
     * LEVEL reads and writes BLOCKS, so filling the map sets what the level holds, and breakLine
     * counts broken blocks as entries gone from it.
     */
    private static final ServerLevel LEVEL = new ServerLevel(BLOCKS);

    @BeforeAll
    static void load() throws Exception {
        start();
        // The deepslate ore shares forge:ores/iron with ORE, and the bedrock ore has hardness -1
        // and no tool rule. The log and leaves carry only their vanilla tag, iron_ore_block is a
        // storage block, and copper_ore and other:core have no tag.
        play("block minecraft:deepslate_iron_ore 4.5 tool #forge:ores #forge:ores/iron #minecraft:mineable/pickaxe",
                "block minecraft:bedrock_iron_ore -1 #forge:ores #forge:ores/iron", "block " + LOG + " 2 #minecraft:logs",
                "block minecraft:oak_leaves 0.2 #minecraft:leaves", "block minecraft:iron_ore_block 5 #forge:storage_blocks",
                "block minecraft:copper_ore 3", "block other:core 1", "tool minecraft:iron_axe 250 #minecraft:mineable/axe");
    }

    @BeforeEach
    void defaults() throws Exception {
        VeinConfig.EXTRA_EXHAUSTION.set(0.0);
        VeinConfig.DIAGONALS.set(true);
        VeinConfig.INCLUDE_LOGS.set(false);
        VeinConfig.INCLUDE_LEAVES.set(false);
        VeinConfig.WHITELIST.set(List.of());
        VeinConfig.BLACKLIST.set(List.of());
        // SNEAK is the default mode, so sneaking with the pickaxe lets a typed break veinmine
        // unless a step changes it.
        play("creative off", "sneak on", "hold minecraft:iron_pickaxe");
    }

    private static BlockState state(String id) {
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.m_135820_(id)).m_49966_();
    }

    /** Breaks the first of a line of three ores in a level of its own; counts the blocks broken. */
    private static int breakLine(ServerPlayer player) {
        BLOCKS.clear();
        for (int x = 0; x < 3; x++) {
            BLOCKS.put(new BlockPos(x, 0, 0), state(ORE));
        }
        // Creative lifts the tool check, as toolRules shows. That leaves only the flag, sneaking
        // and fake-player status to decide the count.
        player.creative = true;
        player.f_8941_.m_9280_(new BlockPos(0, 0, 0));
        return 3 - BLOCKS.size();
    }

    @Test
    void breaksTheConnectedVeinThroughThePlayer() throws Exception {
        assertEquals(3, veinmine(ORE));
        assertTrue(play("world").contains("held: minecraft:iron_pickaxe damage 3/250"));
        assertEquals(1, veinmine(ORE, "sneak off"));
    }

    @Test
    void toolRules() throws Exception {
        assertEquals(1, veinmine(ORE, "hold minecraft:iron_axe"));
        assertEquals(3, veinmine(ORE, "hold minecraft:iron_axe", "creative on"));
        // The pickaxe starts at 247 of 250. The mined block takes it to 248 and one extra block to
        // 249, and the vein stops there rather than reach 250.
        assertEquals(2, veinmine(ORE, "creative off", "hold minecraft:iron_pickaxe 247"));
        assertTrue(play("world").contains("damage 249/250"));
    }

    @Test
    void extraExhaustionForEachExtraBlock() throws Exception {
        VeinConfig.EXTRA_EXHAUSTION.set(0.25);
        veinmine(ORE);
        // 0.25 for each of the two extra blocks gives 0.500.
        assertTrue(play("world").contains("exhaustion: 0.500"));
    }

    @Test
    void serverKeepsEachPlayersFlagUntilLogoutAndIgnoresFakePlayers() {
        ServerPlayer player = new ServerPlayer(LEVEL, UUID.randomUUID());
        VeinHandler.setActive(player, true);
        assertEquals(3, breakLine(player));
        // setActive made a player who is not sneaking veinmine. Logout drops that flag, so the
        // same player then breaks one block, and sneaking brings back all three.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertEquals(1, breakLine(player));
        player.shift = true;
        assertEquals(3, breakLine(player));
        FakePlayer fake = new FakePlayer(LEVEL, UUID.randomUUID());
        fake.shift = true;
        // A FakePlayer gets one block even while sneaking.
        assertEquals(1, breakLine(fake));
    }

    @Test
    void finderCapsTakesDiagonalsOnlyWhenOnAndSkipsUnbreakableBlocks() {
        BLOCKS.clear();
        for (int x = 1; x < 4; x++) {
            BLOCKS.put(new BlockPos(x, 0, 0), state(ORE));
        }
        BLOCKS.put(new BlockPos(1, 1, 1), state(ORE));
        BLOCKS.put(new BlockPos(0, 1, 0), state("minecraft:bedrock_iron_ore"));
        BlockPos origin = new BlockPos(0, 0, 0);
        // The origin holds no block. The 4 found are the three line ores and the diagonal one at
        // 1,1,1, so the origin is not counted and the adjacent bedrock ore is left out. With
        // diagonals off, only the three face-connected ores are found.
        assertEquals(4, VeinFinder.find(LEVEL, origin, state(ORE), 64).size());
        assertEquals(2, VeinFinder.find(LEVEL, origin, state(ORE), 2).size());
        VeinConfig.DIAGONALS.set(false);
        assertEquals(3, VeinFinder.find(LEVEL, origin, state(ORE), 64).size());
    }

    @Test
    void oreVariantsShareAKeyOnlyWhenMerged() {
        BlockState deepslate = state("minecraft:deepslate_iron_ore");
        assertEquals("forge:ores/iron", VeinConfig.veinKey(deepslate, true));
        assertEquals(VeinConfig.veinKey(state(ORE), true), VeinConfig.veinKey(deepslate, true));
        // With merging off, the two ores no longer share a key.
        assertNotEquals(VeinConfig.veinKey(state(ORE), false), VeinConfig.veinKey(deepslate, false));
    }

    @Test
    void logsAreVeinminedWhenIncluded() throws Exception {
        assertEquals(1, veinmine(LOG));
        VeinConfig.INCLUDE_LOGS.set(true);
        assertEquals(3, veinmine(LOG));
    }

    @Test
    void blacklistThenWhitelistThenTagsNamesLogsAndLeaves() {
        assertTrue(VeinConfig.isVeinMineable(state(ORE)));
        // copper_ore has no tags, yet it passes, while the storage block and the untagged
        // other:core below do not.
        assertTrue(VeinConfig.isVeinMineable(state("minecraft:copper_ore")));
        assertFalse(VeinConfig.isVeinMineable(state("minecraft:iron_ore_block")));
        assertFalse(VeinConfig.isVeinMineable(state("other:core")));
        assertFalse(VeinConfig.isVeinMineable(state("minecraft:oak_leaves")));
        VeinConfig.INCLUDE_LEAVES.set(true);
        assertTrue(VeinConfig.isVeinMineable(state("minecraft:oak_leaves")));
        // Whitelist entries may be an id, a #tag or a namespace with *. This admits stone, the log
        // with logs off, and other:core.
        VeinConfig.WHITELIST.set(List.of("minecraft:stone", "#minecraft:logs", "other:*"));
        assertTrue(VeinConfig.isVeinMineable(state("minecraft:stone")));
        assertTrue(VeinConfig.isVeinMineable(state(LOG)));
        assertTrue(VeinConfig.isVeinMineable(state("other:core")));
        // The blacklist goes first: stone is on both lists and is refused, and #forge:ores refuses
        // ORE.
        VeinConfig.BLACKLIST.set(List.of("#forge:ores", "minecraft:stone"));
        assertFalse(VeinConfig.isVeinMineable(state(ORE)));
        assertFalse(VeinConfig.isVeinMineable(state("minecraft:stone")));
    }
}
