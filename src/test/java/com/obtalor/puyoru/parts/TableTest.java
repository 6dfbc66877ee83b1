/*
 * Tests Table rules with JUnit. Each test places pairs at chosen cells with put, then drives them
 * either through MyPlayer.doOperate or through direct Table calls. Cells are checked by parsing
 * Table.toString. The settling tests follow the order setDroppedMark, then dropBlock and deleteAll
 * alternating until deleteAll returns false.
 */
package com.obtalor.puyoru.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

import com.obtalor.puyoru.sample.frame.MyPlayer;
import com.obtalor.puyoru.template.Player;

public class TableTest {

	private static final String SEP = System.getProperty("line.separator");
	private static final int BOTTOM = 21;

	/**
	 * JUnit builds a new test instance per method, so every test starts with an empty table.
	 */
	private Table table = new Table();
	private Player player = new MyPlayer();

	// 色を決めた組を置く（type1 が (x, y)、type2 がその上）
	private Puyo put(int type1, int type2, int x, int y) {
		Puyo puyo = new Puyo(new NextType(type1, type2), x, y);
		table.setPuyo(puyo);
		return puyo;
	}

	// 画面に渡す文字列からマスを読む
	private int cell(int x, int y) {
		// Row y is line y - Table.OFFSET, and column x is its x-th char; subtracting '0' turns '3'
		// into 3, so this only reads single-digit codes.
		return table.toString().split(SEP)[y - Table.OFFSET].charAt(x) - '0';
	}

	@Test
	public void moveStopsAtWallAndBlock() {
		// One step right and two left reach column 1; the third left is refused, so column 1 is
		// the leftmost free column.
		Puyo puyo = put(Type.B, Type.Y, 2, 5);
		assertTrue(player.doOperate(table, puyo, Player.OP_RIGHT));
		assertEquals(Type.B, cell(3, 5));
		assertEquals(Type.__, cell(2, 5));
		assertTrue(player.doOperate(table, puyo, Player.OP_LEFT));
		assertTrue(player.doOperate(table, puyo, Player.OP_LEFT));
		assertFalse(player.doOperate(table, puyo, Player.OP_LEFT));
		assertEquals(Type.B, cell(1, 5));
		assertEquals(Type.Y, cell(1, 4));
		// A block in column 2 refuses the right move and leaves the pair where it was.
		put(Type.R, Type.R, 2, 5);
		assertFalse(player.doOperate(table, puyo, Player.OP_RIGHT));
		assertEquals(Type.B, cell(1, 5));
		assertEquals(Type.Y, cell(1, 4));
	}

	@Test
	public void dropStopsOnFloorAndBlock() {
		// The pair starts one row above the floor, so exactly one down move succeeds.
		Puyo puyo = put(Type.B, Type.Y, 3, BOTTOM - 1);
		assertTrue(player.doOperate(table, puyo, Player.OP_DOWN));
		assertFalse(player.doOperate(table, puyo, Player.OP_DOWN));
		assertEquals(Type.B, cell(3, BOTTOM));
		assertEquals(Type.Y, cell(3, BOTTOM - 1));
		Puyo upper = put(Type.G, Type.R, 3, BOTTOM - 2);
		assertFalse(player.doOperate(table, upper, Player.OP_DOWN));
		assertEquals(Type.G, cell(3, BOTTOM - 2));
		assertEquals(Type.R, cell(3, BOTTOM - 3));
	}

	@Test
	public void turnRightAndLeftRefusedByWallAndBlock() {
		// The block at (3,5) is where a right turn would put type2, so that turn is refused and
		// type2 stays above.
		put(Type.R, Type.R, 3, 5);
		Puyo puyo = put(Type.B, Type.Y, 2, 5);
		assertFalse(player.doOperate(table, puyo, Player.OP_ROTATE_RIGHT));
		assertEquals(Type.Y, cell(2, 4));
		assertTrue(player.doOperate(table, puyo, Player.OP_ROTATE_LEFT));
		assertEquals(Type.Y, cell(1, 5));
		assertEquals(Type.__, cell(2, 4));
		assertTrue(player.doOperate(table, puyo, Player.OP_ROTATE_RIGHT));
		assertTrue(player.doOperate(table, puyo, Player.OP_LEFT));
		assertFalse(player.doOperate(table, puyo, Player.OP_ROTATE_LEFT));
		assertEquals(Type.B, cell(1, 5));
		assertEquals(Type.Y, cell(1, 4));
		assertTrue(player.doOperate(table, puyo, Player.OP_ROTATE_RIGHT));
		assertEquals(Type.Y, cell(2, 5));
		assertEquals(Type.__, cell(1, 4));
	}

