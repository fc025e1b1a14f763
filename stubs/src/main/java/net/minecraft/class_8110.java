// Stand-in for Minecraft's DamageType (class_8110): a kind of damage.
package net.minecraft;

/**
 * Only the message id; Minecraft's also holds scaling, exhaustion and effects.
 */
public record class_8110(String msgId) {
}
