/*
 * Pins down the rules behind those jobs: partial or bad stat packets, HP smoothing, hiding, number
 * formats, whisper matching, message limits, scrolling, and card expiry and fading. Several tests
 * reuse one Game across runs, so the order of the run calls is part of what is checked.
 */
package com.brasabex.client;

import static com.brasabex.client.Game.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, run through the stand-in host. */
class RulesTest {

    @Test
    void syncStatsKeepsMissingFieldsAndStopsAtABadOne() throws Exception {
        Game game = new Game();
        game.run("join", "packet brasabex:sync_stats 12;40;150000;0.375");
        // A packet with only the level changes the level and keeps the progress and yang from the
        // earlier packet.
        assertHas(game.run("packet brasabex:sync_stats 7", "frame"), "text 25,42 #FFF0CC6E Lv.7",
                "text 135,42 #FF99EE33 37%", "text 26,71 #FFE8C86E 150.0K");
        // Parsing stops at the bad second field: level 8 before it is applied, while the 40, the
        // yang and the progress keep their old values instead of taking 5 and 0.9.
        assertHas(game.run("packet brasabex:sync_stats 8;x;5;0.9", "frame"), "text 25,42 #FFF0CC6E Lv.8",
                "text 135,42 #FF99EE33 37%", "text 26,71 #FFE8C86E 150.0K", "text 83,71 #FF88DDFF 40");
    }

    @Test
    void hudSmoothsHpAndIsHiddenWithoutPlayerOrWithF1() throws Exception {
        Game game = new Game();
        assertFalse(game.run("frame").contains("♥"));
        game.run("join", "frame");
        // HP drops from 20 to 10, yet one frame later the panel shows 18/20, so the shown value
        // moves toward the new one over several frames.
        assertHas(game.run("player 10 20 300 0 0", "frame"), "text 135,15 #AABBAA88 18/20");
        game.push("ALERT", "card", 25_000, 100_000);
        assertEquals("", game.run("key 290", "frame"));
    }

    @Test
    void yangIsWrittenWithSeparatorsThenInThousandsAndMillions() throws Exception {
        Game game = new Game();
        game.run("join");
        // Below 10000 the amount gets thousands separators; from 10000 it is written in K with one
        // decimal, and millions in M, as 1500000 gives 1.5M.
        assertHas(game.run("packet brasabex:sync_stats 1;0;9999", "frame"), "text 26,71 #FFE8C86E 9,999");
        assertHas(game.run("packet brasabex:sync_stats 1;0;10000", "frame"), "text 26,71 #FFE8C86E 10.0K");
        assertHas(game.run("packet brasabex:sync_stats 1;0;1500000", "frame"), "text 26,71 #FFE8C86E 1.5M");
    }

    @Test
    void oxygenRowShowsOnlyUnderWater() throws Exception {
        Game game = new Game();
        game.run("join");
        assertFalse(game.run("frame").contains(" ~"));
        // Air 150 of the full 300 shows 50%, and the oxygen row takes y 42, pushing the level row
        // down to 56.
        assertHas(game.run("player 20 20 150 0 0", "frame"), "fill 6,6..174,108 #D4100C08",
                "text 14,42 #FF44CCFF ~", "text 135,42 #FF66DDFF 50%", "text 25,56 #FFF0CC6E Lv.0");
    }

    @Test
    void whispersToOthersOverlaysAndMisplacedBracketsAreIgnored() throws Exception {
        Game game = new Game();
        game.run("join");
        assertEquals("", game.run("game [Bob -> Other] hi", "overlay [Bob -> Player] hi", "game [Bob] -> Player hi"));
        // With no conversation, key 78 opens no window, so the typed text has no screen to go to.
        assertEquals("no screen open\n", game.run("key 78", "type x"));
        // The target name is matched without regard to case, and the chat event counts as well as
        // the game event.
        assertHas(game.run("chat [Ann -> player] hi"), "sound minecraft:block.note_block.pling 0.6 1.4");
        game.run("key 78");
        assertFalse(game.run("game [Bob -> Player] again").contains("sound"));
    }

    @Test
    void outgoingIsRecordedOnlyForMsgAndWWithText() throws Exception {
        Game game = new Game();
        game.run("join", "command w Bob hi", "command msg Carl", "command party Dan hi");
        String frame = game.run("key 78", "frame");
        assertHas(frame, "text 110,32 #FFE8C86E Bob", "text 187,52 #FFEEEEEE hi");
        // Only msg and w with a body are recorded; msg with no text and other commands leave no
        // tab.
        assertFalse(frame.contains("Carl") || frame.contains("Dan"), frame);
    }

    @Test
    void tabsCloseOneByOneAndLongBodiesAreCut() throws Exception {
        Game game = new Game();
        game.run("join", "game [Bob -> Player] hello", "game [Cem -> Player] " + "x".repeat(50), "key 78");
        // A click on Bob's close mark at 133,33 removes his tab; Cem's 50-character body is cut to
        // 39 characters plus an ellipsis.
        assertHas(game.run("click 133 33", "frame"), "text 110,32 #FFE8C86E Cem",
                "text 169,52 #FFEEEEEE " + "x".repeat(39) + "…");
        String frame = game.run("click 133 33", "frame");
        assertFalse(frame.contains("Gönder") || frame.contains("fill 407,113..425,131"), frame);
    }

    @Test
    void conversationKeepsEightyMessagesAndScrollStaysInRange() throws Exception {
        Game game = new Game();
        List<String> whispers = new ArrayList<>(List.of("join"));
        for (int i = 0; i < 85; i++) whispers.add("game [Bob -> Player] m" + i);
        game.run(whispers);
        game.run("key 78");
        game.run(Collections.nCopies(40, "scroll 200 100 1"));
        assertHas(game.run("frame"), "text 169,52 #FFEEEEEE m5", "text 169,192 #FFEEEEEE m19");
        game.run(Collections.nCopies(40, "scroll 200 100 -1"));
        assertHas(game.run("frame"), "text 169,52 #FFEEEEEE m70", "text 169,192 #FFEEEEEE m84");
    }

    @Test
    void notificationsKeepFourCardsDropExpiredOnesAndFade() throws Exception {
        Game game = new Game();
        for (int i = 1; i <= 5; i++) game.push("ALERT", "n" + i, 25_000, 100_000);
        String frame = game.run("frame");
        assertHas(frame, "text 215,43 #DCFFFFFF ⚠ n2", "text 215,193 #DCFFFFFF ⚠ n5");
        assertFalse(frame.contains("⚠ n1"), frame);
        game.push("EVENT", "brief", 0, 50);
        frame = game.run("wait 100", "frame");
        assertHas(frame, "text 215,193 #DCFFFFFF ⚠ n5");
        assertFalse(frame.contains("brief"), frame);

        game = new Game();
        game.push("ALERT", "fading in", 21_000, 1_000_000);
        game.push("ALERT", "fading out", 830_000, 1_000_000);
        // Both cards draw below the usual alpha 0xDC (0x39 and 0xCF), and the bar shrinks with the
        // time left: 17% left gives 35 px against 154 px for 75%.
        assertHas(game.run("frame"), "text 215,143 #39FFFFFF ⚠ fading in", "text 215,193 #CFFFFFFF ⚠ fading out",
                "fill 212,229..247,232 #CFDC5050");
    }

    @Test
    void commandKeysSendNothingWithoutPlayerOrWithTheWindowOpen() throws Exception {
        assertEquals("", new Game().run("key 76"));
        Game game = new Game();
        game.run("join", "game [Bob -> Player] hi", "key 78");
        assertEquals("", game.run("key 76"));
    }
}
