// Stand-in for NeoForge's CombinedInvWrapper: a type in mixin signatures only.
package net.neoforged.neoforge.items.wrapper;

public final class CombinedInvWrapper {
}
