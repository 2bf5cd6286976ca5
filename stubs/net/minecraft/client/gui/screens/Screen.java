// Stand-in for Minecraft's Screen, written for this mod: an open menu; nothing is rendered.
package net.minecraft.client.gui.screens;

public class Screen {
}
