// Stand-in for Minecraft's DrawContext (intermediary class_332): records what a frame draws (texts, fills,
// textures, items, tooltips; at screen coordinates through the current matrix) for tests and people to read.
// A texture of a namespace other than minecraft is read from the classpath when drawn; a missing one throws.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2i;
import org.joml.Vector2ic;
import org.joml.Vector3f;

public class class_332 {

    public record Text(String string, class_5481 text, int x, int y, int color, boolean shadow, boolean clipped) {}

    public record Fill(int x1, int y1, int x2, int y2, int z, int color) {}

    public record Texture(class_2960 id, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight, float[] shaderColor) {}

    public record Item(class_1799 stack, class_1792 item, int count, int x, int y, boolean overlay) {}

    public record Tooltip(List<class_5481> lines, int x, int y, int width, int height) {
        public List<String> strings() {
            return lines.stream().map(class_5481::standinString).toList();
        }

        public List<Integer> colors() {
            return lines.stream().map(l -> l.standinRuns().isEmpty() ? null : l.standinRuns().get(0).style().color())
                    .toList();
        }
    }

    private static final Map<String, int[]> TEXTURE_SIZES = new HashMap<>();

    private final int scaledWidth;
    private final int scaledHeight;
    private final class_4587 matrices = new class_4587();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public final List<Object> drawn = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Texture> textures = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Tooltip> tooltips = new ArrayList<>();

    public class_332(int scaledWidth, int scaledHeight) {
        class_1041.ensureContext(); // the mod calls GL11 itself between draws
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Does nothing here; the game flushes its buffered draws to the screen.
     */
    public void method_51452() {
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Pushes the rectangle as given; the game intersects it with the enclosing scissor.
        scissors.push(new int[] {x1, y1, x2, y2});
    }

    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }


    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_51737(x1, y1, x2, y2, 0, color);
    }

    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {
        int[] a = toScreen(Math.min(x1, x2), Math.min(y1, y2));
        int[] b = toScreen(Math.max(x1, x2), Math.max(y1, y2));
        add(new Fill(a[0], a[1], b[0], b[1], z, color), fills);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25293(texture, x, y, width, height, u, v, width, height, 256, 256);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        method_25293(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        checkTexture(texture);
        int[] a = toScreen(x, y);
        add(new Texture(texture, a[0], a[1], width, height, u, v, regionWidth, regionHeight, textureWidth,
                textureHeight, RenderSystem.getShaderColor()), textures);
    }

    private static void checkTexture(class_2960 id) {
        String full = id.toString();
        int colon = full.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : full.substring(0, colon);
        // For an absent file the game draws its missing-texture pattern instead of throwing, and
        // minecraft textures are never checked here.
        if (namespace.equals("minecraft") || TEXTURE_SIZES.containsKey(full)) return;
        String file = "assets/" + namespace + "/" + id.method_12832();
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new IllegalStateException("Missing texture " + full + " (no " + file + " on the classpath)");
            byte[] header = in.readNBytes(24);
            boolean png = header.length == 24 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G';
            if (!png) throw new IllegalStateException("Texture " + full + " is not a PNG file");
            TEXTURE_SIZES.put(full, new int[] {readInt(header, 16), readInt(header, 20)});
        } catch (IOException e) {
            throw new UncheckedIOException(file, e);
        }
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xFF) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF);
    }


    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        class_5481 ordered = text.method_30937();
        method_51430(textRenderer, ordered, centerX - textRenderer.method_30880(ordered) / 2, y, color, true);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51430(textRenderer, text.method_30937(), x, y, color, shadow);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        int width = textRenderer.method_30880(text);
        int[] a = toScreen(x, y);
        boolean clipped = false;
        if (!scissors.isEmpty()) {
            int[] s = scissors.peek();
            // Only flags text lying wholly outside the scissor; the game clips drawn pixels at its
            // edge.
            clipped = a[0] + width <= s[0] || a[0] >= s[2] || a[1] + textRenderer.field_2000 <= s[1] || a[1] >= s[3];
        }
        add(new Text(class_5481.standinString(text), text, a[0], a[1], color, shadow, clipped), texts);
        return x + width + (shadow ? 1 : 0);
    }


    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        int[] a = toScreen(x, y);
        add(new Item(stack.method_7972(), stack.method_7909(), stack.method_7947(), a[0], a[1], false), items);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        int[] a = toScreen(x, y);
        add(new Item(stack.method_7972(), stack.method_7909(), stack.method_7947(), a[0], a[1], true), items);
        // Leaves out the durability bar and cooldown overlay, which the game also draws here.
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51430(textRenderer, class_5481.method_30747(count, class_2583.field_24360),
                    x + 19 - 2 - textRenderer.method_1727(count), y + 6 + 3, 0xFFFFFF, true);
        }
    }


    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        method_51434(textRenderer, List.of(text), x, y);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {
        method_51436(textRenderer, text.stream().map(class_2561::method_30937).toList(), class_332::hovered, x, y);
    }

    public void method_51436(class_327 textRenderer, List<class_5481> text, class_8000 positioner, int x, int y) {
        if (text.isEmpty()) return;
        int width = 0;
        for (class_5481 line : text) width = Math.max(width, textRenderer.method_30880(line));
        int height = text.size() == 1 ? 8 : 10 * text.size();
        Vector2ic at = positioner.method_47944(scaledWidth, scaledHeight, x, y, width, height);
        int[] a = toScreen(at.x(), at.y());
        add(new Tooltip(List.copyOf(text), a[0], a[1], width, height), tooltips);
    }

    private static Vector2ic hovered(int screenWidth, int screenHeight, int x, int y, int width, int height) {
        Vector2i at = new Vector2i(x, y).add(12, -12);
        if (at.x + width > screenWidth) at.x = Math.max(at.x - 24 - width, 4);
        if (at.y + height + 3 > screenHeight) at.y = screenHeight - height - 3;
        return at;
    }


    public List<String> strings() {
        return texts.stream().map(Text::string).toList();
    }

    @Nullable
    public Text findText(String string) {
        return texts.stream().filter(t -> t.string().equals(string)).findFirst().orElse(null);
    }

    public boolean hasText(String string) {
        return findText(string) != null;
    }

    public List<Texture> texturesOf(String id) {
        return textures.stream().filter(t -> t.id().toString().equals(id)).toList();
    }

    private <T> void add(T entry, List<T> kind) {
        drawn.add(entry);
        kind.add(entry);
    }

    private int[] toScreen(float x, float y) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        return new int[] {Math.round(p.x), Math.round(p.y)};
    }
}
