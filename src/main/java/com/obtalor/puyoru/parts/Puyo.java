/*
 * Represents a falling pair: a center block at index 0 and one partner placed at the center plus
 * an offset from info. setBlock moves the center and recomputes the partner from the offsets,
 * while rotateInfo turns only the offsets and the quarter-turn counter. Table rotates a clone,
 * tests it, then copies the clone's offsets and state back with updateRotate.
 */
package com.obtalor.puyoru.parts;

public class Puyo implements Cloneable {

	public static final int R_NO = 0;
	public static final int R_RIGHT = 1;
	public static final int R_LEFT = -1;

	private static final int INFO_NUM = 1;

	/**
	 * Each row is a partner's {dx, dy} from the center; y grows downward on the board, so {0,-1}
	 * puts the partner one row above.
	 */
	private int[][] info;
	private Block[] blocks = new Block[INFO_NUM + 1];

	private int state;

	private static final int CENTER = 0;

	Puyo(NextType next, int x, int y) {
		blocks[CENTER] = new Block(next.type1, x, y);

		info = new int[ ][]{ {0,-1}};


		for (int i = 0; i < INFO_NUM; i++) {
			blocks[CENTER+1 + i] = new Block(next.type2, x + info[i][0],
					y + info[i][1]);
		}
	}
	
	public int getCenterX(){
		return blocks[CENTER].getX();
	}

	public int getCenterY(){
		return blocks[CENTER].getY();
	}
	
	
	// テーブルを回転するための情報を返す
	int[][] getInfo() {
		return info;
	}

	void setBlock(int x, int y) {
		blocks[CENTER].setX(x);
		blocks[CENTER].setY(y);

		for (int i = 0; CENTER + 1 + i < blocks.length && i < INFO_NUM; i++) {
			blocks[CENTER + 1 + i].setX(x + info[i][0]);
			blocks[CENTER + 1 + i].setY(y + info[i][1]);
		}
	}

	Block[] get() {
		return blocks;
	}

	@Override
	public Puyo clone() {
		try {
			Puyo cloned = (Puyo) super.clone();

			// copy info array
			cloned.info = new int[INFO_NUM][2];

			for(int cnt = 0; cnt < this.info.length; cnt++){
				cloned.info[cnt][0] = this.info[cnt][0];
				cloned.info[cnt][1] = this.info[cnt][1];
			}


			// copy blocks array (the Block objects themselves are shared)
			cloned.blocks = new Block[INFO_NUM+1];

			for(int cnt = 0; cnt < this.blocks.length; cnt++){
				cloned.blocks[cnt] = this.blocks[cnt];
			}

			return cloned;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Right turns map (dx, dy) to (-dy, dx) and left turns to (dy, -dx): the starting {0,-1}
	 * becomes {1,0} on a right turn and {-1,0} on a left one. Block positions stay put until
	 * setBlock runs.
	 */
	boolean rotateInfo(int dr) {
		int x;
		int y;
		
		if ( R_RIGHT != dr && R_LEFT != dr ) {
			return false;
		}
		
		for (int cnt = 0; cnt < INFO_NUM; cnt++) {
			x = info[cnt][0];
			y = info[cnt][1];

			if( R_RIGHT == dr){
				info[cnt][0] = -y;
				info[cnt][1] = x;
			}else{
				info[cnt][0] = y ;
				info[cnt][1] = -x;
			}
		}

		if ( R_RIGHT == dr) {
			state = (state + 1) % 4;
		}else{
			// Adding 4 keeps the counter non-negative: from 0 a left turn gives (0 - 1 + 4) % 4 =
			// 3.
			state = ( state -1 + 4 ) % 4;
		}
		
		return true;
	}

	void updateRotate(Puyo update) {
		int x = update.blocks[CENTER].getX();
		int y = update.blocks[CENTER].getY();

		// Takes the clone's info array by reference, so afterwards both Puyo objects share one
		// offsets array.
		this.info = update.info;
		this.state = update.state;

		setBlock(x, y);
	}
}
