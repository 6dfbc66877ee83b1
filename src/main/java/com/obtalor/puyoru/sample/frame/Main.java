/*
 * Builds the Swing game window and a keyboard player, then runs the game loop on its own thread.
 */
package com.obtalor.puyoru.sample.frame;

/**
 * フレームに出力するサンプルです
 *
 */
class Main {

    /**
     * 開始位置
     * 
     * @param args
     */
    public static void main(String[] args) {

        MyGameFrame frame = new MyGameFrame();

        MyPlayer player = new MyPlayer();
        // ゲームスレッド
        Thread thread = new Thread(new MyGameThread(frame, player));
        thread.start();
    }

}
