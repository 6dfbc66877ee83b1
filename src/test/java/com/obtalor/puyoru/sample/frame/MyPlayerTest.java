/*
 * Sends MyPlayer synthetic key presses and checks that each maps to one operation that the first
 * read consumes.
 */
package com.obtalor.puyoru.sample.frame;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import org.junit.Test;

import com.obtalor.puyoru.template.Player;

public class MyPlayerTest {

    @Test
    public void eachKeyIsReadOnce() {
        // Z and Space both rotate right, and A has no mapping, so it reads as OP_NO.
        int[][] keys = { { KeyEvent.VK_ENTER, Player.OP_START },
                { KeyEvent.VK_LEFT, Player.OP_LEFT },
                { KeyEvent.VK_RIGHT, Player.OP_RIGHT },
                { KeyEvent.VK_DOWN, Player.OP_DOWN },
                { KeyEvent.VK_Z, Player.OP_ROTATE_RIGHT },
                { KeyEvent.VK_SPACE, Player.OP_ROTATE_RIGHT },
                { KeyEvent.VK_X, Player.OP_ROTATE_LEFT },
                { KeyEvent.VK_A, Player.OP_NO } };
        // One player serves every key, so leftover state from one key would break the next check.
        MyPlayer player = new MyPlayer();
        for (int[] key : keys) {
            player.keyPressed(new KeyEvent(new JPanel(), KeyEvent.KEY_PRESSED,
                    0, 0, key[0], KeyEvent.CHAR_UNDEFINED));
            assertEquals(key[1], player.readOperate());
            // The second read returning OP_NO shows that readOperate clears the stored operation.
            assertEquals(Player.OP_NO, player.readOperate());
        }
    }
}
