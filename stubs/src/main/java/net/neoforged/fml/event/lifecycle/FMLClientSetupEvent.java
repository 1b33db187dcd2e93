// Stand-in for FML's FMLClientSetupEvent: the client setup step on the mod bus.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public final class FMLClientSetupEvent extends Event {
    /** Runs the work at once: the host posts this event on its main thread. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
