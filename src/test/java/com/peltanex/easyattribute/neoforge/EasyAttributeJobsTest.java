/*
 * Drives the mod end to end through Main: each test gets a fresh server with the mod loaded, feeds
 * it typed lines or menu clicks through run, and checks the captured messages, the open menu's
 * title and slot names, and attribute base values read back from the world. run picks the log from
 * Main.run's result, which is Dev's messages for chat lines and clicks and the console otherwise,
 * and it clears that log so each call sees only its own output. The world Main.start builds holds
 * Dev (operator, at x 0), an Item at 1, Alex at 2, Zombie at 4 and Far Zombie at 20. The expected
 * target lists and the nearest-target cases rely on that layout.
 */
package com.peltanex.easyattribute.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peltanex.easyattribute.EasyAttribute;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the mod, run as the stand-in server runs it: typed lines and menu clicks.
 */
class EasyAttributeJobsTest {
    private static final String MOD = PeltaNexEasyAttributeNeoForge.class.getName();

    private MinecraftServer server;
    private ServerPlayer dev;

    @BeforeEach
    void start() throws Exception {
        this.server = Main.start(MOD);
        // Index 0 is Dev because Main.start spawns Dev before Alex, and the chat lines and clicks
        // in these tests all come from Dev.
        this.dev = this.server.getPlayerList().getPlayers().get(0);
    }

    /** Runs a line and returns what reached the console (or Dev, for "/" lines and clicks). */
    private List<String> run(String line) {
        List<String> log = Main.run(this.server, this.dev, line) ? this.dev.messages : this.server.console;
        // Copying before the clear matters, because the returned list must outlive the clear, and
        // output left in the log would leak into the next call's result.
        List<String> messages = new ArrayList<>(log);
        log.clear();
        return messages;
    }

    private String menu() {
        // Null means no menu is open, which tests assert after a close or after a finished apply.
        return this.dev.containerMenu == null ? null : this.dev.menuTitle.getString();
    }

    private String slot(int slot) {
        // Needs an open menu; with none, containerMenu is null and this throws.
        return this.dev.containerMenu.getContainer().getItem(slot)
                .get(DataComponents.CUSTOM_NAME).getString();
    }

    private double base(String name, String attribute) {
        // The first overworld entity with this display name is taken, orElseThrow fails the test
        // when none exists, and the cast fails for the non-living Item.
        LivingEntity entity = (LivingEntity) this.server.overworld().getAllEntities().stream()
                .filter(candidate -> candidate.getName().getString().equals(name)).findFirst().orElseThrow();
        // Registry ids are compared as full strings, so callers must pass the namespaced form such
        // as minecraft:luck, and an unknown id throws.
        return entity.getAttribute(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(BuiltInRegistries.ATTRIBUTE.entrySet().stream()
                .filter(entry -> entry.getKey().location().toString().equals(attribute))
                .findFirst().orElseThrow().getValue())).getBaseValue();
    }

    @Test
    void loadPrintsStartupAndRegistersBothCommands() throws Exception {
        // Output is captured only around this second start, which replaces the server from
        // start(), since the load line is printed during Main.start; the finally block restores
        // System.out even if loading throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            this.server = Main.start(MOD);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("ExampleDev Easy Attribute v1.3.30 loaded with NeoForge"));
        // Lines without a slash run at the console, so both counts come from server.console, with
        // one count for each registered literal.
        assertEquals(13, this.run("ea list").size());
        assertEquals(13, this.run("easyattribute list").size());
    }

    @Test
    void statusFromEachForm() {
        // The bare /easyattribute and both status forms must give Dev the same two lines.
        List<String> status = List.of(EasyAttribute.statusMessage(), "Use /ea to open the click menu.");
        assertEquals(status, this.run("/easyattribute"));
        assertEquals(status, this.run("/ea status"));
        assertEquals(status, this.run("/easyattribute status"));
    }

