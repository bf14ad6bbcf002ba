/*
 * A Bukkit plugin that runs an elimination game: it registers itself both as the executor for a
 * fixed list of commands and as an event listener. Operator commands set shared fields (chat lock,
 * slime spawning flag, eliminated names, per-player chat colors, running effect tasks), and the
 * event handlers read those fields. Any non-operator who walks onto red concrete is kicked and
 * recorded, the same way the elimination command records a named player. Countdowns and particle
 * effects are repeating scheduler tasks that cancel themselves when they finish.
 */
package com.qualaria.mod1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One instance handles both commands and events, so the command branches and the listeners share
 * the fields below.
 */
public final class Mod1 extends JavaPlugin implements CommandExecutor, Listener {

    /**
     * Toggled by the chat lock command; while true, onChat cancels messages from non-operators.
     */
    private boolean chatKapali = false;
    // Slime Doğumunu Kontrol Eden Değişken (Varsayılan: Açık)
    private boolean slimeDogumuAktif = true;

    /**
     * Names, not UUIDs, of kicked players, in kick order. Nothing checks for duplicates, so a
     * player who rejoins and is kicked again is listed twice.
     */
    private List<String> elenenlerListesi = new ArrayList<>();
    /**
     * Maps a player to the scheduler task ID of their particle effect, so starting a new effect
     * can cancel the old one.
     */
    private Map<UUID, Integer> aktifEfektGorevleri = new HashMap<>();
    /**
     * A concurrent map because onChat runs on the async chat thread while commands write colors on
     * the main thread.
     */
    private Map<UUID, ChatColor> oyuncuRenkleri = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        // Each name has to match a command declared in the plugin descriptor; getCommand returns
        // null for an undeclared name, and the loop then skips it.
        String[] komutlar = {
                "gerisayim1dk", "elendi", "havaifisek", "lazeryesil", "lazerkirmizi", "lazerbeyaz", "lazerkapat",
                "chatkapalı", "kazanan", "elenenler", "alert", "animals", "monster",
                "güncelleme", "güncellemeeffect", "güncellemeeffectglobal",
                "chatcolor", "chatupdatemsg", "oyunhakkında", "kırmızıblock",
                "slimecanlı"
        };

        for (String k : komutlar) {
            if (getCommand(k) != null) getCommand(k).setExecutor(this);
        }

        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("Nova Works V8.0 (Slime Kontrol) Aktif!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every command needs a Player, so console senders are turned away before any branch runs.
        if (!(sender instanceof Player)) { sender.sendMessage("Konsol bu komutları kullanamaz."); return true; }
        Player player = (Player) sender;
        // getName returns the declared name, not the alias typed, so aliases reach the same
        // branches.
        String cmd = command.getName().toLowerCase();

        // --- HERKES İÇİN ---
        if (cmd.equals("oyunhakkında")) {
            // The game info command is handled before the operator check, which makes it the only
            // command open to everyone.
            player.sendMessage(ChatColor.GRAY + "-----------------------------");
            player.sendMessage(ChatColor.GOLD + "Merhaba! nasılsın " + ChatColor.AQUA + player.getName());
            player.sendMessage(ChatColor.YELLOW + "Yarışmamız hakkında:");
            player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Bu çemberden çıkamazsın!!!");
            player.sendMessage(ChatColor.DARK_RED + "Eğer kırmızı bloğa basarsan direkt elenirsin.");
            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "İYİ ŞANSLAR!");
            player.sendMessage(ChatColor.GRAY + "-----------------------------");
            return true;
        }

        // --- YETKİLİ KOMUTLARI ---
        if (!player.isOp()) { player.sendMessage(ChatColor.RED + "Yetkin yok! (Nova Works Security)"); return true; }

        // --- CHAT RENK ---
        if (cmd.equals("chatcolor")) {
            // Returning false makes Bukkit show the command's usage text; the other branches use
            // the same convention for missing or bad arguments.
            if (args.length < 2) return false;
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) return false;
            String renkIsmi = args[1].toLowerCase();
            ChatColor secilenRenk = ChatColor.WHITE;

