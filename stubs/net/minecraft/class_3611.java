// Stand-in for Minecraft's Fluid (intermediary class_3611): a kind of fluid with its states.
package net.minecraft;

public abstract class class_3611 {
    protected final class_2689<class_3611, class_3610> stateManager;
    private final class_3610 defaultState;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        this.stateManager = builder.method_11668(class_3610::new);
        this.defaultState = stateManager.method_11664();
    }

    public final class_3610 method_15785() {
        return defaultState;
    }

    public abstract boolean method_15793(class_3610 state);

    protected abstract class_2680 method_15790(class_3610 state);

    /**
     * Builds a new entry on every call, where the game's Fluid hands back its one registry entry.
     */
    public class_6880.class_6883<class_3611> method_40178() {
        return new class_6880.class_6883<>(class_7923.field_41173, this);
    }

    @Override
    public String toString() {
        return "Fluid{" + class_7923.field_41173.method_10221(this) + "}";
    }
}
