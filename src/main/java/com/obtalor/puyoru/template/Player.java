/*
 * Defines the operation codes shared by input and game loop, and applies one code to a Table.
 * readOperate and waitStartSign are left to subclasses. doOperate maps each move or rotate code to
 * the matching Table call and returns that call's result.
 */
package com.obtalor.puyoru.template;

import com.obtalor.puyoru.parts.Puyo;
import com.obtalor.puyoru.parts.Table;

/**
 * プレーヤーです。
 *
 */
public abstract class Player {

    /** 静止 */
    public static final int OP_NO = 0;
    /** 下移動 */
    public static final int OP_DOWN = 1;
    /** 右移動 */
    public static final int OP_RIGHT = 2;
    /** 左移動 */
    public static final int OP_LEFT = 3;
    /** 右回転 */
    public static final int OP_ROTATE_RIGHT = 4;
    /** 左回転 */
    public static final int OP_ROTATE_LEFT = 5;
    /** ゲーム開始 */
    public static final int OP_START = 9;

    /**
     * 入力情報から操作タイプを読み取ります
     * 
     * @return 操作
     */
    public abstract int readOperate();

    /**
     * 操作します。
     * 
     * @param mytable
     *            テーブル
     * @param current
     *            操作ぷよ
     * @param type
     *            タイプ
     * @return 操作完了して移動もできればtrue
     */
    public boolean doOperate(Table mytable, Puyo current, int type) {
        boolean ret = false;

        switch (type) {
        case Player.OP_NO:
            // OP_NO and OP_START change nothing and report success.
            ret = true;
            break;

        case Player.OP_DOWN:
            // For moves and rotations the result is the Table call's own boolean, which GameThread
            // uses to decide grounding and the drop timer.
            ret = mytable.moveDown(current);
            break;
        case Player.OP_RIGHT:
            ret = mytable.moveRight(current);
            break;
        case Player.OP_LEFT:
            ret = mytable.moveLeft(current);
            break;
        case Player.OP_ROTATE_RIGHT:
            ret = mytable.rotate(current, Puyo.R_RIGHT);
            break;
        case Player.OP_ROTATE_LEFT:
            ret = mytable.rotate(current, Puyo.R_LEFT);
            break;
        case Player.OP_START:
            // 開始時の無入力
            ret = true;
            break;

        default:
            // A code outside the constants above returns false and leaves the table as it was.
            ret = false;
            break;
        }
        return ret;
    }

    /**
     * ゲーム開始を待ちます
     * 
     * @return 常にtrue
     */
    public abstract boolean waitStartSign();

}
