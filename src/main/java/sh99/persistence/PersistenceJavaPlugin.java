/*
 * Base for Bukkit plugins that keep their settings in Configuration objects and may open a MySQL
 * connection before versioning starts. onEnable asks the subclass for its Plugin and registers the
 * PersistenceConfiguration. It lets the subclass add its own configurations, then fills every
 * configuration from storage by reflection over its getters and setters. After that it reads the
 * stacktrace and SQL settings, optionally connects, and hands off to VersionedJavaPlugin. The
 * connection lives in con until onDisable closes it, and setup lets subclasses refuse to run when
 * they need SQL but have none.
 */
package sh99.persistence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.Configuration;
import sh99.persistence.configuration.PersistenceConfiguration;
import sh99.persistence.mysql.connection.SqlConnectionResource;
import sh99.persistence.mysql.connection.SqlResource;
import sh99.persistence.storage.resource.PersistenceResource;
import sh99.persistence.version.Version;

public abstract class PersistenceJavaPlugin extends VersionedJavaPlugin implements PersistencePlugin {

  /**
   * Stays false until onEnable reads it from PersistenceConfiguration, so failures before that
   * point print nothing.
   */
  private boolean stacktrace = false;

  protected Connection con = null;
  protected PersistenceConfiguration persistenceConfiguration;
  
  /**
   * Keyed by each configuration's concrete class, so at most one instance per class is registered.
   */
  protected HashMap<Class<? extends Configuration>, Configuration> configs;

  private Plugin plugin = null;
  
  /**
   * Order matters: the map must exist before configDeclarations calls addConfig, and all configs
   * must be initialised before persistenceConfiguration is read from them.
   */
  public void onEnable() {
    plugin = definePlugin();
    // Without a Plugin nothing can be configured, so the plugin disables itself and skips all
    // later setup, versioning included.
    if (null == plugin) {
      Bukkit.getPluginManager().disablePlugin(this);
      return;
    }

    configs = new HashMap<Class<? extends Configuration>, Configuration>();
    configs.put(PersistenceConfiguration.class, new PersistenceConfiguration(new PersistenceResource(), plugin));
    configDeclarations();

    initialiseConfigs();
    
    persistenceConfiguration = (PersistenceConfiguration) getConfig(PersistenceConfiguration.class);
    
    
    // stacktrace is read only after all configs are initialised, so it governs error printing from
    // the SQL connection step onward.
    stacktrace = persistenceConfiguration.isStacktrace();

    if (persistenceConfiguration.isSqlEnabled()) {

      /*
       * Open SQL connection
       */
      con = createSqlConnection();
    }

    /*
     * Starting Versioning
     */
    super.onEnable();
  }

  public void onVersioningEnable() {

    /*
     * Set plugin version
     */
    if (!isSupportedVersion() && persistenceConfiguration.isVersionUnsupportedAllow()) {
      version = new Version(persistenceConfiguration.getVersionUnsupportedMinor());
    }

    super.onVersioningEnable();
  }

  public void addConfig(Configuration configuration) {
    // The first instance registered for a class wins; later ones of the same class are ignored.
    if (configs.containsKey(configuration.getClass())){ return; }
    configs.put(configuration.getClass(), configuration);
  }

  /**
   * Matches only the exact class, so a subclass instance is not returned for its parent class, and
   * null comes back when nothing matches.
   */
  public Configuration getConfig(Class<? extends Configuration> configClass) {
    for (Configuration config : configs.values()) {
      if (!config.getClass().equals(configClass)) { continue; }
      return config;
    }
    return null;
  }  

  public void onDisable() {
    // Nothing to close when SQL was never enabled or the connection failed.
    if (null == con) { return; }
    /*
     * Close SQL connection
     */
    try {
      con.close();
      // Cleared only after a successful close; if close throws, con keeps its old reference.
      con = null;
    }
    catch (SQLException e) {
      if (isStacktrace()) {
        e.printStackTrace();
      }
    }
  }

