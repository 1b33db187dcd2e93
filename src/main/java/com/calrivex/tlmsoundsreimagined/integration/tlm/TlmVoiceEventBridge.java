/*
 * Turns maid and NeoForge events on the server into voice cue packets. Each handler picks a cue,
 * and routeObserved then requires the owner to be a server player whose selected pack is
 * supported. It also asks the shared per-maid schedule whether that cue's cooldown has passed at
 * the level's game time. Only then does it send a VoiceTriggerPayload carrying the maid's job to
 * the players tracking the maid. Detectors and the schedule are static and shared across all
 * maids, and their entries are dropped on logout and when a maid leaves a level.
 */
package com.calrivex.tlmsoundsreimagined.integration.tlm;

import com.github.tartaricacid.touhoulittlemaid.api.event.MaidAfterEatEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidFishedEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidHurtTarget;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidPickupEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTamedEvent;
import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.calrivex.tlmsoundsreimagined.TlmSoundsReimagined;
import com.calrivex.tlmsoundsreimagined.application.MaidVoiceSchedule;
import com.calrivex.tlmsoundsreimagined.application.OwnerSleepTransitionDetector;
import com.calrivex.tlmsoundsreimagined.application.TargetTransitionDetector;
import com.calrivex.tlmsoundsreimagined.application.VoiceTimingSettings;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKey;
import com.calrivex.tlmsoundsreimagined.domain.VoiceCueKeys;
import com.calrivex.tlmsoundsreimagined.domain.VoiceRequest;
import com.calrivex.tlmsoundsreimagined.network.ServerPackCapabilities;
import com.calrivex.tlmsoundsreimagined.network.VoiceTriggerPayload;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = TlmSoundsReimagined.MOD_ID)
public final class TlmVoiceEventBridge {
	/**
	 * These hold per-maid or per-player entries for the life of the server, so the forget calls in
	 * the logout and leave-level handlers keep them from growing without bound.
	 */
	private static final TargetTransitionDetector TARGETS = new TargetTransitionDetector();
	private static final OwnerSleepTransitionDetector OWNER_SLEEP = new OwnerSleepTransitionDetector();
	private static final TlmJobKeyAdapter JOBS = new TlmJobKeyAdapter();
	private static final TlmWeatherContextSelector WEATHER = new TlmWeatherContextSelector();
	/**
	 * Defaults are read once, and every cooldown, radius and chance used below comes from this one
	 * instance, the same one SCHEDULE is built from.
	 */
	private static final VoiceTimingSettings TIMINGS = VoiceTimingSettings.defaults();
	private static final MaidVoiceSchedule SCHEDULE = new MaidVoiceSchedule(TIMINGS);

	private TlmVoiceEventBridge() {
	}

	@SubscribeEvent
	public static void onMaidTick(MaidTickEvent event) {
		var maid = event.getMaid();
		// The client check comes first, so the transition detector only ever observes server-side
		// maids.
		if (!maid.level().isClientSide() && TARGETS.acquiredTarget(maid)) {
			routeObserved(maid, VoiceRequest.action(VoiceCueKeys.TARGET_ACQUIRED), TIMINGS.targetAcquiredCooldownTicks());
		}
	}

	@SubscribeEvent
	public static void onMeleeHit(MaidHurtTarget.Post event) {
		// Only events whose isHurt() is true voice a cue, and a hit that dealt no damage stays
		// silent.
		if (event.isHurt() && !event.getMaid().level().isClientSide()) {
			routeObserved(event.getMaid(), VoiceRequest.action(VoiceCueKeys.MELEE_HIT), TIMINGS.meleeHitCooldownTicks());
		}
	}

	@SubscribeEvent
	public static void onFishingCatch(MaidFishedEvent event) {
		if (!event.getMaid().level().isClientSide()) {
			routeObserved(event.getMaid(), VoiceRequest.action(VoiceCueKeys.FISH_CAUGHT), TIMINGS.fishCaughtCooldownTicks());
		}
	}

	@SubscribeEvent
	public static void onTamed(MaidTamedEvent event) {
		// Tamed, pickup and eat all share the state cooldown, and routeState does the client-side
		// check for them.
		routeState(event.getMaid(), VoiceCueKeys.TAMED);
	}

	@SubscribeEvent
	public static void onItemPickup(MaidPickupEvent.ItemResultPost event) {
		routeState(event.getMaid(), VoiceCueKeys.ITEM_PICKUP);
	}

	@SubscribeEvent
	public static void onAfterEat(MaidAfterEatEvent event) {
		routeState(event.getMaid(), VoiceCueKeys.SELF_EAT);
	}

	@SubscribeEvent
	public static void onOwnerTick(PlayerTickEvent.Post event) {
		// Client-side players are not ServerPlayer instances, so this also skips the client's
		// player tick.
		if (!(event.getEntity() instanceof ServerPlayer owner)) {
			return;
		}
		// The detector is fed on every server tick so it can compare against the previous sleeping
		// flag, and NONE maps to no cue below.
		var transition = OWNER_SLEEP.observe(owner.getUUID(), owner.isSleeping());
		var cue = switch (transition) {
			case SLEPT -> VoiceCueKeys.NIGHT;
			case WOKE -> VoiceCueKeys.MORNING;
			case NONE -> null;
		};
		if (cue != null) {
			// Only the single nearest eligible maid reacts, and it passes a cooldown of 0 ticks to
			// the schedule.
			nearestEligibleMaid(owner)
				.ifPresent(maid -> routeObserved(maid, VoiceRequest.ownerReaction(cue), 0));
		}
	}

