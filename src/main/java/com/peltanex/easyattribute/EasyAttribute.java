/*
 * Holds the mod's fixed identity constants and builds static text and lists for startup, status
 * and help output; startup packages the version and loader list into a StartupInfo.
 */
package com.peltanex.easyattribute;

import java.util.List;

public final class EasyAttribute {
    public static final String MOD_ID = "exampledev_easy_attribute";
    public static final String NAME = "ExampleDev Easy Attribute";
    public static final String VERSION = "1.3.30";
    /**
     * The version bounds are plain strings, and nothing here parses or compares them.
     */
    public static final String MINECRAFT_MIN = "1.16";
    public static final String MINECRAFT_MAX = "1.26.2";

    private EasyAttribute() {
    }

    /**
     * The caller's loader is passed through unchanged, and supportedLoaders still reports only
     * NeoForge, whatever loader is given.
     */
    public static StartupInfo startup(String loader) {
        return new StartupInfo(loader, VERSION, supportedLoaders());
    }

    public static String statusMessage() {
        return NAME + " v" + VERSION + " is running server-side. Attribute commands are ready for NeoForge.";
    }

    public static String helpMessage() {
        return "Use /ea for the menu, /ea set <targets> <attribute> <value>, /ea get <targets> <attribute>, or /ea reset <targets> <attribute>.";
    }

    /**
     * List.of returns an unmodifiable list, so callers that try to add or remove entries get
     * UnsupportedOperationException.
     */
    public static List<String> commonAttributes() {
        return List.of(
                "minecraft:max_health",
                "minecraft:movement_speed",
                "minecraft:attack_damage",
                "minecraft:attack_speed",
                "minecraft:armor",
                "minecraft:armor_toughness",
                "minecraft:knockback_resistance",
                "minecraft:luck",
                "minecraft:scale",
                "minecraft:block_interaction_range",
                "minecraft:entity_interaction_range",
                "minecraft:sneaking_speed"
        );
    }

    /**
     * These usages are display strings only; this class neither registers nor parses any of them.
     */
    public static List<String> plannedCommands() {
        return List.of(
                "/ea",
                "/ea help",
                "/ea status",
                "/ea list",
                "/ea get <targets> <attribute>",
                "/ea set <targets> <attribute> <value>",
                "/ea reset <targets> <attribute>",
                "/ea preset list",
                "/ea preset apply <preset> <target>"
        );
    }

    public static List<String> supportedLoaders() {
        return List.of("NeoForge");
    }
}
