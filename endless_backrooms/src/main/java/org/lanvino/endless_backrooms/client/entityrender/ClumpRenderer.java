/*
 * Defines a client-only entity model made of a fixed tree of textured boxes. getTexturedModelData
 * builds that tree as data, and the constructor walks a part tree with the same names to keep
 * handles to the named parts. Rendering draws only the top part "bone", which carries every other
 * part with it. The pose method changes nothing, so the model always shows the pivots and
 * rotations baked into the data. Each name the constructor asks for must match a name used in
 * getTexturedModelData, under the same parent.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class ClumpRenderer extends class_583<class_1297> {
	/**
	 * Handles to named parts. bone is the top of the tree and every other field sits somewhere
	 * below it: zui holds xiae and shange, and qianzhi1 holds shou3, which holds bone12. The
	 * cube_r boxes get no field and are drawn only as children of these parts.
	 */
	private final class_630 bone;
	private final class_630 bone2;
	private final class_630 bone3;
	private final class_630 bone4;
	private final class_630 bone5;
	private final class_630 bone6;
	private final class_630 bone7;
	private final class_630 bone8;
	private final class_630 zui;
	private final class_630 xiae;
	private final class_630 shange;
	private final class_630 qianzhi1;
	private final class_630 shou3;
	private final class_630 bone12;
	private final class_630 houzhi1;
	private final class_630 bone11;
	private final class_630 houzhi2;
	private final class_630 bone10;
	private final class_630 qianzhi2;
	private final class_630 shou4;
	private final class_630 bone9;

	/**
	 * Constructs a new renderer and looks up its body, head and limb parts.
	 * 
	 * @param root The root of the model
	 */
	public ClumpRenderer(class_630 root) {
		// Lookups go from parent to child, so each parent field is assigned before its children
		// are read from it. For example, shou3 is read from qianzhi1 and bone12 from shou3, which
		// matches the nesting built in getTexturedModelData.
		this.bone = root.method_32086("bone");
		this.bone2 = this.bone.method_32086("bone2");
		this.bone3 = this.bone.method_32086("bone3");
		this.bone4 = this.bone.method_32086("bone4");
		this.bone5 = this.bone.method_32086("bone5");
		this.bone6 = this.bone.method_32086("bone6");
		this.bone7 = this.bone.method_32086("bone7");
		this.bone8 = this.bone.method_32086("bone8");
		this.zui = this.bone.method_32086("zui");
		// xiae and shange were added under zui, not under bone, so they are looked up on zui.
		this.xiae = this.zui.method_32086("xiae");
		this.shange = this.zui.method_32086("shange");
		this.qianzhi1 = this.bone.method_32086("qianzhi1");
		this.shou3 = this.qianzhi1.method_32086("shou3");
		this.bone12 = this.shou3.method_32086("bone12");
		this.houzhi1 = this.bone.method_32086("houzhi1");
		this.bone11 = this.houzhi1.method_32086("bone11");
		this.houzhi2 = this.bone.method_32086("houzhi2");
		this.bone10 = this.houzhi2.method_32086("bone10");
		this.qianzhi2 = this.bone.method_32086("qianzhi2");
		this.shou4 = this.qianzhi2.method_32086("shou4");
		this.bone9 = this.shou4.method_32086("bone9");
	}


	/**
	 * Generates textured model data.
	 * 
	 * @return The model data
	 */
	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		// All parts are added under one root child, "bone", so the rest of the model can be
		// reached and drawn through that single part.
		class_5610 modelPartData = modelData.method_32111();
		// bone has one 7x7x7 box with its texture offset at (0,64) and a pivot at (0,24,0) with no
		// rotation. Relative to that pivot, the box spans x -6..1, y -12..-5 and z -3..4.
		class_5610 bone = modelPartData.method_32117("bone", class_5606.method_32108().method_32101(0, 64).method_32098(-6.0F, -12.0F, -3.0F, 7.0F, 7.0F,
				7.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		// Each call passes a texture offset, then a box origin and size, then a pivot and three
		// angles in radians. cube_r1 to cube_r7 are fixed boxes on bone with their own pivots and
		// rotations.
		bone.method_32117("cube_r1", class_5606.method_32108().method_32101(52, 90).method_32098(-2.0F, -9.0F, -1.0F, 3.0F, 9.0F, 2.0F, new class_5605(0.0F)),class_5603.method_32091(2.0F, -7.0F, 2.0F, -1.0577F, 0.3463F, 0.189F));
		bone.method_32117("cube_r2", class_5606.method_32108().method_32101(42, 90).method_32098(-2.0F, -9.0F, -1.0F, 3.0F, 9.0F, 2.0F, new class_5605(0.0F)),class_5603.method_32091(-5.0F, -7.0F, -2.0F, 1.2654F, 0.0F, 0.0F));
		bone.method_32117("cube_r3", class_5606.method_32108().method_32101(88, 91).method_32098(-2.0F, -7.0F, -1.0F, 3.0F, 7.0F, 2.0F, new class_5605(0.0F)),class_5603.method_32091(0.0F, -14.0F, -3.0F, 0.2835F, 0.1153F, -0.3762F));
		// The 9x8x5 box starts at z -1.995, so it spans z -1.995..3.005 rather than -2..3. The
		// roll of 1.5708 turns it a quarter turn about its pivot at (3,-6,0).
		bone.method_32117("cube_r4", class_5606.method_32108().method_32101(66, 35).method_32098(-8.0F, -4.0F, -1.995F, 9.0F, 8.0F, 5.0F, new class_5605(0.0F)),class_5603.method_32091(3.0F, -6.0F, 0.0F, 0.0F, 0.0F, 1.5708F));
		bone.method_32117("cube_r5", class_5606.method_32108().method_32101(0, 78).method_32098(-7.0F, -1.0F, -1.995F, 7.0F, 5.0F, 4.0F, new class_5605(0.0F)),class_5603.method_32091(-8.0F, -13.0F, 0.0F, 0.0F, 0.0F, -1.3963F));
		bone.method_32117("cube_r6", class_5606.method_32108().method_32101(28, 76).method_32098(-6.0F, -4.0F, -4.0F, 7.0F, 4.0F, 5.0F, new class_5605(0.0F)),class_5603.method_32091(-3.0F, -7.0F, -3.0F, 0.0F, 0.3491F, 0.0F));
		bone.method_32117("cube_r7", class_5606.method_32108().method_32101(60, 75).method_32098(-6.0F, 0.0F, -3.995F, 9.0F, 4.0F, 6.0F, new class_5605(0.0F)),class_5603.method_32091(1.0F, -12.0F, -2.0F, 0.0F, -0.2182F, -0.5236F));
		// bone2 to bone8 each hold one box and one child cube_r box that is rolled -0.5236 inside
		// it. The child's transform is relative to its parent, so its final angle combines both
		// rotations.
		class_5610 bone2 = bone.method_32117("bone2", class_5606.method_32108().method_32101(0, 37).method_32098(-3.0F, -5.0F, -3.0F, 10.0F, 7.0F,
				6.0F, new class_5605(0.0F)), class_5603.method_32091(-2.0F, -12.0F, 3.0F, -0.9304F, 0.284F, 0.2058F));
		bone2.method_32117("cube_r8", class_5606.method_32108().method_32101(0, 50).method_32098(-8.0F, -3.0F, -3.995F, 8.0F, 7.0F, 7.0F, new class_5605(0.0F)),class_5603.method_32091(-1.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.5236F));
		class_5610 bone3 = bone.method_32117("bone3", class_5606.method_32108().method_32101(30, 62).method_32098(-2.0F, -5.0F, -4.0F, 9.0F, 8.0F,
				6.0F, new class_5605(0.0F)), class_5603.method_32091(-2.0F, -12.0F, -3.0F, 0.7734F, -0.1536F, 0.1555F));
		bone3.method_32117("cube_r9", class_5606.method_32108().method_32101(40, 0).method_32098(-7.0F, -3.0F, -4.995F, 7.0F, 7.0F, 8.0F, new class_5605(0.0F)),class_5603.method_32091(-1.0F, -2.0F, 0.0F, 0.0F, 0.0F, -0.5236F));
		// A pitch of 3.1416 turns bone4 half a turn before its -0.3491 roll is applied.
		class_5610 bone4 = bone.method_32117("bone4", class_5606.method_32108().method_32101(68, 15).method_32098(-1.0F, -4.0F, -4.0F, 8.0F, 6.0F,
				6.0F, new class_5605(0.0F)), class_5603.method_32091(-2.0F, -6.0F, 0.0F, 3.1416F, 0.0F, -0.3491F));
		bone4.method_32117("cube_r10", class_5606.method_32108().method_32101(64, 49).method_32098(-7.0F, -2.0F, -4.995F, 7.0F, 6.0F, 7.0F, new class_5605(0.0F)),class_5603.method_32091(-1.0F, -2.0F, 0.0F, 0.0F, 0.0F, -0.5236F));
		class_5610 bone5 = bone.method_32117("bone5", class_5606.method_32108().method_32101(34, 22).method_32098(-1.0F, -2.0F, 2.0F, 10.0F, 6.0F, 7.0F, new class_5605(0.0F)),class_5603.method_32091(-4.0F, -13.0F, 2.0F, -0.7734F, 0.1536F, 0.1555F));
		bone5.method_32117("cube_r11", class_5606.method_32108().method_32101(60, 62).method_32098(-8.0F, -2.0F, -1.995F, 8.0F, 6.0F, 7.0F, new class_5605(0.0F)),class_5603.method_32091(1.0F, -1.0F, 4.0F, 0.0F, 0.0F, -0.5236F));
		class_5610 bone6 = bone.method_32117("bone6", class_5606.method_32108().method_32101(22, 85).method_32098(1.0F, -2.0F, 2.0F, 6.0F, 5.0F, 4.0F, new class_5605(0.0F)),class_5603.method_32091(-4.0F, -7.625F, 7.125F, -2.5098F, 0.1841F, -0.2451F));
		bone6.method_32117("cube_r12", class_5606.method_32108().method_32101(68, 27).method_32098(-7.0F, 0.0F, -1.995F, 7.0F, 4.0F, 4.0F, new class_5605(0.0F)),class_5603.method_32091(1.0F, -1.0F, 4.0F, 0.0F, 0.0F, -0.5236F));
		class_5610 bone7 = bone.method_32117("bone7", class_5606.method_32108().method_32101(32, 49).method_32098(1.0F, -3.0F, 2.0F, 9.0F, 6.0F, 7.0F, new class_5605(0.0F)),class_5603.method_32091(-4.0F, -2.0F, -2.0F, 2.1539F, -0.2201F, -0.143F));
		bone7.method_32117("cube_r13", class_5606.method_32108().method_32101(70, 0).method_32098(-7.0F, -2.0F, -1.995F, 8.0F, 6.0F, 6.0F, new class_5605(0.0F)),class_5603.method_32091(1.0F, -1.0F, 4.0F, 0.0F,0.0F, -0.5236F));
		class_5610 bone8 = bone.method_32117("bone8", class_5606.method_32108().method_32101(0, 22).method_32098(-1.0F, -5.0F, -4.0F, 9.0F, 7.0F, 8.0F, new class_5605(0.0F)),class_5603.method_32091(-2.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.1745F));
		bone8.method_32117("cube_r14", class_5606.method_32108().method_32101(34, 35).method_32098(-8.0F, -3.0F, -2.995F, 9.0F, 7.0F, 7.0F, new class_5605(0.0F)),class_5603.method_32091(-1.0F, -2.0F, 0.0F, 0.0F, 0.0F, -0.5236F));
		// zui has an empty builder, so it draws nothing itself. It only supplies the pivot
		// (-8,-9,0) for xiae and shange.
		class_5610 zui = bone.method_32117("zui", class_5606.method_32108(),class_5603.method_32090(-8.0F, -9.0F, 0.0F));
		// Both boxes are 12x3x8 with a zero pivot. xiae spans y 0..3 and shange spans y -3..0, so
		// the two meet on zui's pivot plane.
		zui.method_32117("xiae", class_5606.method_32108().method_32101(0, 0).method_32098(0.0F, 0.0F, -4.0F, 12.0F, 3.0F, 8.0F, new class_5605(0.0F)),class_5603.method_32090(0.0F, 0.0F, 0.0F));
		zui.method_32117("shange", class_5606.method_32108().method_32101(0, 11).method_32098(0.0F, -3.0F, -4.0F, 12.0F, 3.0F, 8.0F, new class_5605(0.0F)),class_5603.method_32090(0.0F, 0.0F, 0.0F));
		// qianzhi1 is an empty pivot at (0,-6.6875,7.1875). The pivot of its cube_r15, at
		// (0,6.6875,2.8125) relative to it, lands at (0,0,10) in bone's space.
		class_5610 qianzhi1 = bone.method_32117("qianzhi1", class_5606.method_32108(),class_5603.method_32090(0.0F, -6.6875F, 7.1875F));
		qianzhi1.method_32117("cube_r15", class_5606.method_32108().method_32101(0, 87).method_32098(-2.0F, -10.0F, 0.0F, 3.0F, 10.0F, 2.0F, new class_5605(0.0F)),class_5603.method_32091(0.0F, 6.6875F, 2.8125F, 0.5236F, 0.0F, 0.0F));
		// shou3 is the only box-bearing child of qianzhi1 with its own children. It is pitched
		// 0.4276 and rolled 1.5708 at (0.9375,5.6875,2.6875) inside qianzhi1.
		class_5610 shou3 = qianzhi1.method_32117("shou3", class_5606.method_32108().method_32101(90, 72).method_32098(-1.0F, -6.5992F, -1.2393F, 2.0F, 7.0F, 3.0F, new class_5605(0.0F)),class_5603.method_32091(0.9375F, 5.6875F, 2.6875F, 0.4276F,0.0F, 1.5708F));
		// bone12 is an empty pivot 6 units along shou3's negative y. It holds cube_r16, a 4x2x4
		// box, and seven 1x2x1 boxes, cube_r17 to cube_r23, each with its own small rotation.
		class_5610 bone12 = shou3.method_32117("bone12", class_5606.method_32108(),class_5603.method_32090(0.0F, -6.0F, 0.0F));
		bone12.method_32117("cube_r16", class_5606.method_32108().method_32101(88, 85).method_32098(-4.0F, 0.0F, -1.0F, 4.0F, 2.0F, 4.0F, new class_5605(0.0F)),class_5603.method_32091(1.0F, -0.5992F, -0.7393F, 0.0F, 0.0F, 1.309F));
		bone12.method_32117("cube_r17", class_5606.method_32108().method_32101(52, 76).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.875F, -1.2867F, -0.8643F, 1.2287F, -0.3303F, 0.115F));
		bone12.method_32117("cube_r18", class_5606.method_32108().method_32101(56, 76).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.4375F, -1.3492F, -2.3018F, 0.6681F, -0.4714F, -0.3442F));
		bone12.method_32117("cube_r19", class_5606.method_32108().method_32101(78, 12).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-1.9375F, -3.9117F, -0.7393F, 0.1764F, -0.0762F, 0.4034F));
		bone12.method_32117("cube_r20", class_5606.method_32108().method_32101(22, 78).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-1.9375F, -3.9117F, 0.7607F,0.0F, 0.0F, 0.3927F));
		bone12.method_32117("cube_r21", class_5606.method_32108().method_32101(52, 79).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-1.9375F, -3.8492F, 1.0107F, -0.1632F, 0.0623F, 0.3614F));
		bone12.method_32117("cube_r22", class_5606.method_32108().method_32101(56, 79).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-1.25F, -5.5992F, -0.2393F, 0.095F, -0.0442F, 0.4342F));
		bone12.method_32117("cube_r23", class_5606.method_32108().method_32101(74, 12).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-1.1875F, -5.4742F, -2.1768F, 0.1874F, -0.1578F, 0.692F));
		bone12.method_32117("cube_r24", class_5606.method_32108().method_32101(22, 81).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-1.1875F, -5.4742F, 1.3232F, -0.0984F, 0.0358F, 0.3473F));
		// houzhi1 and houzhi2 are empty pivots at z -6 and z 6. Each holds a rotated 3x8x3 box and
		// a flat 8x2x3 box (bone11 or bone10) placed at x -3, y 6 relative to the pivot.
		class_5610 houzhi1 = bone.method_32117("houzhi1", class_5606.method_32108(),class_5603.method_32090(-6.0F, -8.0F, -6.0F));
		houzhi1.method_32117("cube_r25", class_5606.method_32108().method_32101(64, 85).method_32098(-2.7488F, -1.3358F, -1.834F, 3.0F, 8.0F, 3.0F, new class_5605(0.0F)),class_5603.method_32091(0.0F, 1.0F, 1.0F, 0.0F, -0.2182F, 0.3491F));
		houzhi1.method_32117("bone11", class_5606.method_32108().method_32101(40, 15).method_32098(-8.0F, 0.0F, -2.0F, 8.0F, 2.0F, 3.0F, new class_5605(0.0F)),class_5603.method_32090(-3.0F, 6.0F, 1.0F));
		class_5610 houzhi2 = bone.method_32117("houzhi2", class_5606.method_32108(),class_5603.method_32090(-6.0F, -8.0F, 6.0F));
		houzhi2.method_32117("cube_r26", class_5606.method_32108().method_32101(76, 85).method_32098(-1.0F, -8.0F, -1.0F, 3.0F, 8.0F, 3.0F, new class_5605(0.0F)),class_5603.method_32091(-3.0F, 7.0F, 0.0F, 0.0F, 0.5672F, 0.3491F));
		houzhi2.method_32117("bone10", class_5606.method_32108().method_32101(42, 85).method_32098(-8.0F, 0.0F, -1.0F, 8.0F, 2.0F, 3.0F, new class_5605(0.0F)),class_5603.method_32090(-3.0F, 6.0F, 0.0F));
		// qianzhi2 is the counterpart of qianzhi1 on the other side in z. Its cube_r27 is pitched
		// -0.5236 where cube_r15 is pitched 0.5236, and its pivot lands at (0,0,-10) in bone's
		// space (-4.8125 + -5.1875).
		class_5610 qianzhi2 = bone.method_32117("qianzhi2", class_5606.method_32108(),class_5603.method_32090(0.0F, -6.6875F, -4.8125F));
		qianzhi2.method_32117("cube_r27", class_5606.method_32108().method_32101(10, 87).method_32098(-2.0F, -10.0F, -2.0F, 3.0F, 10.0F, 2.0F, new class_5605(0.0F)),class_5603.method_32091(0.0F, 6.6875F, -5.1875F, -0.5236F, 0.0F, 0.0F));
		class_5610 shou4 = qianzhi2.method_32117("shou4", class_5606.method_32108().method_32101(90, 62).method_32098(0.0F, -6.5608F, -1.797F, 2.0F, 7.0F, 3.0F, new class_5605(0.0F)),class_5603.method_32091(0.6875F, 4.6875F, -4.8125F, -0.5323F, 0.0F, 1.5708F));
		// bone9 sits 6 units along shou4's negative y. It holds eight 1x2x1 boxes, cube_r28 to
		// cube_r35, and one 4x2x4 box, cube_r36.
		class_5610 bone9 = shou4.method_32117("bone9", class_5606.method_32108(),class_5603.method_32090(0.0F, -6.0F, 0.0F));
		bone9.method_32117("cube_r28", class_5606.method_32108().method_32101(52, 82).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.9375F, -3.8733F, 0.203F, 0.0F, 0.0F, 0.3927F));
		bone9.method_32117("cube_r29", class_5606.method_32108().method_32101(56, 82).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.25F, -5.5608F, -0.797F, 0.095F, -0.0442F, 0.4342F));
		bone9.method_32117("cube_r30", class_5606.method_32108().method_32101(70, 12).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.9375F, -3.8108F, 0.453F, -0.1632F, 0.0623F, 0.3614F));
		bone9.method_32117("cube_r31", class_5606.method_32108().method_32101(86, 12).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.1875F, -5.4358F, -2.7345F, 0.1874F, -0.1578F, 0.692F));
		bone9.method_32117("cube_r32", class_5606.method_32108().method_32101(62, 18).method_32098(0.0F, -2.0F, 0.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.1875F, -5.4358F, 0.7655F, -0.0984F, 0.0358F, 0.3473F));
		bone9.method_32117("cube_r33", class_5606.method_32108().method_32101(90, 12).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(-0.9375F, -3.8733F, -1.297F, 0.1764F, -0.0762F, 0.4034F));
		bone9.method_32117("cube_r34", class_5606.method_32108().method_32101(82, 12).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(0.0F, -3.1233F, 2.6405F, -0.1956F, -0.4538F, 0.3904F));
		bone9.method_32117("cube_r35", class_5606.method_32108().method_32101(62, 15).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new class_5605(0.0F)),class_5603.method_32091(0.125F, -1.2483F, 1.828F, -0.5253F, -0.3303F, 0.115F));
		bone9.method_32117("cube_r36", class_5606.method_32108().method_32101(90, 27).method_32098(-4.0F, 0.0F, -1.0F, 4.0F, 2.0F, 4.0F, new class_5605(0.0F)),class_5603.method_32091(2.0F, -0.5608F, -1.297F, 0.0F, 0.0F, 1.309F));
		// The texture offsets above are read against a texture that is 128 wide and 128 high.
		return class_5607.method_32110(modelData, 128, 128);
	}

	/**
	 * Every argument is ignored and no part's rotation or pivot is changed, so each frame uses
	 * exactly the transforms from getTexturedModelData.
	 */
	@Override
	public void method_2819(class_1297 entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		return;
	}

	/**
	 * Only bone is drawn. Because every other part descends from it, this draws the whole tree
	 * with the given light, overlay and colour, each child under its parent's transform.
	 */
	public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green,float blue, float alpha) {
		bone.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
	}
}
