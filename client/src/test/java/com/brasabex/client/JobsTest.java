/*
 * Checks each job of the client mod end to end: every test builds a new Game, drives it with
 * commands such as join, packet, key, click and frame, and matches the printed draw calls line by
 * line. Coordinates assume a 427x240 window. Each Game has its own class loader, so conversations,
 * cards and synced stats do not carry over, and every test first sets up what it asserts.
 */
package com.brasabex.client;

import static com.brasabex.client.Game.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, run through the stand-in host. */
class JobsTest {

    @Test
    void startRegistersEachModuleOnceAndTheServerPack() throws Exception {
        Game game = new Game();
        assertHas(game.start, "resource pack ilkkanclient:server-pack enabled (ALWAYS_ENABLED)");
        assertEquals(1, game.run("join", "frame").lines().filter(l -> l.endsWith(" ♥")).count());
    }

    @Test
    void statsSyncFeedsThePanel() throws Exception {
        // The four ';'-separated fields come back as Lv.12, the 40 beside the yang, 150000 as
        // 150.0K and 0.375 as 37%, so 37.5 is cut down rather than rounded.
        String frame = new Game().run("join", "packet brasabex:sync_stats 12;40;150000;0.375", "frame");
        assertHas(frame, "text 25,42 #FFF0CC6E Lv.12", "text 135,42 #FF99EE33 37%",
                "text 26,71 #FFE8C86E 150.0K", "text 83,71 #FF88DDFF 40");
    }

    @Test
    void joiningSendsTheAuthPacket() throws Exception {
        assertHas(new Game().run("join"), "sent brasabex:auth AuthPayload[data=<AUTH_SECRET>:1.0.0]");
    }

    @Test
    void hudPanelShowsThePlayersValues() throws Exception {
        String frame = new Game().run("join", "player 20 20 300 5 0.5", "frame");
        assertHas(frame, "text 14,15 #FFEE3333 ♥", "text 135,15 #AABBAA88 20/20", "text 135,28 #AABBAA88 20/20",
                "text 25,42 #FFF0CC6E Lv.0", "text 25,56 #FF88EEFF MC.5", "text 135,56 #FF66CCFF 50%",
                "sprite ilkkanclient:coin 14,70 9x9", "text 26,71 #FFE8C86E 0", "sprite ilkkanclient:gem 41,70 9x9");
    }

    @Test
    void vanillaXpNumberIsNotDrawn() throws Exception {
        String frame = new Game().run("join", "player 20 20 300 5 0.5", "frame");
        assertFalse(frame.contains("#FF80FF20"), frame);
        assertTrue(frame.contains("Scoreboard"), frame);
    }

    @Test
    void graveKeyTogglesTheSidebar() throws Exception {
        Game game = new Game();
        game.run("join");
        // Key 96 is GLFW's grave accent; the first press hides the sidebar and the second shows it
        // again.
        assertFalse(game.run("key 96", "frame").contains("Scoreboard"));
        assertTrue(game.run("key 96", "frame").contains("Scoreboard"));
    }

    @Test
    void loadingOverlayGetsSplashTextAndBrandingBox() throws Exception {
        String start = new Game().start;
        // With w=427 and h=240, the loading text sits at y 240-18 = 222, and the branding box has
        // halfW = min(213, 240) = 213 and halfH = min(60, 80) = 60 around 213,120, giving
        // 0,60..426,180.
        assertHas(start, "fill 0,0..427,240 #FF030303", "texture ilkkanclient:splash_screen 0,0 427x240",
                "text 174,222 #AA888888 Yükleniyor...", "fill 0,60..426,180 #FF030303");
        assertTrue(start.indexOf("fill 0,60..426,180") > start.indexOf("Yükleniyor..."), start);
        // Any non-blank title passes, as long as it is drawn at cy-6 = 114 in the title colour.
        assertTrue(start.lines().anyMatch(l -> l.matches("text \\d+,114 #FFC8A84B \\S.*")), start);
    }

    @Test
    void commandKeysSendTheirCommands() throws Exception {
        Game game = new Game();
        game.run("join");
        // 76, 80, 74 and 71 are GLFW's L, P, J and G; each sends one command and nothing else is
        // printed.
        assertEquals("command party\ncommand sosyal\ncommand misyon\ncommand guild\n",
                game.run("key 76", "key 80", "key 74", "key 71"));
    }

