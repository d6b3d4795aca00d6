// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value, able to test tags (+ Reference).
package net.minecraft;

public interface class_6880<T> {
    /** value() */
    T comp_349();

    /** isIn(tag) */
    boolean method_40220(class_6862<T> tag);

    /** Stand-in for RegistryEntry$Reference (intermediary class_6880.class_6883): a value of a registry. */
    class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final T value;

        public class_6883(class_2378<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        @Override
        public T comp_349() { return value; }

        /** isIn: the registry's id of the value is listed by the tag (see standin.Tags). */
        @Override
        public boolean method_40220(class_6862<T> tag) {
            if (!tag.comp_326().equals(registry.method_30517())) return false;
            class_2960 id = registry.method_10221(value);
            return id != null && standin.Tags.ids(tag).contains(id);
        }

        @Override
        public String toString() { return "Reference{" + registry.method_10221(value) + "=" + value + "}"; }
    }
}
