/*
 * Decides per frame whether to drop it: limate dispatches to the strategy in type and returns true
 * to drop. It counts kept frames into per-second fps samples and times every call into a running
 * average interval. After 30 fps samples autoChange may switch strategy, and setType clears the
 * drop state and counters each time it runs.
 */
package com.zenvoria.tools;

import com.qihoo.livecloud.settings.GPWebrtcSettings;

public class GPFPSLimiter {
	public static final int NO_DROP = 0;
	public static final int FRAME_DROP = 1;
	public static final int DELAY_DROP = 2;
	
	private static final int TARGET_FPS = 15;
	private static final int FPS_RANGE = 3;
	private static final int SAMPLE_RANGE = 30;
	private static final boolean AUTO_CHANGE = true;
	
	private static final int TARGET_DELAY = Math.round(66.0f);
	private static final int DELAY_RANGE = Math.round(83.0f) - TARGET_DELAY;
	
	private int type;
	private boolean drop;
	private int rfCount;
	private int rfIndex;
	private int rdCount;
	private int rdIndex;
	private int nowFpsCount;
	private long fpsTimeHolder;
	private long timeHolder;
	private long delayTimeHolder;
	
	private int delay;
	private int fps;
	
	public GPFPSLimiter() {
		this(GPWebrtcSettings.getInstance().getFpsLimiterType());
		
	}
	
	public GPFPSLimiter(int type) {
		this.setType(type);
	}
	
	private void clearData() {
		this.drop = false;
		this.rdIndex = 0;
		this.rdCount = 0;
		this.rfIndex = 0;
		this.rfCount = 0;
		this.timeHolder = -1;
		this.delayTimeHolder = -1;
		this.fpsTimeHolder = -1;
	}

	/**
	 * Call once per incoming frame. countDelay runs on every call, so delay averages the input
	 * interval, while fps counts only kept frames.
	 */
	public boolean limate() {
		boolean res;
		switch(this.type) {
		case FRAME_DROP:
			res = this.frameDrop();
			break;
		case DELAY_DROP:
			res = this.delayDrop();
			break;
		case NO_DROP:
		default:
			res = this.noDrop();
			break;
		}

		if(!res) {
			this.countFps();
		}
		this.countDelay();
		return res;
	}

	/**
	 * Alternates starting after a reset: keep, drop, keep, drop, halving the frame rate.
	 */
	private boolean frameDrop() {
		this.drop = !this.drop;
		return !this.drop;
	}
	
	/**
	 * Drops when less than 66 ms has passed since the last kept frame and that gap plus the
	 * average input interval stays under 83 ms. For example, a gap of 30 ms with delay 40 gives
	 * 70, so the frame is dropped, but delay 60 gives 90, so it is kept.
	 */
	private boolean delayDrop() {
		long now = System.currentTimeMillis();
		if(this.timeHolder != -1) {
			long nowDelay = now - this.timeHolder;
			if(nowDelay < GPFPSLimiter.TARGET_DELAY) {
				if(nowDelay + this.delay < GPFPSLimiter.TARGET_DELAY + GPFPSLimiter.DELAY_RANGE) {
					return true;
				}
			}
		}
		this.timeHolder = now;
		return false;
	}
	
	private boolean noDrop() {
		return false;
	}
	
	private void countFps() {
		this.nowFpsCount += 1;
		
		long now = System.currentTimeMillis();
		if(this.fpsTimeHolder == -1) {
			this.fpsTimeHolder = now;
		}
		
		if(now - this.fpsTimeHolder >= 1000) {
			this.saveFps(this.nowFpsCount);
			this.fpsTimeHolder = -1;
			this.nowFpsCount = 0;
		}
	}
	
	/**
	 * Running mean of per-second counts; after 30 samples autoChange runs and the mean restarts.
	 */
	private void saveFps(int fps) {
		this.rfIndex += 1;
		this.rfCount += fps;
		this.fps = this.rfCount / this.rfIndex;
		if(this.rfIndex >= 30) {
			this.autoChange();
			this.rfIndex = 0;
			this.rfCount = 0;
		}
		System.out.println("GPFPSLimiter, now fps = " + fps + "!");
	}
	
	private void countDelay() {
		if(GPFPSLimiter.AUTO_CHANGE == false) {
			return;
		}
		
		if(this.delayTimeHolder == -1) {
			this.delayTimeHolder = System.currentTimeMillis();
			return;
		}
		
		long now = System.currentTimeMillis();
		this.saveDelay((int)(now - this.delayTimeHolder));
		this.delayTimeHolder = now;
	}
	
	private void saveDelay(int delay) {
		this.rdIndex += 1;
		this.rdCount += delay;
		this.delay = this.rdCount / this.rdIndex;
		if(this.rdIndex >= 30) {
			this.rdIndex = 0;
			this.rdCount = 0;
		}
	}
	
	private void autoChange() {
		if(GPFPSLimiter.AUTO_CHANGE == false) {
		}
		else if(this.type == NO_DROP) {
			// An average of 30 fps moves to FRAME_DROP, which keeps about 15; an average of 18 to
			// 26 moves to DELAY_DROP.
			if(this.fps >= 27) {
				this.setType(FRAME_DROP);
			}
			else if(this.fps >= 18) {
				this.setType(DELAY_DROP);
			}
		}
		else if(this.type == FRAME_DROP) {
			if(this.fps <= 12) {
				this.setType(DELAY_DROP);
			}
		}
		else if(this.type == DELAY_DROP) {
			if(this.fps <= 12) {
				this.setType(NO_DROP);
			}
		}
	}
	
	public void setType(int type) {
		this.type = type;
		this.clearData();
		System.out.println("GPFPSLimiter, change to " + type + " type!");
	}
}
