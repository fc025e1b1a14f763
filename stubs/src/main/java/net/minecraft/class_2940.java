// Stand-in for Minecraft's TrackedData (class_2940): the id of a tracked value of an entity class.
package net.minecraft;

public record class_2940<T>(int getId, class_2941<T> getType) {
}
