package com.obtalor.puyoru.template;

/**
 * GameThread passes Table's string forms to disp and dispNext, and calls waitStartSign once before
 * each game.
 */
public interface Display {

           /**
            * 渡したテーブル情報を表示します。
            * 
            * @param strTable
            *            テーブル情報
            */
           void disp(String strTable);

           /**
            * 渡したネクストテーブル情報を表示します。
            * 
            * @param strNextTable
            *            ネクストテーブル情報
            */
           void dispNext(String strNextTable);

           /**
            * 開始待ちを実施します。
            * 
            * @param player
            *            プレイヤ
            * @return 開始サインの結果
            */
           boolean waitStartSign(Player player);

}
