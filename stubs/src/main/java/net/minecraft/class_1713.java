// Stand-in for Minecraft's click types: pick up, quick move (shift) and throw (Q).
package net.minecraft;

public enum class_1713 { field_7790, field_7794, field_7795 }
