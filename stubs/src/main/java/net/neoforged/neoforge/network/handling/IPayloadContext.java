// Stand-in for NeoForge's IPayloadContext: where a payload arrived.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** On the server, the player who sent the payload; on the client, null (there is no client player here). */
    Player player();

    /** Runs the work at once, on the thread that delivered the payload. */
    void enqueueWork(Runnable work);
}
