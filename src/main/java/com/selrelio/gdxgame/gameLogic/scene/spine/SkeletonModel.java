/*
 * A scene2d Actor that drives a Spine skeleton. On each unpaused act, it copies the actor's
 * position, scale, rotation and color onto the skeleton, advances and applies the AnimationState,
 * updates world transforms, and then checks track 0 so the CompleteListner fires once. Animations
 * are chosen by State through a map built in the constructor from animation names that match enum
 * constants. Drawing goes through the shared renderer in SkeletonTools. After free, the fields are
 * null, so the actor must not act or draw again.
 */
package com.selrelio.gdxgame.gameLogic.scene.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;

public abstract class SkeletonModel extends Actor {

	private State state;
	private boolean pause;
	/**
	 * Refreshed from track 0 on every update, along with time.
	 */
	private float finishTime;//动画播放结束时间
	private float time;//当前播放时间
	private SkeletonData skeletonData;
	private ObjectMap<State, Animation> stateMap = new ObjectMap<State, Animation>();//state与Animation的一一对应关系
	private Skeleton skeleton;
	private AnimationState animationState;
	private CompleteListner cListner;
	/**
	 * Read only by setAnimation, and only for non-looping animations. When false, the track end
	 * becomes Integer.MAX_VALUE, so the track never reports complete.
	 */
	private boolean canFinished;//非循环动画是否按原结束时间结束，否则结束时间设为极大值
	/**
	 * Stops complete() from firing more than once per animation. setAnimation resets it.
	 */
	private boolean isFinished;//一个动画在完播过后,设置实体为true

	public boolean isFinished() {
		return isFinished;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}

	public CompleteListner getcListner() {
		return cListner;
	}

	public void setcListner(CompleteListner cListner) {
		this.cListner = cListner;
	}

	public boolean isCanFinished() {
		return canFinished;
	}

	public void setCanFinished(boolean canFinished) {
		this.canFinished = canFinished;
	}

	public abstract void skeletonEvent();

	public interface CompleteListner {
		public void complete();
	}

	public SkeletonModel(SkeletonData skeletonData, AnimationStateData stateData) {
		this.skeletonData = skeletonData;
		skeleton = new Skeleton(skeletonData);
		animationState = new AnimationState(stateData);
		// The map has to exist before any setAnimation call, because lookups go through it.
		createStateMap(skeletonData);
		//根据游戏数据更新骨骼位置状态,给初始化做一些准备动作
		animationState.apply(skeleton);
		//Y轴翻转
		skeleton.setFlipY(true);
	}

	/**
	 * Only animations whose names equal a State constant are kept. For example, "walk" maps to
	 * State.walk, while a name with no matching constant can't be played through setAnimation.
	 */
	private void createStateMap(SkeletonData skeletonData) {
		Array<Animation> animations = skeletonData.getAnimations();
		for (int i = 0; i < animations.size; i++) {
			String name = animations.get(i).toString();
			State state = SkeletonTools.findState(name);
			if (state != null) {
				Animation animation = skeletonData.findAnimation(name);
				stateMap.put(state, animation);
			}
		}
	}

	/**
	 * Only records the state. Changing the playing animation is left to setAnimation.
	 */
	public void setState(State state) {
		if (this.state == state) {
			return;
		}
		this.state = state;
	}

	private void update(float delta) {
		//在AnimationState更新前更新骨骼状态
		skeleton.setX(getX());
		skeleton.setY(getY());
		skeleton.getRootBone().setScale(getScaleX(), getScaleY());
		skeleton.getRootBone().setRotation(getRotation());
		skeleton.getColor().set(getColor());
		// The transform is copied before update and apply, so the pose drawn this frame uses this
		// frame's position.
		animationState.update(delta);
		//根据游戏数据更新骨骼位置状态
		animationState.apply(skeleton);
		//刷新骨骼位置状态
		skeleton.updateWorldTransform();
		updateFinish();
	}

	private void updateFinish() {
		if (animationState.getCurrent(0) == null) {
			return;
		}
		time = animationState.getCurrent(0).getTrackTime();
		finishTime = animationState.getCurrent(0).getAnimationEnd();
		// isFinished becomes true only when a listener is attached. With no listener, it stays
		// false.
		if (animationState.getCurrent(0).isComplete() && !isFinished) {
			if (cListner != null) {
				cListner.complete();
				isFinished = true;
			}
		}
	}

	/**
	 * @param state
	 * @param loop
	 * @return 动画发生改变返回true，否则 false
	 */
	public boolean setAnimation(State state, boolean loop) {
		// Works on track 0 only. On the first call, current is null, so the animation is set,
		// changed is still true, and it is set again with track time 0. Asking for the animation
		// that is already playing returns false and doesn't restart it, but it still clears
		// isFinished.
		isFinished = false;
		setState(state);
		boolean changed;
		Animation animation = stateMap.get(state);
		TrackEntry current = animationState.getCurrent(0);
		if (current == null && animation != null) {
			animationState.setAnimation(0, animation, loop);
		}
		Animation currentAnimation = current == null ? null : current.getAnimation();
		changed = currentAnimation != animation;
		if (changed && animation != null) {
			TrackEntry trackEntry = animationState.setAnimation(0, animation, loop);
			trackEntry.setTrackTime(0);
			if (!loop) {
				if (!canFinished) {
					// With this end time, isComplete stays false, so the listener never fires for
					// this animation.
					trackEntry.setAnimationEnd(Integer.MAX_VALUE);
				} else {
					trackEntry.setAnimationEnd(trackEntry.getAnimationEnd());
				}
			}
		}
		return changed;
	}

	public Bone findBone(String boneName) {
		return skeleton.findBone(boneName);
	}

	public void setSkin(String skinName) {
		skeleton.setSkin(skinName);
	}

	public Skin getSkin() {
		return skeleton.getSkin();
	}

	public void setTimeScale(float timeScale) {
		animationState.setTimeScale(timeScale);
	}

	public float getTimeScale() {
		return animationState.getTimeScale();
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public State getState() {
		return state;
	}

	public EventData findEvent(String eventDataName) {
		return skeletonData.findEvent(eventDataName);
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean getPause() {
		return pause;
	}

	@Override
	public void act(float delta) {
		// While paused, both the skeleton update and the scene2d actions are held.
		if (!pause) {
			update(delta);
			super.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Color and alpha reach the skeleton through getColor in update. parentAlpha isn't applied
		// here.
		SkeletonTools.drawSkeleton(batch, skeleton);
	}

	public void free() {
		skeleton = null;
		animationState = null;
		skeletonData = null;
		stateMap.clear();
		stateMap = null;
		cListner = null;
		remove();
		clear();
	}

}
