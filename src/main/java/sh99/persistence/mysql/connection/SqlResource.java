package sh99.persistence.mysql.connection;

/**
 * What a SQL connection is opened with. The host may carry a port, e.g. "localhost:3306".
 */
public interface SqlResource {
  public String host();
  public String database();
  public String user();
  /**
   * Taken as is, including characters such as "&".
   */
  public String password();
}
