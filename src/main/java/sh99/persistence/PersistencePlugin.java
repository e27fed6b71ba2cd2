/*
 * Contract a persistence plugin fulfils: whether it needs SQL, which configurations it registers,
 * and its owning Plugin.
 */
package sh99.persistence;

import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.Configuration;

public interface PersistencePlugin {
  public boolean needSql();
  public void configDeclarations();
  public void addConfig(Configuration configuration);
  public Configuration getConfig(Class<? extends Configuration> configClass);
  public Plugin definePlugin();
}
