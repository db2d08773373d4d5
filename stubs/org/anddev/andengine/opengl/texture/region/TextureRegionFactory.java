/* AndEngine GLES1 stand-in (no registry serves it): draws nothing, runs what BBWActivity uses. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	/** A region of the drawable's own size at pX, pY; a drawable that can't be read fails here. */
	public static TextureRegion createFromResource(final Texture pTexture, final Context pContext, final int pDrawableResourceID, final int pX, final int pY) {
		final Bitmap bitmap = BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID);
		if(bitmap == null) {
			throw new IllegalArgumentException("Drawable not readable: " + pDrawableResourceID);
		}
		return new TextureRegion(pTexture, pX, pY, bitmap.getWidth(), bitmap.getHeight());
	}
}
