// Stand-in for Minecraft's close-screen packet.
package net.minecraft;

public record class_2645(int syncId) {}
