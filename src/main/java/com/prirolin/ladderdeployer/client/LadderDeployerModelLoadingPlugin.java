/*
 * Registers the renderer's hint socket model and each module model with Fabric's model loader, so
 * they are loaded as extra models for the deployer renderer to draw.
 */
package com.prirolin.ladderdeployer.client;

import com.prirolin.ladderdeployer.client.render.LadderDeployerRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

@Environment(EnvType.CLIENT)
public class LadderDeployerModelLoadingPlugin implements ModelLoadingPlugin {

    @Override
    public void onInitializeModelLoader(ModelLoadingPlugin.Context context) {
        context.addModels(LadderDeployerRenderer.HINT_SOCKET_MODEL);
        // Only the map's values are added; its keys are not passed to the loader.
        LadderDeployerRenderer.MODULE_MODELS.values().forEach(context::addModels);
    }
}
