// Stand-in for Minecraft's entity (class_1297): a plain working replacement.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299 type;
    private final UUID uuid;
    private final class_2561 name;
    private double x;
    private double y;
    private double z;

    class_1297(class_1299 type) { this(type, UUID.randomUUID(), type.method_5897()); }

    class_1297(class_1299 type, UUID uuid, class_2561 name) {
        this.type = type;
        this.uuid = uuid;
        this.name = name;
    }

    public class_1299 method_5864() { return type; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    /** Moves the entity. */
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** The chunk the entity is in. */
    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    /** Squared distance to a point. */
    public double method_5707(class_243 point) {
        return method_5649(point.field_1352, point.field_1351, point.field_1350);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Distance to another entity. */
    public float method_5739(class_1297 other) {
        // The differences and the square root are taken in double and cast to float only at the
        // end. Minecraft instead rounds each difference to float first, so results can differ in
        // the last bits.
        return (float) Math.sqrt(method_5649(other.x, other.y, other.z));
    }

    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return name; }
}
