// Stand-in for Minecraft's TradeOffer (class_1914): items a merchant takes for an item it gives, a number of times.
package net.minecraft;

/**
 * Keeps no demand bonus or special price, so an offer's price never changes here, unlike the
 * game's trade offers.
 */
public class class_1914 {
    private final class_1799 firstBuyItem;
    private final class_1799 secondBuyItem;
    private final class_1799 sellItem;
    private int uses;
    private final int maxUses;
    private final int merchantExperience;
    private final float priceMultiplier;

    public class_1914(class_1799 buyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(buyItem, class_1799.field_8037, sellItem, maxUses, merchantExperience, priceMultiplier);
    }

    public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    public class_1799 getOriginalFirstBuyItem() {
        return firstBuyItem;
    }

    public class_1799 getSellItem() {
        return sellItem;
    }

    public int getUses() {
        return uses;
    }

    public boolean isDisabled() {
        return uses >= maxUses;
    }

    public void use() {
        uses++;
    }

    public void method_19275() {
        uses = 0;
    }
}
