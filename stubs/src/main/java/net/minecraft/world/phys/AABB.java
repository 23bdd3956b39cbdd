// Stand-in for Minecraft's AABB (the game is the host): an axis-aligned box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB inflate(double amount) {
        return new AABB(this.minX - amount, this.minY - amount, this.minZ - amount,
                this.maxX + amount, this.maxY + amount, this.maxZ + amount);
    }

    /**
     * Touching boxes count here; Minecraft's test is strict.
     */
    public boolean intersects(AABB other) {
        return this.minX <= other.maxX && this.maxX >= other.minX && this.minY <= other.maxY
                && this.maxY >= other.minY && this.minZ <= other.maxZ && this.maxZ >= other.minZ;
    }
}
