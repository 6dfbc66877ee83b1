/*
 * Keeps a grid of Type cells and handles piece movement, gravity and group removal. A piece moves
 * by lifting its cells off the grid with delPuyo, testing the new spot with isSetPuyo, then
 * writing it back at the new or old spot with setPuyo; rotate does the same with a rotated clone.
 * After landing, setDroppedMark flags the piece, dropBlock packs floating cells down and flags
 * them, and deleteAll flood-fills from each flagged cell and clears same-kind groups of at least
 * DEL_NUM_MIN cells.
 */
package com.obtalor.puyoru.parts;

import java.awt.Point;

public class Table {

	private static final int WIDTH = 12;
	/**
	 * The grid has HEIGHT + OFFSET = 23 rows; toString skips the first OFFSET, printing 21.
	 */
	private static final int HEIGHT = 21;
	public static final int OFFSET = 2;

	private static final int L = 1;
	private static final int R = 10;

	private Type[][] table;
	
	private NextTable nextTable;
	
	private static final int START_X = 5;
	private static final int START_Y = 3;

	private static final int DEL_NUM_MIN = 4;

	public Table() {
		table = new Type[HEIGHT + OFFSET][WIDTH];

		nextTable = new NextTable();
		
		//初期化
		for (int y = 0; y < table.length; y++) {
			// The last row is an all-wall floor; other rows are empty inside columns L..R and
			// walls outside, so columns 0 and 11 are walls.
			if ((table.length - 1) == y) {
				for (int x = 0; x < table[y].length; x++) {
					table[y][x] = new Type(Type.$);
				}
			} else {
				for (int x = 0; x < table[y].length; x++) {
					if (L <= x && R >= x) {
						table[y][x] = new Type(Type.__);
					} else {
						table[y][x] = new Type(Type.$);
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		for (int i=OFFSET; i<table.length; i++) {
			for (Type block : table[i]) {
				builder.append(block.isDroppedMark() ? Type.D : block.getType());
			}
			builder.append(System.getProperty("line.separator"));
		}
		return builder.toString();
	}
	
	public String toStringNext(){
		return nextTable.toString();
	}

	public Puyo initPuyo(){
		NextType next;

		next=nextTable.getNextType();
		
		return new Puyo(next, START_X, START_Y);
	}
	
	public boolean isSetPuyo(Puyo current, int x, int y) {

		int[][] info =  current.getInfo();
		boolean ret = true;
		
		// The center cell is tested before the loop; each partner cell must also lie inside the
		// grid and be empty, otherwise the result is false.
		if(new Type(Type.__).compare(table[y][x])){
			
		}else{
			ret = false;
			return ret;
		}
		
		for (int cnt = 0; cnt < info.length; cnt++){

			int offsetX = info[cnt][0];
			int offsetY = info[cnt][1];

			Point p = new Point(x +offsetX, y + offsetY);
			
			if (isOutOfRange(p)) {
				ret = false;
				break;
			}
			
			if ( !( new Type(Type.__).compare(table[p.y][p.x]) )) {
				ret = false;
				break;
			}
		}
		
		return ret;
	}

	private boolean isOutOfRange(Point p) {
		return (p.x < 0 || p.x >= table[0].length || p.y < 0 || p.y >= table.length);
	}

	public void setPuyo(Puyo current) {
		for (Block b : current.get()) {
			table[b.getY()][b.getX()] = b.getType();
		}
	}

	void delPuyo(Puyo current) {
		for (Block b : current.get()) {
			table[b.getY()][b.getX()] = new Type(Type.__);
		}
	}
	
	public boolean moveDown(Puyo current){
		int x = current.getCenterX();
		int y = current.getCenterY();
		
		// The piece is lifted first so its own cells read as empty during the test; on failure it
		// is written back unchanged, and false means it cannot go lower.
		delPuyo(current);
		
		if(!isSetPuyo(current,x, y+1)){
			Debug.println("下に設置中");  
			setPuyo(current);
			return false;
		}
		current.setBlock(x, y+1);
		setPuyo(current);
		return true;
	}
	
	public boolean moveRight(Puyo current){
		int x = current.getCenterX();
		int y = current.getCenterY();
		
		delPuyo(current);
		
		if(!isSetPuyo(current,x+1,y)){
			setPuyo(current);
			return false;
		}

		current.setBlock(x+1,y);
		setPuyo(current);
		return true;
	}
	
	public boolean moveLeft(Puyo current){
		int x = current.getCenterX();
		int y = current.getCenterY();

		delPuyo(current);

		if(!isSetPuyo(current,x-1,y)){
			setPuyo(current);
			return false;
		}
		
		current.setBlock(x-1,y);
		setPuyo(current);
		return true;
	}

	private boolean isSetRotatePuyo(Puyo tmp, int dr){
		int x = tmp.getCenterX();
		int y = tmp.getCenterY();

		return isSetPuyo(tmp, x , y);
	}
	
	public boolean rotate(Puyo current, int dr) {
		boolean ret;
		
		if ( Puyo.R_RIGHT != dr && Puyo.R_LEFT != dr ) {
			return false;
		}
		
		delPuyo(current);
		
		// The clone shares Block objects with current but owns a copied info array, so rotating
		// its offsets leaves current untouched until updateRotate.
		Puyo tmpPuyo =  current.clone();
		
		ret = tmpPuyo.rotateInfo(dr);
		if(!ret){
			setPuyo(current);
			return false;
		}
		
		// The rotated piece is tested at the same center, with no shift when a wall or block is in
		// the way.
		ret =  isSetRotatePuyo(tmpPuyo, dr);
		
		if(!ret){
			setPuyo(current);
			return false;
		}

		current.updateRotate(tmpPuyo);
		setPuyo(current);

		
		return true;
	}
	
	public void setDroppedMark(Puyo current){
		int x,y;
		
		for (Block b : current.get()) {
			y = b.getY();
			x = b.getX();
			table[y][x].setDroppedMark(true);
		}
	}
	
	
	// 各列で浮いているブロックを下の空きへ詰める
	public boolean dropBlock() {
		boolean ret = false;
		int checkBlockY;
		
		for (int x = L; x <= R; x++) {
			// Walk up from the bottom past filled cells, the floor included, to the lowest empty
			// cell of the column.
			checkBlockY = table.length - 1;
			while(0 <= checkBlockY && !(new Type(Type.__).compare(table[checkBlockY][x]))){
				checkBlockY --;
			}
			for (int y = checkBlockY-1; y >= 0; y--) {
				if (!(new Type(Type.__).compare(table[y][x]))) {
					// The empty target keeps its Type object and takes the kind, while the source
					// gets a new empty Type. Example: floor at row 22, rows 21 and 20 empty,
					// blocks at 19 and 18: they move to rows 21 and 20.
					table[checkBlockY][x].setType(table[y][x].getType());
					table[checkBlockY][x].setDroppedMark(true);
					table[y][x]=new Type(Type.__);
					checkBlockY--;
					ret = true;
				}
			}
		}
		return ret;
	}
	
	private int delCnt = 0;
	
	private static final int CALL_NO = 0;
	private static final int CALL_R = 1;
	private static final int CALL_D = 2;
	private static final int CALL_L = 3;
	private static final int CALL_U = 4;
	
	private boolean deleteOne(Point p){
		
		boolean ret = false;
		

		if((null != p) && (!isOutOfRange(p))){
			
		}else{
			return false;
		}


		// delCnt is field state filled by the recursive deleteCheck, so it must be reset before
		// each flood fill.
		delCnt = 0;

		deleteCheck(table[p.y][p.x], p.x, p.y, CALL_NO);

		
		System.err.println("delCnt:"+delCnt);

		// With DEL_NUM_MIN 4 a group of 3 removes nothing, yet its marks are cleared below and its
		// dropped flags stay cleared.
		if(DEL_NUM_MIN <= delCnt){
			ret = delete();
		}
		
		unSetDeleteMark();
		unSetCheckMark();
		
		return ret;
	}
	
	
	private boolean delete(){
		boolean ret = false;
		
		for(int y = table.length -2 ; y>=0; y--){
			for(int x =L ; x <=R; x++){
				if(table[y][x].isDeleteMark()){
					table[y][x]=new Type(Type.__);
					ret = true;
				}
			}
		}
		return ret;
	}
	
	//削除処理
	public boolean deleteAll() {
		boolean ret = false;
		
		// Each pass handles the lowest dropped-flag cell; deleteCheck always clears that flag on
		// the start cell and its group, so the flags run out and the loop ends.
		while(true){
			Point p = new Point(0,0);
			if(findDoroppedBlock(p)){
			}else{
				unSetDeleteMark();
				unSetCheckMark();
				return ret;
			}
			
			if(deleteOne(p)){
				ret = true;
			}
		}
	}

	/**
	 * Flood fill over cells of the same kind as type, within columns L..R and rows above the
	 * floor; the check flag stops revisits and callType skips the direction it came from.
	 */
	private void deleteCheck(Type type, int x, int y, int callType){
		
		if(table[y][x].isCheckMark()){
			return;
		}
		
		if(!table[y][x].compare(type)){
			return;
		}
		
		table[y][x].setCheckMark(true);
		
		delCnt++;
		table[y][x].setDeleteMark(true);
		// Clearing the dropped flag keeps deleteAll from starting another fill inside this group.
		table[y][x].setDroppedMark(false);

		
		
		if( CALL_L != callType && R >= x+1){
			deleteCheck(type, x+1,y, CALL_R);
		}
		if( CALL_U != callType && table.length - 2 >= y+1){
			deleteCheck(type, x,y+1, CALL_D);
		}
		if( CALL_R != callType && L <= x-1){
			deleteCheck(type, x-1,y, CALL_L);
		}
		if( CALL_D != callType &&y-1>=0){
			deleteCheck(type, x,y-1, CALL_U);
		}
	}
	
	/**
	 * Scans from the row above the floor upward, left to right, and writes the first dropped-flag
	 * cell into out.
	 */
	private boolean findDoroppedBlock(Point out){

		if( null == out){
			return false;
		}
		
		for(int y = table.length - 2; y >= 0 ; y--){
			for(int x=L ; x<=R; x++){
				if(table[y][x].isDroppedMark()){
					out.x = x;
					out.y = y;
					return true;
				}
			}
		}
		return false;
	}
	
	private void unSetCheckMark(){
		for(int y = table.length -2; y >=0 ; y--){
			for(int x = L; x<=R; x++){
				table[y][x].setCheckMark(false);
			}
		}
	}
	
	private void unSetDeleteMark(){
		for(int y = table.length -2; y >=0 ; y--){
			for(int x = L; x<=R; x++){
				table[y][x].setDeleteMark(false);
			}
		}
	}
}
