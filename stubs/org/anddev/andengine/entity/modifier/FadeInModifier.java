/* AndEngine GLES1 stand-in (no registry serves it): draws nothing, runs what BBWActivity uses. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class FadeInModifier extends SingleValueSpanEntityModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
