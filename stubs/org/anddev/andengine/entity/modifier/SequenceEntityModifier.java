/* AndEngine GLES1 stand-in (no registry serves it): draws nothing, runs what BBWActivity uses. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Runs its modifiers one after the other. */
public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * Accepts an empty list and counts as finished at once, unlike AndEngine's SequenceModifier,
	 * which throws IllegalArgumentException.
	 */
	public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		while(!this.isFinished()) {
			left = this.mEntityModifiers[this.mCurrentIndex].onUpdate(left, pEntity);
			if(!this.mEntityModifiers[this.mCurrentIndex].isFinished()) {
				return 0;
			}
			this.mCurrentIndex++;
		}
		return left;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex >= this.mEntityModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		for(final EntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
