/*
 * Adds operator commands and a chest-style click menu for reading, setting and resetting the base
 * value of entity attributes. The /easyattribute and /ea roots share the same get, set, reset,
 * list, help, status and menu subcommands; bare /ea opens the menu. Each menu screen is a fresh
 * 27-slot chest built from a page and an immutable MenuState. A click reads that state, derives a
 * new one and reopens a menu or applies it. Apply resolves the chosen target mode to living
 * entities and runs the same getAttribute, setAttribute and resetAttribute methods that the
 * commands use, so messages and counts match.
 */
package com.peltanex.easyattribute.neoforge;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.peltanex.easyattribute.EasyAttribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * NeoForge constructs this class when the mod loads, which is when the command listener gets
 * registered.
 */
@Mod(EasyAttribute.MOD_ID)
public final class PeltaNexEasyAttributeNeoForge {
    /**
     * Picks which fill method builds the slots and which click handler reads them; every page also
     * gets the shared Back, Close and Apply buttons.
     */
    private enum MenuPage {
        MAIN,
        TARGETS,
        PLAYERS,
        ENTITIES,
        ATTRIBUTES,
        ACTIONS,
        VALUES,
        PRESETS
    }

    /**
     * Each mode carries the text and icon shown in the menus; findTargets turns each mode into a
     * list of living entities.
     */
    private enum TargetMode {
        SELF("Yourself", Items.PLAYER_HEAD),
        NEAREST_PLAYER("Nearest Player", Items.ENDER_EYE),
        ALL_PLAYERS("All Players", Items.TOTEM_OF_UNDYING),
        NEAREST_LIVING("Nearest Living Entity", Items.COMPASS),
        NEAREST_ZOMBIE("Nearest Zombie", Items.ZOMBIE_HEAD),
        NEARBY_LIVING("Nearby Living Entities", Items.LEAD);

        private final String label;
        private final Item icon;

        TargetMode(String label, Item icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Chooses which of getAttribute, setAttribute or resetAttribute applyFromMenu runs; the label
     * and icon feed the main page and the apply button.
     */
    private enum ActionMode {
        GET("Read Value", Items.SPYGLASS),
        SET("Set Value", Items.EMERALD),
        RESET("Reset Default", Items.MILK_BUCKET);

        private final String label;
        private final Item icon;

        ActionMode(String label, Item icon) {
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Immutable selection carried from screen to screen inside each EasyAttributeMenu; the with
     * methods return modified copies, so a menu that is already open never sees its state change.
     */
    private record MenuState(TargetMode target, String attribute, ActionMode action, double value) {
        private static MenuState defaults() {
            // Starting selection for every fresh /ea: yourself, max_health, Set, 20.0.
            return new MenuState(TargetMode.SELF, "minecraft:max_health", ActionMode.SET, 20.0D);
        }

        private MenuState withTarget(TargetMode nextTarget) {
            return new MenuState(nextTarget, this.attribute, this.action, this.value);
        }

        private MenuState withAttribute(String nextAttribute) {
            return new MenuState(this.target, nextAttribute, this.action, this.value);
        }

        private MenuState withAction(ActionMode nextAction) {
            return new MenuState(this.target, this.attribute, nextAction, this.value);
        }

        private MenuState withValue(double nextValue) {
            return new MenuState(this.target, this.attribute, this.action, nextValue);
        }
    }

    /**
     * Logs the startup line to standard output and subscribes registerCommands to the NeoForge
     * event bus, so the commands are added whenever the dispatcher is rebuilt.
     */
    public PeltaNexEasyAttributeNeoForge() {
        System.out.println(EasyAttribute.startup("NeoForge").logLine());
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Both roots get identical subcommands; they differ only when run bare, where
        // /easyattribute prints status and /ea opens the menu.
        dispatcher.register(withSubcommands(Commands.literal("easyattribute")
                .executes(ctx -> this.sendStatus(ctx.getSource()))));
        dispatcher.register(withSubcommands(Commands.literal("ea")
                .executes(ctx -> this.openMenu(ctx.getSource(), MenuPage.MAIN, MenuState.defaults()))));
    }

    private LiteralArgumentBuilder<CommandSourceStack> withSubcommands(
            LiteralArgumentBuilder<CommandSourceStack> root
    ) {
        // The permission check sits on the root, so every subcommand, including the menu, needs
        // level 2. Attribute ids are turned into strings so resolveAttribute can normalize them;
        // entity selectors may match non-living entities, which the handlers report and skip.
        return root.requires(source -> source.hasPermission(2))
                .then(Commands.literal("help")
                        .executes(ctx -> this.sendHelp(ctx.getSource())))
                .then(Commands.literal("status")
                        .executes(ctx -> this.sendStatus(ctx.getSource())))
                .then(Commands.literal("list")
                        .executes(ctx -> this.sendAttributeList(ctx.getSource())))
                .then(Commands.literal("menu")
                        .executes(ctx -> this.openMenu(ctx.getSource(), MenuPage.MAIN, MenuState.defaults())))
                .then(Commands.literal("get")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .then(Commands.argument("attribute", ResourceLocationArgument.id())
                                        .executes(ctx -> this.getAttribute(
                                                ctx.getSource(),
                                                EntityArgument.getEntities(ctx, "targets"),
                                                ResourceLocationArgument.getId(ctx, "attribute").toString()
                                        )))))
                .then(Commands.literal("set")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .then(Commands.argument("attribute", ResourceLocationArgument.id())
                                        .then(Commands.argument("value", DoubleArgumentType.doubleArg())
                                                .executes(ctx -> this.setAttribute(
                                                        ctx.getSource(),
                                                        EntityArgument.getEntities(ctx, "targets"),
                                                        ResourceLocationArgument.getId(ctx, "attribute").toString(),
                                                        DoubleArgumentType.getDouble(ctx, "value")))))))
                .then(Commands.literal("reset")
                        .then(Commands.argument("targets", EntityArgument.entities())
                                .then(Commands.argument("attribute", ResourceLocationArgument.id())
                                        .executes(ctx -> this.resetAttribute(
                                                ctx.getSource(),
                                                EntityArgument.getEntities(ctx, "targets"),
                                                ResourceLocationArgument.getId(ctx, "attribute").toString())))));
    }

    /**
     * Always reports success with result 1; also the fallback when a non-player runs a menu
     * command.
     */
    private int sendStatus(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal(EasyAttribute.statusMessage()), false);
        source.sendSuccess(() -> Component.literal("Use /ea to open the click menu."), false);
        return 1;
    }