    @Test
    void whisperToThisPlayerOpensAnUnreadConversation() throws Exception {
        Game game = new Game();
        game.run("join");
        assertHas(game.run("game [Bob -> Player] hello", "frame"), "sound minecraft:block.note_block.pling 0.6 1.4",
                "text 299,7 #FFFFCC33 Bob", "text 419,111 #FFFFFFFF 1");
    }

    @Test
    void sentWhisperIsRecordedAsOutgoing() throws Exception {
        Game game = new Game();
        game.run("join");
        assertHas(game.run("command msg Alice see you"), "command msg Alice see you");
        assertHas(game.run("key 78", "frame"), "text 110,32 #FFE8C86E Alice",
                "text 139,52 #FF66CCFF Player: ", "text 187,52 #FFEEEEEE see you");
    }

    @Test
    void whisperWindowShowsTabsHistoryAndSends() throws Exception {
        Game game = new Game();
        game.run("join", "game [Bob -> Player] hello", "game [Cem -> Player] selam");
        assertHas(game.run("key 78", "frame"), "text 110,32 #FFE8C86E Bob", "text 132,32 #FF664433 ×",
                "text 148,32 #FFFFCC33 Cem •", "text 139,52 #FFE8923A Bob: ", "text 169,52 #FFEEEEEE hello",
                "text 373,215 #FFCCAA22 Gönder");
        // Enter (257) and a click on the send button both send the typed text to the active tab's
        // player.
        assertEquals("command msg Bob hey\n", game.run("type hey", "key 257"));
        assertEquals("command msg Bob ok\n", game.run("type ok", "click 380 220"));
        assertHas(game.run("click 150 30", "scroll 200 100 1", "frame"), "text 148,32 #FFE8C86E Cem",
                "text 139,52 #FFE8923A Cem: ");
        assertFalse(game.run("key 256", "frame").contains("Gönder"));
        assertFalse(game.run("key 78", "click 410 33", "frame").contains("Gönder"));
    }

    @Test
    void envelopeCountsConversationsWithUnreadMessages() throws Exception {
        Game game = new Game();
        game.run("join");
        assertFalse(game.run("frame").contains("✉"));
        assertHas(game.run("game [Bob -> Player] hi", "game [Cem -> Player] yo", "frame"),
                "fill 417,110..426,118 #FFCC2222", "text 419,111 #FFFFFFFF 2");
        // Opening the window reads only the conversation it shows first, Bob's, so after Escape
        // (256) Cem's keeps the badge at 1.
        assertHas(game.run("key 78", "key 256", "frame"), "text 419,111 #FFFFFFFF 1");
    }

    @Test
    void toastShowsSenderAndPreviewForFiveSeconds() throws Exception {
        Game game = new Game();
        game.run("join");
        // The 160-wide toast sits at 427-160 = 267, and the 30-digit body is cut to 22 characters
        // plus an ellipsis.
        assertHas(game.run("game [Bob -> Player] 123456789012345678901234567890", "frame"),
                "sprite minecraft:toast/advancement 267,0 160x32", "text 299,7 #FFFFCC33 Bob",
                "text 299,18 #FFEEEEEE 1234567890123456789012…");
        assertFalse(game.run("wait 5000", "frame").contains("Bob"));
    }

    @Test
    void notificationCardsStackAtTheBottomRightNewestLowest() throws Exception {
        Game game = new Game();
        game.push("WHISPER", "first", 25_000, 100_000);
        game.push("EVENT", "second", 25_000, 100_000);
        game.push("ALERT", "third", 25_000, 100_000);
        // Each card is 25 s into 100 s; the newest lies lowest at y 190 and each older one 50
        // higher, so titles sit at 193, 143 and 93, and the timer bar spans 212..366 with 75% of
        // the time left.
        assertHas(game.run("frame"), "fill 209,190..419,232 #DC231212", "fill 212,229..366,232 #DCDC5050",
                "text 215,193 #DCFFFFFF ⚠ third", "text 215,143 #DCFFFFFF ★ second", "text 215,93 #DCFFFFFF ✉ first",
                "fill 209,90..212,132 #DC6482FF", "text 215,106 #DCC8C8C8 body");
    }
}
