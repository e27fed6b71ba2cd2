/*
 * Holds the persistence options, each as a field with a get or is method and a setter. The field
 * initializers are the defaults: a first start writes false for persistence.sql.enabled, and a
 * value edited in the file is kept on later starts, as EnableTest checks.
 */
package sh99.persistence.configuration;

import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.YmlResource;

/**
 * Keys live under the namespace "persistence", e.g. isSqlEnabled maps to "persistence.sql.enabled".
 */
public class PersistenceConfiguration extends AbstractConfiguration implements Configuration {

  /**
   * Read from persistence.stacktrace; EnableTest shows an SQL login failure printed as "Access
   * denied" only when this is true.
   */
  private boolean stacktrace = false;

  /**
   * EnableTest turns this on and sets host, database, user and passwd under persistence.sql to
   * open a connection.
   */
  private boolean sqlEnabled = false;
  private String sqlHost = "localhost:3306";
  private String sqlDatabase = "minecraft";
  private String sqlUser = "root";
  private String sqlPasswd = "";

  /**
   * On a server version that is not supported, versionUnsupportedMinor is used in its place when
   * this is true.
   */
  private boolean versionUnsupportedAllow = false;
  /**
   * A minor version in the form getMinorApiVersion returns; with allow set, a 1.16.5 server reads
   * items as on 1.15.
   */
  private String versionUnsupportedMinor = "1.15";

  public PersistenceConfiguration(YmlResource ymlResource, Plugin plugin) {
    super(ymlResource, plugin);
  }

  public boolean isStacktrace() {
    return stacktrace;
  }

  public void setStacktrace(boolean stacktrace) {
    this.stacktrace = stacktrace;
  }

  public boolean isSqlEnabled() {
    return sqlEnabled;
  }

  public void setSqlEnabled(boolean sqlEnabled) {
    this.sqlEnabled = sqlEnabled;
  }

  public String getSqlHost() {
    return sqlHost;
  }

  public void setSqlHost(String sqlHost) {
    this.sqlHost = sqlHost;
  }

  public String getSqlDatabase() {
    return sqlDatabase;
  }

  public void setSqlDatabase(String sqlDatabase) {
    this.sqlDatabase = sqlDatabase;
  }

  public String getSqlUser() {
    return sqlUser;
  }

  public void setSqlUser(String sqlUser) {
    this.sqlUser = sqlUser;
  }

  public String getSqlPasswd() {
    return sqlPasswd;
  }

  public void setSqlPasswd(String sqlPasswd) {
    this.sqlPasswd = sqlPasswd;
  }

  public boolean isVersionUnsupportedAllow() {
    return versionUnsupportedAllow;
  }

  public void setVersionUnsupportedAllow(boolean versionUnsupportedAllow) {
    this.versionUnsupportedAllow = versionUnsupportedAllow;
  }

  public String getVersionUnsupportedMinor() {
    return versionUnsupportedMinor;
  }

  public void setVersionUnsupportedMinor(String versionUnsupportedMinor) {
    this.versionUnsupportedMinor = versionUnsupportedMinor;
  }
}
