// Stand-in host helper (no game counterpart): what one world frame of class_310.renderWorld() drew. It is the
// vertex consumer provider given to block entity renderers; the block render manager adds its model draws here.
package standin;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_777;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public final class WorldFrame implements class_4597 {

    public record Quad(class_1921 layer, class_777 quad, Matrix4f pose, int light, int overlay, float alpha) {}

    public record ModelDraw(class_1087 model, @Nullable class_2680 state, Matrix4f pose, int light) {}

    public record BlockDraw(class_2680 state, Matrix4f pose, int light) {}

    @Nullable
    private static WorldFrame current;

    public final List<class_2586> rendered = new ArrayList<>();
    public final List<Quad> quads = new ArrayList<>();
    public final List<ModelDraw> models = new ArrayList<>();
    public final List<BlockDraw> blocks = new ArrayList<>();
    private final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();

    @Nullable
    public static WorldFrame current() {
        return current;
    }

    public static void begin(WorldFrame frame) {
        current = frame;
    }

    public static void end() {
        current = null;
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        // The buffer for a layer only records each quad with its first vertex light and the shader
        // alpha, ignoring brightness, color and useQuadColor, where the game's buffers build
        // vertex data.
        return buffers.computeIfAbsent(layer, l -> (entry, quad, brightness, r, g, b, lights, overlay, useQuadColor) ->
                quads.add(new Quad(l, quad, new Matrix4f(entry.method_23761()), lights[0], overlay,
                        RenderSystem.getShaderColor()[3])));
    }

    public Set<class_2960> modelIds() {
        Set<class_2960> ids = new LinkedHashSet<>();
        for (Quad quad : quads) ids.add(quad.quad().model);
        return ids;
    }
}
