/*
 * Drives the plug-in end to end by typing console lines into the test server and counting log
 * lines that contain a fragment. Each test starts with operator Op and plain player Ali at the
 * origin, and time moves only through typed tick lines, 20 to a second. A message every player
 * gets is logged once per recipient, hence the counts of 2.
 */
package com.qualaria.mod1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server, which loads Mod1 from plugin.yml, and types console lines.
class Mod1Test {
    private Server s;

    /**
     * Op joins first, so broadcasts reach Op before Ali.
     */
    @BeforeEach void start() throws Exception { s = new Server(); type("join Op op", "join Ali"); }

    private void type(String... lines) { for (String l : lines) s.type(l); }
    /**
     * Matches fragments, so "title: §a§l11 /" finds the one title numbered 11, whatever its
     * subtitle.
     */
    private long seen(String part) { return s.log.stream().filter(l -> l.contains(part)).count(); }

    @Test void allCommandsReachMod1AndRefuseTheConsole() {
        String names = "gerisayim1dk elendi havaifisek lazeryesil lazerkirmizi lazerbeyaz lazerkapat chatkapalı kazanan elenenler alert animals monster "
                + "güncelleme güncellemeeffect güncellemeeffectglobal chatcolor chatupdatemsg oyunhakkında kırmızıblock slimecanlı";
        // The console types each of the 21 names with an argument and gets 21 refusals.
        for (String n : names.split(" ")) type("console /" + n + " Ali");
        assertEquals(21, seen("[console] Konsol bu komutları kullanamaz."));
    }

    @Test void playersWhoAreNotOperatorsGetOnlyTheRules() {
        // Only /kazanan needs operator rights: one refusal, no win title, and Ali still gets the
        // greeting.
        type("Ali /kazanan Ali", "Ali /oyunhakkında");
        assertEquals(1, seen("[Ali] §cYetkin yok! (Nova Works Security)"));
        assertEquals(0, seen("KAZANDI!"));
        assertEquals(1, seen("[Ali] §6Merhaba! nasılsın §bAli"));
    }

    @Test void chatColorColoursTheTargetsLines() {
        // kirmizimavi gives red, mor gives white, and Veli, who never joined, brings back the
        // usage line.
        type("Op /chatcolor Ali kirmizimavi", "Ali selam", "Op /chatcolor Ali mor", "Ali merhaba", "Op /chatcolor Veli mavi");
        assertEquals(1, seen("[Op] <Ali> §cselam"));
        assertEquals(1, seen("[Op] <Ali> §fmerhaba"));
        assertEquals(1, seen("[Op] /chatcolor <oyuncu> <renk>"));
    }

    @Test void closedChatSilencesAllButOperators() {
        // Closed chat cancels Ali's line for everyone but still lets Op's line reach Ali; the
        // second /chatkapalı reopens it.
        type("Op /chatkapalı", "Ali selam", "Op merhaba");
        assertEquals(1, seen("[Ali] §cChat Kapandı"));
        assertEquals(1, seen("[Ali] §cSohbet kapalı."));
        assertEquals(0, seen("<Ali> selam"));
        assertEquals(1, seen("[Ali] <Op> merhaba"));
        type("Op /chatkapalı", "Ali selam");
        assertEquals(1, seen("[Ali] §aChat Açıldı"));
        assertEquals(1, seen("[Op] <Ali> selam"));
    }

    @Test void bannerAndAlertReachEveryone() {
        type("Op /chatupdatemsg yeni harita", "Op /alert dikkat herkes");
        assertEquals(2, seen("§6§lNOVA UPDATE: §fyeni harita"));
        assertEquals(1, seen("[Ali] §c[DUYURU] §6Op: dikkat herkes"));
        assertEquals(1, seen("[Ali] title: §cOp: / §edikkat herkes"));
    }

