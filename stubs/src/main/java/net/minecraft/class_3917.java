// Stand-in for Minecraft's screen types: 9 by 6.
package net.minecraft;

public enum class_3917 { field_17327 }
