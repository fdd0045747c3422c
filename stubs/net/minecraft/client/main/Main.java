// Stand-in for Minecraft's client start, not the game: it loads the mods that META-INF/mods.toml names,
// joins a single-player world and plays the game's part from commands typed one a line (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main {
    private static final Minecraft MC = Minecraft.m_91087_();
    private static final Map<BlockPos, BlockState> WORLD = new HashMap<>();
    private static final Map<String, Item> ITEMS = new HashMap<>();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final List<String> MODS = new ArrayList<>();
    private static final UUID PLAYER = UUID.randomUUID();
    private static final ServerPlayer SERVER_PLAYER = new ServerPlayer(new ServerLevel(WORLD), PLAYER);
    private static final LocalPlayer CLIENT_PLAYER = new LocalPlayer(PLAYER);
    private static CommandDispatcher<CommandSourceStack> commands;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            run(line);
        }
    }

    /** Loads every mod that a META-INF/mods.toml on the class path names, then joins the world. */
    public static void start(Path gameDir) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Files.createDirectories(gameDir.resolve("config"));
        // Only a mods.toml in a directory can be read, since Path.of fails on a jar URL; Forge
        // also loads mods packed as jars.
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                String id = mod.get("modId");
                IEventBus modBus = new IEventBus();
                FMLJavaModLoadingContext.get().modBus = modBus;
                ModLoadingContext.get().modId = id;
                for (Class<?> type : classes) {
                    Mod annotation = type.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(id)) {
                        type.getConstructor().newInstance();
                    }
                }
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber annotation = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (annotation != null && annotation.modid().equals(id)) {
                        // A class goes on the Forge bus whenever its subscriber annotation names
                        // this mod. The annotation's bus and side are never read here, though
                        // Forge honours both.
                        MinecraftForge.EVENT_BUS.register(type);
                    }
                }
                ModLoadingContext.get().configs.forEach((spec, file) -> spec.load(gameDir.resolve("config").resolve(file)));
                ModLoadingContext.get().configs.clear();
                RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
                modBus.post(keys);
                KEYS.addAll(keys.mappings);
                MODS.add("mod " + id + ": " + mod.get("displayName") + " " + mod.get("version"));
                System.out.println(MODS.get(MODS.size() - 1));
                Map<String, String> names = lang(root.resolve("assets/" + id + "/lang/en_us.json"));
                for (KeyMapping key : keys.mappings) {
                    System.out.println("key " + names.getOrDefault(key.name, key.name) + " ("
                            + names.getOrDefault(key.category, key.category) + "): " + (char) key.key);
                }
            }
        }
        join();
    }

    private static Map<String, String> lang(Path file) throws Exception {
        Map<String, String> names = new HashMap<>();
        if (Files.exists(file)) {
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(Files.readString(file));
            while (m.find()) {
                names.put(m.group(1), m.group(2));
            }
        }
        return names;
    }

    private static void join() {
        MC.f_91074_ = CLIENT_PLAYER;
        MC.f_91073_ = new ClientLevel(WORLD);
        MC.connection = new ClientPacketListener(SERVER_PLAYER);
        commands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(commands));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Runs one typed line, then one client tick. A bad line prints why. */
    public static void run(String line) {
        try {
            if (!line.isBlank() && !line.trim().startsWith("#")) {
                command(line.trim());
            }
        } catch (IndexOutOfBoundsException e) {
            System.out.println("error: missing arguments");
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
        }
        // One client tick follows each typed line, blank or failed ones included, where the game
        // ticks twenty times a second.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void command(String line) {
        String[] w = line.split("\\s+");
        String rest = line.substring(w[0].length()).trim();
        switch (w[0]) {
            case "block" -> {
                ResourceLocation id = id(w[1]);
                if (ForgeRegistries.BLOCKS.containsKey(id)) {
                    throw new IllegalArgumentException("block " + id + " is already registered");
                }
                boolean tool = w.length > 3 && w[3].equals("tool");
                ForgeRegistries.BLOCKS.register(id, new Block(Float.parseFloat(w[2]), tool,
                        Arrays.stream(w, tool ? 4 : 3, w.length).map(Main::tag).collect(Collectors.toSet())));
            }
            case "tool" -> ITEMS.put(id(w[1]).toString(), new Item(Integer.parseInt(w[2]), tag(w[3])));
            case "set" -> fill(pos(w, 1), pos(w, 1), w[4]);
            case "fill" -> fill(pos(w, 1), pos(w, 4), w[7]);
            case "hold" -> {
                Item item = ITEMS.get(id(w[1]).toString());
                ItemStack stack = new ItemStack(item != null ? item : new BlockItem(block(w[1])),
                        w.length > 2 ? Integer.parseInt(w[2]) : 0);
                // The server and client players share one stack, so damage done on the server
                // shows on the client at once. The game keeps separate stacks and brings them in
                // step by packets.
                SERVER_PLAYER.mainHand = CLIENT_PLAYER.mainHand = stack;
            }
            case "sneak" -> SERVER_PLAYER.shift = CLIENT_PLAYER.shift = flag(rest, "on", "off");
            case "creative" -> SERVER_PLAYER.creative = CLIENT_PLAYER.creative = flag(rest, "on", "off");
            case "key" -> {
                boolean down = flag(rest, "down", "up");
                KEYS.forEach(k -> k.down = down);
            }
            case "look" -> MC.f_91077_ = rest.equals("none") ? new BlockHitResult(HitResult.Type.MISS, null)
                    : new BlockHitResult(HitResult.Type.BLOCK, pos(w, 1));
            case "break" -> {
                inWorld();
                System.out.println(SERVER_PLAYER.f_8941_.m_9280_(pos(w, 1)) ? "broken" : "nothing broken");
            }
            case "world" -> world();
            case "logout" -> {
                inWorld();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(SERVER_PLAYER));
                MC.f_91074_ = null;
                MC.f_91073_ = null;
                MC.connection = null;
            }
            case "login" -> join();
            case "mods" -> {
                if (rest.isEmpty()) {
                    MODS.forEach(System.out::println);
                } else if (rest.equals("config")) {
                    Screen mods = new Screen(Component.m_237113_("Mods")) { };
                    MC.m_91152_(mods);
                    Object factory = ModLoadingContext.get().extensions.get(ConfigScreenHandler.ConfigScreenFactory.class).get();
                    MC.m_91152_(((ConfigScreenHandler.ConfigScreenFactory) factory).screenFunction().apply(MC, mods));
                } else {
                    throw new IllegalArgumentException("mods or mods config");
                }
            }
            case "screen" -> {
                GuiGraphics gfx = new GuiGraphics();
                screen().m_88315_(gfx, 0, 0, 0.0F);
                System.out.println("== " + screen().m_96636_().getString());
                gfx.lines.forEach(l -> System.out.println("  " + l));
            }
            case "click" -> {
                AbstractWidget widget = widget(rest);
                screen().m_264313_(widget);
                widget.onClick();
            }
            case "slide" -> ((AbstractSliderButton) widget(rest.substring(0, rest.lastIndexOf(' '))))
                    .slide(Double.parseDouble(rest.substring(rest.lastIndexOf(' ') + 1)));
            case "type" -> screen().widgets.stream().filter(x -> x instanceof EditBox && x.m_93696_())
                    .map(EditBox.class::cast).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no text box has the focus")).m_94164_(rest);
            case "press" -> screen().m_7933_(flag(rest, "enter", "escape") ? 257 : 256, 0, 0);
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown command " + w[0]);
                }
                inWorld();
                commands.execute(line.substring(1), new CommandSourceStack());
            }
        }
    }

    private static void world() {
        Map<String, Integer> counts = new TreeMap<>();
        WORLD.values().stream().filter(s -> !s.m_60795_()).forEach(
                s -> counts.merge(String.valueOf(ForgeRegistries.BLOCKS.getKey(s.m_60734_())), 1, Integer::sum));
        counts.forEach((id, n) -> System.out.println(id + " x" + n));
        ItemStack held = SERVER_PLAYER.m_21205_();
        String name = held.m_41720_() instanceof BlockItem b ? String.valueOf(ForgeRegistries.BLOCKS.getKey(b.m_40614_()))
                : ITEMS.entrySet().stream().filter(e -> e.getValue() == held.m_41720_()).map(Map.Entry::getKey)
                .findFirst().orElse("nothing");
        System.out.println("held: " + name + (held.m_41763_() ? " damage " + held.m_41773_() + "/" + held.m_41776_() : ""));
        System.out.printf("exhaustion: %.3f%n", SERVER_PLAYER.exhaustion);
    }

    private static void fill(BlockPos a, BlockPos b, String id) {
        BlockState state = block(id).m_49966_();
        for (int x = Math.min(a.x(), b.x()); x <= Math.max(a.x(), b.x()); x++) {
            for (int y = Math.min(a.y(), b.y()); y <= Math.max(a.y(), b.y()); y++) {
                for (int z = Math.min(a.z(), b.z()); z <= Math.max(a.z(), b.z()); z++) {
                    WORLD.put(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    private static void inWorld() {
        if (MC.f_91074_ == null) {
            throw new IllegalArgumentException("not in a world: login first");
        }
    }

    private static Screen screen() {
        if (MC.f_91080_ == null) {
            throw new IllegalArgumentException("no screen is open");
        }
        return MC.f_91080_;
    }

    private static AbstractWidget widget(String text) {
        return screen().widgets.stream().filter(x -> x.f_93623_ && x.text().startsWith(text)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no active widget starts with '" + text + "'"));
    }

    private static boolean flag(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) {
            throw new IllegalArgumentException("say " + yes + " or " + no);
        }
        return word.equals(yes);
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static ResourceLocation id(String text) {
        ResourceLocation id = ResourceLocation.m_135820_(text);
        if (id == null) {
            throw new IllegalArgumentException("not an id: " + text);
        }
        return id;
    }

    private static Block block(String text) {
        Block block = ForgeRegistries.BLOCKS.getValue(id(text));
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + text);
        }
        return block;
    }

    private static TagKey<Block> tag(String text) {
        if (!text.startsWith("#")) {
            throw new IllegalArgumentException("a tag starts with #: " + text);
        }
        return TagKey.m_203882_(Registries.f_256747_, id(text.substring(1)));
    }
}
