// Stand-in for Touhou Little Maid's MaidFarmPlantTask: a mixin target only.
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

public final class MaidFarmPlantTask {
}
