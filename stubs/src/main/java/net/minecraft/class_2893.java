// Stand-in for Minecraft's GenerationStep (class_2893).
package net.minecraft;

public class class_2893 {
    // Stand-in for GenerationStep.Carver (class_2894).
    public enum class_2894 {
        field_12186, // AIR
        field_12184 // LIQUID
    }
}
