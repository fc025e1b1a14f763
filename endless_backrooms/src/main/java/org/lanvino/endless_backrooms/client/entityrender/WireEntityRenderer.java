/*
 * Draws a wire entity as a sagging ribbon that faces the camera, stretched between its two
 * endpoints. method_3936 works in coordinates relative to the entity, picks a segment count from
 * camera distance, samples a quadratic Bezier whose control point hangs below the midpoint, and
 * emits one textured quad per segment. safePerpendicular gives each quad its width direction
 * across the view, and quadraticBezier evaluates the curve points.
 */
package org.lanvino.endless_backrooms.client.entityrender;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.lanvino.endless_backrooms.entity.WireEntity;

/**
 * Renders a wire/cable between two endpoints using a textured quad strip.
 * Uses RenderType.entityCutoutNoCull for solid rendering with texture support.
 */
@Environment(EnvType.CLIENT)
public class WireEntityRenderer extends class_897<WireEntity> {
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/wire.png");
    /**
     * Segment count used within 16 blocks of the camera.
     */
    private static final int SEGMENTS = 24;
    /**
     * Half the ribbon width, so quads are 0.08 blocks across.
     */
    private static final float HALF_THICKNESS = 0.04f;
    /**
     * Block and sky light both at their maximum, so the wire ignores world lighting.
     */
    private static final int MAX_LIGHT = 0x00F000F0;

