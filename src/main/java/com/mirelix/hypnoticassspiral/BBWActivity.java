/*
 * Shows a rotating spiral that fills the screen behind a series of pulsing photos that fade from
 * one to the next, all built on a two-layer AndEngine scene. Settings are read from the default
 * SharedPreferences into the prefs fields by setPreferences, which runs at engine creation and
 * again on every preference change. The engine first sizes the camera from the display, then
 * onLoadResources loads one texture per image, then onLoadScene fills layer 0 with the spiral and
 * layer 1 with the photos. Each time the engine resumes, rebuildScene posts a runnable that clears
 * both layers and runs onLoadScene again with the current settings, while the engine's
 * onUpdateScene handles the fading between photos.
 */
package com.mirelix.hypnoticassspiral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.att.preference.colorpicker.ColorPickerPreference;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.FadeInModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BBWActivity extends LayoutGameActivity implements OnSharedPreferenceChangeListener {

	public final static boolean fullVersion = false;
	
	/**
	 * These are only starting values, because onLoadEngine replaces them with the display size;
	 * 923 is the integer part of sqrt(512² + 768²) = sqrt(851968) ≈ 923.02.
	 */
	private static int CAMERA_WIDTH = 512;
	private static int CAMERA_HEIGHT = 768;
	private static int CAMERA_DIAGONAL = 923;
	/**
	 * The position in this list is the image index used everywhere else: the "showImage"+i key,
	 * the texture, the region and the pulse modifier all share it, and its size bounds every loop.
	 */
	private static CopyOnWriteArrayList<Integer> IMAGE_RESOURCE_IDS = new CopyOnWriteArrayList<Integer>(){{
		add(R.drawable.ass1);
		add(R.drawable.ass2);
		add(R.drawable.ass3);
		add(R.drawable.ass4);
		add(R.drawable.ass5);
		add(R.drawable.ass6);
		add(R.drawable.ass7);
		add(R.drawable.ass8);
		add(R.drawable.ass9);
		add(R.drawable.ass10);
	} 
  };
	private static String CLASSNAME = "BBWWallpaperService";
	Texture mBGTexture;
	
	/**
	 * Parallel to IMAGE_RESOURCE_IDS by index and filled by onLoadResources.
	 */
	CopyOnWriteArrayList<Texture> mPhotoTextures =  new CopyOnWriteArrayList<Texture>();
	
	TextureRegion mBgTextureRegion;
	CopyOnWriteArrayList<TextureRegion> mPhotoTextureRegions =  new CopyOnWriteArrayList<TextureRegion>();
	
	/**
	 * Scene with two layers, where child 0 holds the spiral and child 1 holds the photo sprites;
	 * because it is static, every instance of the activity shares it.
	 */
	private final static Scene scene = new Scene(2);

	private EngineOptions.ScreenOrientation mScreenOrientation;
	SharedPreferences wallpaperPreferences;
	/**
	 * Starts with one true flag per image, and setPreferences overwrites each slot with set(i,
	 * ...), so its size must match IMAGE_RESOURCE_IDS.
	 */
	CopyOnWriteArrayList<Boolean> prefsShowImages = new CopyOnWriteArrayList<Boolean>(Collections.nCopies(IMAGE_RESOURCE_IDS.size(), true));
	/**
	 * Seconds for one full turn of the spiral, so a smaller value turns faster; 1000 is the marker
	 * that onLoadScene reads as no rotation.
	 */
	int prefsRotationSpeed;
	String prefsRotationDirection;
	/**
	 * Seconds each photo stays before the crossfade; onUpdateScene reads it on every frame, so a
	 * change takes effect without a rebuild.
	 */
	int prefsImageDuration;
	float prefsImagePulseSize;
	/**
	 * Seconds for each half of a pulse (grow, then shrink); 100 is the marker that turns pulsing
	 * off.
	 */
	float prefsImagePulseSpeed;
	float[] prefsBGColor1RGBA;
	float[] prefsBGColor2RGBA;

	/**
	 * These flags only appear in the engine's onResume log line.
	 */
	boolean preferencesChanged = true;
	boolean resourcesLoaded = false;
	boolean sceneLoaded = false;
	
	
	/**
	 * Turns each stored string choice into a number; a string that matches no known choice falls
	 * into the final else of its chain.
	 */
	public void setPreferences(SharedPreferences sharedPreferences){
		int intBGColor1 = sharedPreferences.getInt("color1", Color.WHITE);
		int intBGColor2 = sharedPreferences.getInt("color2", 0);
		
		prefsBGColor1RGBA = ColorPickerPreference.convertToFloatRGBA(intBGColor1);
		prefsBGColor2RGBA = ColorPickerPreference.convertToFloatRGBA(intBGColor2);
		
		for (int i=0;i<IMAGE_RESOURCE_IDS.size();i++){
			Log.v("preferences", "sharedPreferences.getBoolean(\"showImage\" + i, true):"+sharedPreferences.getBoolean("showImage" + i, true));
			prefsShowImages.set(i,sharedPreferences.getBoolean("showImage" + i, true));
		}
		// For example, "Medium" gives 4 s to grow plus 4 s to shrink, an 8 s pulse, and an unknown
		// value gives 100, which disables pulsing.
		String pulse = sharedPreferences.getString("imagePulse", "Medium");				
		if ("Slow".equalsIgnoreCase(pulse)){
			prefsImagePulseSpeed=8;
		}else if ("Medium".equalsIgnoreCase(pulse)){
			prefsImagePulseSpeed=4;
		}else if ("Fast".equalsIgnoreCase(pulse)){
			prefsImagePulseSpeed=1;
		}else if ("Extreme".equalsIgnoreCase(pulse)){
			prefsImagePulseSpeed=0.25F;
		}else{
			prefsImagePulseSpeed=100;
		}
	
		String pulseSize = sharedPreferences.getString("imagePulseSize", "Medium");				
		// This is the peak scale factor, and an unknown value falls back to the same 1.15 as
		// "Small".
		if ("Small".equalsIgnoreCase(pulseSize)){
			prefsImagePulseSize=1.15f;
		}else if ("Medium".equalsIgnoreCase(pulseSize)){
			prefsImagePulseSize=1.5f;
		}else if ("Large".equalsIgnoreCase(pulseSize)){
			prefsImagePulseSize=2.0f;
		}else{
			prefsImagePulseSize=1.15f;
		}
		
	
		// Any value other than "Long" or "Medium" gives 2 seconds.
		String duration = sharedPreferences.getString("imageDuration", "Medium");				
		if ("Long".equalsIgnoreCase(duration)){
			prefsImageDuration=16;
		}else if ("Medium".equalsIgnoreCase(duration)){
			prefsImageDuration=8;
		}else{
			prefsImageDuration=2;
		}
		
		String rotationSpeed = sharedPreferences.getString("rotationSpeed", "Medium");				
		// "Extreme" makes a full turn every second, while an unknown value gives 1000 and stops
		// rotation.
		if ("Extreme".equalsIgnoreCase(rotationSpeed)){
			prefsRotationSpeed=1;
		}else if ("Fast".equalsIgnoreCase(rotationSpeed)){
			prefsRotationSpeed=15;
		}else if ("Medium".equalsIgnoreCase(rotationSpeed)){
			prefsRotationSpeed=30;
		}else if ("Slow".equalsIgnoreCase(rotationSpeed)){
			prefsRotationSpeed=45;
		}else{
			prefsRotationSpeed=1000;
		}
		
		// onLoadScene checks only for "left", so any other value uses the 0→360 rotation.
		prefsRotationDirection = sharedPreferences.getString("rotationDirection", "right");				
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.v(CLASSNAME, "onSharedPreferenceChanged");
		// Colours, sizes and speeds change on screen only at the next rebuildScene, but the image
		// duration applies at once.
		preferencesChanged = true;
		setPreferences(sharedPreferences);
	}
	
	@Override
	public Engine onLoadEngine() {
		Log.v(CLASSNAME, "onLoadEngine");
		
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        CAMERA_WIDTH = dm.widthPixels;
        CAMERA_HEIGHT = dm.heightPixels;
        // For a 720x1280 display this gives (int) sqrt(518400 + 1638400) = 1468.
        CAMERA_DIAGONAL = (int)Math.sqrt((CAMERA_WIDTH*CAMERA_WIDTH)+(CAMERA_HEIGHT*CAMERA_HEIGHT));

		//Preferences
		wallpaperPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The listener is registered before the first read, so setPreferences runs here and again
		// on every later change.
		wallpaperPreferences.registerOnSharedPreferenceChangeListener(this);
		setPreferences(wallpaperPreferences);	
		preferencesChanged = true;
		
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT))) {
				// Per-engine cycling state; currentImageIdx starts at 1 because onLoadScene leaves
				// only sprite 0 visible.
				private float elapsedTime = 0;
				private int prevImageIdx = 0;
				private int currentImageIdx = 1;
				int photoSpriteArrSize = -1;
			
				@Override
				protected void onUpdateScene(float pSecondsElapsed) {
					Scene currentScene = BBWActivity.this.getEngine().getScene();
					// The photo sprites are counted again on every frame, so the cycle follows the
					// sprite count left by the latest rebuild.
					photoSpriteArrSize = currentScene.getChild(1).getChildCount();
					
					//if there's only one image, don't try to cycle them
					if (photoSpriteArrSize <=1){
						super.onUpdateScene(pSecondsElapsed);
						return;
					}
					
					//cycle the images
					elapsedTime += pSecondsElapsed;
					if (elapsedTime >= prefsImageDuration ){
						elapsedTime = 0;
						
						//wrap around to the first image
						if (currentImageIdx >= photoSpriteArrSize){
							currentImageIdx = 0;
						}
						
						prevImageIdx = currentImageIdx - 1;
						if (prevImageIdx < 0){
							prevImageIdx = photoSpriteArrSize - 1;
						}
						// Two-second crossfade; setVisible is needed because every sprite except
						// the first was attached hidden.
						currentScene.getChild(1).getChild(prevImageIdx).registerEntityModifier(new FadeOutModifier(2));
						currentScene.getChild(1).getChild(currentImageIdx).registerEntityModifier(new FadeInModifier(2));
						currentScene.getChild(1).getChild(currentImageIdx).setVisible(true);
						
						currentImageIdx++;
					}
					super.onUpdateScene(pSecondsElapsed);
				}
				
				@Override
				public void onPause() {
					Log.v("EngineOverride", "onPause");

					super.onPause();
					
				}
				
				@Override
				public void onResume() {
					Log.v("EngineOverride", "onResume pref:"+preferencesChanged+" res:"+resourcesLoaded+" sc:"+sceneLoaded);
					
					// The scene is rebuilt before the engine resumes, so settings changed while
					// paused take effect.
					rebuildScene();
					
					super.onResume();
				}
			};
	}
	
	 @Override
     public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
             // The menu key opens the settings screen, and returning true consumes the key.
             if(pKeyCode == KeyEvent.KEYCODE_MENU){
                     Intent i = new Intent();
                     i.setClass(this, WallpaperSettings.class);
                     startActivity(i);
                     return true;
             }else{
                     return super.onKeyDown(pKeyCode, pEvent);
             }
     }
	
	/**
	 * Same as onLoadEngine, except that the orientation comes from mScreenOrientation and every
	 * frame is logged.
	 */
	public Engine onLoadEngine1() {
		Log.v(CLASSNAME, "onLoadEngine");
            

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            CAMERA_WIDTH = dm.widthPixels;
            CAMERA_HEIGHT = dm.heightPixels;
            CAMERA_DIAGONAL = (int)Math.sqrt((CAMERA_WIDTH*CAMERA_WIDTH)+(CAMERA_HEIGHT*CAMERA_HEIGHT));

    		//Preferences
    		wallpaperPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    		wallpaperPreferences.registerOnSharedPreferenceChangeListener(this);
    		setPreferences(wallpaperPreferences);	
    		preferencesChanged = true;
    		
    		return new Engine(new EngineOptions(true, mScreenOrientation, new FillResolutionPolicy(), new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT))) {
    				private float elapsedTime = 0;
    				private int prevImageIdx = 0;
    				private int currentImageIdx = 1;
    				int photoSpriteArrSize = -1;
    			
    				@Override
    				protected void onUpdateScene(float pSecondsElapsed) {
    					Log.v("EngineOverride", "onUpdateScene");
    					
    					Scene currentScene = BBWActivity.this.getEngine().getScene();
    					photoSpriteArrSize = currentScene.getChild(1).getChildCount();
    					
    					//if there's only one image, don't try to cycle them
    					if (photoSpriteArrSize <=1){
    						super.onUpdateScene(pSecondsElapsed);
    						return;
    					}
    					
    					//cycle the images
    					elapsedTime += pSecondsElapsed;
    					if (elapsedTime >= prefsImageDuration ){
    						elapsedTime = 0;
    						
    						//wrap around to the first image
    						if (currentImageIdx >= photoSpriteArrSize){
    							currentImageIdx = 0;
    						}
    						
    						prevImageIdx = currentImageIdx - 1;
    						if (prevImageIdx < 0){
    							prevImageIdx = photoSpriteArrSize - 1;
    						}
    						currentScene.getChild(1).getChild(prevImageIdx).registerEntityModifier(new FadeOutModifier(2));
    						currentScene.getChild(1).getChild(currentImageIdx).registerEntityModifier(new FadeInModifier(2));
    						currentScene.getChild(1).getChild(currentImageIdx).setVisible(true);
    						
    						currentImageIdx++;
    					}
    					super.onUpdateScene(pSecondsElapsed);
    				}
    				
    				@Override
    				public void onPause() {
    					Log.v("EngineOverride", "onPause");

    					super.onPause();
    					
    				}
    				
    				@Override
    				public void onResume() {
    					Log.v("EngineOverride", "onResume pref:"+preferencesChanged+" res:"+resourcesLoaded+" sc:"+sceneLoaded);
    					
    					rebuildScene();
    					
    					super.onResume();
    				}
    			};
	}

	/**
	 * Posting the work to the scene makes the detach and rebuild run inside the scene's own update
	 * rather than on the caller's thread; onLoadScene refills the same static scene, so its return
	 * value is not needed here.
	 */
	public void rebuildScene(){
		Log.v("erasestuff", "erasestuff begin");
		BBWActivity.this.getEngine().getScene().postRunnable(new Runnable() {
		    @Override
		    public void run() {
		    	Log.v("RunnableHandler", "running");
				Scene currentScene = BBWActivity.this.getEngine().getScene();
				
				currentScene.getChild(0).detachChildren();
				currentScene.getChild(1).detachChildren();
				
				onLoadScene();
				Log.v("RunnableHandler", "done");
		    }
		});
		Log.v("erasestuff", "done");
	}

	@Override
	public void onLoadResources() {
		Log.v(CLASSNAME, "onLoadResources");
		
		// Each bitmap gets its own 512x512 texture and is placed at 0,0 in it.
		mBGTexture = new Texture(512, 512, TextureOptions.BILINEAR);
		// Entries are added at index i, so the texture lists line up with IMAGE_RESOURCE_IDS only
		// while they start empty.
		for (int i=0;i<IMAGE_RESOURCE_IDS.size();i++){
			mPhotoTextures.add(i,new Texture(512, 512, TextureOptions.BILINEAR));
		}
		mBgTextureRegion = TextureRegionFactory.createFromResource(mBGTexture, this, R.drawable.spiral2, 0, 0);
		
		for (int i=0;i<IMAGE_RESOURCE_IDS.size();i++){
			Texture curPhotoTexture = mPhotoTextures.get(i);
			int resId = IMAGE_RESOURCE_IDS.get(i);
			mPhotoTextureRegions.add(i,TextureRegionFactory.createFromResource(curPhotoTexture, this, resId, 0, 0));
		}		
		
		final TextureManager textureManager = this.getEngine().getTextureManager();
		
		textureManager.loadTexture(mBGTexture);
		
		for (int i=0;i<IMAGE_RESOURCE_IDS.size();i++){
			textureManager.loadTexture(mPhotoTextures.get(i));
		}
		resourcesLoaded = true;
	}

	@Override
	public Scene onLoadScene() {
		Log.v(CLASSNAME, "onLoadScene");
		
		// Only the RGB parts of colour 1 are used, and its alpha is ignored.
		scene.setBackground(new ColorBackground(prefsBGColor1RGBA[0], prefsBGColor1RGBA[1], prefsBGColor1RGBA[2]));
		
		//the spiral is sized to the screen diagonal so it covers the screen while rotating
		Log.v(CLASSNAME, "CAMERA_WIDTH: "+CAMERA_WIDTH);
		Log.v(CLASSNAME, "CAMERA_HEIGHT: "+CAMERA_HEIGHT);
		Log.v(CLASSNAME, "CAMERA_DIAGONAL: "+CAMERA_DIAGONAL);
		// A square with the screen diagonal as its side covers the screen at any angle; at 512x768
		// it is a 923 square placed at (-205.5, -77.5), so its centre is the screen centre.
		final Sprite BGSprite = new Sprite(0.0f, 0.0f, CAMERA_DIAGONAL, CAMERA_DIAGONAL, this.mBgTextureRegion);
		// Colour 2 tints the spiral texture.
		BGSprite.setColor(prefsBGColor2RGBA[0], prefsBGColor2RGBA[1], prefsBGColor2RGBA[2]);
        BGSprite.setPosition(-(BGSprite.getWidth() - CAMERA_WIDTH) / 2, -(BGSprite.getHeight() - CAMERA_HEIGHT) / 2);
        
		CopyOnWriteArrayList<SequenceEntityModifier> modListBothArr = new CopyOnWriteArrayList<SequenceEntityModifier>();
	    
        if (prefsRotationSpeed <1000){
        	Log.v(CLASSNAME, "prefsRotationDirection:"+prefsRotationDirection);
        	if ("left".equalsIgnoreCase(prefsRotationDirection)){
        		// Runs from 360 down to 0, the reverse of the default direction.
        		BGSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(prefsRotationSpeed, 360, 0)));
        	}else{
        		BGSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(prefsRotationSpeed, 0, 360)));
        	}
        }
        // The photo side length is the diagonal divided by 4.5, for example 923 / 4.5 ≈ 205 px.
        float sizeCenter = CAMERA_DIAGONAL / 4.5f;
        
        
        //create all animation modifiers
		for (int i=0;i<IMAGE_RESOURCE_IDS.size();i++){
			ScaleModifier growModifier = new ScaleModifier(prefsImagePulseSpeed, 1, prefsImagePulseSize);
			ScaleModifier shrinkModifier = new ScaleModifier(prefsImagePulseSpeed, prefsImagePulseSize, 1);
        	SequenceEntityModifier modSeq = new SequenceEntityModifier(growModifier, shrinkModifier);
        	modListBothArr.add(i,modSeq);
		}
		
        //create sprites for the images on the scene
        CopyOnWriteArrayList<Sprite> photoSpriteArr = new CopyOnWriteArrayList<Sprite>();
        for (int i=0;i<IMAGE_RESOURCE_IDS.size();i++){
        	// Hidden images are skipped, so a sprite's index on layer 1 can differ from its
        	// resource index.
        	if (prefsShowImages.get(i)){
        		
	    		TextureRegion curPhotoTextureRegion = mPhotoTextureRegions.get(i);
	            Sprite photoSprite = new Sprite(0.0f, 0.0f, sizeCenter, sizeCenter, curPhotoTextureRegion);
	            
	            
	            //position CENTER
	            photoSprite.setPosition(-(photoSprite.getWidth() - CAMERA_WIDTH) / 2, -(photoSprite.getHeight() - CAMERA_HEIGHT) / 2);
	            
	            
	            // 100 is the "no pulse" marker set by setPreferences.
	            if (prefsImagePulseSpeed < 100){
		            //Animate the zoom
		            SequenceEntityModifier modSeq = modListBothArr.get(i); 
		            photoSprite.registerEntityModifier(new LoopEntityModifier(modSeq));
	            }
	            photoSprite.setVisible(true);
	            
	            //add the sprite for this image to an array, for future use on scene
	            photoSpriteArr.add(photoSprite);
        	}
        }
        
        //add the spiral to the background layer
		scene.getFirstChild().attachChild(BGSprite);
		//attach the images to the top layer, only the first one starts visible
		boolean firstOneShown = false;
        for (int i=0;i<photoSpriteArr.size();i++){
        	if (!firstOneShown){
				photoSpriteArr.get(i).setVisible(true);
				firstOneShown = true;
			}else{
				photoSpriteArr.get(i).setVisible(false);
			}
			// getLastChild is layer 1 because the scene was created with two layers.
			scene.getLastChild().attachChild(photoSpriteArr.get(i));
       }
        
        sceneLoaded = true;
        scene.setVisible(true);
        return scene;
	}

	@Override
	public void onLoadComplete() {
		Log.v(CLASSNAME, "onLoadComplete");
	}

	@Override
	protected int getLayoutID() {
		return R.layout.app;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	/**
	 * Rotating sprite that advances 3 degrees per second; the angle wraps back after passing 360
	 * and is applied negated.
	 */
	private static class Background extends AnimatedSprite {
		private float mAngle = 0;

		public Background(final float pX, final float pY, final float pW, final float pH, final TiledTextureRegion pTextureRegion) {
			super(pX, pY, pW, pH, pTextureRegion);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			this.mAngle += 3 * pSecondsElapsed;
			if(this.mAngle > 360) {
				this.mAngle -= 360;
			}
			this.setRotation(-this.mAngle); //right-handed
		}
	}
	
}
