// Stand-in for Forge's ForgeConfigSpec: typed values kept by night-config in a commented toml file.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    /** Reads the file, puts the default in for a missing or invalid value, writes the comments and saves. */
    public void load(Path file) {
        config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        // Entries in the file that no value defines are left in place, unlike Forge, whose
        // correction step removes them.
        for (ConfigValue<?> v : values) {
            if (!v.valid.test(config.get(v.path))) {
                config.set(v.path, v.fallback);
            }
            config.setComment(v.path, " " + v.comment);
        }
        save();
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean fallback) {
            return add(new BooleanValue(path, fallback));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E fallback) {
            return add(new EnumValue<>(path, fallback));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> fallback,
                                                                       Predicate<Object> element) {
            return add(new ConfigValue<>(path, fallback, o -> o instanceof List<?> l && l.stream().allMatch(element)));
        }

        public IntValue defineInRange(String path, int fallback, int min, int max) {
            return add(new IntValue(path, fallback, o -> o instanceof Integer i && i >= min && i <= max));
        }

        public DoubleValue defineInRange(String path, double fallback, double min, double max) {
            return add(new DoubleValue(path, fallback,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            ConfigValue<?> added = value;
            added.comment = comment;
            comment = null;
            values.add(added);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final Object fallback;
        private final Predicate<Object> valid;
        private String comment;
        private ForgeConfigSpec spec;

        ConfigValue(String path, Object fallback, Predicate<Object> valid) {
            this.path = path;
            this.fallback = fallback;
            this.valid = valid;
        }

        Object raw() {
            if (spec.config == null) {
                throw new IllegalStateException("Config value " + path + " read before its config was loaded");
            }
            return spec.config.get(path);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            return (T) raw();
        }

        public void set(T value) {
            raw();
            spec.config.set(path, value instanceof Enum<?> e ? e.name() : value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean fallback) {
            super(path, fallback, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int fallback, Predicate<Object> valid) {
            super(path, fallback, valid);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double fallback, Predicate<Object> valid) {
            super(path, fallback, valid);
        }

        @Override
        public Double get() {
            return ((Number) raw()).doubleValue();
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> type;

        EnumValue(String path, E fallback) {
            // Only an exact name match is valid here, so a name in another letter case is reset to
            // the default, unlike Forge, whose enum values match names ignoring case by default.
            super(path, fallback.name(), o -> Arrays.stream(fallback.getDeclaringClass().getEnumConstants())
                    .anyMatch(e -> e.name().equals(o)));
            this.type = fallback.getDeclaringClass();
        }

        @Override
        public E get() {
            return Enum.valueOf(type, (String) raw());
        }
    }
}
