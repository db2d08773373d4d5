/* AndEngine GLES1 stand-in (no registry serves it): draws nothing, runs what BBWActivity uses. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** Runs the engine's frames on the main looper, about 60 a second, while resumed. */
public class RenderSurfaceView extends View implements Runnable {
	private static final long FRAME_MILLISECONDS = 16;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private long mLastFrameTime;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	public void onResume() {
		this.mLastFrameTime = SystemClock.uptimeMillis();
		this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
	}

	public void onPause() {
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		this.mEngine.onUpdate((now - this.mLastFrameTime) / 1000f);
		this.mLastFrameTime = now;
		this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
	}
}
