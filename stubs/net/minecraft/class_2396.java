// Stand-in for Minecraft's ParticleType (intermediary class_2396): a kind of particle, known by its name.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final String name;

    protected class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ParticleType{" + name + "}";
    }
}
