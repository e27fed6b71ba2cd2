/*
 * Plugin entry point that reads the chat and translation settings, fills in default item and
 * enchantment names, and registers the command and chat listeners. onUnversionedEnable loads
 * configuration and registers the parts that do not depend on the server version. Each v1_* method
 * builds the Inspector for one server version. onVersionedEnable registers the item listener only
 * if an inspector was built. The public constants are keys shared across files: config path
 * prefixes, the permission checked by the command and both chat listeners, and the metadata key
 * under which a shared inventory is stored.
 */
package sh99.iteminchat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.plugin.Plugin;

import sh99.iteminchat.Command.InventoryMirrorCommand;
import sh99.iteminchat.Inspector.Inspector;
import sh99.iteminchat.Inspector.Inspector_1_10_R1;
import sh99.iteminchat.Inspector.Inspector_1_11_R1;
import sh99.iteminchat.Inspector.Inspector_1_12_R1;
import sh99.iteminchat.Inspector.Inspector_1_13_R1;
import sh99.iteminchat.Inspector.Inspector_1_13_R2;
import sh99.iteminchat.Inspector.Inspector_1_14_R1;
import sh99.iteminchat.Inspector.Inspector_1_15_R1;
import sh99.iteminchat.Inspector.Inspector_1_9_R1;
import sh99.iteminchat.Inspector.Inspector_1_9_R2;
import sh99.iteminchat.Listener.AsyncInventoryChatListener;
import sh99.iteminchat.Listener.AsyncItemChatListener;
import sh99.iteminchat.Listener.NotifyListener;
import sh99.iteminchat.Utils.Capitalizer;
import sh99.iteminchat.configuration.ChatConfiguration;
import sh99.iteminchat.configuration.TranslationConfiguration;
import sh99.iteminchat.resource.ChatConfigurationResource;
import sh99.iteminchat.resource.TranslationConfigurationResource;
import sh99.persistence.PersistenceJavaPlugin;
import sh99.persistence.PersistencePlugin;
import sh99.persistence.VersionedPlugin;

public class ItemInChatPlugin extends PersistenceJavaPlugin implements VersionedPlugin,PersistencePlugin {
	private static final String PLUGIN_NAME = "ItemInChat";
	/**
	 * Prefixes for config paths, with a lowercased enchantment or material name appended; the
	 * material DIAMOND_SWORD, for example, gives item.info.diamond_sword.
	 */
	public static final String ITEM_ENCHANTMENTS_="item.enchantments.";
	public static final String ITEM_INFO_="item.info.";
	public static final String PERM_ITEMINCHAT_SEND="iteminchat.send";
	/**
	 * Written on the sharing player by the inventory chat listener and read by the mirror command;
	 * it holds that player's most recent snapshot Inventory.
	 */
	public static final String METADATA_KEY_COPIED_PLAYER_INVENTORY="metadata.key.copied_player_inventory";
	
	private FileConfiguration config;
	private ChatConfiguration chatConfig;
	private TranslationConfiguration transConfig;
	
	private Inspector inspector;
	
	@Override
	public boolean needSql() {
		return false;
	}
	
	@Override
	public void configDeclarations() {
		this.addConfig(new ChatConfiguration(new ChatConfigurationResource(), this));
		this.addConfig(new TranslationConfiguration(new TranslationConfigurationResource(), this));
	}

	@Override
	public Plugin definePlugin() {
		return this;
	}
	
	@Override
	public void versionDeclarations() {
		addSupportedVersion("1.15");
		addSupportedVersion("1.14");
		addSupportedVersion("1.13");
		addSupportedVersion("1.12");
		addSupportedVersion("1.11");
		addSupportedVersion("1.10");
		addSupportedVersion("1.9");
	}

	@Override
	public void onUnversionedEnable() {
		// Both objects come from the ones added in configDeclarations. The v1_* methods read
		// config and transConfig, so those methods pass null until this method has run.
		this.chatConfig=(ChatConfiguration)this.getConfig(ChatConfiguration.class);
		this.transConfig=(TranslationConfiguration)this.getConfig(TranslationConfiguration.class);
		
		config=loadConfiguration();
		
		// When the configuration disables the plugin, the method returns right after disabling, so
		// neither the command nor any listener is registered.
		if(!chatConfig.isEnabled()) {
			Bukkit.getPluginManager().disablePlugin(this);
			System.out.println("\u001B[31m"+PLUGIN_NAME+" Plugin has been disabled by configuration.\u001B[37m");
			return;
		}
		
		// getCommand returns null for a command that is not declared in the plugin description, so
		// inventorymirror must be declared there.
		this.getCommand("inventorymirror").setExecutor(new InventoryMirrorCommand(this,chatConfig));
		// The inventory listener is registered here regardless of server version, while the item
		// listener in onVersionedEnable needs a version-specific inspector.
		this.getServer().getPluginManager().registerEvents(new AsyncInventoryChatListener(inspector,chatConfig,transConfig,this), this);
		// The notify listener is optional; loadConfiguration additionally turns its sounds off on
		// 1.9 to 1.13.
		if(chatConfig.isNotfiyEnabled())this.getServer().getPluginManager().registerEvents(new NotifyListener(chatConfig), this);
	}

