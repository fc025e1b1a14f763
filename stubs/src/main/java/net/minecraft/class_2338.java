// Stand-in for Minecraft's BlockPos (class_2338): the integer position of a block.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 ORIGIN = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 v) {
        this(v.method_10263(), v.method_10264(), v.method_10260());
    }

    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** offset(dx, dy, dz) */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** offset(vector) */
    public class_2338 method_10081(class_2382 v) {
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    /** relative(direction) */
    public class_2338 method_10093(class_2350 d) {
        return method_10069(d.method_10148(), d.method_10164(), d.method_10165());
    }

    public class_2338 offset(class_2350 d, int n) {
        return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    /** below() */
    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    /** below(n) */
    public class_2338 method_10087(int n) {
        return method_10069(0, -n, 0);
    }

    public class_2338 method_10062() {
        return this;
    }

    public long asLong() {
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | ((long) method_10264() & 0xFFFL);
    }

    // Stand-in for BlockPos.Mutable (class_2339): a position that can be moved in place.
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339(double x, double y, double z) {
            this(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public class_2339 method_10102(double x, double y, double z) {
            return method_10103((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        /** set(base, dx, dy, dz) */
        public class_2339 method_25504(class_2382 base, int dx, int dy, int dz) {
            return method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
        }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return new class_2338(x + dx, y + dy, z + dz);
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
