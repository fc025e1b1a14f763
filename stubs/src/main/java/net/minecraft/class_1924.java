// Stand-in for Minecraft's EntityView (class_1924): finding entities and players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public interface class_1924 {
    /** Every entity in the view, players included. */
    List<class_1297> getAllEntities();

    List<? extends class_1657> method_18456();

    /** getOtherEntities: the entities whose box meets the given box, but the given entity. */
    default List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : getAllEntities()) {
            if (e != except && !e.isRemoved() && e.method_5829().intersects(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    default List<class_1297> method_8335(@Nullable class_1297 except, class_238 box) {
        return method_8333(except, box, e -> !e.method_7325());
    }

    default <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : getAllEntities()) {
            T t = filter.downcast(e);
            if (t != null && !e.isRemoved() && e.method_5829().intersects(box) && predicate.test(t)) out.add(t);
        }
        return out;
    }

    default <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return method_18023(class_5575.method_31795(type), box, predicate);
    }

    default <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !e.method_7325());
    }

    @Nullable
    default class_1657 getClosestPlayer(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 closest = null;
        double best = -1;
        for (class_1657 p : method_18456()) {
            // A null predicate throws here, while the game's version lets every player through
            // when it is null.
            if (!predicate.test(p)) continue;
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && (best < 0 || d < best)) {
                best = d;
                closest = p;
            }
        }
        return closest;
    }

    /** getClosestPlayer(entity, maxDistance): the nearest living, non-spectator player in reach. */
    @Nullable
    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        // Also skips dead players, while the game's version filters out only spectators.
        return getClosestPlayer(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, e -> e.method_5805() && !e.method_7325());
    }

    @Nullable
    default class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
}
