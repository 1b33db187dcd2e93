// Stand-in for Touhou Little Maid's MaidExtinguishingTask: a mixin target only.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

public final class MaidExtinguishingTask {
}
