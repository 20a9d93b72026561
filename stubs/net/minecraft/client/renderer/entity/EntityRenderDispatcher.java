// Stand-in for the game's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final PlayerRenderer playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context());
    /**
     * Every client player gets this one renderer, whereas the game picks one by skin model.
     */
    public EntityRenderer<?> m_114382_(Entity entity) { return entity instanceof AbstractClientPlayer ? playerRenderer : renderers.get(entity.m_6095_()); }
}
