/*
 * Shows the game in a Swing window that serves as the Display: a grid panel for the table, a
 * narrower panel for the next pieces, and a message panel placed over the table area. disp and
 * dispNext store a text grid in the matching panel and repaint it. Each paint splits the text into
 * rows and fills one 14-pixel cell per digit, picking the color from the digit. waitStartSign
 * shows the start message, blocks until the player's waitStartSign returns, then hides it. The
 * frame is made visible before its panels are added, so the constructor ends with validate() to
 * lay them out.
 */
package com.obtalor.puyoru.sample.frame;

import com.obtalor.puyoru.template.Display;
import com.obtalor.puyoru.template.Player;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

/**
 * フレームに出力するサンプルです
 *
 */
class MyGameFrame extends JFrame implements Display {

    /** パーツサイズ */
    private static final int BLOCK_SIZE = 14;
    /** テーブルのパネルの縦サイズ */
    private static final int PANEL_HEIGHT = 294;
    /** 画面横サイズ */
    private static final int FRAME_WIDTH = 400;
    /** 画面縦サイズ */
    private static final int FRAME_HEIGHT = 400;

    /** テーブルパネル */
    private TablePanel panel;
    /** メッセージテーブル */
    private JPanel msgPanel;
    /** 開始サイン待ちメッセージ */
    private String msg = "PRESS ENTER TO START";
    /** ネクストパネル */
    private NextPanel nextPanel;

