package sh99.persistence.version;

/**
 * A server version such as "1.15.2-R0.1-SNAPSHOT", "1.13.2" or "1.15".
 */
public class Version {

  private String apiVersion;

  public Version(String version) {
    // Drops everything from the first hyphen, e.g. "1.15.2-R0.1-SNAPSHOT" gives "1.15.2".
    this.apiVersion = version.split("-")[0];
  }

  /**
   * For example "1.13.2".
   */
  public String getApiVersion() {
    return apiVersion;
  }

  /**
   * For example "1.13" for "1.13.2".
   */
  public String getMinorApiVersion() {
    String[] parts = apiVersion.split("\\.");
    // Needs at least one dot; "1" alone throws ArrayIndexOutOfBoundsException.
    return parts[0] + "." + parts[1];
  }
}
