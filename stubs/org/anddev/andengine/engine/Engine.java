/* AndEngine GLES1 stand-in (no registry serves it): draws nothing, runs what BBWActivity uses. */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private Scene mScene;
	private boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public void onResume() {
		this.mRunning = true;
	}

	public void onPause() {
		this.mRunning = false;
	}

	/** One frame, called by the RenderSurfaceView with the seconds since the last one. */
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mRunning && this.mScene != null) {
			this.onUpdateScene(pSecondsElapsed);
		}
	}

	protected void onUpdateScene(final float pSecondsElapsed) {
		this.mScene.onUpdate(pSecondsElapsed);
	}
}
