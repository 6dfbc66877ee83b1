/*
 * Debug hooks whose print methods have empty bodies, so calls output nothing.
 */
package com.obtalor.puyoru.parts;

public class Debug {
	public static final boolean mode=false;
	public static void println( String msg ){
	}

	public static void println( String msg1, String msg2 ){
	}

	public static void print( String msg ){
	}
}
