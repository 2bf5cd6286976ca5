/*
 * Covers Tailwind's glide boost through player ticks, Harvesting's three-by-three tilling through
 * a right-click-block event, and how the enchanting table and anvil treat the mod's enchantments.
 * Glide tests read motion and the level's sounds, entities and particles; tilling tests read block
 * states at height 64, tool damage and the event's cancellation; table tests map power values to
 * offered levels through EnchantmentHelper.
 */
package com.syvetra.notenoughenchantments.event;

import static com.syvetra.notenoughenchantments.registry.ModEnchantments.*;
import static net.minecraft.world.item.enchantment.EnchantmentHelper.canApplyOnAnvil;
import static org.junit.jupiter.api.Assertions.*;

import com.syvetra.notenoughenchantments.LoadedMod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TailwindHarvestingEnchantingTest {

	private final ServerLevel level = new ServerLevel();
	private final ServerPlayer player = new ServerPlayer(level);
	Item sword = new SwordItem(250), axe = new AxeItem(250), hoe = new HoeItem(250),
			pick = new PickaxeItem(250), elytra = new ElytraItem(432), plate = new ArmorItem(EquipmentSlot.CHEST, 240),
			shield = new ShieldItem(336), bow = new BowItem(384);
	BlockState dirt = new BlockState("dirt"), farmland = new BlockState("farmland"), stone = new BlockState("stone");

	/**
	 * Dirt tills to farmland; stone has no tilled state until a test sets one.
	 */
	@BeforeEach
	void load() {
		LoadedMod.load();
		dirt.tilled = farmland;
	}

	private void tick(TickEvent.Phase phase, boolean flying) {
		player.fallFlying = flying;
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
	}

	/**
	 * A tick in the END phase, where the boost is applied.
	 */
	private void glide(boolean flying) {
		tick(TickEvent.Phase.END, flying);
	}

	private void chest(Item item, int tailwind) {
		player.setItemSlot(EquipmentSlot.CHEST, LoadedMod.enchanted(item, TAILWIND, tailwind));
	}

	private void motion(double x, double y, double z) {
		Vec3 m = player.m_20184_();
		assertArrayEquals(new double[] { x, y, z }, new double[] { m.f_82479_, m.f_82480_, m.f_82481_ }, 1e-9);
	}

	/**
	 * Level 2, look (3, 0, 4): the unit look (0.6, 0.8) times 0.55 turns x 0.1 into 0.43 and z 0
	 * into 0.44, and -0.2 becomes 0.35. The second tick adds nothing; one sound, one firework
	 * rocket entity and one particle record of 14 at z -0.48, behind the player.
	 */
	@Test
	void tailwindBoostsOnceAGlide() {
		chest(elytra, 2);
		player.look = new Vec3(3, 0, 4);
		player.m_20334_(0.1, -0.2, 0);
		glide(true);
		glide(true);
		motion(0.43, 0.35, 0.44);
		assertEquals(List.of(1, 1, 1), List.of(level.sounds.size(), level.entities.size(), level.particles.size()));
		assertInstanceOf(FireworkRocketEntity.class, level.entities.get(0));
		assertEquals(14, level.particles.get(0).count());
		assertEquals(-0.48, level.particles.get(0).z(), 1e-9);
	}

	/**
	 * A Tailwind chestplate, an elytra put on mid-glide, a level-0 elytra and a START tick give
	 * nothing; the END tick then adds 0.4 upward and 0.35 along z at level 1.
	 */
	@Test
	void onlyAGlideBegunWithTailwindIsBoostedTillLanding() {
		chest(plate, 1);
		glide(true);
		chest(elytra, 1);
		glide(true);
		glide(false);
		chest(elytra, 0);
		glide(true);
		glide(false);
		chest(elytra, 1);
		tick(TickEvent.Phase.START, true);
		motion(0, 0, 0);
		glide(true);
		motion(0, 0.4, 0.35);
	}

	/**
	 * Blocks are placed and read at y 64, the height the click uses.
	 */
	private void put(int x, int z, BlockState state) {
		level.m_7731_(new BlockPos(x, 64, z), state, 3);
	}

	private BlockState at(int x, int z) {
		return level.m_8055_(new BlockPos(x, 64, z));
	}

	private void fill(BlockState state) {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				put(x, z, state);
			}
		}
	}

	/**
	 * Right-clicks the face of (0, 64, 0) and returns the event so its cancellation can be read.
	 */
	private RightClickBlock click(ItemStack tool, Direction face) {
		player.setItemSlot(EquipmentSlot.MAINHAND, tool);
		BlockPos pos = new BlockPos(0, 64, 0);
		RightClickBlock event = new RightClickBlock(player, InteractionHand.MAIN_HAND, pos,
				new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	private ItemStack tool() {
		return LoadedMod.enchanted(hoe, HARVESTING, 1);
	}

	/**
	 * Stone sits at (1, 1), the one cell with x + z = 2; the eight dirt blocks become farmland,
	 * the hoe takes 8 damage, one per block, and one sound plays. A non-cancelled event gives null
	 * and fails.
	 */
	@Test
	void harvestingTillsTheThreeByThree() {
		fill(dirt);
		put(1, 1, stone);
		put(2, 0, dirt);
		ItemStack tool = tool();
		RightClickBlock event = click(tool, Direction.UP);
		assertEquals(InteractionResult.SUCCESS, event.isCanceled() ? event.getCancellationResult() : null);
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				assertSame(x + z == 2 ? stone : farmland, at(x, z));
			}
		}
		assertEquals(8, tool.m_41773_());
		assertEquals(1, level.sounds.size());
	}

	/**
	 * At 249 of 250 damage the one use goes to the clicked centre, the corner stays dirt, and the
	 * main hand is recorded as broken.
	 */
	@Test
	void theClickedBlockIsTilledFirst() {
		fill(dirt);
		ItemStack tool = tool();
		tool.setDamageValue(249);
		click(tool, Direction.UP);
		assertSame(farmland, at(0, 0));
		assertSame(dirt, at(-1, -1));
		assertEquals(InteractionHand.MAIN_HAND, player.brokenHand);
	}

	/**
	 * Passes only when the event is not cancelled and its result is PASS.
	 */
	private void untouched(RightClickBlock event) {
		assertEquals(InteractionResult.PASS, event.isCanceled() ? null : event.getCancellationResult());
	}

	/**
	 * A bottom-face click, a plain hoe and a Harvesting pickaxe leave the dirt; with stone tilling
	 * into itself and air at the centre nothing is tillable, and no game event or sound is
	 * recorded.
	 */
	@Test
	void nothingTillableABottomClickOrAnotherToolDoesNothing() {
		fill(dirt);
		untouched(click(tool(), Direction.DOWN));
		untouched(click(new ItemStack(hoe), Direction.UP));
		untouched(click(LoadedMod.enchanted(pick, HARVESTING, 1), Direction.UP));
		stone.tilled = stone;
		fill(stone);
		put(0, 0, BlockState.AIR);
		untouched(click(tool(), Direction.UP));
		assertTrue(level.gameEvents.isEmpty() && level.sounds.isEmpty());
	}

	/**
	 * Offered enchantment mapped to its level for a fresh stack at this power.
	 */
	private Map<Enchantment, Integer> table(int power, Item item) {
		return EnchantmentHelper.getAvailableEnchantmentResults(power, new ItemStack(item));
	}

	/**
	 * Power 30 must offer exactly these and nothing else; the chestplate gets none.
	 */
	@SafeVarargs
	private void offers(Item item, Supplier<Enchantment>... expected) {
		assertEquals(Set.copyOf(Arrays.stream(expected).map(Supplier::get).toList()), table(30, item).keySet());
	}

	@Test
	void theTableOffersEachOnlyOnItsItems() {
		offers(sword, LIFESTEAL);
		offers(axe, LIFESTEAL, TIMBER);
		offers(new TridentItem(250), LIFESTEAL);
		offers(hoe, HARVESTING);
		offers(pick, MOLTEN_TOUCH, VEINBREAKER, TUNNEL_BORE);
		offers(elytra, TAILWIND);
		offers(plate);
		offers(shield, REPULSION);
	}

	private List<Integer> levels(Supplier<Enchantment> ench, Item item, int... powers) {
		List<Integer> out = new ArrayList<>();
		for (int power : powers) {
			out.add(table(power, item).getOrDefault(ench.get(), 0));
		}
		return out;
	}

	/**
	 * One level only: absent at min - 1, level 1 at min and max, absent at max + 1.
	 */
	private void costs(Supplier<Enchantment> ench, Item item, int min, int max) {
		assertEquals(List.of(0, 1, 1, 0), levels(ench, item, min - 1, min, max, max + 1));
	}

	/**
	 * The offered level is the highest whose minimum is reached: Lifesteal gives 1 from 15, 2 from
	 * 25, 3 from 35 through 60, none at 61; Repulsion and Skyhook step by 8 from 10 to 46,
	 * Tailwind by 10 from 12 to 57.
	 */
	@Test
	void eachLevelIsOfferedWithinItsCosts() {
		List<Integer> rising = List.of(0, 1, 1, 2, 2, 3, 3, 0);
		assertEquals(rising, levels(LIFESTEAL, sword, 14, 15, 24, 25, 34, 35, 60, 61));
		assertEquals(rising, levels(REPULSION, shield, 9, 10, 17, 18, 25, 26, 46, 47));
		assertEquals(rising, levels(SKYHOOK, new FishingRodItem(64), 9, 10, 17, 18, 25, 26, 46, 47));
		assertEquals(rising, levels(TAILWIND, elytra, 11, 12, 21, 22, 31, 32, 57, 58));
		costs(AIR_STEP, new ArmorItem(EquipmentSlot.FEET, 195), 15, 40);
		costs(MOLTEN_TOUCH, pick, 20, 50);
		costs(VEINBREAKER, pick, 18, 48);
		costs(TUNNEL_BORE, pick, 16, 46);
		costs(TIMBER, axe, 15, 45);
		costs(HARVESTING, hoe, 15, 45);
		costs(TWINSHOT, bow, 20, 50);
		costs(BLASTSHOT, bow, 25, 55);
		costs(THUNDERSTRIKE, new CrossbowItem(465), 20, 50);
	}

	/**
	 * Molten Touch joins Veinbreaker and a Harvesting hoe takes Harvesting again, but f_44985_
	 * blocks Molten Touch, Harvesting is refused on that pickaxe, and Twinshot and Blastshot
	 * refuse each other.
	 */
	@Test
	void theAnvilChecksItemAndCompatibility() {
		ItemStack pickaxe = LoadedMod.enchanted(pick, VEINBREAKER, 1);
		assertTrue(canApplyOnAnvil(MOLTEN_TOUCH.get(), pickaxe) && canApplyOnAnvil(HARVESTING.get(), tool()));
		pickaxe.enchant(Enchantments.f_44985_, 1);
		assertFalse(canApplyOnAnvil(MOLTEN_TOUCH.get(), pickaxe) || canApplyOnAnvil(HARVESTING.get(), pickaxe)
				|| canApplyOnAnvil(BLASTSHOT.get(), LoadedMod.enchanted(bow, TWINSHOT, 1))
				|| canApplyOnAnvil(TWINSHOT.get(), LoadedMod.enchanted(bow, BLASTSHOT, 1)));
	}

}
