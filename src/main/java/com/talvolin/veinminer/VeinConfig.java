/*
 * Holds the server's veinmining rules and turns them into two answers used by the search and the
 * break handler: whether a block state may be veinmined at all, and which string key groups blocks
 * into one vein. Every rule value is defined in order on one builder and frozen into SPEC by the
 * build call, so any new value must be defined before SPEC. The whitelist and blacklist text lists
 * are parsed into BlockFilter objects lazily and parsed again only when the configured list
 * changes.
 */
package com.talvolin.veinminer;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/** Server-side rules that decide which blocks a player may veinmine. */
public final class VeinConfig {
    private static final ForgeConfigSpec.Builder B = new ForgeConfigSpec.Builder();
    private static final List<String> NONE = List.of();
    /**
     * Matches "ore" or "ores" only as a whole underscore-separated word in the id path.
     * "deepslate_iron_ore" matches, but "core" and "forest" do not, because the letters must touch
     * the path start, the path end or an underscore on both sides.
     */
    private static final Pattern ORE_NAME = Pattern.compile("(^|_)ores?(_|$)");

    public static final ForgeConfigSpec.BooleanValue AUTO_DETECT_TAGS = B
            .comment("Veinmine every block tagged forge:ores (vanilla and modded).")
            .define("autoDetectOres", true);

    public static final ForgeConfigSpec.BooleanValue AUTO_DETECT_NAMES = B
            .comment("Also veinmine blocks whose id contains 'ore' (for mods that forgot to tag their ores).")
            .define("autoDetectByName", true);

    public static final ForgeConfigSpec.BooleanValue INCLUDE_LOGS = B
            .comment("Veinmine logs (trees).")
            .define("includeLogs", false);

    public static final ForgeConfigSpec.BooleanValue INCLUDE_LEAVES = B
            .comment("Veinmine leaves.")
            .define("includeLeaves", false);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WHITELIST = B
            .comment("Extra blocks to veinmine. Entries: modid:block, #modid:tag, or modid:* for a whole mod.")
            .defineListAllowEmpty("whitelist", NONE, o -> o instanceof String);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST = B
            .comment("Blocks that are never veinmined. Same entry format as the whitelist. Overrides everything.")
            .defineListAllowEmpty("blacklist", NONE, o -> o instanceof String);

    /**
     * This count includes the mined block, so VeinHandler asks VeinFinder for this value minus
     * one. At the minimum of 1 that request is zero and no extra blocks break.
     */
    public static final ForgeConfigSpec.IntValue MAX_VEIN_SIZE = B
            .comment("Maximum number of blocks broken per vein (including the one you mined).")
            .defineInRange("maxVeinSize", 64, 1, 512);

    /**
     * VeinHandler adds this only for extra positions whose per-position call returns true, never
     * for the first block, and a value of 0 adds nothing.
     */
    public static final ForgeConfigSpec.DoubleValue EXTRA_EXHAUSTION = B
            .comment("Extra hunger exhaustion per extra block broken (vanilla breaking already costs 0.005).")
            .defineInRange("extraExhaustionPerBlock", 0.0D, 0.0D, 1.0D);

    public static final ForgeConfigSpec.BooleanValue REQUIRE_CORRECT_TOOL = B
            .comment("Only veinmine when your tool is the correct one for the block (e.g. a pickaxe for ores).")
            .define("requireCorrectTool", true);

    public static final ForgeConfigSpec.BooleanValue PREVENT_TOOL_BREAK = B
            .comment("Stop veinmining before your tool would break.")
            .define("preventToolBreak", true);

    public static final ForgeConfigSpec.BooleanValue DIAGONALS = B
            .comment("Include diagonally touching blocks when searching for the vein.")
            .define("includeDiagonals", true);

    public static final ForgeConfigSpec.BooleanValue MERGE_VARIANTS = B
            .comment("Treat ore variants as one vein (e.g. stone iron ore and deepslate iron ore).")
            .define("mergeOreVariants", true);

    public static final ForgeConfigSpec SPEC = B.build();

    /**
     * Parsed forms of WHITELIST and BLACKLIST, built on first use and read and replaced only
     * inside the synchronized accessors below.
     */
    private static BlockFilter whiteCache;
    private static BlockFilter blackCache;

    private VeinConfig() {
    }

    /**
     * Returns the cached filter unless the configured list no longer equals the one it was built
     * from. A config reload therefore takes effect on the next lookup without parsing the list on
     * every call.
     */
    private static synchronized BlockFilter whitelist() {
        List<? extends String> raw = WHITELIST.get();
        if (whiteCache == null || !whiteCache.sameSource(raw)) {
            whiteCache = new BlockFilter(raw);
        }
        return whiteCache;
    }

    private static synchronized BlockFilter blacklist() {
        List<? extends String> raw = BLACKLIST.get();
        if (blackCache == null || !blackCache.sameSource(raw)) {
            blackCache = new BlockFilter(raw);
        }
        return blackCache;
    }

    /**
     * Checks run in a fixed priority. A state for which m_60795_ is true, or one with no registry
     * id, is refused; then the blacklist refuses and the whitelist accepts; only after that may
     * the automatic rules accept (ore tag, ore-like name, logs, leaves). Anything left is refused,
     * so an entry on both lists is refused, and a blacklisted ore stays refused even with
     * detection on.
     */
    public static boolean isVeinMineable(BlockState state) {
        if (state.m_60795_()) {
            return false;
        }
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null) {
            return false;
        }
        if (blacklist().matches(state, id)) {
            return false;
        }
        if (whitelist().matches(state, id)) {
            return true;
        }
        if (AUTO_DETECT_TAGS.get() && state.m_204336_(Tags.Blocks.ORES)) {
            return true;
        }
        // Name matches on storage blocks are skipped: they are compact forms, not veins.
        if (AUTO_DETECT_NAMES.get() && ORE_NAME.matcher(id.m_135815_()).find()
                && !state.m_204336_(Tags.Blocks.STORAGE_BLOCKS)) {
            return true;
        }
        // Logs and leaves default to off, so trees are veinmined only when these are enabled or
        // their blocks are whitelisted.
        if (INCLUDE_LOGS.get() && state.m_204336_(BlockTags.f_13106_)) {
            return true;
        }
        if (INCLUDE_LEAVES.get() && state.m_204336_(BlockTags.f_13035_)) {
            return true;
        }
        return false;
    }

    /**
     * Key used to decide whether two positions belong to the same vein. When ore variants
     * are merged, their common forge:ores/... tag is used instead of the exact block id.
     */
    public static String veinKey(BlockState state, boolean merge) {
        // When merging, the block's forge:ores/... tags decide the key. If there are several, the
        // alphabetically smallest string wins, so the result does not depend on tag order. Stone
        // and deepslate iron ore that each carry only forge:ores/iron both yield
        // "forge:ores/iron".
        if (merge) {
            String ore = state.m_204343_()
                    .map(t -> t.f_203868_())
                    .filter(l -> l.m_135827_().equals("forge") && l.m_135815_().startsWith("ores/"))
                    .map(ResourceLocation::toString)
                    .min(String::compareTo)
                    .orElse(null);
            if (ore != null) {
                return ore;
            }
        }
        // Without merging, or with no such tag, the exact block id is the key. Every block with no
        // registry id shares the key "unknown".
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        return id == null ? "unknown" : id.toString();
    }
}
