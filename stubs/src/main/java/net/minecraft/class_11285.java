// Stand-in for Minecraft's class_11285 (only used as the element type of arrays): an empty class.
package net.minecraft;

public class class_11285 {
}
