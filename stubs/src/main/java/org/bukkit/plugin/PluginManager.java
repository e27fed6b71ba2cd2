// Stand-in for the Bukkit API (not the real server): enables plug-ins and passes events to their @EventHandler methods by priority.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final List<Plugin> plugins = new ArrayList<Plugin>();
  private final List<Object[]> handlers = new ArrayList<Object[]>();

  public Plugin[] getPlugins() {
    return plugins.toArray(new Plugin[0]);
  }

  public void enablePlugin(Plugin plugin) {
    if (!plugins.contains(plugin)) { plugins.add(plugin); }
    ((JavaPlugin) plugin).setEnabled(true);
    try {
      plugin.onEnable();
    } catch (RuntimeException e) {
      e.printStackTrace();
      disablePlugin(plugin);
    }
  }

  public void disablePlugin(Plugin plugin) {
    if (!plugin.isEnabled()) { return; }
    ((JavaPlugin) plugin).setEnabled(false);
    // Handlers stay registered here and are only skipped while their plug-in is disabled, while
    // Bukkit unregisters the plug-in's listeners and tasks.
    plugin.onDisable();
  }

  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      EventHandler handler = method.getAnnotation(EventHandler.class);
      if (null != handler && 1 == method.getParameterCount()) { handlers.add(new Object[] { handler.priority(), listener, method, plugin }); }
    }
    handlers.sort(Comparator.comparing(handler -> (Comparable) handler[0]));
  }

  public void callEvent(Event event) {
    for (Object[] handler : new ArrayList<Object[]>(handlers)) {
      Method method = (Method) handler[2];
      if (!((Plugin) handler[3]).isEnabled() || !method.getParameterTypes()[0].isInstance(event)) { continue; }
      try {
        method.invoke(handler[1], event);
      } catch (IllegalAccessException | InvocationTargetException e) {
        System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[3]).getName());
        e.printStackTrace();
      }
    }
  }
}
