package org.lanvino.endless_backrooms.client.entityrender;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_742;
import net.minecraft.class_927;

import org.lanvino.endless_backrooms.entity.SkinStealerEntity;

/**
 * Renders the SkinStealer entity. When no skin is stolen, uses its own
 * model and texture. When a stolen skin can be found, switches to a humanoid
 * biped model with the stolen player's skin texture.
 */
@Environment(EnvType.CLIENT)
public class SkinStealerRenderer extends class_927<SkinStealerEntity, SkinStealerRenderer.HybridModel> {
    /**
     * Used whenever no stolen skin can be resolved.
     */
    private static final class_2960 TEXTURE = new class_2960("endless_backrooms", "textures/entity/skin_stealer.png");

    private final HybridModel hybridModel;
    /**
     * Entries are never removed, so a skin stays available after its player leaves while the
     * renderer lives.
     */
    private final Map<UUID, class_2960> skinCache = new HashMap<>();

    public SkinStealerRenderer(class_5617.class_5618 context) {
        super(
                context,
                new HybridModel(new SkinStealerModel(context.method_32167(SkinStealerModel.LAYER)), createBipedModel(context)),
                0.5f
        );
        // The model passed to super is read back from the field so the renderer can
        // toggle it each frame.
        this.hybridModel = this.field_4737;
    }

    private static class_572<SkinStealerEntity> createBipedModel(class_5617.class_5618 context) {
        class_572<SkinStealerEntity> model = new class_572<>(context.method_32167(class_5602.field_27638));
        // The flag is cleared once here, at construction.
        model.field_3448 = false;
        return model;
    }

    @Override
    public class_2960 method_3931(SkinStealerEntity entity) {
        Optional<UUID> uuid = entity.getStolenSkinUuid();
        if (uuid.isPresent()) {
            class_1657 player = class_310.method_1551().field_1687.method_18470(uuid.get());
            if (player instanceof class_742 clientPlayer) {
                class_2960 skin = clientPlayer.method_3117();
                skinCache.put(uuid.get(), skin);
                return skin;
            }
            // Player not loaded: fall back to the last skin seen for them
            class_2960 cached = skinCache.get(uuid.get());
            if (cached != null) {
                return cached;
            }
        }
        return TEXTURE;
    }

    @Override
    public void method_4072(SkinStealerEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The mode must be set before super renders, since super calls both the pose setup and the
        // draw on this model within one pass. The biped is used only with a player skin to draw.
        hybridModel.setUseBiped(method_3931(entity) != TEXTURE);
        super.method_4072(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Environment(EnvType.CLIENT)
    public static class HybridModel extends class_583<SkinStealerEntity> {
        private final SkinStealerModel defaultModel;
        private final class_572<SkinStealerEntity> bipedModel;
        private boolean useBiped;

        HybridModel(SkinStealerModel defaultModel, class_572<SkinStealerEntity> bipedModel) {
            // Every texture, including player skins, is drawn with the same render layer built
            // here.
            super(layer -> class_1921.method_24293(layer, true));
            this.defaultModel = defaultModel;
            this.bipedModel = bipedModel;
        }

        void setUseBiped(boolean useBiped) {
            this.useBiped = useBiped;
        }

        @Override
        public void method_2819(SkinStealerEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
            if (useBiped) {
                bipedModel.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
            } else {
                defaultModel.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
            }
        }

        @Override
        public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
            if (useBiped) {
                bipedModel.method_2828(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
            } else {
                defaultModel.method_2828(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
            }
        }
    }
}
