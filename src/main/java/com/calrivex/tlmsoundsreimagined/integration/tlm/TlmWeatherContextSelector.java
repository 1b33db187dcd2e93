/*
 * Picks an optional weather or climate cue for an idle voice at the maid's block position. Checks
 * run in the order rain, snow, cold, hot, and each draws its own roll before testing its
 * condition. A failed roll skips only that cue, later ones still get their own roll, and the first
 * cue whose roll and condition both pass wins.
 */
package com.calrivex.tlmsoundsreimagined.integration.tlm;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.util.SoundUtil;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;

import java.util.Optional;

public final class TlmWeatherContextSelector {
	public Optional<VoiceCueKey> select(EntityMaid maid, float chance) {
		var level = maid.level();
		var position = maid.blockPosition();
		var biome = level.getBiome(position).value();
		if (rolls(maid, chance) && level.isRaining() && SoundUtil.isRainBiome(biome, position)) {
			return Optional.of(VoiceCueKeys.RAIN);
		}
		if (rolls(maid, chance) && level.isRaining() && SoundUtil.isSnowyBiome(biome, position)) {
			return Optional.of(VoiceCueKeys.SNOW);
		}
		if (rolls(maid, chance) && biome.coldEnoughToSnow(position)) {
			return Optional.of(VoiceCueKeys.COLD);
		}
		// This uses the biome's base temperature without the position, unlike the cold check,
		// which passes the block position.
		if (rolls(maid, chance) && biome.getBaseTemperature() > 1.0f) {
			return Optional.of(VoiceCueKeys.HOT);
		}
		return Optional.empty();
	}

	private boolean rolls(EntityMaid maid, float chance) {
		// nextFloat returns a value in [0, 1), so a chance of 0 never succeeds and a chance of 1
		// or more always does.
		return maid.getRandom().nextFloat() < chance;
	}
}