    @Test void updateCountdownAddsUnitsAndFinishes() {
        // 1h 30m 15 makes 01sa 30dk 15sn, a bare number counting as seconds; 20 ticks later one
        // second has gone.
        type("Op /güncelleme 1h 30m 15", "tick 1");
        assertEquals(2, seen("UPDATE: §c01sa 30dk 15sn"));
        type("tick 20");
        assertEquals(2, seen("UPDATE: §c01sa 30dk 14sn"));
        // A one-second countdown ends within 21 ticks with title and sound; 5x is rejected with
        // the usage line.
        type("Op /güncelleme 1", "tick 21");
        assertEquals(1, seen("[Ali] title: §6GÜNCELLEME! / §bYenileniyor..."));
        assertEquals(1, seen("[Ali] sound: ENTITY_PLAYER_LEVELUP"));
        type("Op /güncelleme 5x");
        assertEquals(1, seen("[Op] /güncelleme <süre...>"));
    }

    @Test void minuteCountdownTurnsRedAtTenAndEnds() {
        // Titles come every 20 ticks from tick 1, so the 60th, showing 1, lands on tick 1 + 59 ×
        // 20 = 1181; numbers are green down to 11 and red from 10.
        type("Op /gerisayim1dk", "tick 1181");
        assertEquals(1, seen("[Ali] title: §a§l60 / §7saniye kaldı..."));
        assertEquals(1, seen("[Ali] title: §a§l11 /"));
        assertEquals(1, seen("[Ali] title: §c§l10 /"));
        assertEquals(1, seen("[Ali] title: §c§l1 /"));
        assertEquals(0, seen("SÜRE BİTTİ!"));
        type("tick 20");
        assertEquals(1, seen("[Ali] title: §cSÜRE BİTTİ! / "));
        assertEquals(1, seen("[Ali] sound: ENTITY_GENERIC_EXPLODE"));
    }

    @Test void winnerIsShownToEveryone() {
        type("Op /kazanan Ali");
        assertEquals(2, seen("title: §6KAZANDI! / §bAli"));
        assertEquals(1, seen("[Op] sound: UI_TOAST_CHALLENGE_COMPLETE"));
    }

    @Test void eliminatedPlayersAreKickedAndListed() {
        type("join Veli", "Op /elendi Ali", "Op /elendi Veli", "Op /elenenler");
        assertEquals(1, seen("[Ali] kicked: §cELENDİN!"));
        assertEquals(1, seen("[Op] §cVeli elendi!"));
        assertEquals(1, seen("[Op] - Ali"));
        assertEquals(1, seen("[Op] - Veli"));
    }

    @Test void redBlockEliminatesPlayersButNotOperators() {
        // At 5.5 1 5.5 the block below is 5 0 5, the red one; Op stands there too but, as an
        // operator, is not kicked.
        type("Op /kırmızıblock", "block 5 0 5 RED_CONCRETE", "move Op 5.5 1 5.5", "move Ali 5.5 1 5.5", "Op /elenenler");
        assertEquals(1, seen("[Op] item: RED_CONCRETE §c§lELENME BLOĞU"));
        assertEquals(0, seen("[Op] kicked"));
        assertEquals(1, seen("[Ali] kicked: §c§lKIRMIZI BLOĞA BASTIN VE ELENDİN!"));
        assertEquals(1, seen("[Op] §c§lAli kırmızı bloğa basarak elendi!"));
        assertEquals(1, seen("[Op] - Ali"));
    }

    @Test void lasersGlowInTheirTeamColourUntilTurnedOff() {
        // Ali moves from the green to the red team, glowing each time, and turning the laser off
        // leaves him in no team.
        type("Op /lazeryesil Ali", "Op /lazerbeyaz Op", "Op /lazerkirmizi Ali");
        assertEquals(1, seen("[Ali] team: yesil GREEN"));
        assertEquals(1, seen("[Op] team: beyaz WHITE"));
        assertEquals(1, seen("[Ali] team: kirmizi RED"));
        assertEquals(2, seen("[Ali] glowing: true"));
        type("Op /lazerkapat Ali");
        assertEquals(1, seen("[Ali] glowing: false"));
        assertNull(Bukkit.getScoreboardManager().getMainScoreboard().getEntryTeam("Ali"));
    }

