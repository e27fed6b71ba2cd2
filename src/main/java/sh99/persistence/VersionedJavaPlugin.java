package sh99.persistence;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import sh99.persistence.version.Version;

/**
 * Picks the code path by the server's version: the v1_* callback of a supported version runs
 * between onUnversionedEnable and onVersionedEnable.
 */
public abstract class VersionedJavaPlugin extends JavaPlugin implements VersionedPlugin {

  protected Version version;

  private List<String> supportedVersions = new ArrayList<String>();

  public Version getVersion() {
    return version;
  }

  /**
   * Takes a minor version such as "1.15".
   */
  public void addSupportedVersion(String minorVersion) {
    supportedVersions.add(minorVersion);
  }

  public boolean isSupportedVersion() {
    // Compares only the minor version, so "1.13" covers both 1.13 and 1.13.2.
    return supportedVersions.contains(version.getMinorApiVersion());
  }

  public void onEnable() {
    // Runs before version is set, so declarations must not read getVersion().
    versionDeclarations();
    version = new Version(Bukkit.getBukkitVersion());
    onVersioningEnable();
  }

  public void onVersioningEnable() {
    onUnversionedEnable();
    // The plugin may have disabled itself, e.g. by configuration.
    if (!isEnabled()) { return; }

    if (isSupportedVersion()) {
      String apiVersion = version.getApiVersion();
      switch (version.getMinorApiVersion()) {
        case "1.15": v1_15(); break;
        case "1.14": v1_14(); break;
        // Exactly "1.13" is R1; any later 1.13.x, e.g. 1.13.2, is R2.
        case "1.13": if (apiVersion.equals("1.13")) { v1_13_R1(); } else { v1_13_R2(); } break;
        case "1.12": v1_12(); break;
        case "1.11": v1_11(); break;
        case "1.10": v1_10(); break;
        // Only 1.9.4 is R2; 1.9 and 1.9.2 are R1.
        case "1.9": if (apiVersion.equals("1.9.4")) { v1_9_R2(); } else { v1_9_R1(); } break;
        default: break;
      }
    }

    // Also runs on unsupported versions, where no v1_* callback ran.
    onVersionedEnable();
  }
}
