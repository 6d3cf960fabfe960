// Stand-in for Minecraft 1.20.1: TextContent.
package net.minecraft;

public interface class_7417 {
}