  private Connection createSqlConnection() {
    try {
      // Loads the MySQL JDBC driver class by name so it is available to DriverManager.
      Class.forName("com.mysql.jdbc.Driver").getDeclaredConstructor().newInstance();
      SqlResource sqlResource = new SqlConnectionResource(persistenceConfiguration.getSqlHost(), persistenceConfiguration.getSqlDatabase(),
          persistenceConfiguration.getSqlUser(), persistenceConfiguration.getSqlPasswd());

      String connectionStr = "jdbc:mysql://" + sqlResource.host() + "/" + sqlResource.database();

      return DriverManager.getConnection(connectionStr, sqlResource.user(), sqlResource.password());
    }
    catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException | SQLException e) {
      if (isStacktrace()) {
        e.printStackTrace();
      }
      // Any failure in loading the driver or connecting yields null rather than an exception.
      return null;
    }
  }

  protected boolean setup(FileConfiguration config, Plugin plugin) {

    // Plugins that do not need SQL always pass, whatever the connection state.
    if (needSql()) {

      if (!persistenceConfiguration.isSqlEnabled()) {
        // The escape sequences are ANSI color codes for the server console.
        System.out.println("[" + getName() + "] \033[31mYou need to enable SQL before starting your server again.\033[37m");
        System.out.println("[" + getName() + "] \033[31mGo to your server directory: /plugins/stats/config.yml\033[37m");
        System.out.println("[" + getName() + "] \033[31mand set \u001B[33mpersistence.sql.enabled\u001B[31m to \u001B[32menabled\u001B[31m.\u001B[37m");
        Bukkit.getPluginManager().disablePlugin(plugin);
        return false;
      }

      // SQL is enabled but no connection was made, meaning the credentials or the server are
      // unreachable.
      if (null == con) {
        System.out.println("[" + getName() + "] \033[31mYou need to configure your SQL connection before you start the server again.\033[37m");
        System.out.println(
            "[" + getName() + "] \033[31mGo to your server directory: /plugins/stats/config.yml to configure sql credentials.\033[37m");
        Bukkit.getPluginManager().disablePlugin(plugin);
        return false;
      }

    }

    return true;
  }

  public boolean isStacktrace() {
    return stacktrace;
  }

  /**
   * For each public method whose name starts with get or is, except get itself and names
   * containing Class, this builds a key from the lowercased class-name prefix plus the camel-case
   * words of the rest. It stores the getter's value when the key is absent, then passes the stored
   * value to the same-named setter. For example, ChatConfiguration.isEnabled gives key
   * chat.enabled and calls setEnabled.
   */
  private void initialiseConfigs() {
    for (Configuration config : configs.values()) {
      Method[] methods = config.getClass().getMethods();
      for (Method method : methods) {
        if (    (
            !(method.getName().substring(0, 3).equals("get")) &&
            !(method.getName().substring(0, 2).equals("is")))
            || (method.getName().equals("get")
            || method.getName().contains("Class"))) { continue; }

        String[] namespaceParts = config.getClass().getName().split("\\.");
        String namespace = namespaceParts[namespaceParts.length -1].toLowerCase();
        if (namespace.contains("configuration")) { namespace = namespace.replace("configuration", ""); }

        String methodname = method.getName();
        if (methodname.substring(0, 3).equals("get")) { methodname = methodname.substring(3); }
        if (methodname.substring(0, 2).equals("is")) { methodname = methodname.substring(2); }

        String[] camelCaseWords = methodname.split("(?=[A-Z])");
        String key = namespace;
        for (String word : camelCaseWords) { key += "." + word.toLowerCase(); }

        Object obj = null;
        // Only getters without parameters are read, since they are invoked with no arguments.
        if (method.getParameterCount() <= 0) {
          try {
            obj = method.invoke(config);
          } catch (IllegalAccessException | InvocationTargetException e) {
            if (isStacktrace()) {
              e.printStackTrace();
              continue;
            }
          }

          // Existing stored values are kept; the field default is written only for new keys.
          if (!config.contains(key)) {
            config.set(key, obj);
          }

          String setterName = "set" + methodname;
          // The setter's parameter type must accept the stored value; the instance is looked up
          // again through getConfig by its own class.
          for (Method m : getConfig(config.getClass()).getClass().getMethods()) {
            if (!m.getName().equals(setterName)) { continue; }
            try {
              m.invoke(getConfig(config.getClass()), config.get(key));
            } catch (IllegalAccessException | InvocationTargetException e) {
              if (isStacktrace()) {
                e.printStackTrace();
              }  
            }
          }        
        }
      }
    }
  }
}
