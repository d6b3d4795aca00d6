// Stand-in host helper (plays the game's model loader and its BasicBakedModel): a block model read from
// assets/<ns>/models/<path>.json on the classpath, parents followed, each element face one quad.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public final class JsonModel implements class_1087 {

    public final class_2960 id;
    private final List<class_777> general = new ArrayList<>();
    private final Map<class_2350, List<class_777>> culled = new HashMap<>();

    private JsonModel(class_2960 id) {
        this.id = id;
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, class_5819 random) {
        return face == null ? general : culled.getOrDefault(face, List.of());
    }

    public static JsonModel load(class_2960 id) {
        JsonModel model = new JsonModel(id);
        Map<String, String> textures = new HashMap<>();
        JsonArray elements = null;
        String current = id.toString();
        boolean first = true;
        while (current != null) {
            JsonObject json = read(current, first);
            first = false;
            if (json == null) break;
            if (json.has("textures")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("textures").entrySet()) {
                    textures.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
            if (elements == null && json.has("elements")) elements = json.getAsJsonArray("elements");
            current = json.has("parent") ? json.get("parent").getAsString() : null;
        }
        if (elements != null) {
            for (JsonElement element : elements) model.addElement(element.getAsJsonObject(), textures);
        }
        return model;
    }

    private void addElement(JsonObject element, Map<String, String> textures) {
        Vector3f from = vector(element.getAsJsonArray("from"));
        Vector3f to = vector(element.getAsJsonArray("to"));
        JsonObject faces = element.getAsJsonObject("faces");
        for (Map.Entry<String, JsonElement> e : faces.entrySet()) {
            class_2350 face = class_2350.method_10168(e.getKey());
            JsonObject faceJson = e.getValue().getAsJsonObject();
            class_2350 cullFace = faceJson.has("cullface") ? class_2350.method_10168(faceJson.get("cullface").getAsString()) : null;
            String texture = resolve(faceJson.has("texture") ? faceJson.get("texture").getAsString() : "#missing", textures);
            checkTexture(texture);
            // The quad takes only the element's bounds, face, cull face and texture; face uv,
            // rotation and tintindex, which the game's model baker applies, are ignored.
            class_777 quad = new class_777(id, face, cullFace, from, to, texture);
            if (cullFace == null) general.add(quad);
            else culled.computeIfAbsent(cullFace, d -> new ArrayList<>()).add(quad);
        }
    }

    private static String resolve(String texture, Map<String, String> textures) {
        for (int depth = 0; texture.startsWith("#") && depth < 16; depth++) {
            String next = textures.get(texture.substring(1));
            if (next == null) return texture;
            texture = next;
        }
        return texture.contains(":") ? texture : "minecraft:" + texture;
    }

    private void checkTexture(String texture) {
        // Throws on an unresolved texture or a missing non-minecraft texture file, where the
        // game's loader logs it and draws the missing texture.
        if (texture.startsWith("#")) throw new IllegalStateException("Model " + id + " leaves texture " + texture + " unresolved");
        int colon = texture.indexOf(':');
        String namespace = texture.substring(0, colon);
        if (namespace.equals("minecraft")) return;
        String file = "assets/" + namespace + "/textures/" + texture.substring(colon + 1) + ".png";
        if (JsonModel.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Model " + id + " names texture " + texture + " but there is no " + file);
        }
    }

    private static Vector3f vector(JsonArray array) {
        return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    @Nullable
    private static JsonObject read(String modelId, boolean required) {
        int colon = modelId.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : modelId.substring(0, colon);
        String path = colon < 0 ? modelId : modelId.substring(colon + 1);
        String file = "assets/" + namespace + "/models/" + path + ".json";
        try (InputStream in = JsonModel.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                if (namespace.equals("minecraft") && !required) return null;
                // A missing model file throws, except a minecraft parent, which ends the parent
                // chain; the game's loader uses its missing model instead.
                throw new IllegalStateException("Missing model " + modelId + " (no " + file + " on the classpath)");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(file, e);
        }
    }

    @Override
    public String toString() {
        return "model{" + id + "}";
    }
}