    /**
     * コンストラクタ
     */
    MyGameFrame() {

        // タイトル設定
        setTitle("ぷよる");
        // 表示
        setVisible(true);
        // デフォルトクローズ設定
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // メインテーブルの生成
        panel = new TablePanel();
        // ネクスト用テーブルの生成
        nextPanel = new NextPanel();
        // メッセージ用テーブルの生成
        msgPanel = new JPanel() {

            {
                // 背景色指定
                setBackground(Color.CYAN);
            }

            /*
             * (非 Javadoc)
             * @see javax.swing.JComponent#paint(java.awt.Graphics)
             */
            public void paint(Graphics g) {

                // super.paint fills the cyan background set in the initializer, so the text has to
                // be drawn after it or it would be painted over.
                super.paint(g);
                // メッセージ表示
                g.drawString(msg, 50, 20);
            }

        };

        // ウィンドウサイズ指定
        setSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));
        // メインテーブルの大きさ指定
        panel.setPreferredSize(new Dimension(168, PANEL_HEIGHT));
        // ネクスト用テーブルの大きさ指定
        nextPanel.setPreferredSize(new Dimension(70, PANEL_HEIGHT));
        // メッセージ用テーブルの大きさ指定
        msgPanel.setPreferredSize(new Dimension(100, 30));
        // レイアウトの設定
        Container container = getContentPane();
        // SpringLayout places each panel by edge constraints relative to the content pane or
        // another panel, and the preferred sizes above fill in any edge left unpinned. The table
        // panel's 168 pixels hold 12 cells of BLOCK_SIZE, matching the 12-digit rows of the
        // default grid, and 294 pixels hold 21 rows. The next panel's 70 pixels hold 5 cells.
        SpringLayout layout = new SpringLayout();
        container.setLayout(layout);
        // 各パネルの設定
        layout.putConstraint(SpringLayout.NORTH, panel, 10,
                SpringLayout.NORTH, container);
        layout.putConstraint(SpringLayout.WEST, panel, 10,
                SpringLayout.WEST, container);
        layout.putConstraint(SpringLayout.NORTH, nextPanel, 10,
                SpringLayout.NORTH, container);
        // The next panel shares the top edge and starts 10 pixels right of the table panel, so at
        // x = 10 + 168 + 10 = 188.
        layout.putConstraint(SpringLayout.WEST, nextPanel, 10,
                SpringLayout.EAST, panel);
        // The message panel's top is 100 pixels below the table panel's top, so it lies over the
        // table area rather than below it.
        layout.putConstraint(SpringLayout.NORTH, msgPanel, 100,
                SpringLayout.NORTH, panel);
        layout.putConstraint(SpringLayout.WEST, msgPanel, 0,
                SpringLayout.WEST, panel);
        // With the west edge pinned to the table panel and the east edge to the next panel, the
        // message panel stretches across both, 168 + 10 + 70 = 248 pixels, instead of its
        // preferred 100.
        layout.putConstraint(SpringLayout.EAST, msgPanel, 0,
                SpringLayout.EAST, nextPanel);

        // 画面にメインパネルを追加
        container.add(panel);
        // 画面にネクスト用パネルを追加
        container.add(nextPanel);
        // 画面にメッセージパネルを追加
        container.add(msgPanel);
        // 表示後に追加したパネルを配置する
        validate();

    }

    /**
     * メインテーブルを描画します
     * 
     * @param strTable
     *            メインテーブルを表す文字列
     */
    public void disp(String strTable) {
        // 内部のテーブルを呼び出す
        panel.disp(strTable);
    }

    /**
     * ネクスト用のテーブルを描画します
     * 
     * @param strNextTable
     *            ネクストテーブルを表す文字列
     */
    public void dispNext(String strNextTable) {
        // 内部のネクストパネルを呼び出す
        nextPanel.dispNext(strNextTable);
    }

    /**
     * 開始メッセージを表示し、プレイヤの開始サインを待ちます
     * 
     * @param player
     *            プレイヤークラス
     * @return プレイヤの開始サインの結果
     */
    public boolean waitStartSign(Player player) {

        // 画面に「PRESS ENTER TO START」を描画
        dispStartRequest();

        // Blocks the calling thread until the player reports the start sign, and the message stays
        // visible the whole time.
        boolean ret = player.waitStartSign();

        // The message is hidden once the wait returns, and the player's result is passed back
        // unchanged.
        msgPanel.setVisible(false);

        return ret;
    }

    /**
     * 開始要求メッセージを描画します
     */
    private void dispStartRequest() {

        // Making the panel visible again is needed because waitStartSign hides it after each
        // start. repaint then redraws the text.
        msgPanel.setVisible(true);
        msgPanel.repaint();

    }

    /**
     * メインテーブルのパネルを表す内部クラスです
     * 
     */
    private class TablePanel extends JPanel {

        /**
         * Grid shown until the first disp call: five 12-digit rows joined by \r\n, which paint
         * draws as gray 9 cells and green 3 cells.
         */
        private String strTable = "900000000009\r\n"
                + "900000000009\r\n" + "900000000009\r\n"
                + "900003000009\r\n" + "900033300009\r\n";

        /**
         * コンストラクタ
         */
        TablePanel() {

            // 背景を白で指定
            setBackground(Color.white);
        }

        /**
         * テーブル情報の文字列を受け取り、テーブルを描画します
         * 
         * @param strTable
         *            テーブル結果を表す文字列
         */
        public void disp(String strTable) {

            // 空文字が入ってきたら描画変更しない
            if ("".equals(strTable)) {
                // An empty string keeps the previous grid on screen and skips the repaint.
                return;
            }

            // テーブル情報を設定
            this.strTable = strTable;

            // テーブル描画
            repaint();
        }

        /*
         * (非 Javadoc)
         * @see javax.swing.JComponent#paint(java.awt.Graphics)
         */
        public void paint(Graphics g) {

            // super.paint fills the white background first, so any area beyond a short row or
            // below the last row stays white.
            super.paint(g);

            // 改行（初期表示の "\r\n" もプラットフォームの改行も分ける）
            String[] lines = strTable.split("\\R");
            // y is the top pixel of the current row and grows by BLOCK_SIZE per line, so row r
            // starts at r × 14. x does the same per character within a row.
            int y = 0;
            for (String line : lines) {

                int idx = 0;
                int x = 0;
                while (idx < line.length()) {
                    // 数字の種類で色を決める
                    char c = line.charAt(idx);
                    // Each character must be a digit. Any other character makes Integer.parseInt
                    // throw NumberFormatException while painting.
                    int type = Integer
                            .parseInt(Character.toString(c));
                    switch (type) {
                    case 0:
                        g.setColor(Color.WHITE);
                        break;
                    case 1:
                        g.setColor(Color.BLUE);
                        break;
                    case 2:
                        g.setColor(Color.YELLOW);
                        break;
                    case 3:
                        g.setColor(Color.GREEN);
                        break;
                    case 4:
                        g.setColor(Color.RED);
                        break;
                    case 5:
                        g.setColor(Color.PINK);
                        break;
                    case 8:
                        g.setColor(Color.PINK.darker());
                        break;
                    case 9:
                        g.setColor(Color.GRAY);
                        break;
                    // Digits without a case here, 6 and 7, are drawn light gray.
                    default:
                        g.setColor(Color.LIGHT_GRAY);
                        break;

                    }

                    // Filling from x + 1 with width BLOCK_SIZE − 1 leaves a one-pixel gap between
                    // cells. For example, the character at index 2 of row 1 fills a 13 × 13 square
                    // at (29, 15).
                    g.fillRect(x + 1, y + 1, BLOCK_SIZE - 1,
                            BLOCK_SIZE - 1);

                    idx++;
                    x += BLOCK_SIZE;

                }
                y += BLOCK_SIZE;
            }

            // 開始要求メッセージも描画
            msgPanel.repaint();
        }

    }

    /**
     * ネクストのパネルを表示する内部クラスです
     * 
     */
    private class NextPanel extends JPanel {

        /**
         * Empty until the first dispNext call. Splitting "" gives one empty row, so the loop draws
         * no cells and only the white background shows.
         */
        private String strNextTable = "";

        /**
         * コンストラクタ
         */
        NextPanel() {

            setBackground(Color.white);
        }

        /**
         * ネクストパネルを描画します
         * 
         * @param strNextTable
         *            ネクストテーブルを表す文字列
         */
        public void dispNext(String strNextTable) {

            // 空文字が入ってきたら描画変更しない
            if ("".equals(strNextTable)) {
                return;
            }

            // ネクスト表示用テーブル
            this.strNextTable = strNextTable;

            // テーブル描画
            repaint();
        }

        /*
         * (非 Javadoc)
         * @see javax.swing.JComponent#paint(java.awt.Graphics)
         */
        public void paint(Graphics g) {

            super.paint(g);

            // 改行
            String[] lines = strNextTable.split(
                    System.getProperty("line.separator"));

            // Rows here are split on the platform line separator only, so the string passed to
            // dispNext must use that separator between rows.
            int y = 0;
            for (String line : lines) {

                int idx = 0;
                int x = 0;
                while (idx < line.length()) {
                    // 数字の種類で色を決める
                    char c = line.charAt(idx);
                    int type = Integer
                            .parseInt(Character.toString(c));
                    switch (type) {
                    case 0:
                        g.setColor(Color.WHITE);
                        break;
                    case 1:
                        g.setColor(Color.BLUE);
                        break;
                    case 2:
                        g.setColor(Color.YELLOW);
                        break;
                    case 3:
                        g.setColor(Color.GREEN);
                        break;
                    case 4:
                        g.setColor(Color.RED);
                        break;
                    case 5:
                        g.setColor(Color.PINK);
                        break;
                    // This switch has no case 8, so 8 falls to light gray here, while the table
                    // panel draws it in dark pink.
                    case 9:
                        g.setColor(Color.GRAY);
                        break;
                    default:
                        g.setColor(Color.LIGHT_GRAY);
                        break;
                    }
                    g.fillRect(x + 1, y + 1, BLOCK_SIZE - 1,
                            BLOCK_SIZE - 1);

                    idx++;
                    x += BLOCK_SIZE;

                }
                y += BLOCK_SIZE;
            }

        }

    }

}