	@Override
	public void v1_15() {
		// Each v1_* method builds the inspector for its version from the version field, the loaded
		// config and the translations.
		inspector=new Inspector_1_15_R1(version,config,transConfig,this);
	}

	@Override
	public void v1_14() {
		inspector=new Inspector_1_14_R1(version,config,transConfig,this);
	}
	
	@Override
	public void v1_13_R1() {
		inspector=new Inspector_1_13_R1(version,config,transConfig,this);
	}
	
	@Override
	public void v1_13_R2() {
		inspector=new Inspector_1_13_R2(version,config,transConfig,this);
	}
	
	@Override
	public void v1_12() {
		inspector=new Inspector_1_12_R1(version,config,transConfig,this);
	}

	@Override
	public void v1_11() {
		inspector=new Inspector_1_11_R1(version,config,transConfig,this);
	}

	@Override
	public void v1_10() {
		inspector=new Inspector_1_10_R1(version,config,transConfig,this);
	}
	
	@Override
	public void v1_9_R1() {
		inspector=new Inspector_1_9_R1(version,config,transConfig,this);
	}
	
	@Override
	public void v1_9_R2() {
		inspector=new Inspector_1_9_R2(version,config,transConfig,this);
	}

	@Override
	public void onVersionedEnable() {
		// No v1_* method set an inspector, so item linking stays off; the inventory command and
		// listener registered in onUnversionedEnable are not affected.
		if(null==inspector) {
			System.out.println("\u001B[31mInspector is not defined for this api-version.\u001B[37m");
			return;
		}
		this.getServer().getPluginManager().registerEvents(new AsyncItemChatListener(inspector,config,chatConfig,transConfig,this), this);
	}
	
	/**
	 * Adds default names for enchantments and materials where they are missing, turns off notify
	 * sounds on older versions, saves the file and returns it. Only absent paths are written, so
	 * existing entries keep their values.
	 */
	private FileConfiguration loadConfiguration() {
		FileConfiguration config=this.getConfig();
		
		// On 1.9 to 1.13 both notify sounds are turned off and their types set to null, which the
		// notify listener's null checks treat as off; only 1.14 and 1.15 keep them.
		if(this.getVersion().getMinorApiVersion().equals("1.13")||this.getVersion().getMinorApiVersion().equals("1.12")||this.getVersion().getMinorApiVersion().equals("1.11")||this.getVersion().getMinorApiVersion().equals("1.10")||this.getVersion().getMinorApiVersion().equals("1.9")) {
			chatConfig.setNotifyJoinSoundEnabled(false);
			chatConfig.setNotifyTagSoundEnabled(false);
			chatConfig.setNotifyJoinSoundType(null);
			chatConfig.setNotifyTagSoundType(null);
		}
		
		// From 1.13 on, an enchantment is identified by its namespaced key, so the path uses the
		// key part, lowercased. For each material whose section, such as item.info.diamond_sword,
		// is absent, both .name and .linkable (true) are written.
		if(this.getVersion().getMinorApiVersion().equals("1.15") || this.getVersion().getMinorApiVersion().equals("1.14") || this.getVersion().getMinorApiVersion().equals("1.13")) {
			for(final Enchantment enchantment : Enchantment.values()) {
				if(null==config.get(ITEM_ENCHANTMENTS_+enchantment.getKey().getKey().toLowerCase())) {
					config.set(ITEM_ENCHANTMENTS_+enchantment.getKey().getKey().toLowerCase(), Capitalizer.decapitalizeSeperatedString(enchantment.getKey().getKey(), "_"));
				}
			}
			for(final Material material : Material.values()) {
				// If the material's section exists at all, nothing is added, even when .name or
				// .linkable is missing inside it.
				if(null==config.get(ITEM_INFO_+material.toString().toLowerCase())) {
					config.set(ITEM_INFO_+material.toString().toLowerCase()+".name",Capitalizer.decapitalizeSeperatedString(material.toString(), "_"));
					config.set(ITEM_INFO_+material.toString().toLowerCase()+".linkable",true);
				}
			}
		}
		
		// Before 1.13 the enchantment path uses the getName value as it is, without lowercasing;
		// material paths are built the same way as above.
		if(this.getVersion().getMinorApiVersion().equals("1.12") || this.getVersion().getMinorApiVersion().equals("1.11") || this.getVersion().getMinorApiVersion().equals("1.10") || this.getVersion().getMinorApiVersion().equals("1.9")) {
			for(final Enchantment enchantment : Enchantment.values()) {
				if(null==config.get(ITEM_ENCHANTMENTS_+enchantment.getName())) {
					config.set(ITEM_ENCHANTMENTS_+enchantment.getName(), Capitalizer.decapitalizeSeperatedString(enchantment.getName(), "_"));
				}
			}
			for(final Material material : Material.values()) {
				if(null==config.get(ITEM_INFO_+material.toString().toLowerCase())) {
					config.set(ITEM_INFO_+material.toString().toLowerCase()+".name",Capitalizer.decapitalizeSeperatedString(material.toString(), "_"));
					config.set(ITEM_INFO_+material.toString().toLowerCase()+".linkable",true);
				}
			}
		}
		
		// Persists the added defaults to the plugin's config file.
		this.saveConfig();
		return config;
	}
	
	@Override
	public void onDisable() {
		
	}
	
}
