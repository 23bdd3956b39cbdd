// Stand-in for NeoForge's NeoForge class (the loader is the host): the game event bus, a real one
// from the served net.neoforged:bus library.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static final IEventBus EVENT_BUS;

    static {
        // The bus logs through Log4j's API; the host sets up no Log4j, so its simple logger serves.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        EVENT_BUS = BusBuilder.builder().build();
    }

    private NeoForge() {
    }
}
