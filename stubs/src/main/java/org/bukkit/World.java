// Stand-in for the Bukkit API: the one world of the stand-in server, which prints its effects and keeps what spawns.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Fireball;

public class World {

    private final Server server;
    private final String name;
    private final List<Object> entities = new ArrayList<Object>();

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Object> getEntities() {
        return entities;
    }

    public void playEffect(Location location, Effect effect, int data) {
        server.print(name + ": effect " + effect + " at " + location);
    }

    public <T> T spawn(Location location, Class<T> type) {
        T entity = type.cast(new Fireball());
        entities.add(entity);
        server.print(name + ": spawned " + type.getSimpleName() + " at " + location);
        return entity;
    }
}
