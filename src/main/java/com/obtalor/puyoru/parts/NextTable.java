/*
 * Keeps a fixed-length queue of upcoming random color pairs. The constructor fills it, getNextType
 * hands out the oldest pair and adds a fresh one, and toString renders the queue as digit rows
 * framed by 9s.
 */
package com.obtalor.puyoru.parts;

import java.util.LinkedList;
import java.util.Random;

// 次に落ちてくる組（ネクストとその次）を管理する
public class NextTable {

	/**
	 * The queue length stays at this count, because each later call adds exactly one pair and
	 * removes exactly one.
	 */
	private static final int NEXT_NUM = 2;
	private static final int[] COLORS = { Type.B, Type.Y, Type.G, Type.R, Type.P };

	private LinkedList<NextType> nexts = new LinkedList<NextType>();
	private Random random = new Random();

	NextTable() {
		for (int i = 0; i < NEXT_NUM; i++) {
			nexts.add(createNextType());
		}
	}

	private NextType createNextType() {
		// Each half is drawn independently, so both halves may share a color, giving 25 equally
		// likely pairs.
		return new NextType(COLORS[random.nextInt(COLORS.length)],
				COLORS[random.nextInt(COLORS.length)]);
	}

	// 先頭の組を渡し、後ろに新しい組を足す
	NextType getNextType() {
		// Adding before polling means the queue is never empty when polled.
		nexts.add(createNextType());
		return nexts.poll();
	}

	// 待っている組を落ちる向き（type2 が上）で、壁に囲んで描く
	@Override
	public String toString() {
		String sep = System.getProperty("line.separator");
		// Each pair takes three rows, so with two pairs the result is 1 + 3 × 2 = 7 rows.
		StringBuilder builder = new StringBuilder("99999" + sep);
		for (NextType next : nexts) {
			builder.append("90" + next.type2 + "09" + sep);
			builder.append("90" + next.type1 + "09" + sep);
			builder.append("99999" + sep);
		}
		return builder.toString();
	}
}
