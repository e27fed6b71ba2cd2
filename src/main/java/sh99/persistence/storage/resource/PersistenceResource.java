package sh99.persistence.storage.resource;

public class PersistenceResource implements YmlResource {

  public String fileName() {
    // Holds the persistence.* keys and the item.* names and enchantments.
    return "config.yml";
  }
}
