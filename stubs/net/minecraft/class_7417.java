// Stand-in for Minecraft's TextContent (intermediary class_7417): the content of a text node, as a string.
package net.minecraft;

public interface class_7417 {

    String standinResolve();
}
