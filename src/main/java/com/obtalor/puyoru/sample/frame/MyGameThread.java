/*
 * Binds the game template to the Swing frame and keyboard player. Before the loop starts, the
 * player is registered as the frame's key listener and the frame requests focus so that key events
 * reach it.
 */
package com.obtalor.puyoru.sample.frame;

import com.obtalor.puyoru.template.GameThread;

/**
 * フレームに出力するサンプルです
 *
 */
class MyGameThread extends GameThread {

    /**
     * コンストラクタ
     * 
     * @param display
     * @param player
     */
    MyGameThread(MyGameFrame display, MyPlayer player) {
        super(display, player);
    }

    /*
     * (非 Javadoc)
     * @see com.obtalor.puyoru.template.GameThread#initialize()
     */
    protected void initialize() {
        // ゲームフレームのキーリスナーにプレイヤを登録
        MyPlayer p = (MyPlayer) player;
        MyGameFrame d = (MyGameFrame) display;
        p.registInputListener(d);
        d.requestFocus();
    }

}
