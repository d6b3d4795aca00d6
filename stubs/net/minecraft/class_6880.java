// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value, able to test tags (+ Reference).
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final T value;

        public class_6883(class_2378<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        @Override
        public T comp_349() { return value; }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            // The game's Reference throws while its tags are unbound; this reads a host table
            // instead.
            if (!tag.comp_326().equals(registry.method_30517())) return false;
            class_2960 id = registry.method_10221(value);
            return id != null && standin.Tags.ids(tag).contains(id);
        }

        @Override
        public String toString() { return "Reference{" + registry.method_10221(value) + "=" + value + "}"; }
    }
}
