/*
 * Turns key presses on the game frame into Player operation codes. keyPressed stores the code for
 * the latest key in inputType. readOperate hands that code to the game loop and resets it to
 * OP_NO, so each press is read at most once and only the last press before a read counts.
 * waitStartSign polls readOperate until ENTER has been seen.
 */
package com.obtalor.puyoru.sample.frame;

import com.obtalor.puyoru.template.Player;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * フレームに出力するサンプルです
 *
 */
public class MyPlayer extends Player implements KeyListener {

    /** 入力タイプ */
    private int inputType = OP_NO;

    /**
     * 入力リスナーを登録します。
     * 
     * @param display
     *            ゲームフレーム
     */
    public void registInputListener(MyGameFrame display) {
        // プレイヤを入力リスナーに登録
        display.addKeyListener(this);
    }

    /*
     * (非 Javadoc)
     * @see com.obtalor.puyoru.template.Player#readOperate()
     */
    public int readOperate() {

        int type = this.inputType;

        // Resetting here makes each press a single operation. Pressing LEFT and then RIGHT between
        // two reads yields only OP_RIGHT.
        this.inputType = OP_NO;

        return type;
    }

    /*
     * (非 Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {

        int code = e.getKeyCode();

        switch (code) {
        case KeyEvent.VK_X:
            // X rotates left, while Z and SPACE both rotate right.
            inputType = OP_ROTATE_LEFT;
            break;
        case KeyEvent.VK_Z:
            inputType = OP_ROTATE_RIGHT;
            break;
        case KeyEvent.VK_SPACE:
            inputType = OP_ROTATE_RIGHT;
            break;
        case KeyEvent.VK_LEFT:
            inputType = OP_LEFT;
            break;
        case KeyEvent.VK_RIGHT:
            inputType = OP_RIGHT;
            break;
        case KeyEvent.VK_DOWN:
            inputType = OP_DOWN;
            break;
        case KeyEvent.VK_ENTER:
            inputType = OP_START;
            break;
        default:
            // Any unmapped key overwrites a pending operation with OP_NO.
            inputType = OP_NO;
            break;
        }

    }

    /*
     * (非 Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
        // 使用せず
    }

    /*
     * (非 Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
        // 使用せず
    }

    /*
     * (非 Javadoc)
     * @see com.obtalor.puyoru.template.Player#waitStartSign()
     */
    public boolean waitStartSign() {

        int retOperate = OP_NO;

        while (OP_START != retOperate) {
            // 待ち時間
            try {
                // Polls every 20 ms, and any keys other than ENTER read in the meantime are
                // discarded. An interrupt only prints its stack trace and the wait continues.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            retOperate = readOperate();
        }

        return true;
    }

}
