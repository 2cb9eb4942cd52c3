package com.selrelio.gdxgame.core.util;

/**
 * The stage layers, back to front: each is one group of GStage, drawn in this order.
 */
public enum GLayer {
	bottom, map, sprite, ui, top, most
}
