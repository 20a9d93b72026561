// Stand-in for the game's Item.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraftforge.client.IItemRenderProperties;

public class Item {
    private Object renderProperties;
    public Item() { initializeClient(properties -> this.renderProperties = properties); }
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {}
    public Object getRenderPropertiesInternal() { return renderProperties; }
}