    public WireEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        // No shadow is drawn.
        this.field_4673 = 0.0f;
    }

    @Override
    public void method_3936(WireEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_243 entityPos = entity.method_19538();
        // Endpoints are made relative to the entity because the pose stack is already placed at
        // the entity.
        class_243 first = entity.getFirstEndpoint().method_1020(entityPos);
        class_243 second = entity.getSecondEndpoint().method_1020(entityPos);

        // Endpoints closer than 0.1 blocks (squared distance 0.01) draw nothing.
        if (first.method_1025(second) < 0.01) return;

        // Distance-based LOD: reduce segments when camera is far away
        class_243 camPos = this.field_4676.field_4686.method_19326();
        double distSq = entity.method_5707(camPos);
        int segments;
        // These are squared distances: beyond 32 blocks the wire uses 4 segments, and beyond 16
        // blocks it uses 8.
        if (distSq > 1024.0) {
            segments = 4;
        } else if (distSq > 256.0) {
            segments = 8;
        } else {
            segments = SEGMENTS;
        }

        // Compute sagging midpoint
        class_243 mid = first.method_1019(second).method_1021(0.5);
        double dist = first.method_1022(second);
        // Sag is a quarter of the span, capped at one block. A quadratic Bezier reaches only
        // halfway to its control point, so a level 2-block wire dips 0.25 below its chord at the
        // centre.
        mid = mid.method_1031(0.0, -Math.min(dist * 0.25, 1.0), 0.0);

        // Subdivide bezier into segments
        class_243[] curve = new class_243[segments + 1];
        // segments + 1 points put the first and last exactly on the endpoints, at t = 0 and t = 1.
        for (int i = 0; i <= segments; i++) {
            double t = (double) i / segments;
            curve[i] = quadraticBezier(first, mid, second, t);
        }

        // Render quad strip facing camera
        matrices.method_22903();

        class_4588 consumer = vertexConsumers.getBuffer(class_1921.method_23578(TEXTURE));
        Matrix4f model = matrices.method_23760().method_23761();
        Matrix3f normal = matrices.method_23760().method_23762();

        // A white, opaque vertex colour leaves the texture unchanged.
        int r = 255, g = 255, b = 255, a = 255;

        for (int i = 0; i < segments; i++) {
            class_243 curr = curve[i];
            class_243 next = curve[i + 1];
            class_243 segDir = next.method_1020(curr).method_1029();

            // curr is relative to the entity, so adding the entity position puts it in world space
            // before the camera is subtracted.
            class_243 camToCurr = curr.method_1019(entityPos).method_1020(camPos);
            // The width direction is computed at both ends of each segment, because the view ray
            // differs between them.
            class_243 perpCurr = safePerpendicular(segDir, camToCurr).method_1021(HALF_THICKNESS);

            class_243 camToNext = next.method_1019(entityPos).method_1020(camPos);
            class_243 perpNext = safePerpendicular(segDir, camToNext).method_1021(HALF_THICKNESS);

            // U runs from 0 to 1 along the whole wire, so the texture stretches once over its
            // length; with 24 segments, segment 3 covers 0.125 to about 0.167.
            float u0 = (float) i / segments;
            float u1 = (float) (i + 1) / segments;

            // Quad corners relative to the entity
            float bx = (float) (curr.field_1352 - perpCurr.field_1352);
            float by = (float) (curr.field_1351 - perpCurr.field_1351);
            float bz = (float) (curr.field_1350 - perpCurr.field_1350);
            float tx = (float) (curr.field_1352 + perpCurr.field_1352);
            float ty = (float) (curr.field_1351 + perpCurr.field_1351);
            float tz = (float) (curr.field_1350 + perpCurr.field_1350);

            float nx = (float) (next.field_1352 + perpNext.field_1352);
            float ny = (float) (next.field_1351 + perpNext.field_1351);
            float nz = (float) (next.field_1350 + perpNext.field_1350);
            float nx2 = (float) (next.field_1352 - perpNext.field_1352);
            float ny2 = (float) (next.field_1351 - perpNext.field_1351);
            float nz2 = (float) (next.field_1350 - perpNext.field_1350);

            // 4 vertices (quad): bottom-current, top-current, top-next, bottom-next
            consumer.method_22918(model, bx, by, bz).method_1336(r, g, b, a)
                    .method_22913(u0, 0f)
                    .method_22922(class_4608.field_21444).method_22916(MAX_LIGHT)
                    .method_23763(normal, (float) segDir.field_1352, (float) segDir.field_1351, (float) segDir.field_1350)
                    .method_1344();
            consumer.method_22918(model, tx, ty, tz).method_1336(r, g, b, a)
                    .method_22913(u0, 1f)
                    .method_22922(class_4608.field_21444).method_22916(MAX_LIGHT)
                    .method_23763(normal, (float) segDir.field_1352, (float) segDir.field_1351, (float) segDir.field_1350)
                    .method_1344();
            consumer.method_22918(model, nx, ny, nz).method_1336(r, g, b, a)
                    .method_22913(u1, 1f)
                    .method_22922(class_4608.field_21444).method_22916(MAX_LIGHT)
                    .method_23763(normal, (float) segDir.field_1352, (float) segDir.field_1351, (float) segDir.field_1350)
                    .method_1344();
            consumer.method_22918(model, nx2, ny2, nz2).method_1336(r, g, b, a)
                    .method_22913(u1, 0f)
                    .method_22922(class_4608.field_21444).method_22916(MAX_LIGHT)
                    .method_23763(normal, (float) segDir.field_1352, (float) segDir.field_1351, (float) segDir.field_1350)
                    .method_1344();
        }

        // Pops the push above, so later renders see the stack as it was.
        matrices.method_22909();
    }

    @Override
    public class_2960 method_3931(WireEntity entity) {
        return TEXTURE;
    }

    /**
     * Compute a stable perpendicular to segDir relative to the camera view.
     * camToPoint points from camera toward the segment; the perpendicular
     * returned is orthogonal to both segDir and camToPoint, giving a billboard
     * quad that always faces the camera.
     * Guards against edge-on degeneracy where segDir is nearly parallel to camToPoint.
     */
    private static class_243 safePerpendicular(class_243 dir, class_243 camToPoint) {
        // The threshold is on squared length, so it compares the cross product's length against
        // 0.001.
        class_243 perp = dir.method_1036(camToPoint);
        double lenSq = perp.method_1027();
        if (lenSq < 1e-6) {
            // segDir nearly parallel to camToPoint (wire pointing at camera)
            // Fallback: use world up as reference
            perp = dir.method_1036(new class_243(0, 1, 0));
            lenSq = perp.method_1027();
            if (lenSq < 1e-6) {
                perp = dir.method_1036(new class_243(1, 0, 0));
                lenSq = perp.method_1027();
            }
        }
        // All three tests fail only when dir itself is near zero length, for example between two
        // coincident curve points; a fixed unit axis is returned then.
        if (lenSq < 1e-6) return new class_243(1, 0, 0);
        // Dividing by the length gives a unit vector, which the caller scales to HALF_THICKNESS.
        return perp.method_1021(1.0 / Math.sqrt(lenSq));
    }

    /**
     * B(t) = (1 - t)² p0 + 2(1 - t)t p1 + t² p2; at t = 0.5 the weights are 0.25, 0.5 and 0.25.
     */
    private static class_243 quadraticBezier(class_243 p0, class_243 p1, class_243 p2, double t) {
        double mt = 1.0 - t;
        return p0.method_1021(mt * mt)
                .method_1019(p1.method_1021(2.0 * mt * t))
                .method_1019(p2.method_1021(t * t));
    }
}
