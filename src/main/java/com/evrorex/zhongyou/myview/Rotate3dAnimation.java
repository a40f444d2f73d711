/*
 * A Camera made in initialize turns the view and moves it in depth each frame, and the resulting
 * matrix is shifted so the turn happens about (centerX, centerY).
 */
package com.evrorex.zhongyou.myview;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴翻转的3D动画：角度从fromDegrees转到toDegrees，转轴过(centerX, centerY)。
 * depthZ是视图离开屏幕的最大深度：reverse为false时从depthZ推近到0，为true时从0推远到depthZ。
 */
public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// applyTransformation uses this camera, so initialize must run before the first frame.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in interpolatedTime: from 90 to 0 at time 0.5 gives 90 + (0 − 90) × 0.5 = 45
		// degrees.
		float jiaodu = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// With depthZ 300 and reverse false, time 0.25 gives 300 × 0.75 = 225, reaching 0 at the
		// end.
		float shendu = reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime);
		Matrix matrix = t.getMatrix();
		// save and restore keep each frame's translate and rotate from adding up on the shared
		// camera.
		camera.save();
		camera.translate(0.0f, 0.0f, shendu);
		camera.rotateY(jiaodu);
		camera.getMatrix(matrix);
		camera.restore();
		// 以(centerX, centerY)为转轴：先移到原点，变换后再移回去
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
