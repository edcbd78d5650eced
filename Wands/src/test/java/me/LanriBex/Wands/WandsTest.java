/*
 * Every test starts from a fresh test server built in enable(), which loads and enables the
 * plug-in and joins Steve and Alex. Whatever a player or the console is told is printed into one
 * in-memory buffer as "[name] text". told() reads it back per sender, so assertions compare exact
 * message sequences. Expected texts come from the plug-in's own configuration through message(),
 * so the tests follow edits to the message settings. A wand is exercised by dispatching its give
 * command and then firing a PlayerInteractEvent that holds the item in a chosen inventory slot
 * against the one chest block.
 */
package me.LanriBex.Wands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Enables Wands on the stand-in server as the console does, then plays it as players would. */
class WandsTest {

	/**
	 * JUnit supplies a new empty directory for each test, handed to the plug-in as its data
	 * folder, so saved configuration never carries over between tests.
	 */
	@TempDir
	File dataFolder;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * JUnit makes a new test instance per method, so each test gets its own chest. Its 27-slot
	 * inventory is what fill() stocks and the wands act on.
	 */
	private final Block chest = new Block(Material.CHEST);

	private Server server;

	private Player steve;

	private Player alex;

	private FileConfiguration config;

	@BeforeEach
	void enable() throws ReflectiveOperationException {
		// Building the server registers an economy, then creates and enables Main.
		// Main.getInstance() and Main.econ therefore refer to this test's objects afterwards.
		server = new Server(dataFolder, new PrintStream(output, true));
		// Steve holds the two permissions granted here and Alex holds none, so Alex is the refused
		// sender in the permission tests.
		steve = server.join("Steve", "wands.give", "wands.setprice");
		alex = server.join("Alex");
		config = Main.getInstance().getConfig();
	}

	/** What the sender was told, in order, colour codes removed. */
	private List<String> told(CommandSender sender) {
		String prefix = "[" + sender.getName() + "] ";
		// The output accumulates for the whole test, so the list holds every message since
		// enable(). For example, "[Steve] Too many arguements!" yields "Too many arguements!" for
		// Steve. The closing bracket in the prefix keeps one name from matching a longer one.
		return output.toString().lines().filter(line -> line.startsWith(prefix)).map(line -> line.substring(prefix.length())).toList();
	}

	private String message(String key) {
		// Translates &-codes and then strips the colour codes, as the server's output does, so the
		// text compares equal to what was printed. A missing key gives null from getString and
		// then a NullPointerException in the pattern matcher.
		return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', config.getString("Messages." + key)));
	}

	private Inventory chestInventory() {
		// The Block keeps a single Chest state, so every call sees the same inventory.
		return ((Chest) chest.getState()).getInventory();
	}

