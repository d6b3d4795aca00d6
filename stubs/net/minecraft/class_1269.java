// Stand-in for Minecraft's ActionResult (intermediary class_1269): the outcome of a use/interaction.
package net.minecraft;

public enum class_1269 {
    /** SUCCESS: accepted, and the hand swings (the client's answer) */ field_5812,
    /** CONSUME: accepted without a swing (the server's answer) */      field_21466,
    /** PASS: not handled, let the next handler try */                  field_5811,
    /** FAIL: refused, stop here */                                      field_5814;

    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
