package mc.redninjaplaysmc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;

import standin.StandInServer;

/**
 * Starts the stand-in server in a folder of its own with the plug-in from target/classes, loaded
 * as the server loads a jar, and types console lines into it.
 */
class TestServer
{
    final Server server;
    private final StandInServer console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    TestServer(Path root) throws Exception
    {
        server = new Server(root.toFile(), new PrintStream(output, true, "UTF-8"));
        console = new StandInServer(server);
        console.load(new File("target/classes"));
    }

    /**
     * Writes config.yml into the plug-in's folder, for a server started after it.
     */
    static void writeConfig(Path root, String yaml) throws IOException
    {
        Path file = root.resolve("plugins/CustomItemsLite/config.yml");
        Files.createDirectories(file.getParent());
        Files.write(file, yaml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the lines and returns what the server printed meanwhile.
     */
    String run(String... lines) throws UnsupportedEncodingException
    {
        output.reset();
        for (String line : lines)
        {
            console.run(line);
        }
        return output.toString("UTF-8");
    }

    void ticks(int count)
    {
        for (int tick = 0; tick < count; tick++)
        {
            console.tick();
        }
    }

    Player player(String name)
    {
        return server.getPlayerExact(name);
    }
}
