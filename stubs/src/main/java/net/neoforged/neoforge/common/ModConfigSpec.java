// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;

/** Values start at their defaults; load() reads a parsed TOML file and puts out-of-range or wrong-typed entries back to the default. */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public List<ConfigValue<?>> getValues() { return values; }

    public void load(Config file) {
        for (ConfigValue<?> value : values) value.load(file.get(value.name));
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(name, comment, defaultValue, min, max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, comment, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public abstract static class ConfigValue<T> {
        public final String name;
        public final String comment;
        final T defaultValue;
        T value;

        ConfigValue(String name, String comment, T defaultValue) {
            this.name = name;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * This gives the default until load() runs, whereas NeoForge throws an
         * IllegalStateException when a value is read before its config is loaded.
         */
        public T get() { return value; }

        public T getDefault() { return defaultValue; }

        void load(Object raw) {
            // A missing or rejected entry only takes the default in memory, whereas NeoForge also
            // writes the corrected entry back to the file.
            T parsed = raw == null ? defaultValue : convert(raw);
            if (parsed == null) {
                System.out.println("[config] " + name + " = " + raw + " is invalid, using the default " + defaultValue);
                parsed = defaultValue;
            }
            value = parsed;
        }

        /** Returns null when the raw value is not acceptable. */
        abstract T convert(Object raw);
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(String name, String comment, int defaultValue, int min, int max) {
            super(name, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer convert(Object raw) {
            if (!(raw instanceof Number n) || n.doubleValue() != n.intValue()) return null;
            // An out-of-range number gives the default, both here and in DoubleValue, whereas
            // NeoForge clamps it to the nearer bound.
            return n.intValue() >= min && n.intValue() <= max ? n.intValue() : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(String name, String comment, double defaultValue, double min, double max) {
            super(name, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            if (!(raw instanceof Number n)) return null;
            return n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, String comment, boolean defaultValue) { super(name, comment, defaultValue); }

        @Override
        Boolean convert(Object raw) { return raw instanceof Boolean b ? b : null; }
    }
}
