// Stand-in for the Bukkit server API: a command declared in plugin.yml, with its executor and usage.
package org.bukkit.command;

public class Command {
    private final String name, usage;
    private CommandExecutor executor;

    public Command(String name, String usage) { this.name = name; this.usage = usage; }
    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    // When the executor returns false, the sender gets the usage with <command> as the typed label.
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) sender.sendMessage(usage.replace("<command>", label));
    }
}
