// Stand-in for Minecraft's Direction (intermediary class_2350): the six block faces (+ Direction.Type).
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public enum class_2350 {
    /** DOWN */  field_11033("down", 0, -1, 0),
    /** UP */    field_11036("up", 0, 1, 0),
    /** NORTH */ field_11043("north", 0, 0, -1),
    /** SOUTH */ field_11035("south", 0, 0, 1),
    /** WEST */  field_11039("west", -1, 0, 0),
    /** EAST */  field_11034("east", 1, 0, 0);

    private final String name;
    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(String name, int dx, int dy, int dz) {
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }

    public String method_10151() { return name; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public class_2350 method_10160() {
        return method_10170().method_10153();
    }

    @Nullable
    public static class_2350 method_10168(@Nullable String name) {
        for (class_2350 d : values()) {
            if (d.name.equals(name)) return d;
        }
        return null;
    }

    public Vector3f method_23955() {
        return new Vector3f(dx, dy, dz);
    }

    @Override
    public String toString() {
        return name;
    }

    public enum class_2353 implements Iterable<class_2350>, Predicate<class_2350> {
        /** HORIZONTAL */ field_11062(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039),
        /** VERTICAL */   field_11064(class_2350.field_11036, class_2350.field_11033);

        private final List<class_2350> directions;

        class_2353(class_2350... directions) {
            this.directions = Arrays.asList(directions);
        }

        @Override
        public boolean test(@Nullable class_2350 dir) {
            return dir != null && directions.contains(dir);
        }

        @Override
        public Iterator<class_2350> iterator() {
            return directions.iterator();
        }
    }
}