            // The color is picked by substring, and the first match wins: "kirmizimavi" gives RED.
            // A name that matches nothing gives WHITE.
            if (renkIsmi.contains("kirmizi")) secilenRenk = ChatColor.RED;
            else if (renkIsmi.contains("mavi")) secilenRenk = ChatColor.AQUA;
            else if (renkIsmi.contains("yesil")) secilenRenk = ChatColor.GREEN;
            else if (renkIsmi.contains("sari")) secilenRenk = ChatColor.YELLOW;
            else if (renkIsmi.contains("altin")) secilenRenk = ChatColor.GOLD;

            oyuncuRenkleri.put(target.getUniqueId(), secilenRenk);
            player.sendMessage(ChatColor.GREEN + target.getName() + " rengi değiştirildi.");
            return true;
        }

        // --- CHAT UPDATE ---
        if (cmd.equals("chatupdatemsg")) {
            if (args.length == 0) return false;
            StringBuilder msg = new StringBuilder();
            for (String a : args) msg.append(a).append(" ");

            // Five blank lines push older chat up so the banner stands apart.
            for(int i=0; i<5; i++) Bukkit.broadcastMessage(" ");
            Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "=====================================");
            Bukkit.broadcastMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "NOVA UPDATE: " + ChatColor.WHITE + msg.toString().trim());
            Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "=====================================");
            return true;
        }

        // --- KIRMIZIBLOCK ---
        if (cmd.equals("kırmızıblock")) {
            ItemStack block = new ItemStack(Material.RED_CONCRETE);
            ItemMeta meta = block.getItemMeta();
            meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "ELENME BLOĞU");
            block.setItemMeta(meta);
            player.getInventory().addItem(block);
            player.sendMessage(ChatColor.RED + "Elenme bloğu verildi.");
            return true;
        }

        // --- SLIME DOĞUMU AÇMA/KAPAMA ---
        if (cmd.equals("slimecanlı")) {
            if (args.length == 0) {
                player.sendMessage(ChatColor.RED + "Kullanım: /slimecanlı <true/false>");
                return true;
            }
            // parseBoolean returns true only for "true", ignoring case, so any other word such as
            // "yes" turns spawning off and removes the slimes.
            boolean durum = Boolean.parseBoolean(args[0]);
            slimeDogumuAktif = durum;

            if (durum) {
                player.sendMessage(ChatColor.GREEN + "Slime doğumu AÇILDI.");
            } else {
                // Mevcut slimeları da temizleyelim
                int silinen = 0;
                // Only the sender's world is cleared; slimes in other worlds stay.
                for (Entity ent : player.getWorld().getEntities()) {
                    if (ent instanceof Slime) {
                        ent.remove();
                        silinen++;
                    }
                }
                player.sendMessage(ChatColor.RED + "Slime doğumu KAPATILDI. (" + silinen + " slime silindi)");
            }
            return true;
        }

        // --- GÜNCELLEME ---
        if (cmd.equals("güncelleme")) {
            if (args.length == 0) return false;
            long toplamSaniye = 0;
            try {
                for (String arg : args) {
                    arg = arg.toLowerCase();
                    // Suffixed parts are added together, for example "1h 30m 5" gives 3600 + 1800
                    // + 5 = 5405 seconds. replace strips every such letter, and any part that
                    // still fails to parse returns false, so no timer starts.
                    if (arg.endsWith("h")) toplamSaniye += (Integer.parseInt(arg.replace("h", "")) * 3600L);
                    else if (arg.endsWith("m")) toplamSaniye += (Integer.parseInt(arg.replace("m", "")) * 60L);
                    else if (arg.endsWith("s")) toplamSaniye += Integer.parseInt(arg.replace("s", ""));
                    else toplamSaniye += Integer.parseInt(arg);
                }
            } catch(Exception e) { return false; }
            baslatUpdateSayaci(toplamSaniye);
            return true;
        }

        // Both effect commands ignore the call when no effect name is given and fall through to
        // the final return false.
        if (cmd.equals("güncellemeeffect") && args.length > 0) { baslatEfekt(player, args[0].toLowerCase()); return true; }
        if (cmd.equals("güncellemeeffectglobal") && args.length > 0) {
            for (Player p : Bukkit.getOnlinePlayers()) baslatEfekt(p, args[0].toLowerCase());
            return true;
        }

        // --- MOD KOMUTLARI ---
        if (cmd.equals("alert")) {
            if (args.length == 0) return false;
            StringBuilder msg = new StringBuilder();
            for (String a : args) msg.append(a).append(" ");
            Bukkit.broadcastMessage(ChatColor.RED + "[DUYURU] " + ChatColor.GOLD + player.getName() + ": " + msg);
            // Title timings are in ticks: 10 to fade in, 100 to stay, 20 to fade out.
            for(Player p : Bukkit.getOnlinePlayers()) p.sendTitle(ChatColor.RED + player.getName() + ":", ChatColor.YELLOW + msg.toString(), 10, 100, 20);
            return true;
        }
        if (cmd.equals("animals")) {
            if (args.length == 0) return false;
            // setSpawnFlags takes (monsters, animals), so the current monster flag is passed back
            // unchanged. Existing animals are removed only when spawning is turned off.
            boolean b = Boolean.parseBoolean(args[0]); player.getWorld().setSpawnFlags(player.getWorld().getAllowMonsters(), b); if(!b) for(Entity e : player.getWorld().getEntities()) if(e instanceof Animals) e.remove(); return true;
        }
        if (cmd.equals("monster")) {
            if (args.length == 0) return false;
            // The mirror of the animals branch: the current animal flag is kept, and existing
            // monsters are removed when spawning is turned off.
            boolean b = Boolean.parseBoolean(args[0]); player.getWorld().setSpawnFlags(b, player.getWorld().getAllowAnimals()); if(!b) for(Entity e : player.getWorld().getEntities()) if(e instanceof Monster) e.remove(); return true;
        }
        if (cmd.equals("gerisayim1dk")) { baslatGeriSayim(); return true; }
        if (cmd.equals("havaifisek")) { verOzelHavaifisek(player); return true; }
        // The name is recorded before the kick, and nothing happens when the target is offline.
        if (cmd.equals("elendi") && args.length > 0) { Player t = Bukkit.getPlayer(args[0]); if (t!=null) { elenenlerListesi.add(t.getName()); t.kickPlayer(ChatColor.RED + "ELENDİN!"); Bukkit.broadcastMessage(ChatColor.RED + t.getName() + " elendi!"); } return true; }
        if (cmd.equals("elenenler")) { player.sendMessage("Elendi Listesi:"); for(String s : elenenlerListesi) player.sendMessage("- "+s); return true; }
        if (cmd.equals("lazeryesil") && args.length>0) { Player t = Bukkit.getPlayer(args[0]); if(t!=null) parlat(t, ChatColor.GREEN, "yesil"); return true; }
        if (cmd.equals("lazerkirmizi") && args.length>0) { Player t = Bukkit.getPlayer(args[0]); if(t!=null) parlat(t, ChatColor.RED, "kirmizi"); return true; }
        if (cmd.equals("lazerbeyaz") && args.length>0) { Player t = Bukkit.getPlayer(args[0]); if(t!=null) parlat(t, ChatColor.WHITE, "beyaz"); return true; }
        // Turns off the glow and removes the player from whatever team holds them on the main
        // scoreboard, which clears the team color that parlat set.
        if (cmd.equals("lazerkapat") && args.length>0) { Player t = Bukkit.getPlayer(args[0]); if(t!=null) { t.setGlowing(false); Scoreboard b = Bukkit.getScoreboardManager().getMainScoreboard(); Team team = b.getEntryTeam(t.getName()); if(team!=null) team.removeEntry(t.getName()); } return true; }
        if (cmd.equals("chatkapalı")) { chatKapali = !chatKapali; Bukkit.broadcastMessage(chatKapali ? ChatColor.RED+"Chat Kapandı" : ChatColor.GREEN+"Chat Açıldı"); return true; }
        // The winner text is shown as typed and is not checked against online players.
        if (cmd.equals("kazanan") && args.length>0) { String k=args[0]; for(Player p:Bukkit.getOnlinePlayers()){p.sendTitle(ChatColor.GOLD+"KAZANDI!", ChatColor.AQUA+k, 10, 100, 20); p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1f, 1f);} return true; }

        return false;
    }

    // --- EVENTLER ---

    // Slime Doğum Engelleyici
    @EventHandler
    public void onSpawn(CreatureSpawnEvent event) {
        // Eğer Slime doğumu kapalıysa VE doğmaya çalışan varlık bir Slime ise
        if (!slimeDogumuAktif && event.getEntity() instanceof Slime) {
            event.setCancelled(true); // Doğumu iptal et
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Location loc = event.getPlayer().getLocation();
        // Reads the block under the block at the player's feet. The handler runs on every move
        // event, head turns included, so anyone standing on red concrete is caught at once.
        Material blokTuru = loc.getBlock().getRelative(BlockFace.DOWN).getType();
        if (blokTuru == Material.RED_CONCRETE) {
            Player p = event.getPlayer();
            // Operators are exempt, so staff can place and stand on the elimination blocks.
            if (p.isOp()) return;
            elenenlerListesi.add(p.getName());
            p.kickPlayer(ChatColor.RED + "" + ChatColor.BOLD + "KIRMIZI BLOĞA BASTIN VE ELENDİN!");
            Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD + p.getName() + " kırmızı bloğa basarak elendi!");
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        if (chatKapali && !event.getPlayer().isOp()) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "Sohbet kapalı.");
            return;
        }
        if (oyuncuRenkleri.containsKey(event.getPlayer().getUniqueId())) {
            ChatColor renk = oyuncuRenkleri.get(event.getPlayer().getUniqueId());
            // The color code is put in front of the message text, so only the message body is
            // colored, not the sender's name.
            event.setMessage(renk + event.getMessage());
        }
    }

    private void baslatUpdateSayaci(long toplamSaniye) {
        // The task runs at once and then every 20 ticks, about one second, so it runs toplamSaniye
        // + 1 times counting the final title.
        new BukkitRunnable() {
            long kalan = toplamSaniye;
            public void run() {
                if (kalan <= 0) {
                    for(Player p : Bukkit.getOnlinePlayers()) {
                        p.sendTitle(ChatColor.GOLD + "GÜNCELLEME!", ChatColor.AQUA + "Yenileniyor...", 0, 60, 20);
                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
                    }
                    cancel(); return;
                }
                // Splits the remaining seconds into hours, minutes and seconds: 5405 gives 1, 30
                // and 5, shown as "01sa 30dk 05sn".
                long s = kalan % 60; long d = (kalan % 3600) / 60; long sa = kalan / 3600;
                String sure = String.format("%02dsa %02ddk %02dsn", sa, d, s);
                for(Player p : Bukkit.getOnlinePlayers()) p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChatColor.YELLOW + "" + ChatColor.BOLD + "UPDATE: " + ChatColor.RED + sure));
                kalan--;
            }
        }.runTaskTimer(this, 0L, 20L);
    }

    private void baslatEfekt(Player player, String tur) {
        // Cancelling the previous task keeps at most one effect per player. An unknown effect name
        // still starts a task; it just spawns nothing.
        if (aktifEfektGorevleri.containsKey(player.getUniqueId())) Bukkit.getScheduler().cancelTask(aktifEfektGorevleri.get(player.getUniqueId()));
        BukkitTask task = new BukkitRunnable() {
            double angle = 0;
            @Override
            public void run() {
                // The task stops itself when the player logs off, but its ID stays in the map.
                if (!player.isOnline()) { cancel(); return; }
                Location loc = player.getLocation().add(0, 1, 0);
                if (tur.equals("atom")) {
                    // Draws one flame per run on a circle of radius 0.8 at chest height. The angle
                    // grows by 0.2 every 2 ticks, so a full turn takes about 31 runs, around 63
                    // ticks.
                    double x = 0.8 * Math.cos(angle); double z = 0.8 * Math.sin(angle);
                    loc.add(x, 0, z); player.getWorld().spawnParticle(Particle.FLAME, loc, 0, 0, 0, 0); angle += 0.2;
                } else if (tur.equals("karos")) {
                    // A random point within ±0.75 blocks horizontally and 0 to 1 block up from
                    // chest height, where one end-rod and one snowflake particle both appear.
                    Location r = loc.clone().add((Math.random()-0.5)*1.5, Math.random(), (Math.random()-0.5)*1.5);
                    player.getWorld().spawnParticle(Particle.END_ROD, r, 0);
                    player.getWorld().spawnParticle(Particle.SNOWFLAKE, r, 0);
                }
            }
        }.runTaskTimer(this, 0L, 2L);
        aktifEfektGorevleri.put(player.getUniqueId(), task.getTaskId());
    }

    /**
     * Teams are shared per color name and created on first use. The glow outline takes the team's
     * color, which is why the player is added to the team before glowing is turned on.
     */
    private void parlat(Player target, ChatColor renk, String teamName) {
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        Team team = board.getTeam(teamName);
        if (team == null) team = board.registerNewTeam(teamName);
        team.setColor(renk); team.addEntry(target.getName()); target.setGlowing(true);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Reacts only to right-clicks with a firework rocket whose display name contains "Koz
        // Show", the name set by verOzelHavaifisek.
        if ((event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) && event.getItem() != null && event.getItem().getType() == Material.FIREWORK_ROCKET && event.getItem().getItemMeta().getDisplayName().contains("Koz Show")) {
            // Cancelling stops the held rocket from being used normally; the burst below is
            // spawned instead.
            event.setCancelled(true);
            Random r = new Random();
            for(int i=0; i<10; i++) {
                // Ten fireworks spawn at random spots within ±5 blocks horizontally and 2 blocks
                // above the player.
                Location sl = event.getPlayer().getLocation().clone().add(r.nextDouble()*10-5, 2, r.nextDouble()*10-5);
                Firework fw = sl.getWorld().spawn(sl, Firework.class);
                FireworkMeta fm = fw.getFireworkMeta();
                // nextInt(255) returns 0 to 254 for each channel.
                fm.addEffect(FireworkEffect.builder().withColor(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255))).with(FireworkEffect.Type.BALL_LARGE).build());
                fw.setFireworkMeta(fm);
            }
        }
    }

    /**
     * Counts down from 60, one step per second. At zero it shows the final title and sound, then
     * cancels itself.
     */
    public void baslatGeriSayim() {
        new BukkitRunnable() {
            int sure = 60;
            public void run() {
                if (sure <= 0) {
                    for(Player p : Bukkit.getOnlinePlayers()) {
                        p.sendTitle(ChatColor.RED + "SÜRE BİTTİ!", "", 0, 60, 20);
                        p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1f, 1f);
                    }
                    cancel(); return;
                }
                for(Player p : Bukkit.getOnlinePlayers()) {
                    // The color code switches when ten or fewer seconds remain. The 25-tick stay
                    // is longer than the 20-tick period, so the number stays on screen between
                    // updates.
                    String r = (sure > 10) ? "§a" : "§c";
                    p.sendTitle(r + "§l" + sure, "§7saniye kaldı...", 0, 25, 0);
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_HAT, 1f, 1f);
                }
                sure--;
            }
        }.runTaskTimer(this, 0L, 20L);
    }

    /**
     * The display name contains "Koz Show", which is the text onInteract looks for to trigger the
     * firework burst.
     */
    public void verOzelHavaifisek(Player p) { ItemStack i = new ItemStack(Material.FIREWORK_ROCKET); ItemMeta m = i.getItemMeta(); m.setDisplayName(ChatColor.LIGHT_PURPLE + "Koz Show Fişeği"); i.setItemMeta(m); p.getInventory().addItem(i); }
}
