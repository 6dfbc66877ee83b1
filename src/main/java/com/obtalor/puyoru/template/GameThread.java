/*
 * Runs one game on its own thread as a frame loop over a Table. Each pass sleeps about 1000 / FPS
 * ms and advances downCnt modulo DOWN_RATE. When downCnt is 0 the piece is pushed down; otherwise
 * one player operation is read and applied. Once a piece settles, drop and delete repeat until
 * nothing clears, then a new piece is placed. If it cannot be placed, the same object restarts
 * itself on a new thread with a fresh Table, and subclasses' initialize() runs first on each
 * start.
 */
package com.obtalor.puyoru.template;

import com.obtalor.puyoru.parts.Debug;
import com.obtalor.puyoru.parts.Puyo;
import com.obtalor.puyoru.parts.Table;

/**
 * ぷよる ゲームテンプレートです
 * 遊び方を変えるときはこのクラスを継承することで実現可能にする
 *
 */
public abstract class GameThread implements Runnable {

    /** 画面更新タイミング */
    protected static int FPS = 60;
    /** 落下タイミング */
    protected static int DOWN_RATE = 60;

    /** 画面表示オブジェクト */
    protected Display display;
    /** 操作者 */
    protected Player player;

    /**
     * コンストラクタ
     *
     * @param display
     * @param player
     */
    public GameThread(Display display, Player player) {
        this.display = display;
        this.player = player;
    }

    /**
     * 開始時に実行される初期化処理
     */
    protected abstract void initialize();

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {

        // テーブル初期化
        Table table = new Table();
        // 各種初期化
        // 操作対象
        Puyo current = null;
        // 落下カウンター
        int downCnt = 0;
        // 操作タイプ
        int retType = 0;
        // 移動制御
        boolean retOperate = false;
        // 着地判定：落下タイミングで接地判定がONの場合は、強制落下とする
        boolean isGrounding = false;
        // 設置判定
        boolean isSettled = false;
        // ぷよ消し
        boolean retDel = true;
        // セットできるかどうか
        boolean retIsSet = false;
        // 開始サインの制御
        boolean retStartSign = false;

        // 初期化
        initialize();

        // テーブルの表示
        display.disp(table.toString());
        Debug.println("init table", table.toString());

        // 開始サインを待つ
        retStartSign = display.waitStartSign(player);

        // 新しくセットするパーツをとりだす
        current = table.initPuyo();

        // 置ける場所にブロックをセットする
        table.setPuyo(current);

        display.disp(table.toString());
        Debug.println("new block", table.toString());

        display.dispNext(table.toStringNext());

        // Starting at 0 makes the first loop pass a forced drop of the new piece.
        downCnt = 0;

        // 画面更新ループ
        while (true) {
            // 落下タイミングのチェック
            if (downCnt == 0) {
                // 無条件に下に下げる
                isGrounding = !table.moveDown(current);
                // 現在のテーブルを出力
                display.disp(table.toString());
                // 着地してしまったら設置する。
                if (isGrounding) {
                    // 設置動作へ
                    isSettled = true;
                    Debug.println("settle①");
                }

            } else {
                // 操作入力を受け付ける
                retType = player.readOperate();
                // 操作者操作処理
                retOperate = player.doOperate(table, current, retType);

                // 進んだ結果のテーブルを出力
                display.disp(table.toString());

                // A forced drop happens only when downCnt is 0, so the branches below set the
                // counter to choose when the next one comes. DOWN_RATE − 1 becomes 0 after the
                // increment at the loop end, so the drop runs on the very next pass.
                if (Player.OP_DOWN == retType) {
                    if (isGrounding) {
                        downCnt = DOWN_RATE - 1;
                        Debug.println("設置中に下移動");
                    } else if (retOperate) {
                        if (isGrounding) {
                            System.err.println("下移動の問題");
                        }
                        // After a successful move down the counter restarts, giving DOWN_RATE − 1
                        // input passes before the next forced drop.
                        downCnt = 0;
                    } else {
                        Debug.println("下移動失敗して、すぐ下が地面");
                        // A failed move down marks the piece as grounded. The immediate forced
                        // drop then settles it if moveDown fails again.
                        isGrounding = true;
                        downCnt = DOWN_RATE - 1;
                    }
                } else if (((Player.OP_RIGHT == retType) || (Player.OP_LEFT == retType))) {
                    if (retOperate && isGrounding) {
                        // Sliding a grounded piece sideways gives it more time and clears
                        // grounding. The counter resumes at 11, so 49 input passes run before the
                        // next forced drop.
                        downCnt = 10;
                        System.err.println("idle time!!");
                        isGrounding = false;
                    }
                } else if (((Player.OP_ROTATE_LEFT == retType) || (Player.OP_ROTATE_RIGHT == retType))) {
                    if (retOperate) {
                        // A successful rotation restarts the drop timer and clears grounding, as a
                        // move down does.
                        downCnt = 0;
                        if (isGrounding) {
                            System.err.println("回転の問題");
                            isGrounding = !isGrounding;
                        }
                    } else {
                        Debug.println("回転失敗");
                    }
                }
            }
            // 設置できるなら設置。ぷよ判定
            if (isSettled) {
                isSettled = false;
                isGrounding = false;
                retDel = true;
                // 連鎖カウンタ
                int rennsa = 0;

                // 1ブロックでも消えている間はずっと処理を続ける
                table.setDroppedMark(current);
                while (retDel) {

                    // 消えた所にぷよを落とす
                    table.dropBlock();
                    display.disp(table.toString());
                    Debug.println("del block", table.toString());

                    // 落とし終わったのを見せる。
                    // 落下待ち時間。
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        // 例外は何もしない
                    }

                    // ぷよを消す
                    retDel = table.deleteAll();

                    if (retDel) {
                        // rennsa counts the passes in which deleteAll reported a clear. One clear
                        // that causes one more gives 2, and a settle with no clear gives 0.
                        rennsa++;
                        display.disp(table.toString());
                        Debug.println("del block", table.toString());

                        // 消し終わったのを見せる
                        // 消し中の待ち時間。表示がされる
                        try {
                            Thread.sleep(333);
                        } catch (InterruptedException e) {
                            // 例外は何もしない
                        }
                    }
                }

                Debug.println("連鎖数:" + rennsa);
                System.err.println("連鎖数:" + rennsa);

                // 新しく設定するか判定
                current = table.initPuyo();
                // The game ends when the new piece cannot be placed at its centre position.
                retIsSet = table.isSetPuyo(current,
                        current.getCenterX(), current.getCenterY());
                if (retIsSet) {
                    table.setPuyo(current);
                    display.disp(table.toString());
                    Debug.println("next block", table.toString());

                    display.dispNext(table.toStringNext());
                } else {
                    Debug.println("終了!!!");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // 例外は何もしない
                    }

                    // 新しいスレッドでゲームをやり直す
                    new Thread(this).start();

                    // The restart runs this same object's run on a new thread with a new Table,
                    // and returning ends the current thread.
                    return;
                }

            }
            // 待機。待ったときのCPU処理軽減
            try {
                // With FPS at 60, integer division gives a 16 ms sleep per pass, so a DOWN_RATE of
                // 60 passes forces a drop roughly every 960 ms plus processing time.
                Thread.sleep((1000 / FPS));
            } catch (InterruptedException e) {
                // 例外は何もしない
            }
            // 落下カウンタ切り替え
            downCnt = (downCnt + 1) % DOWN_RATE;
        }
    }

}
