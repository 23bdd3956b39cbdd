/*
 * Immutable value pairing a preset id and attribute with an amount and operation.
 */
package com.peltanex.easyattribute;

public record AttributePreset(String id, String attribute, double amount, Operation operation) {
    public enum Operation {
        ADD_VALUE,
        ADD_MULTIPLIED_BASE,
        ADD_MULTIPLIED_TOTAL
    }
}