    @Test
    void helpListsPlannedCommands() {
        List<String> help = this.run("/ea help");
        assertEquals("Use /ea for the GUI. Commands still exist for console use.", help.get(0));
        assertEquals(" - /ea preset apply <preset> <target>", help.get(help.size() - 1));
        // One header line plus one line per planned command.
        assertEquals(EasyAttribute.plannedCommands().size() + 1, help.size());
    }

    @Test
    void listShowsCommonAttributes() {
        List<String> list = this.run("/ea list");
        assertEquals(13, list.size());
        assertEquals(" - minecraft:sneaking_speed", list.get(12));
    }

    @Test
    void getReadsEachLivingTarget() {
        // @a resolves to the player list in spawn order, so Dev's line always comes before Alex's.
        assertEquals(List.of("Dev max_health base=20.0 current=20.0", "Alex max_health base=20.0 current=20.0"),
                this.run("/ea get @a minecraft:max_health"));
    }

    @Test
    void getReportsEachFailure() {
        // An unknown attribute gives one error and no per-target lines.
        assertEquals(List.of("ERROR: Unknown attribute: minecraft:strength."), this.run("ea get @a minecraft:strength"));
        // @e walks every overworld entity in spawn order (Dev, Item, Alex, Zombie, Far Zombie),
        // giving one line each, and the bare word luck is read as minecraft:luck.
        assertEquals(List.of("Dev luck base=0.0 current=0.0", "ERROR: Item is not a living entity.",
                        "Alex luck base=0.0 current=0.0", "ERROR: Zombie does not support minecraft:luck.",
                        "ERROR: Far Zombie does not support minecraft:luck."),
                this.run("ea get @e luck"));
    }

    @Test
    void setChangesEveryLivingTargetThatHasIt() {
        // Per-entity errors come first, then one summary that counts only the two players actually
        // changed.
        assertEquals(List.of("ERROR: Item is not a living entity.", "ERROR: Zombie does not support minecraft:luck.",
                "ERROR: Far Zombie does not support minecraft:luck.", "Set luck to 2.5 for 2 target(s)."), this.run("ea set @e luck 2.5"));
        assertEquals(2.5D, this.base("Alex", "minecraft:luck"));
        assertEquals(List.of("Set max_health to 40.0 for 1 target(s)."), this.run("/ea set @s max_health 40"));
        assertEquals(40.0D, this.base("Dev", "minecraft:max_health"));
        assertEquals(20.0D, this.base("Alex", "minecraft:max_health"));
        // Dev's permission level becomes 0, and the expected error shows no usable command node is
        // left for the line; the menu stays closed and max_health stays at 40.
        this.run("deop Dev");
        assertEquals(List.of("ERROR: Unknown or incomplete command: ea set @s max_health 1"), this.run("/ea set @s max_health 1"));
        this.run("/ea");
        assertNull(this.menu());
        assertEquals(40.0D, this.base("Dev", "minecraft:max_health"));
    }

    @Test
    void resetRestoresTheDefault() {
        this.run("ea set @a movement_speed 1");
        // movement_speed's registered default is 0.7, so reset brings the value back from 1 to 0.7
        // on both players.
        assertEquals(List.of("Set movement_speed to 0.7 for 2 target(s)."), this.run("ea reset @a movement_speed"));
        assertEquals(0.7D, this.base("Dev", "minecraft:movement_speed"));
    }

    @Test
    void menuOpensForPlayersAndConsoleGetsStatus() {
        this.run("/ea");
        assertEquals("Easy Attribute", this.menu());
        // 27 slots make three rows; in these tests slot 18 leads back, 22 closes and 26 applies.
        assertEquals(27, this.dev.containerMenu.getContainer().getContainerSize());
        this.dev.closeContainer();
        this.run("/ea menu");
        assertEquals("Easy Attribute", this.menu());
        // Without a player the console gets the status text instead of a menu.
        assertEquals(EasyAttribute.statusMessage(), this.run("ea").get(0));
        assertEquals(EasyAttribute.statusMessage(), this.run("ea menu").get(0));
    }

