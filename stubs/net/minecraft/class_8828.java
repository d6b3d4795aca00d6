// Stand-in for Minecraft's PlainTextContent (intermediary class_8828): literal text content.
package net.minecraft;

public interface class_8828 extends class_7417 {

    record class_2585(String string) implements class_8828 {
        @Override
        public String standinResolve() {
            return string;
        }
    }
}
