// Stand-in for the dedicated server with the NeoForge loader (the game and loader are the host):
// loads the mods named on the command line as NeoForge does, makes one small world, posts
// RegisterCommandsEvent, then reads lines from standard input: "/..." is a command Dev (an operator)
// types in chat, "click N" is Dev clicking slot N of the open menu, anything else is typed at the
// console, where "deop <targets>" and "op <targets>" take and give operator rights.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Main {
    private Main() {
    }

    /**
     * Arguments are mod class names here; the game's Main parses options such as nogui and runs
     * its own server loop instead of reading commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start(args);
        ServerPlayer dev = server.getPlayerList().getPlayers().get(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            boolean fromDev = run(server, dev, line);
            server.console.forEach(message -> System.out.println("[Server] " + message));
            dev.messages.forEach(message -> System.out.println("[Dev] " + message));
            server.console.clear();
            dev.messages.clear();
            if (fromDev && dev.containerMenu == null) {
                System.out.println("[Menu] none open");
            } else if (fromDev) {
                System.out.println("[Menu] " + dev.menuTitle.getString());
                SimpleContainer items = dev.containerMenu.getContainer();
                for (int slot = 0; slot < items.getContainerSize(); slot++) {
                    ItemStack stack = items.getItem(slot);
                    if (!stack.isEmpty()) {
                        System.out.println("[Menu] " + slot + ": " + stack.get(DataComponents.CUSTOM_NAME).getString());
                    }
                }
            }
        }
    }

    /**
     * Loads the mods, makes the world (Dev first among its players) and registers the commands.
     */
    public static MinecraftServer start(String... modClasses) throws Exception {
        Set<String> declared = new HashSet<>();
        Pattern modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
        for (URL file : Collections.list(Main.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (var stream = file.openStream()) {
                Matcher matcher = modId.matcher(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    declared.add(matcher.group(1));
                }
            }
        }
        for (String name : modClasses) {
            Class<?> type = Class.forName(name);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !declared.contains(mod.value())) {
                throw new IllegalStateException(name + " is no mod declared in META-INF/neoforge.mods.toml");
            }
            // Only a no-argument constructor is called; NeoForge can also pass the mod's event
            // bus, container or Dist to a mod's constructor.
            type.getDeclaredConstructor().newInstance();
        }

        MinecraftServer server = new MinecraftServer();
        ServerPlayer dev = new ServerPlayer(server, "Dev", 0, 64, 0);
        dev.permissionLevel = 4;
        spawn(server, dev);
        spawn(server, new Entity(EntityType.ITEM, server.overworld(), "Item", 1, 64, 0));
        spawn(server, new ServerPlayer(server, "Alex", 2, 64, 0));
        spawn(server, new LivingEntity(EntityType.ZOMBIE, server.overworld(), "Zombie", 4, 64, 0));
        spawn(server, new LivingEntity(EntityType.ZOMBIE, server.overworld(), "Far Zombie", 20, 64, 0));
        // These take entity selectors here; the game's op and deop take player names as game
        // profiles.
        for (String command : new String[] {"op", "deop"}) {
            server.dispatcher.register(Commands.literal(command).requires(source -> source.hasPermission(3))
                    .then(Commands.argument("targets", EntityArgument.entities()).executes(ctx -> {
                        for (Entity entity : EntityArgument.getEntities(ctx, "targets")) {
                            if (entity instanceof ServerPlayer player) {
                                player.permissionLevel = command.equals("op") ? 4 : 0;
                                ctx.getSource().sendSuccess(() -> Component.literal(command + ": " + player.getName().getString()), false);
                            }
                        }
                        return 1;
                    })));
        }
        // Posted once per start; the game posts this event again whenever it rebuilds its command
        // tree, as on /reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        return server;
    }

    public static void spawn(MinecraftServer server, Entity entity) {
        server.overworld().addFreshEntity(entity);
        if (entity instanceof ServerPlayer player) {
            server.getPlayerList().getPlayers().add(player);
        }
    }

    /**
     * Runs one typed line as Dev's chat command, Dev's click or a console command; true for Dev's.
     */
    public static boolean run(MinecraftServer server, ServerPlayer dev, String line) {
        if (line.matches("click \\d+")) {
            if (dev.containerMenu != null) {
                dev.containerMenu.clicked(Integer.parseInt(line.substring(6)), 0, ClickType.PICKUP, dev);
            }
            return true;
        }
        boolean chat = line.startsWith("/");
        CommandSourceStack source = chat ? dev.createCommandSourceStack() : server.createCommandSourceStack();
        try {
            server.dispatcher.execute(chat ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
        return chat;
    }
}
