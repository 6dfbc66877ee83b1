/*
 * Holds a board position plus a Type that carries the kind and the dropped, delete and check
 * flags. Every kind and flag accessor forwards to that Type, so the Block stores no flags of its
 * own.
 */
package com.obtalor.puyoru.parts;

public class Block {
	private Type type;
	private int x;
	private int y;

	Block(int type, int x, int y) {
		this.type = new Type(type);
		this.x = x;
		this.y = y;
	}

	public int getIntType() {
		return this.type.getType();
	}

	public void setIntType(int type) {
		this.type.setType(type);
	}

	/**
	 * Returns the Type object itself, and Table.setPuyo stores it straight into the grid, so flags
	 * set on that grid cell are seen through this Block too.
	 */
	public Type getType() {
		return this.type;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setDroppedMark(boolean droppedMark) {
		type.setDroppedMark(droppedMark);
	}

	public boolean isDroppedMark() {
		return type.isDroppedMark();
	}

	public void setDeleteMark(boolean deleteMark) {
		type.setDeleteMark(deleteMark);
	}

	public boolean isDeleteMark() {
		return type.isDeleteMark();
	}
	
	public void setCheckMark(boolean checkMark) {
		type.setCheckMark(checkMark);
	}

	public boolean isCheckMark() {
		return type.isCheckMark();
	}
	
	public boolean compare(Type target) {
		return type.compare(target);
	}
	
	public boolean compare(int target) {
		return type.compare(target);
	}
}
