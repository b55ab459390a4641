/*
 * Drives the plugin through the stub server's console: each test feeds scripted action lines on
 * standard input, captures standard output and matches it against a regex. Server.main loads the
 * plugin named in plugin.yml, enables it, runs the actions, then disables it, so each console call
 * is a full enable and disable cycle. Every run uses the data folder target/freebuild, so a config
 * written by one run is read by the next.
 */
package me.bramevo.freebuild;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;

public class FreebuildTest {

    // Runs the console on the actions; true when its output matches.
    static boolean console(String output, String... actions) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Actions are joined by newlines because the stub console reads one action a line until
        // input ends.
        System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(new String[] {"target"});
        // "(?s)" lets "." match newlines so ".*" can span lines, and matches needs the whole
        // output to fit, not just a part.
        return out.toString("UTF-8").matches("(?s)" + output);
    }

    @Test
    public void enableWritesTheConfigWhoseEditedMessagesInvAndClearSend() throws Exception
    {
        Path config = Path.of("target/freebuild/config.yml");
        // Deleting the config makes the first run write the jar's defaults, so the "§7Leer"
        // expected later can only come from the edited file.
        Files.deleteIfExists(config);
        assertTrue(console("\\[Info] Plugin erfolgreich aktiviert!\n.*deaktiviert!\n"));
        Files.writeString(config, Files.readString(config).replace("Inventar leer", "Leer"));
        // Lines ending in usage text are printed by the stub server when onCommand returns false,
        // and the pattern expects three /inv usages before the console's /heal one.
        assertTrue(console(".*/inv get holt es.*, \\[], .*stone.*§7Leer, alex.\n[^\n]*, \\[], .*(/inv <inv\\|save\\|get>\n.*){3}"
                + "\\[console] /heal\n.*", "join alex freebuild.clear freebuild.inv.save freebuild.inv.get", "give alex stone 5",
                "alex /inv inv", "alex /inv save", "look alex", "alex /inv get", "look alex", "alex /clear", "look alex", "alex /inv get",
                "alex /inv", "alex /inv x", "console /heal"));
    }

    @Test
    public void backAndCountdownKeepTheirTime() throws Exception
    {
        // Look shows z=9.0 after tick 99 and z=0.0 after one more tick, so the /back teleport must
        // fire exactly 100 ticks after the command.
        assertTrue(console(".*Noch 6 .*z=9.0.*zurück, alex.\n[^\n]*z=0.0.*Noch 5 .*um, alex!.*Noch 0 §aSekunden\n[^\n]*um, alex!\n"
                + "[^\n]*SURVIVAL.*", "join alex freebuild.countdown", "alex /back", "alex /countdown", "move alex 9 9 9", "tick 99",
                "look alex", "tick 1", "look alex", "alex /countdown", "tick 260", "look alex"));
    }

    @Test
    public void healFoodFullSidebarQuitAndKick() throws Exception
    {
        // Players join with health 10 and food 10, so each command's effect shows as a field
        // reaching 20, and "[alex] /food" is the usage sent when onCommand returns false.
        assertTrue(console(".*Geheilt.\n.*Satt.\n.*und satt.\n\\[alex] /food\nalex: health 20.0, food 10, .*\nbob: health 10.0, food 20, "
                + ".*\ncarl: health 20.0, food 20, [^\n]*BUILDSERVER \\{ =4, §6Name:=3, carl=2,   =1}}\n§8\\[§c-§8]§calex §chat das Spiel "
                + "verlassen\n§8\\[§e-§8]§ebob §eWurde gekickt\n.*", "join alex freebuild.heal", "join bob freebuild.food", "join carl freebuild.full",
                "alex /heal", "bob /food", "carl /full", "alex /food", "look alex", "look bob", "look carl", "quit alex", "kick bob"));
    }
}
