// Stand-in for Forge's ForgeConfigSpec: typed, checked config values read from a TOML config.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() { return loaded; }

    /** Back to before the config file was read, as at a new game start. */
    public void unload() { loaded = false; }

    /** Takes each value from the config, putting back the default where it is missing or invalid; true if any was. */
    public boolean correct(CommentedConfig config) {
        boolean corrected = false;
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            if (!v.valid.test(raw)) {
                config.set(v.path, v.def);
                raw = v.def;
                corrected = true;
            }
            if (v.comment != null) config.setComment(v.path, v.comment);
            v.accept(raw);
        }
        loaded = true;
        return corrected;
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final String comment;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(List<String> path, T def, String comment, Predicate<Object> valid, Function<Object, T> convert) {
            this.path = path;
            this.def = def;
            this.comment = comment;
            this.valid = valid;
            this.convert = convert;
            this.value = def;
        }

        void accept(Object raw) { value = convert.apply(raw); }

        /**
         * Before the first call to correct this gives the default, whereas Forge throws
         * IllegalStateException while the config is not loaded.
         */
        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, String comment) {
            super(path, def, comment, o -> o instanceof Boolean, o -> (Boolean) o);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, String comment, double min, double max) {
            super(path, def, comment, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> ((Number) o).doubleValue());
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> at(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return p;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(at(name), def, comment));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String name, T def) {
            return add(new ConfigValue<>(at(name), def, comment, def.getClass()::isInstance, o -> (T) o));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(at(name), def, comment, min, max));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> element) {
            return add(new ConfigValue<>(at(name), def, comment,
                    o -> o instanceof List<?> l && l.stream().allMatch(element), o -> (List<? extends T>) o));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
