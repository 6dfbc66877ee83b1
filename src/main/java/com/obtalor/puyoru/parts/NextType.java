/*
 * Holds the two color codes of one falling pair, which package code reads directly.
 */
package com.obtalor.puyoru.parts;

// 落ちてくる組の色（type1 が中心、type2 がその上）
public class NextType {
	int type1;
	int type2;

	NextType(int type1, int type2) {
		this.type1 = type1;
		this.type2 = type2;
	}
}
