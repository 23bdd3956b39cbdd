// Stand-in for Minecraft's Items (the game is the host): the icons the mod names.
package net.minecraft.world.item;

/**
 * Unlike Minecraft's Items, each constant here is a bare, unregistered Item with no properties, so
 * constants differ only by identity.
 */
public final class Items {
    public static final Item PLAYER_HEAD = new Item();
    public static final Item ENDER_EYE = new Item();
    public static final Item TOTEM_OF_UNDYING = new Item();
    public static final Item COMPASS = new Item();
    public static final Item ZOMBIE_HEAD = new Item();
    public static final Item LEAD = new Item();
    public static final Item SPYGLASS = new Item();
    public static final Item EMERALD = new Item();
    public static final Item MILK_BUCKET = new Item();
    public static final Item ARROW = new Item();
    public static final Item BARRIER = new Item();
    public static final Item LIME_DYE = new Item();
    public static final Item EXPERIENCE_BOTTLE = new Item();
    public static final Item CHEST = new Item();
    public static final Item NAME_TAG = new Item();
    public static final Item PAPER = new Item();
    public static final Item BOOK = new Item();
    public static final Item GRAY_DYE = new Item();
    public static final Item WHITE_DYE = new Item();
    public static final Item SUGAR = new Item();
    public static final Item IRON_INGOT = new Item();
    public static final Item DIAMOND = new Item();
    public static final Item GOLDEN_APPLE = new Item();
    public static final Item NETHER_STAR = new Item();
    public static final Item REDSTONE = new Item();
    public static final Item IRON_SWORD = new Item();
    public static final Item GOLDEN_CARROT = new Item();
    public static final Item RED_MUSHROOM = new Item();
    public static final Item RED_DYE = new Item();
    public static final Item CLOCK = new Item();
    public static final Item IRON_CHESTPLATE = new Item();
    public static final Item SHIELD = new Item();
    public static final Item SLIME_BALL = new Item();
    public static final Item RABBIT_FOOT = new Item();

    private Items() {
    }
}