    @Test
    void menuPagesBackChoiceAndClose() {
        this.run("/ea");
        String[] titles = {"Pick Target", "Pick Attribute", "Pick Action", "Pick Value", "Player Targets",
                "Entity Targets", "Preset Values"};
        // From the main page, slots[i] opens titles[i], and slot 18 on each page returns, so the
        // loop checks every pair starting from the main page.
        int[] slots = {0, 2, 4, 6, 11, 13, 15};
        for (int i = 0; i < slots.length; i++) {
            this.run("click " + slots[i]);
            assertEquals(titles[i], this.menu());
            this.run("click 18");
            assertEquals("Easy Attribute", this.menu());
        }
        this.run("click 2");
        // On the attribute page slot 8 picks scale and returns to the main page, whose slot 2 then
        // names it.
        this.run("click 8");
        assertEquals("Attribute - scale", this.slot(2));
        this.run("click 22");
        assertNull(this.menu());
    }

    @Test
    void menuApplyOnNearestZombieSkipsCloserEntities() {
        this.run("/ea");
        this.run("click 13");
        this.run("click 2");
        this.run("click 6");
        this.run("click 5");
        // Item at x 1 and Alex at x 2 are closer to Dev than Zombie at 4, so only choosing by type
        // hits Zombie, and Far Zombie at 20 must stay unchanged.
        assertEquals(List.of("Set max_health to 40.0 for 1 target(s)."), this.run("click 26"));
        assertEquals(40.0D, this.base("Zombie", "minecraft:max_health"));
        assertEquals(20.0D, this.base("Alex", "minecraft:max_health"));
        assertEquals(20.0D, this.base("Far Zombie", "minecraft:max_health"));
        assertNull(this.menu());
    }

    @Test
    void menuApplyWithoutTargetOrSupportStaysOpen() {
        // Alex stays in the overworld but leaves the player list, so Nearest Player finds nobody
        // besides Dev, as the expected error shows.
        this.server.getPlayerList().getPlayers().remove(1);
        this.run("/ea");
        this.run("click 11");
        this.run("click 2");
        assertEquals(List.of("ERROR: No targets found for Nearest Player."), this.run("click 8"));
        assertEquals("Easy Attribute", this.menu());
        this.run("click 13");
        this.run("click 2");
        this.run("click 2");
        this.run("click 7");
        this.run("click 4");
        this.run("click 0");
        // A failed apply leaves the menu open on the main page instead of closing it.
        assertEquals(List.of("ERROR: Zombie does not support minecraft:luck."), this.run("click 26"));
        assertEquals("Easy Attribute", this.menu());
    }

    @Test
    void menuApplyNearbyLivingTakesTenWithinSixteenBlocks() {
        // Twelve extra zombies at x -15, z 0 to 11 bring the living entities to sixteen, more than
        // the ten the expected message reports.
        for (int i = 0; i < 12; i++) {
            Main.spawn(this.server, new LivingEntity(EntityType.ZOMBIE, this.server.overworld(), "Zombie " + i, -15, 64, i));
        }
        this.run("/ea");
        this.run("click 13");
        this.run("click 4");
        assertEquals(List.of("Set max_health to 20.0 for 10 target(s)."), this.run("click 26"));
    }

    @Test
    void presetSetsAttributeActionAndValue() {
        this.run("/ea");
        this.run("click 4");
        this.run("click 0");
        this.run("click 15");
        this.run("click 6");
        assertEquals("Easy Attribute", this.menu());
        // Slot 8 of the main page names the whole pending choice, so one check shows the preset
        // set the attribute, the action and the value together, with the target left on Yourself.
        assertEquals("Apply Now - Set scale to 2.0 on Yourself", this.slot(8));
        this.run("click 26");
        assertEquals(2.0D, this.base("Dev", "minecraft:scale"));
    }
}
