// Stand-in for Minecraft's Window (intermediary class_1041): the scaled GUI size, and a real but invisible GLFW
// window whose OpenGL context is made lazily, once per JVM, on the thread that renders (GLFW's null platform with
// Mesa's OSMesa, so no X server and no GPU are needed).
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.system.Configuration;

public final class class_1041 {

    private static final int FRAMEBUFFER_WIDTH = 854;
    private static final int FRAMEBUFFER_HEIGHT = 480;
    private static final int GUI_SCALE = 2;

    private static long handle = 0L;
    private static Thread contextThread;

    private int scaledWidth = FRAMEBUFFER_WIDTH / GUI_SCALE;
    private int scaledHeight = FRAMEBUFFER_HEIGHT / GUI_SCALE;

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }

    public static synchronized void ensureContext() {
        if (handle == 0L) {
            Configuration.OPENGL_CONTEXT_API.set("OSMesa");
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
            if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW failed to initialise (null platform)");
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_CREATION_API, GLFW.GLFW_OSMESA_CONTEXT_API);
            long window = GLFW.glfwCreateWindow(FRAMEBUFFER_WIDTH, FRAMEBUFFER_HEIGHT, "Minecraft (stand-in)", 0L, 0L);
            if (window == 0L) throw new IllegalStateException("GLFW could not create the window (is libosmesa6 installed?)");
            handle = window;
            makeCurrent();
            GL11.glViewport(0, 0, FRAMEBUFFER_WIDTH, FRAMEBUFFER_HEIGHT);
        } else if (contextThread != Thread.currentThread()) {
            makeCurrent();
        }
    }

    private static void makeCurrent() {
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        contextThread = Thread.currentThread();
    }
}
