// Stand-in for Minecraft's BlockHitResult (class_3965): a block face that was hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean insideBlock;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
        this.insideBlock = insideBlock;
    }

    /** A hit on the centre of one face of a block. */
    public static class_3965 onFace(class_2338 pos, class_2350 side) {
        class_243 center = class_243.method_24953(pos).method_1031(side.method_10148() * 0.5, side.method_10164() * 0.5, side.method_10165() * 0.5);
        return new class_3965(center, side, pos, false);
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    public class_2350 method_17780() {
        return side;
    }
}
