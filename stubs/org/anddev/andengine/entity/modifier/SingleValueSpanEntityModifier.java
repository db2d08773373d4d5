/* AndEngine GLES1 stand-in (no registry serves it): draws nothing, runs what BBWActivity uses. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Moves one value linearly from pFromValue to pToValue over pDuration seconds. */
public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mDuration, mFromValue, mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	/**
	 * Returns the seconds left over, unlike AndEngine's modifiers, whose onUpdate returns the
	 * seconds used.
	 */
	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float left = Math.max(0, pSecondsElapsed - remaining);
		this.mSecondsElapsed = left > 0 ? this.mDuration : this.mSecondsElapsed + pSecondsElapsed;
		final float percentage = this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * percentage);
		return left;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);
}
