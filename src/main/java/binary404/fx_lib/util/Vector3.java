/*
 * Mutable 3D vector: the operations change this vector and return it, so callers clone() first
 * where they must keep the original.
 */
package binary404.fx_lib.util;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class Vector3 {

    private double x;
    private double y;
    private double z;

    public Vector3() {
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vec3 vec) {
        this(vec.m_7096_(), vec.m_7098_(), vec.m_7094_());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public Vector3 clone() {
        return new Vector3(x, y, z);
    }

    private Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 add(Vector3 vec) {
        return set(x + vec.x, y + vec.y, z + vec.z);
    }

    public Vector3 subtract(Vector3 vec) {
        return set(x - vec.x, y - vec.y, z - vec.z);
    }

    public Vector3 multiply(double factor) {
        return set(x * factor, y * factor, z * factor);
    }

    public Vector3 normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return length == 0 ? this : multiply(1 / length);
    }

    // A vector square to this one: crossed with the z axis, or with the x axis when this has a z part
    public Vector3 perpendicular() {
        return z == 0 ? set(-y, x, 0) : set(0, z, -y);
    }

    // Rotates by angle radians about the axis (Rodrigues' rotation formula)
    public Vector3 rotate(double angle, Vector3 axis) {
        Vector3 k = axis.clone().normalize();
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double along = (k.x * x + k.y * y + k.z * z) * (1 - cos);
        return set(x * cos + (k.y * z - k.z * y) * sin + k.x * along,
                y * cos + (k.z * x - k.x * z) * sin + k.y * along,
                z * cos + (k.x * y - k.y * x) * sin + k.z * along);
    }

    // Starts a vertex at this position, transformed by the matrix
    public VertexConsumer drawPos(Matrix4f matrix, VertexConsumer consumer) {
        return consumer.m_252986_(matrix, (float) x, (float) y, (float) z);
    }
}
