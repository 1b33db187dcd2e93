/*
 * Maps a maid's current task to a JobKey built from the task's uid, and a maid whose task is null
 * yields an empty Optional.
 */
package com.calrivex.tlmsoundsreimagined.integration.tlm;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.domain.JobKey;

import java.util.Optional;

public final class TlmJobKeyAdapter {
	public Optional<JobKey> resolve(EntityMaid maid) {
		return Optional.ofNullable(maid.getTask()).map(task -> JobKey.from(task.getUid()));
	}
}
