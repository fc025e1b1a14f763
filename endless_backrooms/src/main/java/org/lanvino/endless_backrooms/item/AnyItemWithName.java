/*
 * Contract for items that report a fixed string identifier through getItemName.
 */
package org.lanvino.endless_backrooms.item;

public interface AnyItemWithName {
    String getItemName();
}
