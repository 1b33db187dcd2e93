// Stand-in for Touhou Little Maid's MaidMilkTask: a mixin target only.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

public final class MaidMilkTask {
}
