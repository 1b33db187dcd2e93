// Stand-in for Touhou Little Maid's IMaidTask: a maid's job, known by its uid.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface IMaidTask {
    ResourceLocation getUid();
}