    /**
     * Sends one chat line per planned command after the intro line.
     */
    private int sendHelp(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("Use /ea for the GUI. Commands still exist for console use."), false);
        for (String command : EasyAttribute.plannedCommands()) {
            source.sendSuccess(() -> Component.literal(" - " + command), false);
        }
        return 1;
    }

    /**
     * The command result is the number of listed attributes, so a caller can read the count from
     * the return value.
     */
    private int sendAttributeList(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("Open /ea > Attribute to pick these in the GUI."), false);
        for (String attribute : EasyAttribute.commonAttributes()) {
            source.sendSuccess(() -> Component.literal(" - " + attribute), false);
        }
        return EasyAttribute.commonAttributes().size();
    }

    /**
     * Returns how many targets were reported. Each non-living entity or entity without the
     * attribute adds a failure line and is skipped. Example: a player plus a dropped item entity
     * returns 1 with one failure line.
     */
    private int getAttribute(CommandSourceStack source, Collection<? extends Entity> targets, String attributeId) {
        Optional<Holder<Attribute>> attribute = this.resolveAttribute(attributeId);
        if (attribute.isEmpty()) {
            source.sendFailure(Component.literal("Unknown attribute: " + attributeId + "."));
            return 0;
        }

        int shown = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                AttributeInstance instance = living.getAttribute(attribute.get());
                if (instance == null) {
                    source.sendFailure(Component.literal(entity.getName().getString() + " does not support " + attributeId + "."));
                    continue;
                }

                // Base is the raw stored value; current is what the entity actually uses after its
                // modifiers are applied.
                double base = instance.getBaseValue();
                double current = instance.getValue();
                source.sendSuccess(() -> Component.literal(
                        entity.getName().getString() + " " + this.shortAttribute(attributeId)
                                + " base=" + base + " current=" + current
                ), false);
                shown++;
            } else {
                source.sendFailure(Component.literal(entity.getName().getString() + " is not a living entity."));
            }
        }
        return shown;
    }

    /**
     * Changes only the base value, so existing modifiers still stack on top of it. The summary is
     * sent even when nothing changed, and the true flag also broadcasts it to other operators. The
     * return value is the count of entities changed.
     */
    private int setAttribute(CommandSourceStack source, Collection<? extends Entity> targets, String attributeId, double value) {
        Optional<Holder<Attribute>> attribute = this.resolveAttribute(attributeId);
        if (attribute.isEmpty()) {
            source.sendFailure(Component.literal("Unknown attribute: " + attributeId + "."));
            return 0;
        }

        int changed = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                AttributeInstance instance = living.getAttribute(attribute.get());
                if (instance == null) {
                    source.sendFailure(Component.literal(entity.getName().getString() + " does not support " + attributeId + "."));
                    continue;
                }

                instance.setBaseValue(value);
                changed++;
            } else {
                source.sendFailure(Component.literal(entity.getName().getString() + " is not a living entity."));
            }
        }

        // Copied into a local because the message lambda needs an effectively final variable.
        int changedCount = changed;
        source.sendSuccess(() -> Component.literal(
                "Set " + this.shortAttribute(attributeId) + " to " + value + " for " + changedCount + " target(s)."
        ), true);
        return changed;
    }

    /**
     * Looks up the attribute's registered default and hands off to setAttribute, so reset produces
     * the same messages and counts as a set to that default.
     */
    private int resetAttribute(CommandSourceStack source, Collection<? extends Entity> targets, String attributeId) {
        Optional<Holder<Attribute>> attribute = this.resolveAttribute(attributeId);
        if (attribute.isEmpty()) {
            source.sendFailure(Component.literal("Unknown attribute: " + attributeId + "."));
            return 0;
        }

        // The attribute is resolved again inside setAttribute; this lookup only supplies the
        // default.
        double defaultValue = attribute.get().value().getDefaultValue();
        return this.setAttribute(source, targets, attributeId, defaultValue);
    }

    /**
     * Scans the whole attribute registry and compares each entry's key string, so cost grows with
     * the registry. Example: "armor" becomes "minecraft:armor"; any id already containing a colon
     * is used as given.
     */
    private Optional<Holder<Attribute>> resolveAttribute(String attributeId) {
        // Ids without a namespace are treated as vanilla attributes.
        String normalized = attributeId.contains(":") ? attributeId : "minecraft:" + attributeId;
        for (Map.Entry<ResourceKey<Attribute>, Attribute> entry : BuiltInRegistries.ATTRIBUTE.entrySet()) {
            if (BuiltInRegistries.ATTRIBUTE.getKey(entry.getValue()).toString().equals(normalized)) {
                // Wraps the matched entry as a registry holder, which is what
                // LivingEntity.getAttribute expects.
                return Optional.of(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(entry.getValue()));
            }
        }
        return Optional.empty();
    }

    /**
     * Only a player can see a chest menu, so the console and other non-player sources get the
     * status text instead; both paths report 1.
     */
    private int openMenu(CommandSourceStack source, MenuPage page, MenuState state) {
        if (source.getEntity() instanceof ServerPlayer player) {
            this.openMenu(player, page, state);
            return 1;
        }

        this.sendStatus(source);
        return 1;
    }

    /**
     * Opening a new menu replaces the one currently shown. The items are built when the provider
     * creates the menu, and the page and state are captured into that menu for its clicks.
     */
    private void openMenu(ServerPlayer player, MenuPage page, MenuState state) {
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, ignored) -> new EasyAttributeMenu(
                        containerId,
                        inventory,
                        this.createMenuItems(player, page, state),
                        page,
                        state
                ),
                Component.literal(this.titleFor(page))
        ));
    }

    /**
     * Window title per page; the switch covers every MenuPage, so adding a page requires a case
     * here.
     */
    private String titleFor(MenuPage page) {
        return switch (page) {
            case MAIN -> "Easy Attribute";
            case TARGETS -> "Pick Target";
            case PLAYERS -> "Player Targets";
            case ENTITIES -> "Entity Targets";
            case ATTRIBUTES -> "Pick Attribute";
            case ACTIONS -> "Pick Action";
            case VALUES -> "Pick Value";
            case PRESETS -> "Preset Values";
        };
    }

    /**
     * 27 slots form three rows of nine, matching GENERIC_9x3. The page fills first and the shared
     * buttons are written last, so anything a page places in slots 18, 22 or 26 is replaced.
     */
    private SimpleContainer createMenuItems(ServerPlayer player, MenuPage page, MenuState state) {
        SimpleContainer menuItems = new SimpleContainer(27);
        switch (page) {
            case MAIN -> this.fillMain(menuItems, player, state);
            case TARGETS -> this.fillTargets(menuItems, state);
            case PLAYERS -> this.fillPlayers(menuItems, state);
            case ENTITIES -> this.fillEntities(menuItems, state);
            case ATTRIBUTES -> this.fillAttributes(menuItems, state);
            case ACTIONS -> this.fillActions(menuItems, state);
            case VALUES -> this.fillValues(menuItems, state);
            case PRESETS -> this.fillPresets(menuItems, state);
        }

        menuItems.setItem(18, this.named(Items.ARROW, "Back", "Main menu"));
        menuItems.setItem(22, this.named(Items.BARRIER, "Close", "Exit"));
        menuItems.setItem(26, this.named(Items.LIME_DYE, "Apply", this.applyLabel(state)));
        return menuItems;
    }

    /**
     * Slots 0 to 8 and 11, 13, 15 line up with handleMainClick; slots 20 and 24 are informational
     * and just reopen the main page when clicked.
     */
    private void fillMain(SimpleContainer menuItems, ServerPlayer player, MenuState state) {
        menuItems.setItem(0, this.named(state.target.icon, "Target", state.target.label));
        menuItems.setItem(2, this.named(this.iconForAttribute(state.attribute), "Attribute", this.shortAttribute(state.attribute)));
        menuItems.setItem(4, this.named(state.action.icon, "Action", state.action.label));
        menuItems.setItem(6, this.named(Items.EXPERIENCE_BOTTLE, "Value", Double.toString(state.value)));
        menuItems.setItem(8, this.named(Items.LIME_DYE, "Apply Now", this.applyLabel(state)));
        menuItems.setItem(11, this.named(Items.PLAYER_HEAD, "Players", "Choose player targets"));
        menuItems.setItem(13, this.named(Items.ZOMBIE_HEAD, "Entities", "Choose entity targets"));
        menuItems.setItem(15, this.named(Items.CHEST, "Presets", "Common ready-made setups"));
        menuItems.setItem(20, this.named(Items.NAME_TAG, "PeltaNex Easy Attribute", "NeoForge " + EasyAttribute.VERSION));
        // Runs the full target search every time the main page is built, so the count reflects the
        // moment the menu opened.
        menuItems.setItem(24, this.named(Items.PAPER, "Matched Targets", Integer.toString(this.findTargets(player, state.target).size())));
    }

    /**
     * Slot 4 only shows the current target and has no dedicated click case.
     */
    private void fillTargets(SimpleContainer menuItems, MenuState state) {
        menuItems.setItem(0, this.named(Items.PLAYER_HEAD, "Players", "Open player choices"));
        menuItems.setItem(2, this.named(Items.ZOMBIE_HEAD, "Entities", "Open entity choices"));
        menuItems.setItem(4, this.named(state.target.icon, "Current", state.target.label));
        menuItems.setItem(6, this.named(Items.BOOK, "Attribute", this.shortAttribute(state.attribute)));
        menuItems.setItem(8, this.named(state.action.icon, "Action", state.action.label));
    }

    /**
     * Slots 0, 2 and 4 must stay in step with handlePlayersClick.
     */
    private void fillPlayers(SimpleContainer menuItems, MenuState state) {
        menuItems.setItem(0, this.named(Items.PLAYER_HEAD, "Yourself", this.selected(state, TargetMode.SELF)));
        menuItems.setItem(2, this.named(Items.ENDER_EYE, "Nearest Player", this.selected(state, TargetMode.NEAREST_PLAYER)));
        menuItems.setItem(4, this.named(Items.TOTEM_OF_UNDYING, "All Players", this.selected(state, TargetMode.ALL_PLAYERS)));
    }

    /**
     * Slots 0, 2 and 4 must stay in step with handleEntitiesClick.
     */
    private void fillEntities(SimpleContainer menuItems, MenuState state) {
        menuItems.setItem(0, this.named(Items.COMPASS, "Nearest Living", this.selected(state, TargetMode.NEAREST_LIVING)));
        menuItems.setItem(2, this.named(Items.ZOMBIE_HEAD, "Nearest Zombie", this.selected(state, TargetMode.NEAREST_ZOMBIE)));
        menuItems.setItem(4, this.named(Items.LEAD, "Nearby Living", this.selected(state, TargetMode.NEARBY_LIVING)));
    }

    /**
     * Slot number equals list index, which handleAttributesClick relies on to map a click back to
     * an id. An entry at index 18 or higher would be covered or overwritten by the shared buttons.
     */
    private void fillAttributes(SimpleContainer menuItems, MenuState state) {
        int slot = 0;
        for (String attribute : EasyAttribute.commonAttributes()) {
            menuItems.setItem(slot, this.named(
                    this.iconForAttribute(attribute),
                    this.shortAttribute(attribute),
                    attribute.equals(state.attribute) ? "Selected" : "Click to select"
            ));
            slot++;
        }
    }

    private void fillActions(SimpleContainer menuItems, MenuState state) {
        menuItems.setItem(0, this.named(Items.SPYGLASS, "Read", this.selected(state, ActionMode.GET)));
        menuItems.setItem(2, this.named(Items.EMERALD, "Set", this.selected(state, ActionMode.SET)));
        menuItems.setItem(4, this.named(Items.MILK_BUCKET, "Reset", this.selected(state, ActionMode.RESET)));
        menuItems.setItem(6, this.named(Items.EXPERIENCE_BOTTLE, "Value", Double.toString(state.value)));
        menuItems.setItem(8, this.named(Items.BOOK, "Attribute", this.shortAttribute(state.attribute)));
    }

    /**
     * Shows the value choices for the current attribute in slots 0 onward; each list holds 8
     * values, so slot 13 is free for the reset shortcut.
     */
    private void fillValues(SimpleContainer menuItems, MenuState state) {
        double[] values = this.valuesFor(state.attribute);
        Item[] icons = {
                Items.GRAY_DYE,
                Items.WHITE_DYE,
                Items.SUGAR,
                Items.IRON_INGOT,
                Items.EMERALD,
                Items.DIAMOND,
                Items.GOLDEN_APPLE,
                Items.NETHER_STAR,
                Items.REDSTONE
        };

        for (int slot = 0; slot < values.length; slot++) {
            // Icons past the ninth fall back to the last icon via Math.min. The exact double
            // comparison holds because the stored value comes from the same array literal.
            menuItems.setItem(slot, this.named(
                    icons[Math.min(slot, icons.length - 1)],
                    Double.toString(values[slot]),
                    state.value == values[slot] ? "Selected" : "Click to select"
            ));
        }
        menuItems.setItem(13, this.named(Items.MILK_BUCKET, "Reset Instead", "Switch action to reset"));
    }

    /**
     * The descriptions are display text only; the values applied come from handlePresetsClick and
     * must be kept in step with it.
     */
    private void fillPresets(SimpleContainer menuItems, MenuState state) {
        menuItems.setItem(0, this.named(Items.GOLDEN_APPLE, "Tank Player", "max_health 40"));
        menuItems.setItem(2, this.named(Items.SUGAR, "Fast Player", "movement_speed 0.2"));
        menuItems.setItem(4, this.named(Items.IRON_SWORD, "Strong Player", "attack_damage 10"));
        menuItems.setItem(6, this.named(Items.GOLDEN_CARROT, "Big Player", "scale 2"));
        menuItems.setItem(8, this.named(Items.RED_MUSHROOM, "Small Player", "scale 0.5"));
        menuItems.setItem(13, this.named(state.target.icon, "Current Target", state.target.label));
    }

    /**
     * Marks the target option matching the current state.
     */
    private String selected(MenuState state, TargetMode target) {
        return state.target == target ? "Selected" : "Click to select";
    }

    /**
     * Same marking for action options.
     */
    private String selected(MenuState state, ActionMode action) {
        return state.action == action ? "Selected" : "Click to select";
    }

    /**
     * Text for the apply buttons. Example: the defaults give "Set max_health to 20.0 on Yourself".
     */
    private String applyLabel(MenuState state) {
        return switch (state.action) {
            case GET -> "Read " + this.shortAttribute(state.attribute) + " on " + state.target.label;
            case SET -> "Set " + this.shortAttribute(state.attribute) + " to " + state.value + " on " + state.target.label;
            case RESET -> "Reset " + this.shortAttribute(state.attribute) + " on " + state.target.label;
        };
    }

    /**
     * Matches on the path after the colon, so an attribute from another namespace with the same
     * path gets the same icon; unknown paths get a book.
     */
    private Item iconForAttribute(String attribute) {
        return switch (this.shortAttribute(attribute)) {
            case "max_health" -> Items.RED_DYE;
            case "movement_speed", "sneaking_speed" -> Items.SUGAR;
            case "attack_damage" -> Items.IRON_SWORD;
            case "attack_speed" -> Items.CLOCK;
            case "armor" -> Items.IRON_CHESTPLATE;
            case "armor_toughness" -> Items.SHIELD;
            case "knockback_resistance" -> Items.SLIME_BALL;
            case "luck" -> Items.RABBIT_FOOT;
            case "scale" -> Items.GOLDEN_CARROT;
            case "block_interaction_range" -> Items.LEAD;
            case "entity_interaction_range" -> Items.ENDER_EYE;
            default -> Items.BOOK;
        };
    }

    /**
     * Value choices suited to each attribute's scale; anything unlisted falls back to the general
     * list. handleValuesClick calls this again with the same attribute, so a slot index maps to
     * the value that was displayed.
     */
    private double[] valuesFor(String attribute) {
        return switch (this.shortAttribute(attribute)) {
            case "movement_speed", "sneaking_speed" -> new double[]{0.02D, 0.05D, 0.1D, 0.15D, 0.2D, 0.3D, 0.5D, 1.0D};
            case "scale" -> new double[]{0.25D, 0.5D, 0.75D, 1.0D, 1.5D, 2.0D, 3.0D, 5.0D};
            case "knockback_resistance", "luck" -> new double[]{0.0D, 0.25D, 0.5D, 0.75D, 1.0D, 2.0D, 5.0D, 10.0D};
            case "attack_speed" -> new double[]{1.0D, 2.0D, 4.0D, 6.0D, 8.0D, 12.0D, 16.0D, 20.0D};
            case "block_interaction_range", "entity_interaction_range" -> new double[]{1.0D, 3.0D, 4.5D, 6.0D, 8.0D, 10.0D, 16.0D, 32.0D};
            default -> new double[]{0.0D, 1.0D, 5.0D, 10.0D, 20.0D, 40.0D, 60.0D, 100.0D};
        };
    }

    /**
     * Names the item "name - details", giving one line for the button and its current setting.
     */
    private ItemStack named(Item item, String name, String details) {
        ItemStack stack = new ItemStack(item);
        // The custom name data component is how the label shows on the item.
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name + " - " + details));
        return stack;
    }

    /**
     * Inner, non-static class so clicks can reach handleMenuClick on the outer instance; each menu
     * keeps the page and state it was opened with.
     */
    private final class EasyAttributeMenu extends ChestMenu {
        private final MenuPage page;
        private final MenuState state;

        private EasyAttributeMenu(int containerId, Inventory inventory, SimpleContainer menuItems, MenuPage page, MenuState state) {
            // Three rows of the generic chest layout over the 27-slot container from
            // createMenuItems.
            super(MenuType.GENERIC_9x3, containerId, inventory, menuItems, 3);
            this.page = page;
            this.state = state;
        }

        /**
         * super.clicked is never called, so no item can be picked up or moved. Ids 27 and above
         * are the player's own inventory, and negative ids are clicks outside the slots; both are
         * ignored, as are clicks from a non-server player.
         */
        @Override
        public void clicked(int slotId, int button, ClickType clickType, Player player) {
            // Items are never moved; only clicks on the 27 menu slots are handled.
            if (player instanceof ServerPlayer serverPlayer && slotId >= 0 && slotId < 27) {
                PeltaNexEasyAttributeNeoForge.this.handleMenuClick(serverPlayer, this.page, this.state, slotId);
            }
        }

        /**
         * Returning empty turns shift-click transfers into no-ops.
         */
        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }
    }

    /**
     * Shared buttons are checked before the page switch so they behave the same on every page, and
     * slot 8 on the main page doubles as Apply. Every path either closes the container or reopens
     * a menu.
     */
    private void handleMenuClick(ServerPlayer player, MenuPage page, MenuState state, int slotId) {
        // Slots 18, 22 and 26 are the shared Back, Close and Apply buttons.
        if (slotId == 18) {
            this.openMenu(player, MenuPage.MAIN, state);
            return;
        }
        if (slotId == 22) {
            player.closeContainer();
            return;
        }
        if (slotId == 26 || (page == MenuPage.MAIN && slotId == 8)) {
            this.applyFromMenu(player, state);
            return;
        }

        switch (page) {
            case MAIN -> this.handleMainClick(player, state, slotId);
            case TARGETS -> this.handleTargetsClick(player, state, slotId);
            case PLAYERS -> this.handlePlayersClick(player, state, slotId);
            case ENTITIES -> this.handleEntitiesClick(player, state, slotId);
            case ATTRIBUTES -> this.handleAttributesClick(player, state, slotId);
            case ACTIONS -> this.handleActionsClick(player, state, slotId);
            case VALUES -> this.handleValuesClick(player, state, slotId);
            case PRESETS -> this.handlePresetsClick(player, state, slotId);
        }
    }

    /**
     * Slot 6 also switches the action to Set, since picking a value only makes sense for Set. Any
     * other slot reopens the main page unchanged.
     */
    private void handleMainClick(ServerPlayer player, MenuState state, int slotId) {
        switch (slotId) {
            case 0 -> this.openMenu(player, MenuPage.TARGETS, state);
            case 2 -> this.openMenu(player, MenuPage.ATTRIBUTES, state);
            case 4 -> this.openMenu(player, MenuPage.ACTIONS, state);
            case 6 -> this.openMenu(player, MenuPage.VALUES, state.withAction(ActionMode.SET));
            case 11 -> this.openMenu(player, MenuPage.PLAYERS, state);
            case 13 -> this.openMenu(player, MenuPage.ENTITIES, state);
            case 15 -> this.openMenu(player, MenuPage.PRESETS, state);
            default -> this.openMenu(player, MenuPage.MAIN, state);
        }
    }

    /**
     * Slot 4 shows the current target only, so it falls through to the main page.
     */
    private void handleTargetsClick(ServerPlayer player, MenuState state, int slotId) {
        switch (slotId) {
            case 0 -> this.openMenu(player, MenuPage.PLAYERS, state);
            case 2 -> this.openMenu(player, MenuPage.ENTITIES, state);
            case 6 -> this.openMenu(player, MenuPage.ATTRIBUTES, state);
            case 8 -> this.openMenu(player, MenuPage.ACTIONS, state);
            default -> this.openMenu(player, MenuPage.MAIN, state);
        }
    }

    /**
     * Picking a player target goes back to the main page with the new target; other slots redraw
     * this page.
     */
    private void handlePlayersClick(ServerPlayer player, MenuState state, int slotId) {
        switch (slotId) {
            case 0 -> this.openMenu(player, MenuPage.MAIN, state.withTarget(TargetMode.SELF));
            case 2 -> this.openMenu(player, MenuPage.MAIN, state.withTarget(TargetMode.NEAREST_PLAYER));
            case 4 -> this.openMenu(player, MenuPage.MAIN, state.withTarget(TargetMode.ALL_PLAYERS));
            default -> this.openMenu(player, MenuPage.PLAYERS, state);
        }
    }

    /**
     * Picking an entity target goes back to the main page; other slots redraw this page.
     */
    private void handleEntitiesClick(ServerPlayer player, MenuState state, int slotId) {
        switch (slotId) {
            case 0 -> this.openMenu(player, MenuPage.MAIN, state.withTarget(TargetMode.NEAREST_LIVING));
            case 2 -> this.openMenu(player, MenuPage.MAIN, state.withTarget(TargetMode.NEAREST_ZOMBIE));
            case 4 -> this.openMenu(player, MenuPage.MAIN, state.withTarget(TargetMode.NEARBY_LIVING));
            default -> this.openMenu(player, MenuPage.ENTITIES, state);
        }
    }

    /**
     * The bounds check covers empty slots past the list; a valid slot is used directly as the list
     * index.
     */
    private void handleAttributesClick(ServerPlayer player, MenuState state, int slotId) {
        if (slotId < 0 || slotId >= EasyAttribute.commonAttributes().size()) {
            this.openMenu(player, MenuPage.ATTRIBUTES, state);
            return;
        }

        this.openMenu(player, MenuPage.MAIN, state.withAttribute(EasyAttribute.commonAttributes().get(slotId)));
    }

    /**
     * Both the Set option and the value display lead to the value page with Set selected; slot 8
     * jumps to the attribute page.
     */
    private void handleActionsClick(ServerPlayer player, MenuState state, int slotId) {
        switch (slotId) {
            case 0 -> this.openMenu(player, MenuPage.MAIN, state.withAction(ActionMode.GET));
            case 2 -> this.openMenu(player, MenuPage.VALUES, state.withAction(ActionMode.SET));
            case 4 -> this.openMenu(player, MenuPage.MAIN, state.withAction(ActionMode.RESET));
            case 6 -> this.openMenu(player, MenuPage.VALUES, state.withAction(ActionMode.SET));
            case 8 -> this.openMenu(player, MenuPage.ATTRIBUTES, state);
            default -> this.openMenu(player, MenuPage.ACTIONS, state);
        }
    }

    /**
     * Slot 13 is checked first because it lies outside the 8-entry value range. Example: with
     * scale selected, slot 5 sets action Set and value 2.0 and returns to main.
     */
    private void handleValuesClick(ServerPlayer player, MenuState state, int slotId) {
        if (slotId == 13) {
            this.openMenu(player, MenuPage.MAIN, state.withAction(ActionMode.RESET));
            return;
        }

        double[] values = this.valuesFor(state.attribute);
        if (slotId < 0 || slotId >= values.length) {
            this.openMenu(player, MenuPage.VALUES, state);
            return;
        }

        this.openMenu(player, MenuPage.MAIN, state.withAction(ActionMode.SET).withValue(values[slotId]));
    }

    /**
     * Each preset overwrites attribute, action and value together; an unmatched slot keeps the
     * state and still returns to the main page.
     */
    private void handlePresetsClick(ServerPlayer player, MenuState state, int slotId) {
        MenuState next = switch (slotId) {
            case 0 -> state.withAttribute("minecraft:max_health").withAction(ActionMode.SET).withValue(40.0D);
            case 2 -> state.withAttribute("minecraft:movement_speed").withAction(ActionMode.SET).withValue(0.2D);
            case 4 -> state.withAttribute("minecraft:attack_damage").withAction(ActionMode.SET).withValue(10.0D);
            case 6 -> state.withAttribute("minecraft:scale").withAction(ActionMode.SET).withValue(2.0D);
            case 8 -> state.withAttribute("minecraft:scale").withAction(ActionMode.SET).withValue(0.5D);
            default -> state;
        };
        this.openMenu(player, MenuPage.MAIN, next);
    }

    /**
     * Runs through the player's own command source, so results appear in the player's chat as if
     * typed. The menu closes only when at least one target was handled; otherwise it reopens with
     * the same selection so it can be adjusted.
     */
    private void applyFromMenu(ServerPlayer player, MenuState state) {
        List<LivingEntity> targets = this.findTargets(player, state.target);
        CommandSourceStack source = player.createCommandSourceStack();
        // With no targets the action methods would only send an empty summary, so a specific
        // message is shown instead.
        if (targets.isEmpty()) {
            source.sendFailure(Component.literal("No targets found for " + state.target.label + "."));
            this.openMenu(player, MenuPage.MAIN, state);
            return;
        }

        int changed = switch (state.action) {
            case GET -> this.getAttribute(source, targets, state.attribute);
            case SET -> this.setAttribute(source, targets, state.attribute, state.value);
            case RESET -> this.resetAttribute(source, targets, state.attribute);
        };

        if (changed > 0) {
            player.closeContainer();
        } else {
            this.openMenu(player, MenuPage.MAIN, state);
        }
    }

    /**
     * Single-target modes return a one-element list or an empty list when nothing matches;
     * NEARBY_LIVING is capped at 10 entities within 16 blocks.
     */
    private List<LivingEntity> findTargets(ServerPlayer player, TargetMode target) {
        return switch (target) {
            case SELF -> List.of(player);
            case NEAREST_PLAYER -> this.nearestPlayer(player).map(List::<LivingEntity>of).orElseGet(List::of);
            case ALL_PLAYERS -> this.allPlayers(player);
            case NEAREST_LIVING -> this.nearestLiving(player, entity -> entity != player)
                    .map(List::<LivingEntity>of)
                    .orElseGet(List::of);
            // Matches the exact registry id, so other zombie-like types with their own ids do not
            // count.
            case NEAREST_ZOMBIE -> this.nearestLiving(player, entity -> entity != player && this.entityTypeId(entity).equals("minecraft:zombie"))
                    .map(List::<LivingEntity>of)
                    .orElseGet(List::of);
            case NEARBY_LIVING -> this.nearbyLiving(player, 16.0D, 10);
        };
    }

    /**
     * Considers every online player in the caller's dimension except the caller, with no distance
     * limit. Squared distance gives the same order as real distance without a square root.
     */
    private Optional<LivingEntity> nearestPlayer(ServerPlayer player) {
        return player.createCommandSourceStack().getServer().getPlayerList().getPlayers().stream()
                .filter(target -> target.level() == player.level())
                .filter(target -> target != player)
                .min(Comparator.comparingDouble(target -> target.distanceToSqr(player)))
                .map(target -> (LivingEntity) target);
    }

    /**
     * Every online player in every dimension, the caller included, copied into a new ArrayList.
     */
    private List<LivingEntity> allPlayers(ServerPlayer player) {
        return new ArrayList<>(player.createCommandSourceStack().getServer().getPlayerList().getPlayers());
    }

    /**
     * Searches a box grown 32 blocks in each direction, so corners reach farther than 32 blocks,
     * then picks the closest match by squared distance; other players count as living entities.
     */
    @SuppressWarnings("null")
    private Optional<LivingEntity> nearestLiving(ServerPlayer player, Predicate<LivingEntity> filter) {
        return player.level().getEntitiesOfClass(
                        LivingEntity.class,
                        player.getBoundingBox().inflate(32.0D),
                        filter
                )
                .stream()
                .min(Comparator.comparingDouble(target -> target.distanceToSqr(player)));
    }

    /**
     * Sorts the search results nearest first, then keeps the first limit entries. Example: 14
     * entities with limit 10 return the nearest 10. The sublist is copied so the result does not
     * depend on the sorted list.
     */
    private List<LivingEntity> nearbyLiving(ServerPlayer player, double range, int limit) {
        List<LivingEntity> entities = player.level().getEntitiesOfClass(
                LivingEntity.class,
                player.getBoundingBox().inflate(range),
                entity -> entity != player
        );
        entities.sort(Comparator.comparingDouble(target -> target.distanceToSqr(player)));
        if (entities.size() <= limit) {
            return entities;
        }
        return new ArrayList<>(entities.subList(0, limit));
    }

    @SuppressWarnings("null")
    private String entityTypeId(LivingEntity entity) {
        // Registry key of the entity's type as "namespace:path", compared against
        // "minecraft:zombie" by the caller.
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
    }

    /**
     * Drops the namespace for display and matching: "minecraft:scale" becomes "scale"; a string
     * with no colon comes back unchanged.
     */
    private String shortAttribute(String attribute) {
        int split = attribute.indexOf(':');
        return split >= 0 ? attribute.substring(split + 1) : attribute;
    }
}
