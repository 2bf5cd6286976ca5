// Stand-in for Minecraft's Attributes, written for this mod: only knockback resistance.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0.0D);

    private Attributes() {
    }
}
