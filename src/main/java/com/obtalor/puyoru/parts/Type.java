/*
 * Holds a cell's kind as an int plus three flags: dropped (set after placing or dropping, consumed
 * by deleteAll), check (visited in the current flood fill) and delete (member of that fill's
 * group). Table uses __ for empty cells and $ for walls.
 */
package com.obtalor.puyoru.parts;

public class Type {
	public static final int __ = 0;
	public static final int $ = 9;
	public static final int B = 1;
	public static final int Y = 2;
	public static final int G = 3;
	public static final int R = 4;
	public static final int P = 5;
	public static final int D = 8;
	
	
	private int type;
	private boolean droppedMark;
	private boolean checkMark;
	private boolean deleteMark;
	
	
	Type(int type){
		this.type=type;
		this.droppedMark=false;
		this.checkMark = false;
		this.deleteMark=false;
	}
	
	void setType(int type){
		this.type=type;
	}
	
	int getType(){
		return type;
	}
	
	boolean isDroppedMark() {
		return droppedMark;
	}

	void setDroppedMark(boolean droppedMark) {
		this.droppedMark = droppedMark;
	}

	boolean isCheckMark() {
		return checkMark;
	}

	void setCheckMark(boolean checkMark) {
		this.checkMark = checkMark;
	}

	boolean isDeleteMark() {
		return deleteMark;
	}

	void setDeleteMark(boolean deleteMark) {
		this.deleteMark = deleteMark;
	}
	
	/**
	 * Both compare methods match on the kind alone and ignore every flag.
	 */
	boolean compare(int targetType){
		if ( type == targetType){
			return true;
		}
		return false;
	}
	
	boolean compare(Type target){
		if ( type == target.getType()){
			return true;
		}
		return false;
	}
}
