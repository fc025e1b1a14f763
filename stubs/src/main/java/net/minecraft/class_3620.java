// Stand-in for Minecraft's MapColor (class_3620): the colour a block shows on maps.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);
    public static final class_3620 field_16022 = new class_3620(8, 0xFFFFFF);
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33);
    public static final class_3620 field_16010 = new class_3620(18, 0xE5E533);
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);
    public static final class_3620 field_15993 = new class_3620(22, 0x999999);
    public static final class_3620 field_15984 = new class_3620(25, 0x334CB2);
    public static final class_3620 field_15977 = new class_3620(26, 0x664C33);
    public static final class_3620 field_16020 = new class_3620(28, 0x993333);
    public static final class_3620 field_16009 = new class_3620(29, 0x191919);
    public static final class_3620 field_15986 = new class_3620(2, 0xF7E9A3);
    public static final class_3620 field_16000 = new class_3620(10, 0x976D4D);
    public static final class_3620 field_15976 = new class_3620(9, 0xA4A8B8);
    public static final class_3620 field_16003 = new class_3620(36, 0xD1B1A1);
    public static final class_3620 field_16013 = new class_3620(40, 0xBA8524);
    public static final class_3620 field_15992 = new class_3620(48, 0x4C3223);
    public static final class_3620 field_16007 = new class_3620(51, 0x251610);
    public static final class_3620 field_16012 = new class_3620(35, 0x700200);
    public static final class_3620 field_33532 = new class_3620(59, 0x646464);

    public final int id;
    public final int color;

    /**
     * The constructor only stores the id and colour; Minecraft's MapColor also enters each colour
     * in a table indexed by its id, which this stub lacks, so no colour can be looked up from its
     * id here.
     */
    private class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }
}