	/** Drops a leaving player's pack report and sleep state, so a later session starts unreported. */
	@SubscribeEvent
	public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			ServerPackCapabilities.remove(player);
			OWNER_SLEEP.forget(player.getUUID());
		}
	}

	/** Drops the target and schedule state of a maid that leaves a server level. */
	@SubscribeEvent
	public static void onLeaveLevel(EntityLeaveLevelEvent event) {
		if (event.getEntity() instanceof EntityMaid maid && !maid.level().isClientSide()) {
			TARGETS.forget(maid);
			SCHEDULE.forget(maid.getUUID());
		}
	}

	/** Routes a ranged-shot cue; does nothing on the client side. */
	public static void routeRangedShot(EntityMaid maid) {
		if (!maid.level().isClientSide()) {
			routeObserved(maid, VoiceRequest.action(VoiceCueKeys.RANGED_SHOT), TIMINGS.rangedShotCooldownTicks());
		}
	}

	/** Routes a job action cue, throttled by the job action cooldown. */
	public static void routeConfirmedJobAction(EntityMaid maid, VoiceCueKey action) {
		routeObserved(maid, VoiceRequest.action(action), TIMINGS.jobActionCooldownTicks());
	}

	/** Routes the hurt cue chosen from the damage source; returns whether the owner's selected pack is supported. */
	public static boolean routeHurt(EntityMaid maid, DamageSource source) {
		// The hurt cue is routed even when the pack is unsupported, but routeObserved drops it
		// then, and the returned value repeats that same check for the caller.
		routeState(maid, hurtCue(source));
		return supportsSelectedPack(maid);
	}

	/** Routes the death cue; returns whether the owner's selected pack is supported. */
	public static boolean routeDeath(EntityMaid maid) {
		routeState(maid, VoiceCueKeys.DEATH);
		return supportsSelectedPack(maid);
	}

	/**
	 * Fire is checked before the attacker, so a player setting a maid alight gives HURT_FIRE, not
	 * HURT_PLAYER.
	 */
	private static VoiceCueKey hurtCue(DamageSource source) {
		if (source.is(DamageTypeTags.IS_FIRE)) {
			return VoiceCueKeys.HURT_FIRE;
		}
		return source.getEntity() instanceof Player ? VoiceCueKeys.HURT_PLAYER : VoiceCueKeys.HURT;
	}

	private static void routeState(EntityMaid maid, VoiceCueKey state) {
		if (!maid.level().isClientSide()) {
			routeObserved(maid, VoiceRequest.state(state), TIMINGS.stateCooldownTicks());
		}
	}

	/**
	 * This is the common gate for every cue except ambient idle. request.cue() must be present,
	 * because orElseThrow fails on a request without a cue. The schedule is consulted before the
	 * job is resolved, so a maid with no task can pass the check yet send no packet.
	 */
	private static void routeObserved(EntityMaid maid, VoiceRequest request, long cooldownTicks) {
		if (!supportsSelectedPack(maid)
			|| !SCHEDULE.allowAction(maid.getUUID(), request.cue().orElseThrow(), cooldownTicks, maid.level().getGameTime())) {
			return;
		}
		JOBS.resolve(maid).ifPresent(job -> PacketDistributor.sendToPlayersTrackingEntityAndSelf(
			maid,
			VoiceTriggerPayload.forRequest(maid.getId(), job.value(), request)
		));
	}

	/**
	 * Sends an idle voice (weather-flavoured when the context roll succeeds) if the per-maid schedule allows it.
	 * Returns false on the client side or when the owner's selected pack is not supported, true otherwise.
	 */
	public static boolean routeAmbientIdle(EntityMaid maid) {
		if (maid.level().isClientSide() || !supportsSelectedPack(maid)) {
			return false;
		}
		if (SCHEDULE.allowIdle(maid.getUUID(), maid.level().getGameTime(), maid.getTarget() != null)) {
			// The weather selector rolls against the idle context chance, and an empty result
			// falls back to a plain idle request.
			VoiceRequest request = WEATHER.select(maid, TIMINGS.idleContextChance())
				.map(VoiceRequest::weatherIdle)
				.orElseGet(VoiceRequest::idle);
			JOBS.resolve(maid).ifPresent(job -> PacketDistributor.sendToPlayersTrackingEntityAndSelf(
				maid,
				VoiceTriggerPayload.forRequest(maid.getId(), job.value(), request)
			));
		}
		// True means the pack check passed, not that a voice was sent, because a refused schedule
		// slot still reaches here.
		return true;
	}

	private static boolean supportsSelectedPack(EntityMaid maid) {
		// A maid with no owner, or one whose owner is not a ServerPlayer, counts as unsupported.
		return maid.getOwner() instanceof ServerPlayer owner && ServerPackCapabilities.supportsSelectedPack(owner, maid);
	}

	private static Optional<EntityMaid> nearestEligibleMaid(ServerPlayer owner) {
		double radius = TIMINGS.ownerReactionRadiusBlocks();
		// The search box is the owner's bounding box grown by the radius on every side, so it is a
		// box, not a sphere. The filter keeps maids whose owner is this same player object and
		// whose pack is supported, and min picks the smallest squared distance.
		return owner.serverLevel()
			.getEntitiesOfClass(
				EntityMaid.class,
				owner.getBoundingBox().inflate(radius),
				maid -> maid.getOwner() == owner && supportsSelectedPack(maid)
			)
			.stream()
			.min(Comparator.comparingDouble(maid -> maid.distanceToSqr(owner)));
	}
}
