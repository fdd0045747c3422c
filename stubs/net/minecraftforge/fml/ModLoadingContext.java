// Stand-in for Forge's ModLoadingContext: what the mod being constructed registers.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public final Map<ForgeConfigSpec, String> configs = new LinkedHashMap<>();
    public final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();
    public String modId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    /**
     * Only records spec and file name; Forge builds a ModConfig.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }
}