	@Test
	public void blockOverGapFallsAfterSettling() {
		// The base fills rows BOTTOM and BOTTOM-1 of column 3. The right turn puts Y at (4,
		// BOTTOM-2) over two empty cells, and dropBlock lets it fall to BOTTOM while B stays
		// resting on G.
		put(Type.R, Type.G, 3, BOTTOM);
		Puyo puyo = put(Type.B, Type.Y, 3, BOTTOM - 2);
		assertTrue(table.rotate(puyo, Puyo.R_RIGHT));
		assertFalse(table.moveDown(puyo));
		table.setDroppedMark(puyo);
		assertTrue(table.dropBlock());
		assertFalse(table.deleteAll());
		assertEquals(Type.__, cell(4, BOTTOM - 2));
		assertEquals(Type.Y, cell(4, BOTTOM));
		assertEquals(Type.B, cell(3, BOTTOM - 2));
	}

	@Test
	public void fourJoinedClearThreeStay() {
		// The B pairs in columns 1 and 2 form a 2×2 square of four and clear. The Ys at column 4
		// and at the top of column 5 make only three, so they stay.
		put(Type.B, Type.B, 1, BOTTOM);
		Puyo last = put(Type.B, Type.B, 2, BOTTOM);
		put(Type.R, Type.R, 3, BOTTOM);
		put(Type.Y, Type.Y, 4, BOTTOM);
		Puyo three = put(Type.G, Type.Y, 5, BOTTOM);
		table.setDroppedMark(last);
		table.setDroppedMark(three);
		assertTrue(table.deleteAll());
		for (int x = 1; x <= 2; x++) {
			assertEquals(Type.__, cell(x, BOTTOM));
			assertEquals(Type.__, cell(x, BOTTOM - 1));
		}
		assertEquals(Type.R, cell(3, BOTTOM - 1));
		assertEquals(Type.Y, cell(4, BOTTOM));
		assertEquals(Type.Y, cell(5, BOTTOM - 1));
		assertEquals(Type.G, cell(5, BOTTOM));
	}

	@Test
	public void fallingBlocksClearAgainAsChain() {
		// The first deleteAll clears B at (2,B-1), (2,B-2), (2,B-3) and (3,B-1). The Y at (2,B-4)
		// then falls to B-1 and joins the three Ys below for a second clear. The last drop sends G
		// down to BOTTOM.
		put(Type.Y, Type.Y, 1, BOTTOM);
		put(Type.Y, Type.B, 2, BOTTOM);
		Puyo last = put(Type.B, Type.B, 2, BOTTOM - 2);
		put(Type.Y, Type.G, 2, BOTTOM - 4);
		put(Type.R, Type.B, 3, BOTTOM);
		table.setDroppedMark(last);
		assertFalse(table.dropBlock());
		assertTrue(table.deleteAll());
		assertTrue(table.dropBlock());
		assertTrue(table.deleteAll());
		table.dropBlock();
		assertFalse(table.deleteAll());
		assertEquals(Type.__, cell(1, BOTTOM));
		assertEquals(Type.G, cell(2, BOTTOM));
		assertEquals(Type.__, cell(2, BOTTOM - 1));
		assertEquals(Type.R, cell(3, BOTTOM));
	}

	@Test
	public void spawnedPairIsTheFirstShownInNext() {
		// Keeping only digits 1–5 drops the 9 and 0 frame, leaving the pair colors upper first.
		String next = table.toStringNext();
		assertTrue(next.matches("(\\d{1,5}" + Pattern.quote(SEP) + ")+"));
		String colors = next.replaceAll("[^1-5]", "");
		table.setPuyo(table.initPuyo());
		assertEquals(colors.substring(0, 2), "" + cell(5, 2) + cell(5, 3));
		assertTrue(table.toStringNext().replaceAll("[^1-5]", "").startsWith(colors.substring(2)));
	}

	@Test
	public void noRoomAtSpawnEndsGame() {
		// y runs 21, 19, …, 5, so nine pairs fill column 5 from row 4 down and leave rows 2 and 3
		// free for the spawn.
		for (int y = BOTTOM; y > 3; y -= 2) {
			put(Type.B, Type.Y, 5, y);
		}
		Puyo puyo = table.initPuyo();
		assertTrue(table.isSetPuyo(puyo, puyo.getCenterX(), puyo.getCenterY()));
		put(Type.G, Type.R, 5, 3);
		assertFalse(table.isSetPuyo(puyo, puyo.getCenterX(), puyo.getCenterY()));
	}
}
