// Stand-in for Minecraft's MerchantEntity (class_3988): a mob that trades its offers with one customer at a time.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_3988 extends class_1296 implements class_1915 {
    @Nullable
    private class_1657 customer;
    @Nullable
    protected class_1916 offers;

    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }

    protected abstract void method_7237();

    protected abstract void method_18008(class_1914 offer);

    @Override
    public class_1916 method_8264() {
        if (offers == null) {
            offers = new class_1916();
            method_7237();
        }
        return offers;
    }

    @Override
    public void method_8259(@Nullable class_1657 customer) {
        this.customer = customer;
    }

    @Nullable
    @Override
    public class_1657 getCustomer() {
        return customer;
    }

    public boolean method_18009() {
        return customer != null;
    }

    /** trade: the offer is used once, then the merchant's own afterUsing runs. */
    @Override
    public void trade(class_1914 offer) {
        // The game also resets the ambient sound delay and triggers trade advancement criteria.
        offer.use();
        method_18008(offer);
    }

    /** sendOffers: shows the offers to the player in a trade screen. */
    public void method_17449(class_1657 player, class_2561 name, int levelProgress) {
        player.openMerchant(this, name, levelProgress);
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 other) {
        return null;
    }
}
