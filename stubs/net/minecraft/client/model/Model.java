// Stand-in for the game's Model.
package net.minecraft.client.model;

public abstract class Model {
}