    @Test void effectsCircleOrSparkleAndReplaceEachOther() {
        // After 3 ticks two flames stand 0.80 from the player's vertical axis, one block up.
        type("Op /güncellemeeffect atom", "tick 3");
        assertEquals(1, seen("[world] particle FLAME at 0.80 1.00 0.00"));
        assertEquals(1, seen("[world] particle FLAME at 0.78 1.00 0.16"));
        s.log.clear();
        // With the log cleared, karos shows no flames, so it replaces atom.
        type("Op /güncellemeeffect karos", "tick 4");
        assertEquals(0, seen("FLAME"));
        assertEquals(2, seen("particle END_ROD"));
        assertEquals(2, seen("particle SNOWFLAKE"));
        // The global effect circles every player: Ali, moved to x 10, at 10.80 and Op at 0.80.
        type("move Ali 10 0 0", "Op /güncellemeeffectglobal atom", "tick 1");
        assertEquals(1, seen("[world] particle FLAME at 10.80 1.00 0.00"));
        assertEquals(1, seen("[world] particle FLAME at 0.80 1.00 0.00"));
    }

    @Test void kozShowRocketLaunchesTenFireworks() {
        // The named rocket is Op's first item, the one in hand; clicking it launches 10 fireworks
        // and cancels the click.
        type("Op /havaifisek", "click Op");
        assertEquals(1, seen("[Op] item: FIREWORK_ROCKET §dKoz Show"));
        assertEquals(10, seen("[world] firework [BALL_LARGE #"));
        assertEquals(1, seen("[Op] click cancelled"));
        s.log.clear();
        // Ali's rocket, added without the Koz Show name, launches nothing and its click is not
        // cancelled.
        Bukkit.getPlayer("Ali").getInventory().addItem(new ItemStack(Material.FIREWORK_ROCKET));
        type("click Ali");
        assertEquals(0, seen("firework"));
        assertEquals(0, seen("click cancelled"));
    }

    @Test void slimeSwitchClearsAndBlocksSlimes() {
        // Only the existing slime is removed, not the monster, and the next slime is cancelled;
        // after true, slimes spawn again.
        type("spawn slime", "spawn monster", "Op /slimecanlı false", "spawn slime");
        assertEquals(1, seen("[Op] §cSlime doğumu KAPATILDI. (1 slime silindi)"));
        assertEquals(0, seen("removed Monster"));
        assertEquals(1, seen("[world] spawn cancelled: Slime"));
        type("Op /slimecanlı true", "spawn slime", "Op /slimecanlı");
        assertEquals(2, seen("[world] spawned Slime"));
        assertEquals(1, seen("[Op] §cKullanım: /slimecanlı <true/false>"));
    }

    @Test void animalAndMonsterSwitchesKeepTheOtherFlag() {
        // Animals off removes the animal but keeps monsters allowed, so only the animal is then
        // kept out.
        type("spawn animal", "spawn monster", "Op /animals false", "spawn animal", "spawn monster");
        assertEquals(1, seen("[world] removed Animals"));
        assertEquals(0, seen("removed Monster"));
        assertEquals(1, seen("[world] spawn flags: monsters true, animals false"));
        assertEquals(1, seen("[world] spawn flags keep out Animals"));
        assertEquals(2, seen("[world] spawned Monster"));
        // /monster false removes both monsters and keeps animals off; /animals true then keeps
        // monsters off.
        type("Op /monster false", "Op /animals true");
        assertEquals(2, seen("[world] removed Monster"));
        assertEquals(1, seen("[world] spawn flags: monsters false, animals false"));
        assertEquals(1, seen("[world] spawn flags: monsters false, animals true"));
    }
}
