// Stand-in for Minecraft's AttributeInstance (the game is the host): a base value with no modifiers,
// so the current value is the base value.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.getDefaultValue();
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Unclamped here; Minecraft keeps the value within the attribute's range.
     */
    public double getValue() {
        return this.baseValue;
    }
}