	private Map<Material, Integer> contents(Inventory inventory) {
		// Totals per material across all slots, so split stacks count once: 70 coal held as 64 and
		// 6 becomes COAL=70. EnumMap equals any Map with the same entries, which the Map.of
		// comparisons rely on.
		Map<Material, Integer> totals = new EnumMap<>(Material.class);
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				totals.merge(item.getType(), item.getAmount(), Integer::sum);
			}
		}
		return totals;
	}

	/**
	 * Takes material/amount pairs, as in fill(COAL, 20, DIAMOND, 5). An odd count throws
	 * ArrayIndexOutOfBoundsException on the last pair.
	 */
	private void fill(Object... materialsAndAmounts) {
		for (int i = 0; i < materialsAndAmounts.length; i += 2) {
			chestInventory().addItem(new ItemStack((Material) materialsAndAmounts[i], (Integer) materialsAndAmounts[i + 1]));
		}
	}

	private void click(Player player, Action action, int slot, Block block) {
		// The held item is whatever the slot contains, or null when the slot is empty.
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItem(slot), block));
	}

	/** Steve takes the wand the command gives and right-clicks the chest with it. */
	private void useWand(String command) {
		server.dispatchCommand(steve, command);
		// Slot 0 holds the new wand only while Steve's inventory was empty before, which is true
		// each time a test calls this.
		click(steve, Action.RIGHT_CLICK_BLOCK, 0, chest);
	}

	@ParameterizedTest
	@ValueSource(strings = { "BlockWand", "SellWand", "SmeltingWand", "CookingWand" })
	void giveCommandGivesTheWandToTheSenderOrTheNamedPlayer(String wand) throws ReflectiveOperationException {
		server.dispatchCommand(steve, wand.toLowerCase());
		server.dispatchCommand(steve, wand.toLowerCase() + " Alex");

		// Derives the factory name from the parameter, so "SellWand" calls the static sellWand().
		// The expected item therefore comes from the same code as the given one.
		ItemStack expected = (ItemStack) Utils.class.getMethod(Character.toLowerCase(wand.charAt(0)) + wand.substring(1)).invoke(null);
		assertEquals(expected, steve.getInventory().getItem(0));
		assertEquals(expected, alex.getInventory().getItem(0));
		// Steve first gives himself a wand and then gives one to Alex, so Steve hears Received and
		// then Given.
		assertEquals(List.of(message("Received" + wand), message(wand + "Given")), told(steve));
		assertEquals(List.of(message("Received" + wand)), told(alex));
	}

	@ParameterizedTest
	@ValueSource(strings = { "blockwand", "sellwand", "smeltingwand", "cookingwand" })
	void giveCommandRefusesTheConsoleAPlayerWithoutPermissionAndTwoArguments(String command) {
		server.dispatchCommand(server.getConsoleSender(), command);
		server.dispatchCommand(alex, command);
		// Three words after the command name make two arguments, one more than a give command
		// accepts.
		server.dispatchCommand(steve, command + " Alex Steve");

		assertEquals(List.of("You must be a player to run this!"), told(server.getConsoleSender()));
		assertEquals(List.of("You do not have permission to run this command!"), told(alex));
		assertEquals(List.of("Too many arguements!"), told(steve));
		assertNull(steve.getInventory().getItem(0));
		assertNull(alex.getInventory().getItem(0));
	}

	@ParameterizedTest
	@ValueSource(strings = { "blockwand", "sellwand", "smeltingwand", "cookingwand" })
	void giveCommandForAPlayerNotOnlineIsRefused(String command) {
		server.dispatchCommand(steve, command + " Nobody");

		assertEquals(List.of("Player not found!"), told(steve));
		assertNull(steve.getInventory().getItem(0));
	}

	@Test
	void setPriceChangesAPriceAndAddsOneForANewMaterialThatTheSellWandPays() {
		server.dispatchCommand(steve, "setprice DIAMOND 7");
		server.dispatchCommand(steve, "setprice stone 2.5");
		fill(Material.DIAMOND, 2, Material.STONE, 4);
		useWand("sellwand");

		// The price is reported as the double's text, so 7 appears as "7.0".
		assertEquals(message("SetPrice").replace("{material}", "DIAMOND").replace("{price}", "7.0"), told(steve).get(0));
		assertEquals(message("SetPrice").replace("{material}", "STONE").replace("{price}", "2.5"), told(steve).get(1));
		// Two diamonds at 7 plus four stone at 2.5 is 14 + 10 = 24, times the configured
		// multiplier.
		assertEquals((2 * 7 + 4 * 2.5) * config.getDouble("SellWand.Multiplier"), Main.econ.getBalance(steve));
		assertTrue(contents(chestInventory()).isEmpty());
	}

	@Test
	void setPriceNeedsTwoArgumentsAKnownMaterialANumberAndThePermission() {
		// Read first, so the last assertion shows that no refused call changed the stored price.
		double price = config.getDouble("SellWand.Prices.DIAMOND");
		server.dispatchCommand(steve, "setprice DIAMOND");
		server.dispatchCommand(steve, "setprice DIAMANT 1");
		server.dispatchCommand(steve, "setprice DIAMOND ten");
		server.dispatchCommand(alex, "setprice DIAMOND 1");

		assertEquals(List.of("Usage: /setprice <ID> <price>", "Unknown material!", "Usage: /setprice <ID> <price>"), told(steve));
		assertEquals(List.of("You do not have permission to run this command!"), told(alex));
		assertEquals(price, config.getDouble("SellWand.Prices.DIAMOND"));
	}

	@Test
	void blockWandCompressesEveryNineIntoABlockAndKeepsTheRest() {
		fill(Material.COAL, 20, Material.IRON_INGOT, 9, Material.DIAMOND, 5);
		useWand("blockwand");

		// 20 coal is 2 × 9 + 2, giving two coal blocks and two coal. Nine iron gives exactly one
		// block. Five diamonds are fewer than nine and stay.
		assertEquals(Map.of(Material.COAL_BLOCK, 2, Material.COAL, 2, Material.IRON_BLOCK, 1, Material.DIAMOND, 5), contents(chestInventory()));
	}

	@Test
	void blockWandLeavesAStackWhoseBlocksHaveNoRoomInTheChest() {
		// 27 × 64 = 1728 coal fills every one of the chest's 27 slots. The test expects the wand
		// to leave all of it as it was.
		fill(Material.COAL, 27 * 64);
		useWand("blockwand");

		assertEquals(Map.of(Material.COAL, 27 * 64), contents(chestInventory()));
	}

	@Test
	void blockWandGivesEachItemItsOwnBlockUnlessSwitchedOff() {
		// Set on the live configuration just before the click, so the test expects the wand to
		// read the switch when it is used.
		config.set("BlockWand.OresEnabled.Gold", false);
		fill(Material.COAL, 9, Material.REDSTONE, 9, Material.LAPIS_LAZULI, 18, Material.GOLD_INGOT, 9, Material.IRON_INGOT, 9,
				Material.DIAMOND, 9, Material.EMERALD, 9);
		useWand("blockwand");

		// 18 lapis gives two blocks, while gold, switched off, stays as nine ingots.
		assertEquals(Map.of(Material.COAL_BLOCK, 1, Material.REDSTONE_BLOCK, 1, Material.LAPIS_BLOCK, 2, Material.GOLD_INGOT, 9,
				Material.IRON_BLOCK, 1, Material.DIAMOND_BLOCK, 1, Material.EMERALD_BLOCK, 1), contents(chestInventory()));
	}

	@Test
	void blockWandOnAChestWithNothingToCompressSaysSoOnce() {
		fill(Material.STONE, 5, Material.PORKCHOP, 3);
		useWand("blockwand");

		// Exactly two lines: the receipt from the give command, then a single BlockWandNoOres
		// however many items sit in the chest.
		assertEquals(List.of(message("ReceivedBlockWand"), message("BlockWandNoOres")), told(steve));
		assertEquals(Map.of(Material.STONE, 5, Material.PORKCHOP, 3), contents(chestInventory()));
	}

	@Test
	void sellWandPaysPriceTimesAmountTimesMultiplierAndKeepsUnpricedItems() {
		config.set("SellWand.Multiplier", 2);
		fill(Material.DIAMOND, 3, Material.COAL, 70, Material.STONE, 5);
		useWand("sellwand");

		// The 70 coal span two stacks (64 + 6) and are still paid in full. Stone has no configured
		// price and stays in the chest.
		double expected = (3 * config.getDouble("SellWand.Prices.DIAMOND") + 70 * config.getDouble("SellWand.Prices.COAL")) * 2;
		assertEquals(expected, Main.econ.getBalance(steve));
		assertEquals(Map.of(Material.STONE, 5), contents(chestInventory()));
	}

	@Test
	void withoutAnEconomyTheSellWandLeavesTheChestAloneAndTheOtherWandsWork() {
		// The economy the server registered is removed. A fresh Main is then enabled on the same
		// server, data folder and command names, so its lookup finds no provider and econ becomes
		// null.
		server.getServicesManager().unregister(Main.econ);
		Main main = new Main();
		main.init(server, dataFolder, List.of("blockwand", "sellwand", "smeltingwand", "cookingwand", "setprice"));
		main.onEnable();
		fill(Material.DIAMOND, 3, Material.COAL, 18);
		useWand("sellwand");
		server.dispatchCommand(steve, "blockwand");
		// The block wand is in slot 1 because the sell wand still fills slot 0. The 18 coal become
		// two blocks, while the three diamonds remain unsold.
		click(steve, Action.RIGHT_CLICK_BLOCK, 1, chest);

		assertEquals(Map.of(Material.DIAMOND, 3, Material.COAL_BLOCK, 2), contents(chestInventory()));
	}

	@Test
	void smeltingWandSmeltsEachEnabledOreIntoTheSameAmount() {
		config.set("SmeltingWand.OresEnabled.Iron", false);
		fill(Material.COAL_ORE, 3, Material.REDSTONE_ORE, 4, Material.LAPIS_ORE, 5, Material.IRON_ORE, 6, Material.GOLD_ORE, 7,
				Material.DIAMOND_ORE, 8, Material.EMERALD_ORE, 9);
		useWand("smeltingwand");

		// Iron is switched off, so its six ores stay as they were.
		assertEquals(Map.of(Material.COAL, 3, Material.REDSTONE, 4, Material.LAPIS_LAZULI, 5, Material.IRON_ORE, 6, Material.GOLD_INGOT, 7,
				Material.DIAMOND, 8, Material.EMERALD, 9), contents(chestInventory()));
	}

	@Test
	void cookingWandCooksEachEnabledFoodIntoTheSameAmount() {
		config.set("CookingWand.FoodEnabled.Mutton", false);
		fill(Material.PORKCHOP, 70, Material.COD, 2, Material.SALMON, 3, Material.BEEF, 4, Material.CHICKEN, 5, Material.POTATO, 6,
				Material.RABBIT, 7, Material.MUTTON, 8);
		useWand("cookingwand");

		// Seventy porkchops span two stacks and all are cooked, while mutton, switched off, stays
		// raw.
		assertEquals(Map.of(Material.COOKED_PORKCHOP, 70, Material.COOKED_COD, 2, Material.COOKED_SALMON, 3, Material.COOKED_BEEF, 4,
				Material.COOKED_CHICKEN, 5, Material.BAKED_POTATO, 6, Material.COOKED_RABBIT, 7, Material.MUTTON, 8), contents(chestInventory()));
	}

	@ParameterizedTest
	@ValueSource(strings = { "blockwand", "sellwand", "smeltingwand", "cookingwand" })
	void wandOnABlockThatIsNotAChestSaysSo(String command) {
		server.dispatchCommand(steve, command);
		// A new stone block whose state is a plain BlockState, not a Chest. Index 1 skips the
		// receipt line at index 0.
		click(steve, Action.RIGHT_CLICK_BLOCK, 0, new Block(Material.STONE));

		assertEquals(message("NotAChest"), told(steve).get(1));
	}

	@Test
	void aLeftClickOrAnItemThatIsNotAWandChangesNothing() {
		fill(Material.COAL, 18, Material.DIAMOND, 1, Material.IRON_ORE, 2, Material.PORKCHOP, 3);
		Map<Material, Integer> before = contents(chestInventory());
		for (String command : List.of("blockwand", "sellwand", "smeltingwand", "cookingwand")) {
			server.dispatchCommand(steve, command);
		}
		for (int slot = 0; slot < 4; slot++) {
			// Steve's four wands sit in slots 0 to 3, and each one only left-clicks the chest.
			click(steve, Action.LEFT_CLICK_BLOCK, slot, chest);
		}
		// Plain items without wand meta. An empty told(alex) shows that nothing answered them.
		alex.getInventory().addItem(new ItemStack(Material.STICK), new ItemStack(Material.BLAZE_ROD));
		click(alex, Action.RIGHT_CLICK_BLOCK, 0, chest);
		click(alex, Action.RIGHT_CLICK_BLOCK, 1, chest);

		assertEquals(before, contents(chestInventory()));
		// The economy reports 0.0 for a player it never paid, so this shows nothing was sold.
		assertEquals(0.0, Main.econ.getBalance(steve));
		assertTrue(told(alex).isEmpty());
	}
}
