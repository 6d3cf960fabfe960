// Stand-in for Minecraft 1.20.1: SoundEvents (field_15197 is the item pick-up sound).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15197 = new class_3414();
}
